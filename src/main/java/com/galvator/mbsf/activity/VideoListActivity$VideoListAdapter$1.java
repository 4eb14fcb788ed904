package com.galvator.mbsf.activity;

import com.galvator.mbsf.popupview.TipPopView;

/**
 * Confirm of "delete this video" (VideoDeleteClickListener): deletes the video on the server and
 * removes its row.
 */
public class VideoListActivity$VideoListAdapter$1 implements TipPopView.TipListener {
    public final VideoListActivity.VideoListAdapter adapter;
    public final int position;
    public final com.galvator.mbsf.bean.Videos videos;

    public VideoListActivity$VideoListAdapter$1(VideoListActivity.VideoListAdapter adapter, int position, com.galvator.mbsf.bean.Videos videos) {
        this.adapter = adapter;
        this.position = position;
        this.videos = videos;
    }

    @Override
    public void ok() {
        adapter.outer.presenter.glyph_video_delete(videos._id);
        adapter.removeAt(position);
    }
}
