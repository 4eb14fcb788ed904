/*
 * Click listener that closes the login record screen by finishing the LoginRecordActivity it
 * holds, regardless of which view was clicked.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.LoginRecordActivity;

public final class LoginRecordCloseClickListener implements View.OnClickListener {
    public final LoginRecordActivity activity;

    public LoginRecordCloseClickListener(LoginRecordActivity loginRecordActivity) {
        this.activity = loginRecordActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
