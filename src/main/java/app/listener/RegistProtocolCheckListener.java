/*
 * Saves the checked state of the RegistActivity protocol checkbox under the preference key
 * login_by_protocol_privacy4.
 */
package app.listener;

import android.widget.CompoundButton;

import app.util.PreferenceStore;

import com.galvator.mbsf.activity.RegistActivity;

public final class RegistProtocolCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final RegistActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The value is written on every toggle, so the stored value always matches the last
        // choice.
        PreferenceStore.put(activity.activity, "login_by_protocol_privacy4", isChecked);
    }

    public RegistProtocolCheckListener(RegistActivity registActivity) {
        this.activity = registActivity;
    }
}
