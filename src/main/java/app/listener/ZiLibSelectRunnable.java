/*
 * A Runnable that calls ziLibSelect on the activity's ZiLibNewFragment. The fragment is read when
 * the Runnable runs, not when it is built.
 */
package app.listener;

import com.galvator.mbsf.activity.ZilibSelectActivity;
import com.galvator.mbsf.fragment.ZiLibNewFragment;

public final class ZiLibSelectRunnable implements Runnable {
    public final ZilibSelectActivity activity;

    public ZiLibSelectRunnable(ZilibSelectActivity zilibSelectActivity) {
        this.activity = zilibSelectActivity;
    }

    @Override
    public final void run() {
        ZiLibNewFragment ziLibNewFragment = this.activity.ziLibNewFragment;
        // If the fragment is null at that moment, running does nothing.
        if (ziLibNewFragment != null) {
            ziLibNewFragment.ziLibSelect();
        }
    }
}
