package com.galvator.mbsf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import app.widget.TabClickListener;

/**
 * FlycoTabLayout 的 SlidingTabLayout，公开标签容器、ViewPager 和横向滚动回调
 * （MySlidingTabLayout 用它显示左右阴影）。标签点击由 app.widget.TabClickListener 处理。
 */
public class SlidingTabLayoutNew extends SlidingTabLayout {
    /** The strip holding the tab views; tabStrip is the same view. */
    public LinearLayout tabsContainer;
    public LinearLayout tabStrip;
    public ViewPager viewPager;
    /** true switches pages without the scroll animation on tab clicks. */
    public boolean snapOnTabClick;
    public OnTabSelectListener tabSelectListener;
    public ScrollListener scrollListener;

    public interface ScrollListener {
        void onScrollListener(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    public SlidingTabLayoutNew(Context context) {
        this(context, null);
    }

    public SlidingTabLayoutNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayoutNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // SlidingTabLayout adds its tab strip as its only child.
        tabsContainer = (LinearLayout) getChildAt(0);
        tabStrip = tabsContainer;
    }

    @Override
    public void setViewPager(ViewPager vp, String[] titles) {
        viewPager = vp;
        super.setViewPager(vp, titles);
    }

    /**
     * Rebuilds the tabs, then gives each tab view a TabClickListener.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setOnClickListener(new TabClickListener(this));
        }
    }

    public void setOnScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollListener(l, t, oldl, oldt);
        }
    }
}
