/*
 * Click handler that closes the ZiLibMyActivity it holds by calling finish, whatever view was
 * clicked.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.ZiLibMyActivity;

public final class ZiLibMyFinishListener implements View.OnClickListener {
    public final ZiLibMyActivity activity;

    public ZiLibMyFinishListener(ZiLibMyActivity ziLibMyActivity) {
        this.activity = ziLibMyActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
