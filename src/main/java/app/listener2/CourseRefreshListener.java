/*
 * Pull-to-refresh handler for the course page. It ends the refresh animation at once, then either
 * re-requests course data or reloads the web view.
 */
package app.listener2;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.galvator.mbsf.fragment.CourseFragment;

public final class CourseRefreshListener implements OnRefreshListener {
    public final CourseFragment fragment;

    public CourseRefreshListener(CourseFragment courseFragment) {
        this.fragment = courseFragment;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        CourseFragment fragment = this.fragment;
        // finishRefresh(0) stops the spinner with no delay, so the gesture never waits on the
        // network.
        fragment.mRefreshLayout.finishRefresh(0);
        // Reload the course data while the "no data" view is shown, else the page
        if (fragment.tv_nodata.getVisibility() == 0) {
            fragment.presenter.course_home();
        } else {
            fragment.mWebView.reload();
        }
    }
}
