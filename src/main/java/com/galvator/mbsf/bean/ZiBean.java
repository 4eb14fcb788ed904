/*
 * Bean for one glyph: its id, character, key and image address.
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

/**
 * 单字
 */
public class ZiBean extends BaseBean {
    private String _id;
    private String _hanzi;
    private String _key;
    private String _url;
    public String hanzi_image;

    public ZiBean() {
    }

    /** A glyph from a glyph list (Glyphs): its id, character, key and image. */
    public ZiBean(String _id, String _hanzi, String _key, String image) {
        this._id = _id;
        this._hanzi = _hanzi;
        this._key = _key;
        // The constructor stores the same image in both _url and hanzi_image, so getUrl and
        // hanzi_image agree until the public hanzi_image is reassigned.
        this._url = image;
        this.hanzi_image = image;
    }

    public String get_id() {
        return _id;
    }

    public String get_hanzi() {
        return _hanzi;
    }

    public void set_hanzi(String _hanzi) {
        this._hanzi = _hanzi;
    }

    public String get_key() {
        return _key;
    }

    public void set_key(String _key) {
        this._key = _key;
    }

    /**
     * 字图地址
     */
    public String getUrl() {
        return _url;
    }
}
