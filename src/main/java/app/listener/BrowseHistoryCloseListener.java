/*
 * Click handler that closes the BrowseHistoryActivity it was given by calling finish on each
 * click, whatever the clicked view.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.BrowseHistoryActivity;

public final class BrowseHistoryCloseListener implements View.OnClickListener {
    public final BrowseHistoryActivity activity;

    public BrowseHistoryCloseListener(BrowseHistoryActivity browseHistoryActivity) {
        this.activity = browseHistoryActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
