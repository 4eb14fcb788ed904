/*
 * Signs the user in with an account name and password, or, when the boolean extra "isSetting" is
 * true, saves a new password for the current account instead. initView reads that flag once and
 * adapts the same layout to the chosen mode. tv_btn checks the input and sends one of two
 * presenter requests, and both carry the "pwd" parameter. A successful login stores the user and
 * posts Bus_LoginSucces. A saved password updates the stored name and posts Bus_UserUpdate. Both
 * results then close the page, which stays on the default EventBus until onDestroy.
 */
package com.galvator.mbsf.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.listener.LoginByPwdFinishListener;
import app.listener.LoginByPwdFocusListener;
import app.listener.LoginCancelClickListener;
import app.listener.PhoneFocusListener;
import app.listener.PrivacyCheckListener;
import app.util.FastClickChecker;
import app.util.PreferenceStore;
import app.util.ToastUtils;

import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.galvator.mbsf.api.ServerConfig;
import com.galvator.mbsf.api.presenter.LoginPresenterImpl;
import com.galvator.mbsf.api.view.LoginView;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.Bus_LoginSucces;
import com.galvator.mbsf.bean.Bus_UserUpdate;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.UserBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账号密码登录；extra "isSetting" 为 true 时是账号安全里的设置 / 修改密码（只填新密码）。
 */
public class LoginByPwdActivity extends MyBaseActivity<LoginView, LoginPresenterImpl> implements LoginView {
    public EditText et_phone;
    public ImageView iv_delete;
    public EditText et_code;
    public ImageView iv_delete_pwd;
    public TextView tv_2;
    public TextView tv_btn;
    public View layout_register;
    public CheckBox cb_sure;

    /**
     * Set from the intent in initView and read again on every tv_btn click. It defaults to false,
     * which means login mode.
     */
    private boolean isSetting;

    @Override
    public LoginPresenterImpl getPresenter() {
        return new LoginPresenterImpl();
    }

    @Override
    public int getLayoutId() {
        // 与 onDestroy 的 unregister 成对
        EventBus.getDefault().register(this);
        return R.layout.activity_login_by_pwd;
    }

    @Override
    public void initView() {
        isSetting = getIntent().getBooleanExtra("isSetting", false);
        et_phone.setOnFocusChangeListener(new PhoneFocusListener(this));
        et_code.setOnFocusChangeListener(new LoginByPwdFocusListener(this));
        iv_delete.setVisibility(View.GONE);
        iv_delete_pwd.setVisibility(View.GONE);
        if (isSetting) {
            topBar.setTitle("设置密码");
            topBar.setLeftButton(R.drawable.ic_back, new LoginByPwdFinishListener(this));
            // Setting mode needs only the new password, so the account field, the registration
            // link and the agreement controls are hidden. tv_btn returns before the agreement
            // check in this mode, so the hidden box never blocks saving.
            layout_register.setVisibility(View.GONE);
            et_phone.setVisibility(View.GONE);
            cb_sure.setVisibility(View.GONE);
            findViewById(R.id.tv_protocol).setVisibility(View.GONE);
            findViewById(R.id.tv_privacy).setVisibility(View.GONE);
            et_code.setHint("新密码（至少6位）");
            tv_btn.setText("保存");
        } else {
            topBar.setTitle("账号密码登录");
            topBar.setLeftButton(R.drawable.ic_back, new LoginCancelClickListener(this));
            tv_btn.setText("登录");
        }
        // Restores the agreement box from this page's own preference key, unchecked by default.
        // The key differs from the one LoginTypeActivity reads, so each page keeps a separate
        // state.
        cb_sure.setChecked((boolean) PreferenceStore.get(activity, "login_by_protocol_privacy3", false));
        cb_sure.setOnCheckedChangeListener(new PrivacyCheckListener(this));
    }

    public void iv_delete(View view) {
        et_phone.setText("");
    }

    public void iv_delete_pwd(View view) {
        et_code.setText("");
    }

    public void tv_2(View view) {
        if (FastClickChecker.isFastDoubleClick(view)) return;
        startActivity(new Intent(activity, RegistActivity.class));
    }

    public void tv_btn(View view) {
        if (FastClickChecker.isFastDoubleClick(view)) return;
        // The password is not trimmed, so spaces count toward its length. The account name below
        // is trimmed.
        String pwd = et_code.getText().toString();
        if (isSetting) {
            // Example: "12345" has length 5 and is rejected with a toast. "123456" passes and is
            // sent as "pwd".
            if (pwd.length() < 6) {
                ToastUtils.showToast(activity, "密码至少6位");
                return;
            }
            presenter.update_pwd(new RequestBean().addParams("pwd", pwd), true);
            return;
        }
        String name = et_phone.getText().toString().trim();
        // Login mode checks in order: both fields must be non-empty, then the agreement box must
        // be checked, and only then is the request sent. An account name that is blank after
        // trimming counts as empty.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast(activity, "请输入账号和密码");
            return;
        }
        if (!cb_sure.isChecked()) {
            ToastUtils.showToast(activity, "请先阅读并同意《用户协议》和《隐私政策》");
            return;
        }
        presenter.login(new RequestBean().addParams("name", name).addParams("pwd", pwd), true);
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
    public void LoginResult(UserBean userBean) {
        // The user is saved before Bus_LoginSucces is posted, so subscribers that react to the
        // event already read the new login.
        MainApplication.instance.saveUserBean(userBean);
        EventBus.getDefault().post(new Bus_LoginSucces());
        finish();
    }

    /**
     * 服务器返回账号的用户名：存进用户信息，账号安全页据此显示密码已设置
     */
    @Override
    public void update_pwdResult(String name) {
        // Takes the stored user, replaces only its name with the one returned, and saves it back
        // before announcing the change.
        UserBean userBean = MainApplication.instance.getUserBean();
        userBean.set_name(name);
        MainApplication.instance.saveUserBean(userBean);
        ToastUtils.showToast(activity, "密码已设置");
        EventBus.getDefault().post(new Bus_UserUpdate());
        finish();
    }

    /**
     * 注册页登录成功后本页随之关闭
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(Bus_LoginSucces event) {
        finish();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void unbind_phoneResult(String s) {
    }

    @Override
    public void loadDataSuccess(String s) {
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
}
