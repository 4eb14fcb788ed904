/*
 * Copybook bean that serves both as parsed server data and as a stored entity, with a nested
 * ZuoPin type for the works it contains. Stored fields have getters and setters. authors and
 * zuopins are public and have no accessors.
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * 字帖。服务器 zitie_details / zitie_hot 的返回，也是 greenDAO 实体（表 ZITIE_BEAN，主键 _zitie_id），见 ZitieBeanDao。
 * _free 为 "1" 是免费，_hd 为 "1" 是高清大图；authors 不入库；date 只存在本地。
 */
public class ZitieBean extends BaseBean {
    private String _zitie_id;
    private String _name;
    private String _subtitle;
    /**
     * These flags are strings, so they are compared with equals rather than as numbers; a missing
     * key leaves them null.
     */
    private String _free;
    private String _hd;
    /**
     * _focus_page is an int, so a missing key gives page 0.
     */
    private int _focus_page;
    private String _cover_url;
    private String _author;
    private String _dynasty;
    /**
     * List getters and setters hand over the stored list itself, with no copy.
     */
    private List<String> _thumbs;
    /**
     * The annotated fields take JSON keys with a leading underscore while the Java names drop it;
     * for example, key _zuopin_id fills zuopin_id.
     */
    @SerializedName("_video")
    public int video;
    @SerializedName("_zuopin_id")
    private String zuopin_id;
    @SerializedName("_fonts")
    private List<String> fonts;
    /**
     * date is set by local code; parsing a response without a date key leaves it null.
     */
    private Date date;
    @SerializedName("_authors")
    public List<String> authors;
    /** 字帖里的作品，不入库 */
    @SerializedName("_zuopins")
    public List<ZuoPin> zuopins;

    /**
     * 字帖里的作品（页码、名称、作品 id）
     */
    public static class ZuoPin extends BaseBean {
        public int focus_page;
        public String name;
        public String zuopin_id;
    }

    public ZitieBean() {
    }

    public String get_zitie_id() {
        return _zitie_id;
    }

    public void set_zitie_id(String _zitie_id) {
        this._zitie_id = _zitie_id;
    }

    public String get_name() {
        return _name;
    }

    public void set_name(String _name) {
        this._name = _name;
    }

    public String get_subtitle() {
        return _subtitle;
    }

    public void set_subtitle(String _subtitle) {
        this._subtitle = _subtitle;
    }

    public String get_free() {
        return _free;
    }

    public void set_free(String _free) {
        this._free = _free;
    }

    public String get_hd() {
        return _hd;
    }

    public void set_hd(String _hd) {
        this._hd = _hd;
    }

    public int get_focus_page() {
        return _focus_page;
    }

    public void set_focus_page(int _focus_page) {
        this._focus_page = _focus_page;
    }

    public String get_cover_url() {
        return _cover_url;
    }

    public void set_cover_url(String _cover_url) {
        this._cover_url = _cover_url;
    }

    public String get_author() {
        return _author;
    }

    public void set_author(String _author) {
        this._author = _author;
    }

    public String get_dynasty() {
        return _dynasty;
    }

    public void set_dynasty(String _dynasty) {
        this._dynasty = _dynasty;
    }

    public List<String> get_thumbs() {
        return _thumbs;
    }

    public void set_thumbs(List<String> _thumbs) {
        this._thumbs = _thumbs;
    }

    public int getVideo() {
        return video;
    }

    public void setVideo(int video) {
        this.video = video;
    }

    public String getZuopin_id() {
        return zuopin_id;
    }

    public void setZuopin_id(String zuopin_id) {
        this.zuopin_id = zuopin_id;
    }

    public List<String> getFonts() {
        return fonts;
    }

    public void setFonts(List<String> fonts) {
        this.fonts = fonts;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
