/*
 * ViewPager whose swiping can be switched off: while canSlide is false it neither intercepts nor
 * handles touches, so drags are left to its children and parent.
 */
package com.galvator.mbsf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    public boolean canSlide;

    public CustomViewPager(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        canSlide = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here and in onTouchEvent keeps the pager from starting or following a
        // drag; canSlide starts as true.
        if (!canSlide) {
            return false;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canSlide) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    public void setCanSlide(boolean can) {
        canSlide = can;
    }
}
