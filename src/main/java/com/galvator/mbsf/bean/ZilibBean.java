/*
 * Font-library row used both as parsed server data and as a stored entity, with a no-argument
 * constructor and a getter and setter for every field.
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * 字库。服务器 font_query 的行，也是 greenDAO 实体（表 ZILIB_BEAN，主键 _id），见 ZilibBeanDao。
 * date 只存在本地（加入浏览记录的时间）。
 */
public class ZilibBean extends BaseBean {
    private String _id;
    private String _title;
    private String _author;
    /**
     * _kind, _access and _own are ints, so a missing key parses as 0.
     */
    private int _kind;
    private String _font;
    private String _summary;
    private int _access;
    /**
     * _thumbs is handed over as the same list instance in both directions, so callers share it
     * with this bean.
     */
    private List<String> _thumbs;
    private int _own;
    private String _descrip;
    @SerializedName("_free")
    public int free;
    @SerializedName("_video")
    public int video;
    @SerializedName("_view_mode")
    private int view_mode;
    /**
     * date has no serialized name, so parsing a response without a date key leaves it null until
     * it is set.
     */
    private Date date;

    public ZilibBean() {
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String get_title() {
        return _title;
    }

    public void set_title(String _title) {
        this._title = _title;
    }

    public String get_author() {
        return _author;
    }

    public void set_author(String _author) {
        this._author = _author;
    }

    public int get_kind() {
        return _kind;
    }

    public void set_kind(int _kind) {
        this._kind = _kind;
    }

    public String get_font() {
        return _font;
    }

    public void set_font(String _font) {
        this._font = _font;
    }

    public String get_summary() {
        return _summary;
    }

    public void set_summary(String _summary) {
        this._summary = _summary;
    }

    public int get_access() {
        return _access;
    }

    public void set_access(int _access) {
        this._access = _access;
    }

    public List<String> get_thumbs() {
        return _thumbs;
    }

    public void set_thumbs(List<String> _thumbs) {
        this._thumbs = _thumbs;
    }

    public int get_own() {
        return _own;
    }

    public void set_own(int _own) {
        this._own = _own;
    }

    public String get_descrip() {
        return _descrip;
    }

    public void set_descrip(String _descrip) {
        this._descrip = _descrip;
    }

    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public int getVideo() {
        return video;
    }

    public void setVideo(int video) {
        this.video = video;
    }

    public int getView_mode() {
        return view_mode;
    }

    public void setView_mode(int view_mode) {
        this.view_mode = view_mode;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
