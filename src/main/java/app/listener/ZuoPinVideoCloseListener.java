/*
 * Click handler that finishes ZuoPinVideoActivity, closing the screen when its view is clicked.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.ZuoPinVideoActivity;

public final class ZuoPinVideoCloseListener implements View.OnClickListener {
    public final ZuoPinVideoActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public ZuoPinVideoCloseListener(ZuoPinVideoActivity zuoPinVideoActivity) {
        this.activity = zuoPinVideoActivity;
    }
}
