/*
 * Button handler for a dialog opened from the settings server switch. It closes the dialog and
 * then toasts a fixed API host name.
 */
package app.listener;

import android.content.DialogInterface;

import app.util.ToastUtils;

import com.galvator.mbsf.activity.SettingsActivity;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final SettingsActivity.ServerSwitchTitleListener owner;

    public SettingsDialogClickListener(SettingsActivity.ServerSwitchTitleListener settingsListener) {
        owner = settingsListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog is dismissed first, whichever button index i was pressed.
        dialogInterface.dismiss();
        ToastUtils.showToast(owner.outer.activity, "api.brushapp.example");
    }
}
