/*
 * Pages the Zitie list from the swipe layout's loaded and total counts, choosing between two
 * presenter requests by the activity's isGid flag.
 */
package app.listener;

import app.util.ToastUtils;

import com.galvator.mbsf.activity.ZitieListActivity;

// Loads the next page, or stops loading and shows a toast when everything is loaded
public final class ZitieListLoadMoreRunnable implements Runnable {

    public final ZitieListActivity activity;

    public ZitieListLoadMoreRunnable(ZitieListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run(){
        ZitieListActivity act = this.activity;
        // With loaded 20 and total 20 loading stops; with loaded 20 of 45 the next request carries
        // loaded=20.
        if (act.swipeToLoadLayout.getLoaded() >= act.swipeToLoadLayout.getTotal()) {
            act.swipeToLoadLayout.finishLoadMore(true);
            ToastUtils.showToast(act.activity, "\u6ca1\u6709\u66f4\u591a\u4e86\uff01");
        } else {
            act.requestBean.addParams("loaded", act.swipeToLoadLayout.getLoaded());
            if (act.isGid) {
                // Both requests pass true as their second argument.
                act.presenter.zuopin_ztlist(act.requestBean, true);
            } else {
                act.presenter.getListByKey(act.requestBean, true);
            }
        }
    }
}
