/*
 * A text view that draws its text thicker by stroking each glyph's outline as well as filling it.
 * Every draw switches the view's own paint to fill-and-stroke with a thin stroke before the normal
 * text drawing runs.
 */
package com.galvator.mbsf.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class BoldTextView2 extends AppCompatTextView {
    public BoldTextView2(Context context) {
        this(context, null);
    }

    public BoldTextView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors pass defStyleAttr 0 down to here.
     */
    public BoldTextView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        if (paint != null) { //描边加粗
            // The width is in raw pixels and is not scaled by screen density; the stroke is
            // centred on the outline, so each edge grows by about 0.3 px.
            paint.setStrokeWidth(0.6f); //设置画笔宽度
            paint.setStyle(Paint.Style.FILL_AND_STROKE); //填充并描边
        }
        // The paint has to be changed first, because the text drawn here uses it.
        super.onDraw(canvas);
    }
}
