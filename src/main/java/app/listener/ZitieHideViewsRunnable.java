/*
 * Runnable that hides topBar, lay_bottom and recycler_view of ZitieActivity with GONE, so the
 * layout reclaims their space. ZitieShowViewsRunnable undoes exactly these three.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.ZitieActivity;

public final class ZitieHideViewsRunnable implements Runnable {
    public final ZitieActivity activity;

    public ZitieHideViewsRunnable(ZitieActivity zitieActivity) {
        this.activity = zitieActivity;
    }

    @Override
    public final void run() {
        activity.topBar.setVisibility(View.GONE);
        activity.lay_bottom.setVisibility(View.GONE);
        activity.recycler_view.setVisibility(View.GONE);
    }
}
