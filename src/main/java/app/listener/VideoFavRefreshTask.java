/*
 * Runnable that asks the presenter for the video favourites list, passing the refresh layout's
 * current getLoaded value.
 */
package app.listener;

import com.galvator.mbsf.activity.VideoFavActivity;

public final class VideoFavRefreshTask implements Runnable {
    public final VideoFavActivity activity;

    public VideoFavRefreshTask(VideoFavActivity videoFavActivity) {
        this.activity = videoFavActivity;
    }

    @Override
    public final void run() {
        activity.presenter.glyph_video_favlist(activity.mRefreshLayout.getLoaded());
    }
}
