/*
 * Runnable that, when run, asks KeyboardUtils to show the soft keyboard using the activity field
 * of the JiziNewActivity it was built with.
 */
package app.listener;

import app.util.KeyboardUtils;

import com.galvator.mbsf.activity.JiziNewActivity;

public final class ActivityRefreshTask implements Runnable {
    public final JiziNewActivity activity;

    public ActivityRefreshTask(JiziNewActivity jiziNewActivity) {
        this.activity = jiziNewActivity;
    }

    @Override
    public final void run() {
        KeyboardUtils.showKeyboard(activity.activity);
    }
}
