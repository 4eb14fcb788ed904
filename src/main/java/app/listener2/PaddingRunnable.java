/*
 * Deferred layout task that sets a right padding on one item view so that seven items fill the
 * panel's list; it needs both views to be measured first.
 */
package app.listener2;

import android.view.View;

import com.galvator.mbsf.fragment.FramedFragment;

public final class PaddingRunnable implements Runnable {
    public final FramedFragment.PanelAdapter adapter;
    public final View view;

    public PaddingRunnable(FramedFragment.PanelAdapter panelAdapter, View view) {
        this.adapter = panelAdapter;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // For example, a list 700 px wide with items 80 px wide gets a right padding of (700 -
        // 560) / 7 = 20 px; integer division drops any remainder.
        View view = this.view;
        // Spread seven items evenly across the list width
        view.setPadding(0, 0, (this.adapter.this$0.mRecyclerView.getMeasuredWidth() - view.getMeasuredWidth() * 7) / 7, 0);
    }
}
