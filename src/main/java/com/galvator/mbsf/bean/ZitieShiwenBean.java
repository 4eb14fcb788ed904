/*
 * Holds one page of text as a page number and a text string, read and written through plain
 * getters and setters.
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

public class ZitieShiwenBean extends BaseBean {
    private int _page;// 页码
    private String _text;// 文字内容

    public int get_page() {
        return _page;
    }

    public String get_text() {
        return _text;
    }

    public void set_page(int _page) {
        this._page = _page;
    }

    public void set_text(String _text) {
        this._text = _text;
    }
}
