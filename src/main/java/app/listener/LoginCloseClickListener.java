/*
 * Finishes the LoginByCodeActivity given when the listener was built, each time the view is
 * clicked.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.LoginByCodeActivity;

public final class LoginCloseClickListener implements View.OnClickListener {
    public final LoginByCodeActivity activity;

    public LoginCloseClickListener(LoginByCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
