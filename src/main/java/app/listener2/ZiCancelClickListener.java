/*
 * Cancel action for the character list: it calls the fragment's cancel, shows the status view's
 * content again, and then ends the refresh layout's refresh, in that order.
 */
package app.listener2;

import android.view.View;

import com.galvator.mbsf.fragment.ZiListFragment;

public final class ZiCancelClickListener implements View.OnClickListener {
    public final ZiListFragment fragment;

    public ZiCancelClickListener(ZiListFragment ziListFragment) {
        this.fragment = ziListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ZiListFragment fragment = this.fragment;
        fragment.cancel();
        fragment.mStatus_view.showContent();
        fragment.mRefresh_layout.finishRefresh();
    }
}
