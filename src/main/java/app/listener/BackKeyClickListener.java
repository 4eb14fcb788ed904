/*
 * Click listener that routes a click on any view it is attached to into the CalligraphyActivity's
 * onBackKey handling.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.CalligraphyActivity;

public final class BackKeyClickListener implements View.OnClickListener {
    public final CalligraphyActivity activity;

    public BackKeyClickListener(CalligraphyActivity calligraphyActivity) {
        this.activity = calligraphyActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackKey();
    }
}
