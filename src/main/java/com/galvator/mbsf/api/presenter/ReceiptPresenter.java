/*
 * Requests a payment receipt with a progress dialog and reports the outcome to a generic base
 * view.
 */
package com.galvator.mbsf.api.presenter;

import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;

public class ReceiptPresenter extends BasePresenterImp<IBaseView> {
    public void receipt(int i) {
        this.modelImpl.getDataFromHttp(this.serviceApi.iap_wxpay_receipt(new RequestBean().getParams()), this, "receipt", true);
    }

    @Override
    public void requestSuccess(ResponseData responseData, String str) {
        // The dialog is dismissed before either branch, so it closes on server errors as well as
        // on success.
        this.view.disimissProgress();
        if (responseData.getStat() != 0) {
            // Only the error title is shown here, not the message.
            this.view.loadDataError(responseData.getError().getTitle());
        } else if (str.equals("receipt")) {
            // The flag is stamped on the response so a view shared by several requests can tell
            // this result apart.
            responseData.flag = "receipt";
            this.view.loadDataSuccess(responseData);
        }
    }
}
