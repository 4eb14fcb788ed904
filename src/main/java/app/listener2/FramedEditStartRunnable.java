/*
 * Deferred task that opens the framed edit screen from the fragment's activity, passing 1 to
 * safeStart.
 */
package app.listener2;

import com.galvator.mbsf.activity.FramedEditActivity;
import com.galvator.mbsf.fragment.FramedFragment;

public final class FramedEditStartRunnable implements Runnable {
    public final FramedFragment fragment;

    public FramedEditStartRunnable(FramedFragment framedFragment) {
        this.fragment = framedFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // fragment.activity is read at run time, so the task uses whatever activity the fragment
        // holds then.
        FramedEditActivity.safeStart(fragment.activity, 1);
    }
}
