/*
 * Wraps the account endpoints: SMS code, code or password login, registration, binding or
 * unbinding a phone, and setting a password. Each method takes a RequestBean the caller has filled
 * in, plus the dialog choice. requestSuccess sends any non-zero stat to loadDataError. The three
 * login and registration flags yield a UserBean through LoginResult; unbinding and password
 * updates have their own string callbacks; sms_code and bind_phone fall through to loadDataSuccess
 * with a string.
 */
package com.galvator.mbsf.api.presenter;

import com.galvator.mbsf.api.view.LoginView;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.bean.UserBean;

/**
 * 手机验证码 / 账号密码登录、注册、绑定与解绑手机、设置密码
 */
public class LoginPresenterImpl extends BasePresenterImp<LoginView> {

    /**
     * 发送验证码（phone）
     */
    public void sms_code(RequestBean requestBean, boolean isShowDialog) {
        // Adds nothing to the bean; the caller must put the phone number in it.
        modelImpl.getDataFromHttp(serviceApi.sms_code(requestBean.getParams()), this, "sms_code", isShowDialog);
    }

    /**
     * 验证码登录（phone、code）
     */
    public void login_code(RequestBean requestBean, boolean isShowDialog) {
        modelImpl.getDataFromHttp(serviceApi.login_code(requestBean.getParams()), this, "login_code", isShowDialog);
    }

    /**
     * 账号密码登录（name、pwd）
     */
    public void login(RequestBean requestBean, boolean isShowDialog) {
        modelImpl.getDataFromHttp(serviceApi.login(requestBean.getParams()), this, "login", isShowDialog);
    }

    /**
     * 注册（name、pwd）
     */
    public void regist(RequestBean requestBean, boolean isShowDialog) {
        modelImpl.getDataFromHttp(serviceApi.regist(requestBean.getParams()), this, "regist", isShowDialog);
    }

    /**
     * 绑定 / 更换手机号（phone、code）
     */
    public void bind_phone(RequestBean requestBean, boolean isShowDialog) {
        modelImpl.getDataFromHttp(serviceApi.bind_phone(requestBean.getParams()), this, "bind_phone", isShowDialog);
    }

    /**
     * 解绑手机号（phone、code）
     */
    public void unbind_phone(RequestBean requestBean, boolean isShowDialog) {
        modelImpl.getDataFromHttp(serviceApi.unbind_phone(requestBean.getParams()), this, "unbind_phone", isShowDialog);
    }

    /**
     * 设置 / 修改密码（pwd）
     */
    public void update_pwd(RequestBean requestBean, boolean isShowDialog) {
        modelImpl.getDataFromHttp(serviceApi.update_pwd(requestBean.getParams()), this, "update_pwd", isShowDialog);
    }

    @Override
    public void requestSuccess(ResponseData responseData, String flag) {
        // Drops a reply that arrives after the view was detached.
        if (view == null) {
            return;
        }
        view.disimissProgress();
        if (responseData.getStat() != 0) {
            view.loadDataError(responseData.getError().getTitle() + responseData.getError().getMessage());
        } else if (flag.equals("login_code") || flag.equals("login") || flag.equals("regist")) {
            view.LoginResult((UserBean) responseData.getData());
        } else if (flag.equals("unbind_phone")) {
            view.unbind_phoneResult((String) responseData.getData());
        } else if (flag.equals("update_pwd")) {
            view.update_pwdResult((String) responseData.getData());
        } else {
            // Catches sms_code, bind_phone and any flag added later, all of which must return a
            // String.
            view.loadDataSuccess((String) responseData.getData());
        }
    }
}
