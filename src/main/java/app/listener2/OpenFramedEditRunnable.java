/*
 * Deferred task that starts the framed edit activity from the fragment's activity with the
 * argument 1; it launches only when whoever holds it runs it.
 */
package app.listener2;

import com.galvator.mbsf.activity.FramedEditActivity;
import com.galvator.mbsf.fragment.FramedFragment;

public final class OpenFramedEditRunnable implements Runnable {
    public final FramedFragment fragment;

    public OpenFramedEditRunnable(FramedFragment framedFragment) {
        this.fragment = framedFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FramedEditActivity.safeStart(this.fragment.activity, 1);
    }
}
