/*
 * Holder for one recognized box: its position, size and text come from parsed data, and it also
 * keeps per-item display state.
 */
package com.galvator.mbsf.bean;

import android.graphics.Bitmap;

/**
 * 识别框（glyph_ocr_all 的一项）：x、y、w、h 是原图像素，t 是识别出的字。
 * invalid、loading、bitmap 只在本地使用。
 */
public class Annotation {
    private float x;
    private float y;
    private float w;
    private float h;
    private String t;
    /**
     * The transient modifier keeps these three fields out of serialization, and Gson skips them by
     * default, so after parsing they hold false, false and null until set.
     */
    private transient boolean invalid;
    private transient boolean loading;
    public transient Bitmap bitmap;

    public Annotation() {
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getW() {
        return w;
    }

    public void setW(float w) {
        this.w = w;
    }

    public float getH() {
        return h;
    }

    public void setH(float h) {
        this.h = h;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public boolean isInvalid() {
        return invalid;
    }

    public void setInvalid(boolean invalid) {
        this.invalid = invalid;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
