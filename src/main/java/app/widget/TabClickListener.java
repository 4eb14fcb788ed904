/*
 * Click listener for tab views. It finds the clicked view's position in the tab strip and switches
 * the ViewPager to that page. It then reports a select, or a reselect when that page was already
 * current, to the tab select listener.
 */
package app.widget;

import android.view.View;

import com.galvator.mbsf.widget.SlidingTabLayoutNew;

public class TabClickListener implements View.OnClickListener {
    public final SlidingTabLayoutNew tabLayout;

    public TabClickListener(SlidingTabLayoutNew tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onClick(View view) {
        int newTabIndex = tabLayout.tabStrip.indexOfChild(view);
        // Clicks on views that are not in the tab strip are ignored.
        if (newTabIndex != -1) {
            if (tabLayout.viewPager.getCurrentItem() != newTabIndex) {
                // When set, jumps straight to the page. Otherwise ViewPager scrolls to it
                // smoothly.
                if (tabLayout.snapOnTabClick) {
                    tabLayout.viewPager.setCurrentItem(newTabIndex, false);
                } else {
                    tabLayout.viewPager.setCurrentItem(newTabIndex);
                }
                if (tabLayout.tabSelectListener != null) {
                    // Called only after the page has been switched.
                    tabLayout.tabSelectListener.onTabSelect(newTabIndex);
                }
            } else {
                if (tabLayout.tabSelectListener != null) {
                    tabLayout.tabSelectListener.onTabReselect(newTabIndex);
                }
            }
        }
    }
}
