/*
 * One browsing-history record, stored in SQLite through BrowseHistoryDao and shown in a multi-type
 * list through MultiItemEntity. The DAO reads and writes every field through the getters and
 * setters here, keyed by _id. getId strips any suffix after a '-' from _id. equals and hashCode
 * use the same three fields, _id, focus_page and cover_url, so records that match on those three
 * count as the same entry.
 */
package com.galvator.mbsf.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public class BrowseHistory implements MultiItemEntity {
    /**
     * Primary key of the database row. The DAO stores it in the NOT NULL _ID column.
     */
    private String _id;
    /**
     * Returned by getItemType, so the list adapter picks a layout per record.
     */
    public int itemType;
    /**
     * Persisted as epoch milliseconds, and null stays null.
     */
    public Date date;
    public String name;
    public String author;
    public String zuopin_id;

    public int focus_page;

    public int video;

    public String free;
    public String zitie_hd;

    public String cover_url;

    public String subtitle;

    public String zilib_font;

    public int zilib_kind;

    public int zilib_own;

    /**
     * Stored by the DAO as one string produced by its list converter, and parsed back on read.
     */
    public List<String> thumbs;

    /**
     * Starts empty, but reading a row whose TEXT column is NULL sets it to null.
     */
    public String text = "";

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BrowseHistory history = (BrowseHistory) o;
        // focus_page is compared first as a cheap int check. Date, name and the other fields play
        // no part, so two visits that differ only in those are equal.
        return focus_page == history.focus_page &&
                Objects.equals(_id, history._id) &&
                Objects.equals(cover_url, history.cover_url);
    }

    public String getAuthor() {
        return author;
    }

    public String getCover_url() {
        return cover_url;
    }

    public Date getDate() {
        return date;
    }

    public int getFocus_page() {
        return focus_page;
    }

    public String getFree() {
        return free;
    }

    // The part of _id before the first '-'
    public final String getId() {
        // Edge cases: "abc-12" gives "abc", and "-abc" gives "" because split yields an empty
        // first element. Without a '-', or when _id is empty or null, _id is returned unchanged.
        if (!TextUtils.isEmpty(_id) && _id.contains("-")) {
            return _id.split("-")[0];
        }
        return _id;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getText() {
        return text;
    }

    public List<String> getThumbs() {
        return thumbs;
    }

    public int getVideo() {
        return video;
    }

    public String getZilib_font() {
        return zilib_font;
    }

    public int getZilib_kind() {
        return zilib_kind;
    }

    public int getZilib_own() {
        return zilib_own;
    }

    public String getZitie_hd() {
        return zitie_hd;
    }

    public String getZuopin_id() {
        return zuopin_id;
    }

    public String get_id() {
        return _id;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal records land in the same hash
        // bucket.
        return Objects.hash(_id, focus_page, cover_url);
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setFocus_page(int focus_page) {
        this.focus_page = focus_page;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setThumbs(List<String> thumbs) {
        this.thumbs = thumbs;
    }

    public void setVideo(int video) {
        this.video = video;
    }

    public void setZilib_font(String zilib_font) {
        this.zilib_font = zilib_font;
    }

    public void setZilib_kind(int zilib_kind) {
        this.zilib_kind = zilib_kind;
    }

    public void setZilib_own(int zilib_own) {
        this.zilib_own = zilib_own;
    }

    public void setZitie_hd(String zitie_hd) {
        this.zitie_hd = zitie_hd;
    }

    public void setZuopin_id(String zuopin_id) {
        this.zuopin_id = zuopin_id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
