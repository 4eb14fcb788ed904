/*
 * Click listener that finishes the ZiLibSetActivity it was created with whenever the attached view
 * is clicked.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.ZiLibSetActivity;

public final class ZiLibSetCloseClickListener implements View.OnClickListener {
    public final ZiLibSetActivity activity;

    public ZiLibSetCloseClickListener(ZiLibSetActivity ziLibSetActivity) {
        this.activity = ziLibSetActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
