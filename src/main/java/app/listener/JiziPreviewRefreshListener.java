package app.listener;

import b.m.a.a.b.i_2;
import b.m.a.a.h.c_2;

import com.galvator.mbsf.activity.JiziPreviewActivity;
import com.galvator.mbsf.api.presenter.JiziEditPresenterImpl;

public final class JiziPreviewRefreshListener implements c_2 {
    public final JiziPreviewActivity activity;

    /**
     * The presenter cast assumes a JiziEditPresenterImpl, and any other type throws
     * ClassCastException. The list request always passes 0.
     */
    @Override
    public final void onRefresh(i_2 refreshLayout) {
        refreshLayout.a(0);
        ((JiziEditPresenterImpl) this.activity.presenter).jizi_tmpl_list(0);
    }

    public JiziPreviewRefreshListener(JiziPreviewActivity jiziPreviewActivity) {
        this.activity = jiziPreviewActivity;
    }
}
