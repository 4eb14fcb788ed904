/*
 * Radio button whose label is drawn a little heavier. Before each draw its text paint is switched
 * to fill-and-stroke with a 0.5 px stroke, and the paint keeps that setting afterwards.
 */
package com.galvator.mbsf.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * 加粗的RadioButton
 */
public class BoldRadioButton extends AppCompatRadioButton {

    public BoldRadioButton(Context context) {
        this(context, null);
    }

    public BoldRadioButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoldRadioButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Focusable and clickable are forced on, whatever the style says.
        setFocusable(true);
        setClickable(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        if (paint != null) {
            paint.setStrokeWidth(0.5f);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        super.onDraw(canvas);
    }
}
