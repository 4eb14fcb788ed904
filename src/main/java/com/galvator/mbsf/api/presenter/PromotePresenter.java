/*
 * Sends a feedback or report text as the content parameter, with a progress dialog. The server's
 * string reply goes to loadDataSuccess, or the error title and message go to loadDataError.
 */
package com.galvator.mbsf.api.presenter;

import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;

/**
 * 投诉举报
 */
public class PromotePresenter extends BasePresenterImp<IBaseView<String>> {

    public void user_feedback(String text) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("content", text);
        modelImpl.getDataFromHttp(serviceApi.user_feedback(requestBean.getParams()), this, "user_feedback", true);
    }

    @Override
    public void requestSuccess(ResponseData responseData, String flag) {
        view.disimissProgress();
        if (responseData.getStat() == 0) {
            // Only user_feedback is routed; any other successful flag is ignored.
            if (flag.equals("user_feedback")) {
                view.loadDataSuccess((String) responseData.getData());
            }
        } else {
            view.loadDataError(responseData.getError().getTitle() + responseData.getError().getMessage());
        }
    }
}
