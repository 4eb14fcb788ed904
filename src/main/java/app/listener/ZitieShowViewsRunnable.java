/*
 * Runnable that makes topBar, lay_bottom and recycler_view of ZitieActivity VISIBLE again,
 * reversing the same three views ZitieHideViewsRunnable hides.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.ZitieActivity;

public final class ZitieShowViewsRunnable implements Runnable {
    public final ZitieActivity activity;

    public ZitieShowViewsRunnable(ZitieActivity zitieActivity) {
        this.activity = zitieActivity;
    }

    @Override
    public final void run() {
        activity.topBar.setVisibility(View.VISIBLE);
        activity.lay_bottom.setVisibility(View.VISIBLE);
        activity.recycler_view.setVisibility(View.VISIBLE);
    }
}
