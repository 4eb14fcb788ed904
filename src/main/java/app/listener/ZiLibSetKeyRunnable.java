/*
 * Shows the soft keyboard for the et_key input of ZiLibSetSubActivity; because it is a Runnable,
 * it can be posted to run once the view is ready.
 */
package app.listener;

import app.util.KeyboardUtils;

import com.galvator.mbsf.activity.ZiLibSetSubActivity;

public final class ZiLibSetKeyRunnable implements Runnable {
    public final ZiLibSetSubActivity activity;

    @Override
    public final void run() {
        ZiLibSetSubActivity ziLibSetSubActivity = this.activity;
        KeyboardUtils.showKeyboard(ziLibSetSubActivity.activity, ziLibSetSubActivity.et_key);
    }

    public ZiLibSetKeyRunnable(ZiLibSetSubActivity ziLibSetSubActivity) {
        this.activity = ziLibSetSubActivity;
    }
}
