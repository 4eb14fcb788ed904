/*
 * Deferred task that calls setToast with -1 on the detail fragment reached through the holder.
 */
package app.listener2;

import com.galvator.mbsf.fragment.ZitieDetailFragment.ZitieDetailHolder;

public final class ZitieSetToastRunnable implements Runnable {
    public final ZitieDetailHolder holder;

    public ZitieSetToastRunnable(ZitieDetailHolder zitieDetailHolder) {
        this.holder = zitieDetailHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        holder.this$0.setToast(-1);
    }
}
