/*
 * Click handler that calls finish on the BrowseHistoryActivity passed to its constructor, ending
 * that screen on each click.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.BrowseHistoryActivity;

public final class BrowseHistoryFinishListener implements View.OnClickListener {
    public final BrowseHistoryActivity activity;

    public BrowseHistoryFinishListener(BrowseHistoryActivity browseHistoryActivity) {
        this.activity = browseHistoryActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
