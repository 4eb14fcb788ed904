/*
 * Pull-to-refresh handler for JiziPreviewActivity that ends the refresh indicator at once and asks
 * the presenter to reload the template list starting from 0.
 */
package app.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.galvator.mbsf.activity.JiziPreviewActivity;
import com.galvator.mbsf.api.presenter.JiziEditPresenterImpl;

public final class JiziPreviewRefreshListener implements OnRefreshListener {
    public final JiziPreviewActivity activity;

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        // A delay of 0 closes the refresh header immediately, before new data is requested.
        refreshLayout.finishRefresh(0);
        ((JiziEditPresenterImpl) this.activity.presenter).jizi_tmpl_list(0);
    }

    public JiziPreviewRefreshListener(JiziPreviewActivity jiziPreviewActivity) {
        this.activity = jiziPreviewActivity;
    }
}
