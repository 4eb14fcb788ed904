/*
 * Checkbox listener for LoginByCodeActivity that writes each change of the checked state to
 * PreferenceStore under login_by_protocol_privacy2. The choice is stored at the moment it is
 * toggled.
 */
package app.listener;

import android.widget.CompoundButton;

import app.util.PreferenceStore;

import com.galvator.mbsf.activity.LoginByCodeActivity;

public final class LoginByCodeProtocolListener implements CompoundButton.OnCheckedChangeListener {
    public final LoginByCodeActivity activity;

    public LoginByCodeProtocolListener(LoginByCodeActivity loginByCodeActivity) {
        this.activity = loginByCodeActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PreferenceStore.put(activity.activity, "login_by_protocol_privacy2", isChecked);
    }
}
