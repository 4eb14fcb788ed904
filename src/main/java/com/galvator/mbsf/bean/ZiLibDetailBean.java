/*
 * Pairs a count with a glyph and offers a factory that joins a count from one record with a
 * separately supplied glyph.
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

public class ZiLibDetailBean extends BaseBean {
    private int num;
    private ZiBean glyph;

    /**
     * 拼装字库数据
     */
    public static ZiLibDetailBean newZiLibDetailBean(ZiLibDetailBean data, ZiBean glyph) {
        // The given glyph is changed in place: it receives the image from data's glyph, so both
        // data and data.glyph must be non-null and the caller's object is altered.
        ZiLibDetailBean ziLibDetailBean = new ZiLibDetailBean();
        ziLibDetailBean.setNum(data.getNum());
        glyph.hanzi_image = data.glyph.hanzi_image;
        ziLibDetailBean.setGlyph(glyph);
        return ziLibDetailBean;
    }

    public ZiBean getGlyph() {
        return this.glyph;
    }

    public int getNum() {
        return this.num;
    }

    public void setGlyph(ZiBean glyph) {
        this.glyph = glyph;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
