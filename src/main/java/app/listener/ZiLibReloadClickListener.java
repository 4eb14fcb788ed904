/*
 * On click, calls the detail list activity's cancel, then switches its status view to content and
 * ends the refresh layout's refresh, in that order.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.ZiLibDetailListActivity;

public final class ZiLibReloadClickListener implements View.OnClickListener {

    public final ZiLibDetailListActivity activity;

    public ZiLibReloadClickListener(ZiLibDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ZiLibDetailListActivity host = this.activity;
        host.cancel();
        host.mStatus_view.showContent();
        host.mRefresh_layout.finishRefresh();
    }
}
