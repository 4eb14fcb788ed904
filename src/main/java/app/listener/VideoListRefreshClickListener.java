/*
 * Click handler inside VideoListAdapter that calls the outer activity's refresh listener directly
 * with its refresh layout, as if the user had pulled to refresh.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.VideoListActivity;

public final class VideoListRefreshClickListener implements View.OnClickListener {
    public final VideoListActivity.VideoListAdapter owner;

    @Override
    public final void onClick(View view) {
        owner.outer.mRefreshListener.onRefresh(owner.outer.mRefreshLayout);
    }

    public VideoListRefreshClickListener(VideoListActivity.VideoListAdapter adapter) {
        this.owner = adapter;
    }
}
