/*
 * Saves the checked state of the login screen's protocol checkbox under the preference key
 * login_by_protocol_privacy1.
 */
package app.listener;

import android.widget.CompoundButton;

import app.util.PreferenceStore;

import com.galvator.mbsf.activity.LoginTypeActivity;

public final class LoginProtocolCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final LoginTypeActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The value is written on every toggle, so the stored value always matches the last
        // choice.
        PreferenceStore.put(activity.activity, "login_by_protocol_privacy1", isChecked);
    }

    public LoginProtocolCheckListener(LoginTypeActivity loginTypeActivity) {
        this.activity = loginTypeActivity;
    }
}
