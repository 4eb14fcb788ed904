/*
 * Handles a pull-to-refresh. It ends the refresh indicator at once, empties the MyRefreshLayout's
 * adapter, and then asks its refreshCallback to reload.
 */
package app.widget;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvator.mbsf.widget.MyRefreshLayout;

public final class RefreshStartListener implements OnRefreshListener {
    public final MyRefreshLayout refreshLayout;

    public RefreshStartListener(MyRefreshLayout myRefreshLayout) {
        this.refreshLayout = myRefreshLayout;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        // The parameter shadows the field. This finishes the layout that fired the event, with no
        // delay.
        refreshLayout.finishRefresh(0);
        BaseQuickAdapter adapter = this.refreshLayout.adapter;
        if (adapter != null) {
            // The list is emptied before the callback runs, so rows loaded for the new request are
            // not added after stale ones.
            adapter.setNewData(null);
        }
        MyRefreshLayout.RefreshCallback callback = this.refreshLayout.refreshCallback;
        if (callback != null) {
            callback.onRefresh();
        }
    }
}
