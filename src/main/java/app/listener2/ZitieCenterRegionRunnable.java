/*
 * Deferred task that has the detail fragment's image view center its unmasked region, reaching the
 * fragment through the holder.
 */
package app.listener2;

import com.galvator.mbsf.fragment.ZitieDetailFragment.ZitieDetailHolder;

public final class ZitieCenterRegionRunnable implements Runnable {
    public final ZitieDetailHolder holder;

    public ZitieCenterRegionRunnable(ZitieDetailHolder zitieDetailHolder) {
        this.holder = zitieDetailHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        holder.this$0.iv_zitie.centerUnmaskedRegion();
    }
}
