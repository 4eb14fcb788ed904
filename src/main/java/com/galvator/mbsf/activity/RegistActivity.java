/*
 * Registers an account from a user name and password. tv_btn checks the input and the agreement
 * checkbox, then hands the request to LoginPresenterImpl. LoginResult saves the returned user on
 * the application, posts Bus_LoginSucces and closes the screen. Progress and errors come back
 * through the other LoginView callbacks.
 */
package com.galvator.mbsf.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.listener.RegistProtocolCheckListener;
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
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.UserBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册：用户名 + 密码，注册成功即登录。
 */
public class RegistActivity extends MyBaseActivity<LoginView, LoginPresenterImpl> implements LoginView {
    public EditText et_phone;
    public ImageView iv_delete;
    public EditText et_code;
    public ImageView iv_delete_pwd;
    public TextView tv_btn;
    public CheckBox cb_sure;

    @Override
    public LoginPresenterImpl getPresenter() {
        return new LoginPresenterImpl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    public void initView() {
        topBar.setTitle("注册");
        topBar.setLeftButton(R.drawable.ic_back, v -> finish());
        // The checkbox starts from the stored preference "login_by_protocol_privacy4", or false
        // when nothing is stored. Later changes go to RegistProtocolCheckListener.
        cb_sure.setChecked((boolean) PreferenceStore.get(activity, "login_by_protocol_privacy4", false));
        cb_sure.setOnCheckedChangeListener(new RegistProtocolCheckListener(this));
    }

    public void iv_delete(View view) {
        et_phone.setText("");
    }

    public void iv_delete_pwd(View view) {
        et_code.setText("");
    }

    public void tv_btn(View view) {
        // Ignores a second tap that comes too soon after the first, so one press cannot send two
        // registrations.
        if (FastClickChecker.isFastDoubleClick(view)) return;
        // Only the name is trimmed; the password is sent exactly as typed, spaces included.
        String name = et_phone.getText().toString().trim();
        String pwd = et_code.getText().toString();
        // Checks run in the order name, password, agreement. The first failure shows its toast and
        // stops.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(activity, "请输入用户名");
            return;
        }
        // Fewer than 6 characters is refused: "abc12" (5) fails and "abc123" passes.
        if (pwd.length() < 6) {
            ToastUtils.showToast(activity, "密码至少6位");
            return;
        }
        if (!cb_sure.isChecked()) {
            ToastUtils.showToast(activity, "请先阅读并同意《用户协议》和《隐私政策》");
            return;
        }
        presenter.regist(new RequestBean().addParams("name", name).addParams("pwd", pwd), true);
    }

    public void tv_protocol(View view) {
        // Both documents are pages under ServerConfig.baseUrl, shown in MyWebActivity with the
        // given title.
        startActivity(new Intent(activity, MyWebActivity.class)
                .putExtra("url", ServerConfig.baseUrl + "protocol.html").putExtra("title", "用户协议"));
    }

    public void tv_privacy(View view) {
        startActivity(new Intent(activity, MyWebActivity.class)
                .putExtra("url", ServerConfig.baseUrl + "privacy.html").putExtra("title", "隐私政策"));
    }

    @Override
    public void LoginResult(UserBean userBean) {
        MainApplication.instance.saveUserBean(userBean);
        EventBus.getDefault().post(new Bus_LoginSucces());
        finish();
    }

    @Override
    public void loadDataSuccess(String s) {
    }

    @Override
    public void unbind_phoneResult(String s) {
    }

    @Override
    public void update_pwdResult(String s) {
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
