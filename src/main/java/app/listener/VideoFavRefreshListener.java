/*
 * Click handler inside VideoFavAdapter that calls the activity's refresh listener directly with
 * its refresh layout, as if the user had pulled to refresh.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.VideoFavActivity;

public final class VideoFavRefreshListener implements View.OnClickListener {
    public final VideoFavActivity.VideoFavAdapter owner;

    @Override
    public final void onClick(View view) {
        owner.outer.mRefreshListener.onRefresh(owner.outer.mRefreshLayout);
    }

    public VideoFavRefreshListener(VideoFavActivity.VideoFavAdapter owner) {
        this.owner = owner;
    }
}
