/*
 * Click handler that closes the VideoFavActivity it was given by calling finish on every click.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.VideoFavActivity;

public final class VideoFavFinishListener implements View.OnClickListener {
    public final VideoFavActivity activity;

    public VideoFavFinishListener(VideoFavActivity videoFavActivity) {
        this.activity = videoFavActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
