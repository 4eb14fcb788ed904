/*
 * Offers three ways to sign in: a WeChat authorization request, the phone-code page, or the
 * password page. Only the WeChat path goes through checkProtocol; the other two open their pages
 * without checking the agreement box. The WeChat result arrives as a Bus_wechatLogin event, and
 * its code goes to the presenter. On success the user is stored and Bus_LoginSucces is posted. The
 * page listens on the default EventBus from getLayoutId until onDestroy and closes on
 * Bus_LoginSucces or Bus_LoginCannel, including when another login page posts them.
 */
package com.galvator.mbsf.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import app.listener.LoginCancelClickListener2;
import app.listener.LoginProtocolCheckListener;
import app.util.FastClickChecker;
import app.util.PreferenceStore;
import app.util.ToastUtils;

import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.galvator.mbsf.api.ServerConfig;
import com.galvator.mbsf.api.presenter.LoginByWechatPresenterImpl;
import com.galvator.mbsf.api.view.LoginByWechatView;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.Bus_LoginCannel;
import com.galvator.mbsf.bean.Bus_LoginSucces;
import com.galvator.mbsf.bean.Bus_wechatLogin;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.UserBean;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录方式选择：微信登录、手机验证码登录、账号密码登录。
 * 登录成功（本页或其后的登录页）或取消登录时关闭。
 */
public class LoginTypeActivity extends MyBaseActivity<LoginByWechatView, LoginByWechatPresenterImpl> implements LoginByWechatView {

    public static int REQUEST_CODE = 1001;

    public CheckBox cb_sure;

    /**
     * One request object kept for the life of the page. Each WeChat callback adds its "code" to it
     * before the login call.
     */
    private final RequestBean requestBean = new RequestBean();

    @Override
    public LoginByWechatPresenterImpl getPresenter() {
        return new LoginByWechatPresenterImpl();
    }

    @Override
    public int getLayoutId() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        return R.layout.activity_login_type;
    }

    @Override
    public void initView() {
        topBar.setTitle("登录");
        topBar.setLeftButton(R.drawable.ic_back, LoginCancelClickListener2.INSTANCE);
        // Restores the agreement box from this page's preference key, unchecked by default.
        cb_sure.setChecked((boolean) PreferenceStore.get(activity, "login_by_protocol_privacy1", false));
        cb_sure.setOnCheckedChangeListener(new LoginProtocolCheckListener(this));
    }

    // 登录前必须同意用户协议和隐私政策
    private boolean checkProtocol() {
        if (!cb_sure.isChecked()) {
            ToastUtils.showToast(activity, "请先阅读并同意《用户协议》和《隐私政策》");
            return false;
        }
        return true;
    }

    public void tv_wechat(View view) {
        // Both guards run before anything is sent. A rapid second tap or an unchecked box ends the
        // click with no request.
        if (FastClickChecker.isFastDoubleClick(view) || !checkProtocol()) return;
        try {
            SendAuth.Req req = new SendAuth.Req();
            // Asks for the user-info scope. The state string is returned unchanged with the
            // authorization result.
            req.scope = "snsapi_userinfo";
            req.state = "mbsf_wx_login";
            MainApplication.instance.wxApi.sendReq(req);
        } catch (Exception e) {
            ToastUtils.showToast(activity, "您还未安装微信客户端");
        }
    }

    public void login_phone(View view) {
        if (FastClickChecker.isFastDoubleClick(view)) return;
        LoginByCodeActivity.safeStart(activity, false);
    }

    public void login_user(View view) {
        if (FastClickChecker.isFastDoubleClick(view)) return;
        startActivity(new Intent(activity, LoginByPwdActivity.class));
    }

    public void tv_protocol(View view) {
        startActivity(new Intent(activity, MyWebActivity.class)
                .putExtra("url", ServerConfig.baseUrl + "protocol.html").putExtra("title", "用户协议"));
    }

    public void tv_privacy(View view) {
        startActivity(new Intent(activity, MyWebActivity.class)
                .putExtra("url", ServerConfig.baseUrl + "privacy.html").putExtra("title", "隐私政策"));
    }

    @Override
    public void loadDataSuccess(UserBean userBean) {
        // Saves the user, then posts Bus_LoginSucces. This page is itself subscribed, so the
        // handler below closes it.
        MainApplication.instance.saveUserBean(userBean);
        EventBus.getDefault().post(new Bus_LoginSucces());
    }

    @Override
    public void loadDataError(String error) {
        ToastUtils.showToast(activity, error);
    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @Override
    public void disimissProgress() {
        closeProgressDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(Bus_wechatLogin event) {
        requestBean.addParams("code", event.getCode());
        presenter.loginByWechat(requestBean, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(Bus_LoginSucces event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(Bus_LoginCannel event) {
        finish();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
