/*
 * Pages the Soucang list from the swipe layout's loaded and total counts, sending one presenter
 * request per call while items remain.
 */
package app.listener;

import app.util.ToastUtils;

import com.galvator.mbsf.activity.ZitieSoucangListActivity;

// Loads the next page, or stops loading and shows a toast when everything is loaded
public final class ZitieSoucangLoadMoreRunnable implements Runnable {

    public final ZitieSoucangListActivity activity;

    public ZitieSoucangLoadMoreRunnable(ZitieSoucangListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ZitieSoucangListActivity act = this.activity;
        // Loaded 0 with total 0 stops at once and shows the toast; loaded 10 of 30 sends loaded=10
        // with the request.
        if (act.swipeToLoadLayout.getLoaded() >= act.swipeToLoadLayout.getTotal()) {
            act.swipeToLoadLayout.finishLoadMore(true);
            ToastUtils.showToast(act.activity, "\u6ca1\u6709\u66f4\u591a\u4e86\uff01");
        } else {
            act.requestBean.addParams("loaded", act.swipeToLoadLayout.getLoaded());
            act.presenter.getList(act.requestBean, true);
        }
    }
}
