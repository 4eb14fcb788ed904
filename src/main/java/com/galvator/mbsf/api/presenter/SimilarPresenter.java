/*
 * Requests the items similar to a gid and delivers the RowBean result to a SimilarView. It
 * overrides both the network failure path and the server error path, but shows error text only
 * when the flag is "similar".
 */
package com.galvator.mbsf.api.presenter;

import app.outline.request.util.StringBuilders;
import app.util.ErrorMessages;

import com.galvator.mbsf.api.view.SimilarView;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.bean.RowBean;

public class SimilarPresenter extends BasePresenterImp<SimilarView> {
    @Override
    public void requestError(Throwable th, String flag) {
        // The dialog is dismissed for every failed request, even though only the similar request
        // reports an error message.
        this.view.disimissProgress();
        if (flag.equals("similar")) {
            // ErrorMessages turns the throwable into text for the view.
            this.view.loadDataError(ErrorMessages.getErrorMessage(th));
        }
    }

    @Override
    public void requestSuccess(ResponseData responseData, String flag) {
        // This is computed once and shared by the success branch and the error branch.
        boolean equals = flag.equals("similar");
        if (responseData.getStat() == 0) {
            if (equals) {
                ((SimilarView) this.view).loadDataSuccess((RowBean) responseData.getData());
            }
        } else if (equals) {
            this.view.loadDataError(responseData.getError().getTitle() + responseData.getError().getMessage());
        }
    }

    public void similar(String gid, int i) {
        // The request carries "gid" plus the loaded count as "loaded".
        RequestBean requestBean = StringBuilders.withParam("gid", gid);
        requestBean.addParams("loaded", i);
        this.modelImpl.getDataFromHttp(this.serviceApi.similar(requestBean.getParams()), this, "similar", true);
    }
}
