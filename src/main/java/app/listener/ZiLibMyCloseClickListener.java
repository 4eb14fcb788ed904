/*
 * Finishes the ZiLibMyActivity given when the listener was built, each time the view is clicked.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.ZiLibMyActivity;

public final class ZiLibMyCloseClickListener implements View.OnClickListener {
    public final ZiLibMyActivity activity;

    public ZiLibMyCloseClickListener(ZiLibMyActivity ziLibMyActivity) {
        this.activity = ziLibMyActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
