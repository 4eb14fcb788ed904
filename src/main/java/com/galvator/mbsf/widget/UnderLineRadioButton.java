/*
 * Radio button that, while checked, paints a 2dp bar in the color_check colour under its text, as
 * wide as the text and centred on the bottom edge.
 */
package com.galvator.mbsf.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;

import app.util.ScreenUtils;

/**
 * 选中时在文字下方画一条下划线的 RadioButton。
 */
public class UnderLineRadioButton extends AppCompatRadioButton {
    public Paint linePaint;
    public float lineHeight;

    public UnderLineRadioButton(@NonNull Context context) {
        this(context, null);
    }

    public UnderLineRadioButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passing radioButtonStyle keeps the normal radio-button look as the default style.
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public UnderLineRadioButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(ContextCompat.getColor(context, com.galvator.mbsf.R.color.color_check));
        lineHeight = ScreenUtils.dpToPx(2f);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // The line spans the text width, centred, along the bottom edge.
        if (isChecked()) {
            // Width is measured with the button's own text paint; centring uses the whole view
            // width, so a 100 px button with 40 px of text starts the bar at 30.
            float textWidth = getPaint().measureText(getText().toString());
            float left = (getWidth() - textWidth) / 2f;
            canvas.drawRect(left, getHeight() - lineHeight, left + textWidth, getHeight(), linePaint);
        }
    }
}
