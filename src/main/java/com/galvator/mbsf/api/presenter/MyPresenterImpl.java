package com.galvator.mbsf.api.presenter;

import com.galvator.mbsf.api.view.MyView;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.bean.UserBean;

/**
 * 账号：用户信息、绑定 / 解绑微信
 */
public class MyPresenterImpl extends BasePresenterImp<MyView> {

    public void getinfo(RequestBean requestBean, boolean isShowDialog) {
        modelImpl.getDataFromHttp(serviceApi.getinfo(requestBean.getParams()), this, "getinfo", isShowDialog);
    }

    /**
     * 绑定微信（code 是微信授权返回的）
     */
    public void login_weixin(RequestBean requestBean, boolean isShowDialog) {
        modelImpl.getDataFromHttp(serviceApi.login_weixin(requestBean.getParams()), this, "login_weixin", isShowDialog);
    }

    public void unbind_weixin(RequestBean requestBean, boolean isShowDialog) {
        modelImpl.getDataFromHttp(serviceApi.unbind_weixin(requestBean.getParams()), this, "unbind_weixin", isShowDialog);
    }

    @Override
    public void requestSuccess(ResponseData responseData, String flag) {
        view.disimissProgress();
        if (responseData.getStat() != 0) {
            view.loadDataError(responseData.getError().getTitle() + responseData.getError().getMessage());
        } else if (flag.equals("getinfo") || flag.equals("login_weixin")) {
            view.loadDataSuccess((UserBean) responseData.getData());
        } else if (flag.equals("unbind_weixin")) {
            view.unbind_weixinResult((String) responseData.getData());
        }
    }
}
