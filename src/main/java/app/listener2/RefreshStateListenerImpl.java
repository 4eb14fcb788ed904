/*
 * Web-view listener that turns the course fragment's pull-to-refresh on or off, following the
 * enabled flag reported by FixWebView.
 */
package app.listener2;

import com.galvator.mbsf.fragment.CourseFragment;
import com.galvator.mbsf.widget.FixWebView;

public final class RefreshStateListenerImpl implements FixWebView.RefreshStateListener {
    public final CourseFragment courseFragment;

    @Override // com.galvator.mbsf.widget.FixWebView.RefreshStateListener
    public final void refreshState(boolean enabled) {
        this.courseFragment.mRefreshLayout.setEnableRefresh(enabled);
    }

    public RefreshStateListenerImpl(CourseFragment courseFragment2) {
        this.courseFragment = courseFragment2;
    }
}
