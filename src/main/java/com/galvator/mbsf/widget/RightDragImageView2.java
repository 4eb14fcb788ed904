/*
 * Image view that keeps a bitmap drawable and a pair of scale limits. setBitmap installs the
 * drawable and posts a fit runnable to run later on the UI thread, while the setters only store
 * the limits that setScale reads.
 */
package com.galvator.mbsf.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import app.widget.FitImageRunnable;

public class RightDragImageView2 extends AppCompatImageView {

    public static final int ZERO_VALUE = 0;

    /**
     * Both limits stay at 0 until their setters run.
     */
    public float minScale;
    public float maxScale;

    public void setBitmap(Bitmap bitmap) {
        setImageDrawable(new BitmapDrawable(getResources(), bitmap));
        post(new FitImageRunnable(this));
    }

    public void setMidScale(float midScale) {

    }

    public void setMinimumScale(float minimumScale) {
        minScale = minimumScale;
    }

    public void setMaximumScale(float maximumScale) {
        maxScale = maximumScale;
    }

    public void setScale(float scale) {
        getWidth();
        getHeight();
        if (getDrawable() != null) {
            clamp(scale, minScale, maxScale);
            throw null;
        }
    }

    /**
     * Bounds the value to the range [min, max]; when min exceeds max the result is min.
     */
    public final float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    public void computeScroll() {
        throw null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            throw null;
        }
        return true;
    }

    protected RightDragImageView2() {
        super(null);
    }
}
