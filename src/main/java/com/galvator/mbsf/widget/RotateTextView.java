/*
 * Draws its text tilted 45 degrees by rotating the canvas about the view's measured centre before
 * the normal TextView drawing runs.
 */
package com.galvator.mbsf.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class RotateTextView extends TextView {

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        // The centre uses integer division, so odd sizes round down by half a pixel.
        canvas.rotate(45, w / 2, h / 2);
        super.onDraw(canvas);
    }
}
