/*
 * ViewPager meant to sit inside another horizontally scrolling parent. On each touch it tells the
 * parent whether it may intercept the gesture. It keeps the gesture for itself unless the user
 * drags past the first or last page, and then hands the event to normal ViewPager handling.
 */
package com.galvator.mbsf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Objects;

/**
 * 在viewpager里面再嵌套viewpager
 */
public class ChildViewPager extends ViewPager {
    public float downX, downY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This is read before the switch for every action, so an adapter must be set before
        // touches arrive, or requireNonNull throws.
        int count = Objects.requireNonNull(getAdapter()).getCount();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                //第一个页面，滑动到头了可把拦截去掉交给父类处理
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                int currentItem = getCurrentItem();
                // The thresholds are raw pixels: on page 0 a move with dx = 150 and dy = 5
                // releases the parent, while dx = 150 with dy = 30 keeps it blocked.
                if (currentItem == 0 && (dx > 100 && Math.abs(dy) < 20)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                }
                if (currentItem == count - 1 && (dx < -100 && Math.abs(dy) < 20)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    protected ChildViewPager() {
        super(null);
    }

    public ChildViewPager(Context context) {
        super(context);
    }

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
