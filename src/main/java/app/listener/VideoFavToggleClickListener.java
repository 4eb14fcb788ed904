/*
 * Toggles one video's id in the adapter's shared selectedIds collection, swaps the icon background
 * to match and then runs the adapter's onSelectionChanged hook if one is set.
 */
package app.listener;

import android.view.View;
import android.widget.ImageView;

import com.galvator.mbsf.activity.VideoFavActivity;
import com.galvator.mbsf.bean.Videos;

public final class VideoFavToggleClickListener implements View.OnClickListener {
    public final VideoFavActivity.VideoAdapter popupHolder;
    public final Videos videos;
    public final ImageView icon;

    public VideoFavToggleClickListener(VideoFavActivity.VideoAdapter videoAdapter, Videos videos, ImageView imageView) {
        this.popupHolder = videoAdapter;
        this.videos = videos;
        this.icon = imageView;
    }

    @Override
    public final void onClick(View view) {
        int resId;
        // A click on an unselected video adds its _id and shows the first icon; the next click
        // removes it and shows the other, so repeated clicks alternate.
        if (!popupHolder.selectedIds.contains(videos._id)) {
            popupHolder.selectedIds.add(videos._id);
            resId = 2131231012;
        } else {
            popupHolder.selectedIds.remove(videos._id);
            resId = 2131231013;
        }
        icon.setBackgroundResource(resId);
        Runnable callback = popupHolder.onSelectionChanged;
        if (callback != null) {
            callback.run();
        }
    }
}
