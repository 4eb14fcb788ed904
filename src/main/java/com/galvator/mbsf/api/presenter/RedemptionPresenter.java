/*
 * Sends ad_tpns, redeem_add and redeem_query requests, each tagged with its own flag, and hands
 * the payload of a successful reply to a generic view.
 */
package com.galvator.mbsf.api.presenter;

import app.outline.request.util.StringBuilders;

import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;

public class RedemptionPresenter extends BasePresenterImp<IBaseView> {
    public void ad_tpns(int loaded) {
        RequestBean requestBean = new RequestBean();
        // The count travels as the "loaded" parameter alongside the default params.
        requestBean.addParams("loaded", loaded);
        this.modelImpl.getDataFromHttp(this.serviceApi.ad_tpns(requestBean.getParams()), this, "ad_tpns", true);
    }

    public void redeem_add(String str) {
        // The code string is sent as the "code" parameter.
        this.modelImpl.getDataFromHttp(this.serviceApi.redeem_add(StringBuilders.withParam("code", str).getParams()), this, "redeem_add", true);
    }

    public void redeem_query() {
        this.modelImpl.getDataFromHttp(this.serviceApi.redeem_query(new RequestBean().getParams()), this, "redeem_query", true);
    }

    @Override
    public void requestSuccess(ResponseData responseData, String str) {
        this.view.disimissProgress();
        if (responseData.getStat() == 0) {
            // Only these three flags forward data, and any other successful reply is dropped. The
            // view receives getData(), not the whole response, so it cannot see which request the
            // data came from.
            if (str.equals("redeem_add") || str.equals("redeem_query") || str.equals("ad_tpns")) {
                this.view.loadDataSuccess(responseData.getData());
            }
        } else {
            this.view.loadDataError(responseData.getError().getTitle() + responseData.getError().getMessage());
        }
    }
}
