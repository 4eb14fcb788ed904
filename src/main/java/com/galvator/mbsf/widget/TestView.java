/*
 * Measures like an ordinary text view, but on each axis where the parent demands an exact size it
 * takes that size instead of the text-based one.
 */
package com.galvator.mbsf.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

@Deprecated
public class TestView extends AppCompatTextView {

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The parent class measures first, so the measured width and height hold the text-based
        // size kept for AT_MOST and UNSPECIFIED specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int newWidth = getMeasuredWidth();
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // For example, an EXACTLY spec of 300 px gives a width of 300 even when the text alone
        // measured 120.
        if (widthModel == MeasureSpec.EXACTLY) {
            newWidth = widthSize;
        }
        int newHeight = getMeasuredHeight();
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightModel == MeasureSpec.EXACTLY) {
            newHeight = heightSize;
        }
        // Replaces the dimensions the parent class recorded, as onMeasure must end by setting the
        // measured size.
        setMeasuredDimension(newWidth, newHeight);
    }

    public TestView(Context context) {
        super(context);
    }

    public TestView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TestView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
