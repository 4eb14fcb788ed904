/*
 * Radio group that caps its measured width and height at configured pixel limits and keeps the
 * measure mode the parent gave. A limit of 0 means no cap.
 */
package com.galvator.mbsf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import com.galvator.mbsf.R;

public class BoundedRadioGroup extends RadioGroup {

    public int boundedWidth = 0;
    public int boundedHeight = 0;

    public BoundedRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BoundedView);
            try {
                // Width comes from attribute position 1 and height from position 0 of the
                // BoundedView styleable.
                boundedWidth = typedArray.getDimensionPixelSize(1, 0);
                boundedHeight = typedArray.getDimensionPixelSize(0, 0);
            } finally {
                typedArray.recycle();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 处理宽度限制
        int rawWidthMeasureSpec = MeasureSpec.getSize(widthMeasureSpec);
        // The cap applies only when it is smaller than the size the parent offers. With a 600 cap,
        // an offer of AT_MOST 1000 becomes AT_MOST 600, while an offer of 400 stays at 400.
        if (boundedWidth > 0 && boundedWidth < rawWidthMeasureSpec) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(boundedWidth, MeasureSpec.getMode(widthMeasureSpec));
        }

        // 处理高度限制
        int rawHeightMeasureSpec = MeasureSpec.getSize(heightMeasureSpec);
        if (boundedHeight > 0 && boundedHeight < rawHeightMeasureSpec) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(boundedHeight, MeasureSpec.getMode(heightMeasureSpec));
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // 获取/设置限制尺寸

    public int getBoundedWidth() {
        return boundedWidth;
    }

    public void setBoundedWidth(int width) {
        // Layout is requested only when the value really changes.
        if (boundedWidth != width) {
            boundedWidth = width;
            requestLayout();
        }
    }

    public int getBoundedHeight() {
        return boundedHeight;
    }

    public void setBoundedHeight(int height) {
        if (boundedHeight != height) {
            boundedHeight = height;
            requestLayout();
        }
    }
}
