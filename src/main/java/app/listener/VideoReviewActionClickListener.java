/*
 * Applies one of four publish or visibility actions to a video, choosing it by the text on the
 * popup's action button rather than by a stored state. It writes the new review or published value
 * into the video, calls the matching presenter method with the video id, and redraws the row.
 */
package app.listener;

import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;

import com.galvator.mbsf.activity.VideoListActivity;
import com.galvator.mbsf.api.presenter.VideoListPresenter;
import com.galvator.mbsf.bean.Videos;

// Runs the action named by the button label, updates the local state and refreshes the item
public final class VideoReviewActionClickListener implements View.OnClickListener {

    public final VideoListActivity.VideoListAdapterHolder owner;
    public final QMUINormalPopup dialog;
    public final TextView textView;
    public final Videos video;
    public final int position;

    public VideoReviewActionClickListener(
        VideoListActivity.VideoListAdapterHolder owner,
        QMUINormalPopup dialog,
        TextView textView,
        Videos video,
        int position
    ) {
        this.owner = owner;
        this.dialog = dialog;
        this.textView = textView;
        this.video = video;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        VideoListActivity.VideoListAdapterHolder view = this.owner;
        QMUINormalPopup popup = this.dialog;
        TextView textView = this.textView;
        Videos video = this.video;
        int position = this.position;
        // The popup is dismissed first, so it closes even when the label matches none of the four
        // texts.
        popup.dismiss();
        String label = textView.getText().toString();
        if ("\u53d1\u5e03".equals(label)) {
            // Example: a row at review status -2 shows the publish label; clicking it sets -1, so
            // the next popup for that row shows the status -1 label.
            video._review_stat = -1;
            ((VideoListPresenter)view.activity.presenter).glyph_video_publish(video._id);
        } else if ("\u64a4\u56de".equals(label)) {
            video._review_stat = -2;
            ((VideoListPresenter)view.activity.presenter).glyph_video_unpublish(video._id);
        } else if ("\u516c\u5f00".equals(label)) {
            video._published = 1;
            ((VideoListPresenter)view.activity.presenter).glyph_video_public(video._id);
        } else if ("\u79c1\u5bc6".equals(label)) {
            video._published = 0;
            ((VideoListPresenter)view.activity.presenter).glyph_video_private(video._id);
        }
        // A label that matches nothing changes no field but still redraws the row.
        view.notifyItemChanged(position);
    }
}
