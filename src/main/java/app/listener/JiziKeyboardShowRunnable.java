/*
 * A Runnable that shows the soft keyboard for the activity's et_key input. It calls
 * KeyboardUtils.showSoftInput with the activity's activity field.
 */
package app.listener;

import app.util.KeyboardUtils;

import com.galvator.mbsf.activity.JiziNewActivity;

public final class JiziKeyboardShowRunnable implements Runnable {
    public final JiziNewActivity activity;

    public JiziKeyboardShowRunnable(JiziNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        JiziNewActivity activity = this.activity;
        KeyboardUtils.showSoftInput(activity.activity, activity.et_key);
    }
}
