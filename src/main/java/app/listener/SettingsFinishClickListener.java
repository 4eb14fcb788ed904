/*
 * Finishes the settings activity when the attached view is clicked, without looking at which view
 * it was.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.SettingsActivity;

public final class SettingsFinishClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public SettingsFinishClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
