/*
 * Focus listener that shows or hides iv_delete_pwd according to focus and the content of et_code.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.LoginByPwdActivity;

public final class LoginByPwdFocusListener implements View.OnFocusChangeListener {
    public final LoginByPwdActivity activity;

    public LoginByPwdFocusListener(LoginByPwdActivity loginByPwdActivity) {
        this.activity = loginByPwdActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The icon shows only when the field has focus and holds at least one character. Losing
        // focus or an empty field hides it with GONE.
        if (hasFocus && activity.et_code.getText().toString() != null && activity.et_code.getText().toString().length() > 0) {
            activity.iv_delete_pwd.setVisibility(View.VISIBLE);
        } else {
            activity.iv_delete_pwd.setVisibility(View.GONE);
        }
    }
}
