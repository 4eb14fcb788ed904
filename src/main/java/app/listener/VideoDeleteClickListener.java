/*
 * Delete action from a video list item popup. It closes the popup, then shows a confirmation
 * TipPopView anchored to the clicked view. A DeleteConfirmListener receives the adapter, row
 * position and video for the confirmed case.
 */
package app.listener;

import android.view.View;

import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;

import com.galvator.mbsf.activity.VideoListActivity;
import com.galvator.mbsf.bean.Videos;
import com.galvator.mbsf.popupview.TipPopView;

public final class VideoDeleteClickListener implements View.OnClickListener {
    public final VideoListActivity.VideoListAdapter owner;

    public final QMUINormalPopup dialog;

    public final int position;

    public final Videos video;

    /**
     * The position and video are fixed at creation, so each listener instance belongs to exactly
     * one row.
     */
    public VideoDeleteClickListener(VideoListActivity.VideoListAdapter adapter, QMUINormalPopup popup, int i, Videos videos) {
        this.owner = adapter;
        this.dialog = popup;
        this.position = i;
        this.video = videos;
    }

    @Override
    public final void onClick(View parent) {
        VideoListActivity.VideoListAdapter adapter = this.owner;
        QMUINormalPopup popup = this.dialog;
        int i = this.position;
        Videos videos = this.video;
        // The menu popup is closed before the tip opens, so only one popup is showing at a time.
        popup.dismiss();
        TipPopView tipPopView = new TipPopView(adapter.outer.activity, "", "确定要删除该视频？", "删除",
                new VideoListActivity.VideoListAdapter.DeleteConfirmListener(adapter, i, videos));
        tipPopView.showPopupWindow(parent);
    }
}
