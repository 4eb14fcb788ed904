/*
 * Click handler that ends the LoginByPwdActivity it was built with by calling finish, regardless
 * of which view was clicked.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.LoginByPwdActivity;

public final class LoginByPwdFinishListener implements View.OnClickListener {
    public final LoginByPwdActivity activity;

    public LoginByPwdFinishListener(LoginByPwdActivity loginByPwdActivity) {
        this.activity = loginByPwdActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
