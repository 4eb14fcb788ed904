/*
 * Creates payment orders and redeems for a WebViewView, then routes each successful reply by flag.
 * Order data goes to loadDataSuccess as a PayWeichatBean, and redeem data goes to redeemResult as
 * a UserBean.
 */
package com.galvator.mbsf.api.presenter;

import com.galvator.mbsf.api.view.WebViewView;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.bean.PayWeichatBean;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.bean.UserBean;

public class WebViewPresenterImpl extends BasePresenterImp<WebViewView> {
    public void pay(RequestBean requestBean, boolean z) {
        // z is the dialog flag, and the request flag repeats the endpoint name so requestSuccess
        // can match it.
        this.modelImpl.getDataFromHttp(this.serviceApi.iap_wxpay_unifiedorder(requestBean.getParams()), this, "iap_wxpay_unifiedorder", z);
    }

    public void redeem(RequestBean requestBean, boolean z) {
        this.modelImpl.getDataFromHttp(this.serviceApi.redeem(requestBean.getParams()), this, "redeem", z);
    }

    @Override
    public void requestSuccess(ResponseData responseData, String str) {
        if (responseData.getStat() != 0) {

            // A failure shows title and message joined with no separator, whichever request
            // failed.
            this.view.loadDataError(responseData.getError().getTitle() + responseData.getError().getMessage());
        } else if (str.equals("iap_wxpay_unifiedorder")) {

            ((WebViewView) this.view).loadDataSuccess((PayWeichatBean) responseData.getData());
        } else if (str.equals("redeem")) {

            // The redeem payload is cast to UserBean without a check before it reaches the view.
            this.view.redeemResult((UserBean) responseData.getData());
        }
    }
}
