/*
 * On click, posts a Bus_LoginCannel event on the default EventBus so its subscribers are notified,
 * then finishes the password login activity.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.LoginByPwdActivity;
import com.galvator.mbsf.bean.Bus_LoginCannel;

import org.greenrobot.eventbus.EventBus;

public final class LoginCancelClickListener implements View.OnClickListener {
    public final LoginByPwdActivity activity;

    public LoginCancelClickListener(LoginByPwdActivity loginByPwdActivity) {
        this.activity = loginByPwdActivity;
    }

    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new Bus_LoginCannel());
        activity.finish();
    }
}
