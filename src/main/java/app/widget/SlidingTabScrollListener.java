/*
 * Scroll listener that passes only the new horizontal offset on to the tab layout's updateShadows.
 * The vertical and old offsets are ignored.
 */
package app.widget;

import com.galvator.mbsf.widget.MySlidingTabLayout;
import com.galvator.mbsf.widget.SlidingTabLayoutNew;

public final class SlidingTabScrollListener implements SlidingTabLayoutNew.ScrollListener {
    public final MySlidingTabLayout tabLayout;

    public SlidingTabScrollListener(MySlidingTabLayout mySlidingTabLayout) {
        this.tabLayout = mySlidingTabLayout;
    }

    @Override
    public final void onScrollListener(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        tabLayout.updateShadows(scrollX);
    }
}
