/*
 * Sends an SMS code to a phone number and then submits phone plus code to log in, bind a phone, or
 * unbind the current phone. The extras isBind and isUnbind choose the mode, the title and button
 * text, and which presenter call tv_btn makes. The code request and a bind submission both report
 * through loadDataSuccess and loadDataError. The isSubmit flag, set just before each request,
 * tells those callbacks which request they belong to. A successful code request starts a 60-second
 * countdown that keeps the get-code button disabled. Login ends in LoginResult and unbind in
 * unbind_phoneResult; each saves the user and posts an EventBus event before finishing.
 */
package com.galvator.mbsf.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.listener.LoginByCodeProtocolListener;
import app.listener.LoginCloseClickListener;
import app.listener.PhoneFocusListener2;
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

/**
 * 手机验证码登录；isBind 时为绑定 / 更换手机号，isUnbind 时为解绑当前手机号。
 * 验证码由服务器按手机号发出，只有最后发出的那个能用。
 */
public class LoginByCodeActivity extends MyBaseActivity<LoginView, LoginPresenterImpl> implements LoginView {
    public EditText et_phone;
    public ImageView iv_delete;
    public EditText et_code;
    public ImageView iv_delete_pwd;
    public TextView tv_getCode;
    public TextView tv_hint;
    public TextView tv_btn;
    public TextView tv_2;
    public CheckBox cb_sure;

    private boolean isBind;
    private boolean isUnbind;
    // tv_btn 提交后的结果（绑定）与验证码的结果都经 loadDataSuccess 返回
    private boolean isSubmit;
    /**
     * Kept so onDestroy can cancel the countdown.
     */
    private CountDownTimer countDownTimer;

    public static void safeStart(Activity activity, boolean isBind) {
        safeStart(activity, isBind, false);
    }

    public static void safeStart(Activity activity, boolean isBind, boolean isUnbind) {
        activity.startActivity(new Intent(activity, LoginByCodeActivity.class)
                .putExtra("isBind", isBind).putExtra("isUnbind", isUnbind));
    }

    @Override
    public LoginPresenterImpl getPresenter() {
        return new LoginPresenterImpl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_by_code;
    }

    @Override
    public void initView() {
        isBind = getIntent().getBooleanExtra("isBind", false);
        isUnbind = getIntent().getBooleanExtra("isUnbind", false);
        topBar.setLeftButton(R.drawable.ic_back, new LoginCloseClickListener(this));
        et_phone.setOnFocusChangeListener(new PhoneFocusListener2(this));
        iv_delete.setVisibility(View.GONE);
        iv_delete_pwd.setVisibility(View.GONE);
        if (isUnbind) {
            topBar.setTitle("解绑手机号");
            tv_btn.setText("解绑");
            // Unbinding always uses the signed-in user's phone, so the field is filled in and
            // locked.
            et_phone.setText(MainApplication.instance.getUserBean().get_phone());
            et_phone.setEnabled(false);
        } else if (isBind) {
            topBar.setTitle("绑定手机号");
            tv_btn.setText("绑定");
        } else {
            topBar.setTitle("手机验证码登录");
            tv_btn.setText("登录");
            tv_2.setText("未注册的手机号验证后自动创建账号");
        }
        // 登录时才需要同意协议；绑定 / 解绑时隐藏协议与切换登录方式
        int loginOnly = isBind ? View.GONE : View.VISIBLE;
        tv_2.setVisibility(loginOnly);
        cb_sure.setVisibility(loginOnly);
        findViewById(R.id.tv_1).setVisibility(loginOnly);
        findViewById(R.id.tv_protocol).setVisibility(loginOnly);
        findViewById(R.id.tv_privacy).setVisibility(loginOnly);
        // The agreement checkbox starts from the stored preference, which defaults to false.
        cb_sure.setChecked((boolean) PreferenceStore.get(activity, "login_by_protocol_privacy2", false));
        cb_sure.setOnCheckedChangeListener(new LoginByCodeProtocolListener(this));
    }

    private String getPhone() {
        return et_phone.getText().toString().trim();
    }

    public void iv_delete(View view) {
        et_phone.setText("");
    }

    public void iv_delete_pwd(View view) {
        et_code.setText("");
    }

    public void tv_getCode(View view) {
        if (FastClickChecker.isFastDoubleClick(view)) return;
        // Only the length is checked, so any 11 characters pass; the server decides whether the
        // number is valid.
        if (getPhone().length() != 11) {
            ToastUtils.showToast(activity, "请输入11位手机号");
            return;
        }
        // Cleared so that the coming success or error is treated as the code request.
        isSubmit = false;
        // The button is disabled before the request. An error re-enables it in loadDataError; a
        // success keeps it disabled until the countdown ends.
        tv_getCode.setEnabled(false);
        presenter.sms_code(new RequestBean().addParams("phone", getPhone()), true);
    }

    // 60 秒后才能重新获取验证码
    private void startCountDown() {
        // 60 000 ms with one tick per second. The label shows whole seconds left, so 45 300 ms
        // remaining reads "45秒后重新获取".
        countDownTimer = new CountDownTimer(60_000, 1_000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_getCode.setText((millisUntilFinished / 1000) + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                tv_getCode.setEnabled(true);
                tv_getCode.setText("获取验证码");
            }
        }.start();
    }

    public void tv_btn(View view) {
        if (FastClickChecker.isFastDoubleClick(view)) return;
        String code = et_code.getText().toString().trim();
        if (getPhone().length() != 11) {
            ToastUtils.showToast(activity, "请输入11位手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(activity, "请输入验证码");
            return;
        }
        // Agreement is required for login and unbind. Only bind mode skips this check.
        if (!isBind && !cb_sure.isChecked()) {
            ToastUtils.showToast(activity, "请先阅读并同意《用户协议》和《隐私政策》");
            return;
        }
        // Set before the request so loadDataSuccess treats the response as the submit result, not
        // as "code sent".
        isSubmit = true;
        RequestBean requestBean = new RequestBean().addParams("phone", getPhone()).addParams("code", code);
        if (isUnbind) {
            presenter.unbind_phone(requestBean, true);
        } else if (isBind) {
            presenter.bind_phone(requestBean, true);
        } else {
            presenter.login_code(requestBean, true);
        }
    }

    public void tv_1(View view) {
        startActivity(new Intent(activity, LoginByPwdActivity.class));
        // Switching to password login closes this screen so the two login screens do not stack.
        finish();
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
        // The user is saved before the event is posted, so subscribers that read the user get the
        // new one.
        MainApplication.instance.saveUserBean(userBean);
        EventBus.getDefault().post(new Bus_LoginSucces());
        finish();
    }

    @Override
    public void loadDataSuccess(String result) {
        // A code-request success only updates the hint and starts the countdown; the screen stays
        // open.
        if (!isSubmit) {
            // 验证码已发出
            tv_hint.setText("验证码已发送至 " + getPhone());
            startCountDown();
            return;
        }
        // 绑定 / 更换手机号成功
        UserBean userBean = MainApplication.instance.getUserBean();
        // On a bind success the response string is stored as the user's new phone number.
        userBean.set_phone(result);
        MainApplication.instance.saveUserBean(userBean);
        EventBus.getDefault().post(new Bus_UserUpdate());
        ToastUtils.showToast(activity, "绑定成功！");
        finish();
    }

    @Override
    public void unbind_phoneResult(String s) {
        UserBean userBean = MainApplication.instance.getUserBean();
        // After unbinding, the stored phone is set to an empty string rather than null.
        userBean.set_phone("");
        MainApplication.instance.saveUserBean(userBean);
        EventBus.getDefault().post(new Bus_UserUpdate());
        ToastUtils.showToast(activity, "解绑成功！");
        finish();
    }

    @Override
    public void update_pwdResult(String s) {
    }

    @Override
    public void loadDataError(String error) {
        // Only a failed code request re-enables the get-code button. A failed submit leaves the
        // button in its current state, which may be mid-countdown.
        if (!isSubmit) {
            tv_getCode.setEnabled(true);
        }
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

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from updating views after the activity is destroyed. The timer is
        // null if no code was ever sent.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
