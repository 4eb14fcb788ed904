/*
 * On click, asks the activity's HistoryDetailFragment to run its copy method, if findFragment
 * returns one.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.HistoryActivity;
import com.galvator.mbsf.fragment.HistoryDetailFragment;

public final class HistoryCopyClickListener implements View.OnClickListener {
    public final HistoryActivity activity;

    public HistoryCopyClickListener(HistoryActivity historyActivity) {
        this.activity = historyActivity;
    }

    @Override
    public final void onClick(View view) {
        HistoryDetailFragment fragment = this.activity.findFragment(HistoryDetailFragment.class);
        // When no such fragment is found, the click is ignored.
        if (fragment != null) {
            fragment.copy();
        }
    }
}
