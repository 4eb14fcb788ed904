/*
 * ViewPager whose swipe paging can be switched off, leaving page changes to code. Its
 * single-argument setCurrentItem jumps without animation.
 */
package com.galvator.mbsf.graphy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * @Class: NoScrollViewPager
 * @Description: 可禁止滑动的ViewPager
 */
public class NoScrollViewPager extends ViewPager {

    //为true时禁止滑动,默认true
    public boolean scrollEnabled=true;

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrollEnabled true the pager never intercepts or handles touches, so swipes do
        // nothing and children still get their events; false restores normal paging.
        return scrollEnabled ? false : super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled ? false : super.onTouchEvent(ev);
    }

    /**
     * 设置不平滑滑动
     * @param item
     */
    @Override
    public void setCurrentItem(int item) {
        // Forces an instant switch; callers who want animation must use the two-argument form.
        super.setCurrentItem(item,false);

    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

     /**
     * 设置是否禁止滑动
     * @param scrollEnabled
     */
     public final void setScroll(boolean scrollEnabled) {
         // Passing false re-enables swiping, because true is the blocking state.
         this.scrollEnabled = scrollEnabled;
     }

}
