/*
 * Deferred task that asks the history presenter for data, passing the refresh layout's getLoaded()
 * value as read when the task runs.
 */
package app.listener2;

import com.galvator.mbsf.fragment.HistoryFragment;

public final class HistoryLoadRunnable implements Runnable {
    public final HistoryFragment fragment;

    public HistoryLoadRunnable(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HistoryFragment fragment = this.fragment;
        fragment.presenter.history(fragment.mRefreshLayout.getLoaded());
    }
}
