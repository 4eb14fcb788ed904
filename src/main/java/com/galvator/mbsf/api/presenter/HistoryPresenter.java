/*
 * Fetches the history list in pages, keyed by how many rows are already loaded. It reports
 * successes and failures to HistoryView only for the "history" tag, handling both network errors
 * and nonzero server status.
 */
package com.galvator.mbsf.api.presenter;

import app.util.ErrorMessages;

import com.galvator.mbsf.api.view.HistoryView;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.bean.RowBean;

public class HistoryPresenter extends BasePresenterImp<HistoryView> {

    public void history(int loaded) {
        RequestBean requestBean = new RequestBean();
        // loaded is sent as an int, so a count of 0 asks for the first page.
        requestBean.addParams("loaded", loaded);
        modelImpl.getDataFromHttp(serviceApi.history(requestBean.getParams()), this, "history", true);
    }


    @Override
    public void requestError(Throwable e, String method) {
        view.disimissProgress();
        if (method.equals("history")) {
            // ErrorMessages turns the Throwable into text for the view.
            view.loadDataError(ErrorMessages.getErrorMessage(e));
        }
    }

    @Override
    public void requestSuccess(ResponseData responseData, String method) {
        if (responseData.getStat() == 0) {
            if (method.equals("history")) {
                // A successful reply is cast to a single RowBean.
                view.loadDataSuccess((RowBean) responseData.getData());
            }
        } else {
            if (method.equals("history")) {
                view.loadDataError(responseData.getError().getTitle() + responseData.getError().getMessage());
            }
        }
    }
}
