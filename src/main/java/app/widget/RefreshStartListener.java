package app.widget;

import b.m.a.a.b.i_2;
import b.m.a.a.h.c_2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvator.mbsf.widget.MyRefreshLayout;

public final class RefreshStartListener implements c_2 {
    public final MyRefreshLayout refreshLayout;

    public RefreshStartListener(MyRefreshLayout myRefreshLayout) {
        this.refreshLayout = myRefreshLayout;
    }

    @Override
    public final void onRefresh(i_2 refreshLayout) {
        // refreshLayout here is the callback parameter, not the field; the field is reached
        // through this.
        refreshLayout.a(0);
        BaseQuickAdapter adapter = this.refreshLayout.adapter;
        if (adapter != null) {
            // Old items are dropped before onRefresh runs, so the callback starts from an empty
            // list.
            adapter.setNewData(null);
        }
        MyRefreshLayout.RefreshCallback callback = this.refreshLayout.refreshCallback;
        if (callback != null) {
            callback.onRefresh();
        }
    }
}
