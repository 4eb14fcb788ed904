/*
 * Horizontal scroll view that limits scrolling to maxScrollX when that value is positive and can
 * ignore touch scrolling altogether. onScrollChanged snaps any position past the limit straight
 * back, while fling lets the fling start and then posts a smooth return if it ended beyond the
 * limit. After each layout a ScrollRangeUpdater built with this view is posted to run once layout
 * has finished.
 */
package com.galvator.mbsf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import app.widget.ScrollRangeUpdater;

public class MyScrollView extends HorizontalScrollView {

    public boolean scrollEnabled = true;
    /**
     * 0 or less turns the limit off.
     */
    public int maxScrollX = 0;
    public int thresholdPx = 0;
    public MyScrollView(Context context) {
        super(context);
        initThreshold(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initThreshold(context);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initThreshold(context);
    }
    public final void initThreshold(Context context) {
        // 将50dp转换为像素值
        thresholdPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
    }
    @Override
    public void fling(int velocityX) {
        super.fling(velocityX);
        // Posted so the check runs after the fling has begun moving the view.
        post(new Runnable() {
            @Override
            public void run() {
                int currentScrollX = getScrollX();
                // 如果当前滚动位置超过了最大有效滚动范围，则进行调整
                if (currentScrollX > maxScrollX && maxScrollX > 0) {
                    smoothScrollTo(maxScrollX, 0); // 调整到最大有效滚动范围内
                }
            }
        });
    }
    public int getMaxScrollX() {
        return maxScrollX;
    }
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // 检查当前滚动位置的x坐标是否超过了最大有效滚动范围
        if (l > maxScrollX && maxScrollX >0) {
            // 在ScrollView中，滚动位置的x坐标超过了最大有效滚动范围时，强制将滚动位置调整到允许的最大范围内
            scrollTo(maxScrollX, t);
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 当 scrollEnabled 为 false 时直接返回 true，忽略滑动事件
        if (!scrollEnabled) {
            // Consumes the touch without scrolling, so nothing else handles it either.
            return true;
        }
        return super.onTouchEvent(event); // 否则调用父类方法
    }

    public void setScroll(boolean enableScroll) {
        scrollEnabled = enableScroll;
    }
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Posting defers the updater until after this layout pass completes.
        super.onLayout(changed, l, t, r, b);
        // 在布局完成后调用
        post(new ScrollRangeUpdater(this));
    }

}
