/*
 * Stores the checked state of a checkbox on the password login screen under the preference key
 * login_by_protocol_privacy3 on every change, with the activity field as context.
 */
package app.listener;

import android.widget.CompoundButton;

import app.util.PreferenceStore;

import com.galvator.mbsf.activity.LoginByPwdActivity;

public final class PrivacyCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final LoginByPwdActivity activity;

    public PrivacyCheckListener(LoginByPwdActivity loginByPwdActivity) {
        this.activity = loginByPwdActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PreferenceStore.put(activity.activity, "login_by_protocol_privacy3", isChecked);
    }
}
