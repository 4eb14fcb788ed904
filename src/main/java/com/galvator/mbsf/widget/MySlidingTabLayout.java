/*
 * Frame that inflates a sliding tab strip and lays edge shadow views over its left and right
 * sides. init picks a compact or a regular layout, attaches a scroll listener built around this
 * frame, and adds both shadows hidden. updateShadows shows each shadow depending on whether the
 * tab strip is wider than the screen and how far it has scrolled. setAdapterLayout chooses between
 * fixed-width scrolling tabs and equal-width tabs, based on the tab count and the screen width.
 */
package com.galvator.mbsf.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.util.ScreenUtils;
import app.widget.SlidingTabScrollListener;

import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;

public class MySlidingTabLayout extends FrameLayout {

    public SlidingTabLayoutNew tabLayout;
    public LinearLayout tabStrip;
    public View leftShadow, rightShadow;
    public int screenWidth = 0;
    public boolean compactTabs = false;

    public MySlidingTabLayout(Context context) {
        super(context);
        init(context, null);
    }

    public MySlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MySlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // Screen width is captured once here, and updateShadows compares against this cached
        // value.
        screenWidth = ScreenUtils.getScreenWidth(context);
        if (attrs != null) {
            try {
                TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MySlidingTabLayout);
                // A missing or unreadable attribute falls back to regular tabs, while a view built
                // in code without attributes gets compact tabs.
                compactTabs = array.getBoolean(0, false);
                array.recycle();
            } catch (Exception ignored) {
                compactTabs = false;
            }
        } else {
            compactTabs = true;
        }
        // The chosen layout must contain a view with id tab_layout, which the lookup below
        // expects.
        LayoutInflater.from(context).inflate(compactTabs ? 2131493203 : 2131493202, this);
        tabLayout = findViewById(R.id.tab_layout);
        tabStrip = tabLayout.tabsContainer;
        tabLayout.setOnScrollListener(new SlidingTabScrollListener(this));

        leftShadow = new View(context);
        int resId;
        resId = 2131230977;
        leftShadow.setBackgroundResource(resId);
        // Shadows are 40 dp wide for compact tabs and 30 dp otherwise, stretched to the frame
        // height. They are added after inflation so they draw on top of the tabs.
        LayoutParams leftParam = new LayoutParams(ScreenUtils.dpToPx(compactTabs ? 40 : 30), ViewGroup.LayoutParams.MATCH_PARENT);
        addView(leftShadow, leftParam);
        leftShadow.setVisibility(GONE);

        rightShadow = new View(context);
        resId = 2131230978;
        rightShadow.setBackgroundResource(resId);
        LayoutParams rightParam = new LayoutParams(ScreenUtils.dpToPx(!compactTabs ? 30 : 40), ViewGroup.LayoutParams.MATCH_PARENT);
        rightParam.gravity = Gravity.RIGHT;
        addView(rightShadow, rightParam);
        rightShadow.setVisibility(GONE);
    }

    /**
     * position is used as the scroll offset. When the strip is wider than the screen, an offset of
     * 0 means content is hidden only on the right.
     */
    public final void updateShadows(int position) {
        View shadow;
        if (tabStrip.getMeasuredWidth() > screenWidth) {
            if (position == 0) {
                leftShadow.setVisibility(GONE);
                shadow = rightShadow;
                shadow.setVisibility(VISIBLE);
            } else {
                int totalWidth = tabStrip.getMeasuredWidth();
                // The right shadow is hidden only when the strip width equals the screen width
                // plus the offset minus the tab layout's horizontal padding, that is, when the end
                // of the strip is in view.
                int maxWidth = screenWidth + position - tabLayout.getPaddingLeft() - tabLayout.getPaddingRight();
                leftShadow.setVisibility(VISIBLE);
                shadow = rightShadow;
                shadow.setVisibility(totalWidth != maxWidth ? VISIBLE : GONE);
            }
        } else {
            // When all tabs fit on screen, no content is hidden on either side, so both shadows
            // stay hidden.
            leftShadow.setVisibility(GONE);
            shadow = rightShadow;
            shadow.setVisibility(GONE);
        }
    }

    public int getCurrentTab() {
        return tabLayout.getCurrentTab();
    }

    public SlidingTabLayoutNew getSlidingTabLayout() {
        return tabLayout;
    }

    public void setAdapterLayout(int tabCount) {
        // Each tab is 52 or 58 dp wide on large screens and 50 dp otherwise. If that width times
        // the tab count exceeds the screen, the tabs keep that fixed width and scroll.
        if (ScreenUtils.dpToPx(compactTabs ? (MainApplication.instance.largeScreen ? 52 : 50) : (MainApplication.instance.largeScreen ? 58 : 50)) * tabCount > (ScreenUtils.getScreenWidth(getContext()))) {
            tabLayout.setTabSpaceEqual(false);
            tabLayout.setTabWidth(compactTabs ? (MainApplication.instance.largeScreen ? 52 : 50) : (MainApplication.instance.largeScreen ? 58 : 50));
        } else {
            tabLayout.setTabSpaceEqual(true);
            tabLayout.setTabWidth(-1);
            // Indicator width in dp is 80% of each equal share, converted back from pixels. For
            // example, 1080 px over 5 tabs is 216; times 0.8 that is 172.8, and divided by a
            // density of 480/160 = 3 it gives 57.
            int newWidth = (int) ((ScreenUtils.getScreenWidth(getContext()) / (tabCount) * 0.8f) / (Resources.getSystem().getDisplayMetrics().densityDpi / 160f));
            if (newWidth < 52) {
                newWidth = 52;
            }
            tabLayout.setIndicatorWidth(compactTabs ? newWidth : 14);
        }
    }
}
