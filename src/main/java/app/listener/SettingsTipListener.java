/*
 * When the SettingsActivity tip popup is confirmed, opens a fixed web address with an ACTION_VIEW
 * intent and lets the system pick the app that handles it.
 */
package app.listener;

import android.content.Intent;
import android.net.Uri;

import com.galvator.mbsf.activity.SettingsActivity;
import com.galvator.mbsf.popupview.TipPopView;

public final class SettingsTipListener implements TipPopView.TipListener2 {
    public final SettingsActivity activity;

    @Override
    public final void ok() {
        Uri parse = Uri.parse("https://app.brushapp.example");
        // startActivity throws ActivityNotFoundException if no installed app handles the view
        // intent.
        activity.startActivity(new Intent("android.intent.action.VIEW", parse));
    }

    public SettingsTipListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }
}
