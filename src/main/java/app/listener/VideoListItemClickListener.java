/*
 * Handles clicks in a video list row and picks the action by the clicked view's id: two ids open
 * the glyph detail screen, one opens an actions popup for the video, and one plays the video after
 * an access check. The owner, video and view holder are fixed when the listener is built, while
 * the row position is read from the holder only when the popup opens.
 */
package app.listener;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.util.TooltipFactory;

import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.activity.GlyphDetailActivity;
import com.galvator.mbsf.activity.VideoListActivity;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.Videos;
import com.galvator.mbsf.widget.OpenVideoDialog;

import java.util.ArrayList;

public final class VideoListItemClickListener implements View.OnClickListener {

    public final VideoListActivity.VideoListAdapterHolder owner;
    public final Videos video;
    public final BaseViewHolder holder;

    public VideoListItemClickListener(VideoListActivity.VideoListAdapterHolder owner, Videos video, BaseViewHolder holder) {
        this.owner = owner;
        this.video = video;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        VideoListActivity.VideoListAdapterHolder view = this.owner;
        Videos video = this.video;
        switch (v.getId()) {
            case 2131296359:
            case 2131296964:
                // The video's own glyph id is used when it has a glyph; otherwise the id of the
                // bean held by the list activity.
                GlyphDetailActivity.safeStart(
                        (BaseActivity)view.activity.activity,
                        video._glyph != null ? video._glyph._id : view.activity.mBean._id,
                        "",
                        null,
                        false,
                        new ArrayList<>()
                );
                break;
            case 2131296508:
                // Popup with publish/withdraw/visibility and delete actions for this video
                int position = holder.getLayoutPosition();
                String label = "";
                View popupView = LayoutInflater.from(view.activity.activity).inflate(2131493160, null);
                QMUINormalPopup popupDialog = TooltipFactory.createTooltip(popupView, 100, -2, false);
                popupDialog.show(v);
                TextView actionBtn = popupView.findViewById(2131297325);
                TextView deleteBtn = popupView.findViewById(2131297329);
                // Review status -2 and -1 and published status 1 or 0 each get a different label;
                // status 0 hides the action button; any other status leaves its inflated text.
                int status = video._review_stat;
                if (status != -2) {
                    if (status != -1) {
                        if (status == 0) {
                            actionBtn.setVisibility(View.GONE);
                        } else if (status == 1) {
                            // Published 0 gets the label that VideoReviewActionClickListener turns
                            // into a public call, any other value the label it turns into a
                            // private call.
                            label = video._published == 0 ? "\u516c\u5f00" : "\u79c1\u5bc6";
                            actionBtn.setText(label);
                        }
                    } else {
                        // Status -1 gets the label that the action listener turns into an
                        // unpublish call, which sets the status to -2.
                        label = "\u64a4\u56de";
                        actionBtn.setText(label);
                    }
                } else {
                    // Status -2 gets the label that the action listener turns into a publish call,
                    // which sets the status to -1.
                    label = "\u53d1\u5e03";
                    actionBtn.setText(label);
                }
                // Both popup listeners get the popup so they can dismiss it, and the position read
                // above so they redraw the right row; the action listener reads the button text
                // back, so these labels must match the ones it compares.
                deleteBtn.setOnClickListener(new VideoDeleteClickListener(view, popupDialog, position, video));
                actionBtn.setOnClickListener(new VideoReviewActionClickListener(view, popupDialog, actionBtn, video, position));
                break;
            case 2131296635:
                // The video dialog opens only when checkAccess returns true; the video's free flag
                // is passed as a string along with a fresh RequestBean's params.
                if (MainApplication.instance.checkAccess(view.activity.activity, v, String.valueOf(video._free), new RequestBean().getParams())) {
                    OpenVideoDialog.openVideo(video._id, "")
                            .show(view.activity.getSupportFragmentManager(), null);
                }
                break;
        }
    }
}
