/*
 * Deferred task that expands the fragment's app bar, reached through the holder, using
 * setExpanded's animated single-argument form.
 */
package app.listener2;

import com.galvator.mbsf.fragment.ZuoPinNewFragment.ZuoPinAppBarHolder;

public final class ZuoPinExpandAppBarRunnable implements Runnable {
    public final ZuoPinAppBarHolder holder;

    public ZuoPinExpandAppBarRunnable(ZuoPinAppBarHolder zuoPinAppBarHolder) {
        this.holder = zuoPinAppBarHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        holder.this$0.appBarLayout.setExpanded(true);
    }
}
