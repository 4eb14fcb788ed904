/*
 * Click handler that finishes VideoFavActivity, closing the screen when its view is clicked.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.VideoFavActivity;

public final class VideoFavCloseListener implements View.OnClickListener {
    public final VideoFavActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public VideoFavCloseListener(VideoFavActivity videoFavActivity) {
        this.activity = videoFavActivity;
    }
}
