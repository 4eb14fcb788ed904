/*
 * Sends a WeChat login request built by the caller through the shared HTTP model under the flag
 * "login_weixin", and the caller chooses whether a progress dialog is shown.
 */
package com.galvator.mbsf.api.presenter;

import com.galvator.mbsf.api.view.LoginByWechatView;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.bean.RequestBean;

/******************************************************************************************************
 * 微信登录-引擎
 ***************************************************************************************************/
public class LoginByWechatPresenterImpl extends BasePresenterImp<LoginByWechatView> {

    public void loginByWechat(RequestBean bean, boolean showDialog){
        modelImpl.getDataFromHttp(serviceApi.login_weixin(bean.getParams()),this,"login_weixin",showDialog);
    }
}
