/*
 * Flow layout that places visible children left to right and starts a new row when the next child
 * would pass the padded width. onMeasure and onLayout apply the same wrap rule, so the laid-out
 * rows match the measured height; a change to one must be made to the other. Spacing is in pixels,
 * 8 dp by default, and GONE children take no space.
 */
package com.galvator.mbsf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.util.ScreenUtils;

/**
 * 流式标签布局（作者首字母 / 朝代）：子视图按行排列，放不下时换行。
 */
public class TagLayout extends ViewGroup {
    public int horizontalSpacing;
    public int verticalSpacing;

    public TagLayout(Context context) {
        this(context, null);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        horizontalSpacing = ScreenUtils.dpToPx(8);
        verticalSpacing = ScreenUtils.dpToPx(8);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Under an UNSPECIFIED spec the size can be 0, and then every child after the first wraps.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // 放不下就换行
            if (x > 0 && x + w > maxWidth) {
                // Example: maxWidth 300 px, spacing 8, widths 120, 120, 100. After two children x
                // is 256, and 256 + 100 > 300 wraps the third. Because x > 0 is required, a child
                // wider than the row still gets a row of its own.
                height += rowHeight + verticalSpacing;
                x = 0;
                rowHeight = 0;
            }
            x += w + horizontalSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The last row is never closed inside the loop, so its height is added here along with the
        // padding.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the content height within an AT_MOST or EXACTLY spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight + verticalSpacing;
                x = 0;
                rowHeight = 0;
            }
            // x counts from the left padding and y already includes the top padding.
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + w, y + h);
            x += w + horizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
