/*
 * Deferred task that calls updateShadows with 0 on the fragment's sliding tab layout when it runs.
 */
package app.listener2;

import com.galvator.mbsf.fragment.ZuoPinNewFragment;

public final class ZuoPinSelectFirstTabRunnable implements Runnable {
    public final ZuoPinNewFragment fragment;

    public ZuoPinSelectFirstTabRunnable(ZuoPinNewFragment zuoPinNewFragment) {
        this.fragment = zuoPinNewFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        fragment.slidingTabLayout.updateShadows(0);
    }
}
