/*
 * Click handler that finishes ZiLibSetSubActivity, closing the screen on any click of its view.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.ZiLibSetSubActivity;

public final class ZiLibSetSubCloseListener implements View.OnClickListener {
    public final ZiLibSetSubActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public ZiLibSetSubCloseListener(ZiLibSetSubActivity ziLibSetSubActivity) {
        this.activity = ziLibSetSubActivity;
    }
}
