/*
 * Click handler that closes the AccountActivity it was built with by calling finish, whichever
 * view was clicked.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.AccountActivity;

public final class AccountFinishListener implements View.OnClickListener {
    public final AccountActivity activity;

    public AccountFinishListener(AccountActivity accountActivity) {
        this.activity = accountActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
