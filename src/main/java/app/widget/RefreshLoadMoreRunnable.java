/*
 * Forwards a load-more request to the MyRefreshLayout's refreshCallback. The field is read at run
 * time and the call is skipped when none is set.
 */
package app.widget;

import com.galvator.mbsf.widget.MyRefreshLayout;

public final class RefreshLoadMoreRunnable implements Runnable {
    public final MyRefreshLayout refreshLayout;

    public RefreshLoadMoreRunnable(MyRefreshLayout myRefreshLayout) {
        this.refreshLayout = myRefreshLayout;
    }

    @Override
    public final void run() {
        MyRefreshLayout.RefreshCallback callback = refreshLayout.refreshCallback;
        if (callback != null) {
            callback.onLoadMore();
        }
    }
}
