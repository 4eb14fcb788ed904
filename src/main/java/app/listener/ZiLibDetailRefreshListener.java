/*
 * Click handler that calls ZiLibDetailListActivity's onRefresh with a null argument, so the
 * refresh runs without a RefreshLayout being passed.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.ZiLibDetailListActivity;

public final class ZiLibDetailRefreshListener implements View.OnClickListener {
    public final ZiLibDetailListActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onRefresh(null);
    }

    public ZiLibDetailRefreshListener(ZiLibDetailListActivity ziLibDetailListActivity) {
        this.activity = ziLibDetailListActivity;
    }
}
