/*
 * View pager whose touch paging is switched by a flag and whose height can wrap its first page.
 * setScroll sets the flag that both touch methods check. The one-argument setCurrentItem jumps
 * straight to the page. onMeasure measures the first child with the pager's own specs and sizes
 * the pager's height from it.
 */
package com.galvator.mbsf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    public boolean scrollEnabled = true;

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the flag is true, touches are neither intercepted nor handled here; when it is
        // false, they go to the base pager.
        if (scrollEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // The one-argument form always jumps without smooth scrolling.
        super.setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    public final void setScroll(boolean scroll) {
        scrollEnabled = scroll;
    }

    // Unless the height is exact, wrap it to the first child's measured height
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        View view = getChildAt(0);
        if (view != null) {
            // The child is measured with the pager's specs so its height is known before the pager
            // chooses its own.
            view.measure(widthMeasureSpec, heightMeasureSpec);
        }
        int width = getMeasuredWidth();
        int childHeightSpec = heightMeasureSpec;
        int childHeightMode = MeasureSpec.getMode(childHeightSpec);
        int childHeightSize = MeasureSpec.getSize(childHeightSpec);
        int childHeight = 0;
        if (childHeightMode != MeasureSpec.EXACTLY) {
            if (view != null) {
                childHeight = view.getMeasuredHeight();
            }
            // AT_MOST caps the child height: a 1200 px page under an 800 px limit gives 800. With
            // no child, the height stays 0 unless the spec is exact.
            if (childHeightMode == MeasureSpec.AT_MOST) {
                childHeight = Math.min(childHeight, childHeightSize);
            }
        } else {
            childHeight = childHeightSize;
        }
        setMeasuredDimension(width, childHeight);
    }
}
