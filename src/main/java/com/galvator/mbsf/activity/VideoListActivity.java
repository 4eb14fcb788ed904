/*
 * Shows the videos recorded for one character as a three-column grid, paged through
 * pull-to-refresh and load-more, and lets users with a role above zero upload a new one. The list
 * is driven by the refresh layout: a refresh resets its loaded counter and asks the presenter for
 * the first page, a load-more asks again with the counter, and loadDataSuccess either replaces or
 * appends rows according to the page the server reports. Uploading is a chain of activity results:
 * pick a video, copy it to the cache, hand it to VideoClipActivity, then upload the clipped path
 * while a progress dialog is updated. The adapter pair renders cells with convertVideo and routes
 * deletes back through the activity's presenter.
 */
package com.galvator.mbsf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.VideoListItemClickListener;
import app.listener.VideoListRefreshClickListener;
import app.listener.VideoListUploadProgressCallback;
import app.util.RecyclerLayouts;
import app.util.ToastUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.galvator.mbsf.api.presenter.VideoListPresenter;
import com.galvator.mbsf.api.view.VideoListView;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.DetailsBean;
import com.galvator.mbsf.bean.Glyphs;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.UserBean;
import com.galvator.mbsf.bean.Videos;
import com.galvator.mbsf.popupview.TipPopView;
import com.galvator.mbsf.widget.MySmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个字的视频：分页列表；点字看单字详情，点封面播放，"更多"里发布 / 撤回、公开 / 私密与删除。
 * 有上传角色的用户（与"我的视频"同）可上传：选视频 -> 剪辑（VideoClipActivity）-> 上传。
 */
public class VideoListActivity extends MyBaseActivity<VideoListView, VideoListPresenter> implements VideoListView {
    /**
     * Built in initView from the "gid" and "hanzi" extras; its id is the key for every query and
     * upload on this screen.
     */
    public Glyphs mBean;
    public MySmartRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    public VideoListAdapterHolder mAdapter;
    public static final int REQUEST_VIDEO = 1;
    public static final int REQUEST_CLIP = 2;

    /**
     * Pull-to-refresh starts over: the loaded counter goes back to 0 so the next load-more
     * continues from the first page rather than from the old position.
     */
    public OnRefreshListener mRefreshListener = refreshLayout -> {
        mRefreshLayout.setLoaded(0);
        presenter.glyph_video_query(mBean._id, 0);
    };

    /**
     * A null glyph is ignored so callers need no check; the two extras are exactly what initView
     * reads back.
     */
    public static void safeStart(Context context, Videos.Glyph glyph) {
        if (glyph == null) return;
        context.startActivity(new Intent(context, VideoListActivity.class)
                .putExtra("gid", glyph._id).putExtra("hanzi", glyph._hanzi));
    }

    /**
     * One video cell (item_video_fav): cover, VIP mark, the glyph's image and character.
     */
    public static void convertVideo(Activity activity, BaseViewHolder helper, Videos item) {
        // Each call sets every view in the cell, because RecyclerView reuses cells and any view
        // left unset would keep the previous video's content.
        Glide.with(activity).load(item._cover).placeholder(R.mipmap.photo_place_holder).into((ImageView) helper.getView(R.id.bgImageView));
        // The VIP mark is hidden when _free is 1 and shown for any other value.
        helper.setGone(R.id.vip, item._free == 1);
        helper.setGone(R.id.checkBox, true);
        if (item._glyph != null) {
            Glide.with(activity).load(item._glyph._color_image).into((ImageView) helper.getView(R.id.glyph_image));
            helper.setText(R.id.glyph_name, item._glyph._hanzi);
        } else {
            // A video without a glyph clears the image request and the text, so a reused cell does
            // not show the previous row's character.
            Glide.with(activity).clear((ImageView) helper.getView(R.id.glyph_image));
            helper.setText(R.id.glyph_name, "");
        }
    }

    @Override
    public VideoListPresenter getPresenter() {
        return new VideoListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_fav;
    }

    @Override
    public void initView() {
        mBean = new Glyphs();
        mBean._id = getIntent().getStringExtra("gid");
        mBean._hanzi = getIntent().getStringExtra("hanzi");
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        findViewById(R.id.tv_delete).setVisibility(View.GONE);
        topBar.setTitle("「" + mBean._hanzi + "」的视频");
        topBar.setLeftButton(R.drawable.ic_back, v -> finish());
        UserBean user = MainApplication.instance.getUserBean();
        // The upload entry appears only for a logged-in user whose role is above 0; its pick
        // result returns to onActivityResult as REQUEST_VIDEO.
        if (user != null && user.get_role() > 0) {
            topBar.setRightText("上传", v -> startActivityForResult(
                    new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), REQUEST_VIDEO));
        }
        RecyclerLayouts.attachGrid(activity, mRecyclerView, 3);
        mAdapter = new VideoListAdapterHolder(this);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        // Load-more passes the refresh layout's loaded counter, which the pull-to-refresh listener
        // resets to 0.
        mRefreshLayout.setRunnable(() -> presenter.glyph_video_query(mBean._id, mRefreshLayout.getLoaded()));
        // Triggers the refresh listener, so the first page loads through the same path as a manual
        // pull.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or clip, or one with no result intent, ends here without any upload.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == REQUEST_VIDEO && data.getData() != null) {
            // 选中的视频先存到缓存目录，剪辑后上传
            File file = new File(getCacheDir(), "video_pick.mp4");
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                // Copies in 8 KB chunks until read returns -1 at end of stream.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                // Any failure opening or copying the picked content stops the chain before the
                // clip screen opens.
                ToastUtils.showToast(activity, "视频读取失败");
                return;
            }
            VideoClipActivity.safeStart(this, file.getPath(), REQUEST_CLIP);
        } else if (requestCode == REQUEST_CLIP) {
            // The dialog is shown before the upload starts; updateUploadProgress later rewrites
            // its text and closes it once all bytes are written.
            showProgressDialog("上传中 0%");
            presenter.glyph_video_upload(mBean._id, data.getStringExtra("path"), new VideoListUploadProgressCallback(this));
        }
    }

    /**
     * 上传进度（VideoListUploadProgressCallback 在主线程调用；FileRequestBody 先给总字节数）
     */
    public void updateUploadProgress(long total, long written) {
        // Reaching the total closes the dialog; before that the percentage is integer math, for
        // example 500 of 2000 bytes gives 500 * 100 / 2000 = 25%.
        if (written >= total) {
            closeProgressDialog();
        } else {
            showProgressDialog("上传中 " + (total > 0 ? written * 100 / total : 0) + "%");
        }
    }

    @Override
    public void loadDataSuccess(RowBean<Videos> rowBean) {
        // A null list is treated as empty, so a page without rows still updates the adapter and
        // the load-more flag.
        List<Videos> list = rowBean.list == null ? new ArrayList<>() : rowBean.list;
        // Page 0 replaces the rows, any later page is appended; for example a total of 25 with 12
        // rows loaded keeps load-more on, and it turns off once 25 rows are shown.
        if (rowBean.cur == 0) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }
        mRefreshLayout.setEnableLoadMore(mAdapter.getData().size() < rowBean.total);
    }

    @Override
    public void glyphs(List<DetailsBean> detailsBeans) {
    }

    @Override
    public void upload(Videos videos) {
        ToastUtils.showToast(activity, "上传成功");
        // The uploaded video is inserted at the top without reloading the list.
        mAdapter.addData(0, videos);
    }

    @Override
    public void loadDataError(String error) {
        ToastUtils.showToast(activity, error);
    }

    @Override
    public void showProgress() {
    }

    /**
     * Serves both list loads and uploads, so it closes the dialog and ends both the refresh and
     * the load-more animations whichever one is running.
     */
    @Override
    public void disimissProgress() {
        closeProgressDialog();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * Adapter base: outer is the activity; the empty view reloads the list.
     */
    public static class VideoListAdapter extends BaseQuickAdapter<Videos, BaseViewHolder> {
        /**
         * Gives nested listeners a way back to the activity and its presenter, for example for
         * deleting a video.
         */
        public final VideoListActivity outer;

        public VideoListAdapter(VideoListActivity activity) {
            super(R.layout.item_video_list);
            outer = activity;
            View empty = LayoutInflater.from(activity).inflate(R.layout.empty_data, null);
            // The empty view shown when there are no rows has its own click listener,
            // VideoListRefreshClickListener.
            empty.setOnClickListener(new VideoListRefreshClickListener(this));
            setEmptyView(empty);
        }

        @Override
        protected void convert(BaseViewHolder helper, Videos item) {
            convertVideo(outer, helper, item);
        }

        /**
         * Confirm of "delete this video" (VideoDeleteClickListener): deletes the video on the
         * server and removes its row.
         */
        public static class DeleteConfirmListener implements TipPopView.TipListener {
            public final VideoListActivity.VideoListAdapter adapter;
            public final int position;
            public final com.galvator.mbsf.bean.Videos videos;

            public DeleteConfirmListener(VideoListActivity.VideoListAdapter adapter, int position, com.galvator.mbsf.bean.Videos videos) {
                this.adapter = adapter;
                this.position = position;
                this.videos = videos;
            }

            @Override
            public void ok() {
                // The row is removed right after the delete request is sent, without waiting for
                // the server's reply; position is the index captured when this listener was made.
                adapter.outer.presenter.glyph_video_delete(videos._id);
                adapter.removeAt(position);
            }
        }
    }

    /**
     * The list's adapter: rows get VideoListItemClickListener on the glyph, "more" and play views.
     */
    public static class VideoListAdapterHolder extends VideoListAdapter {
        public final VideoListActivity activity;

        public VideoListAdapterHolder(VideoListActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        protected void convert(BaseViewHolder helper, Videos item) {
            super.convert(helper, item);
            // One listener per bound row, built with that row's item and holder, serves all four
            // clickable views of the cell.
            View.OnClickListener listener = new VideoListItemClickListener(this, item, helper);
            helper.getView(R.id.glyph_image).setOnClickListener(listener);
            helper.getView(R.id.glyph_name).setOnClickListener(listener);
            helper.getView(R.id.iv_more).setOnClickListener(listener);
            helper.getView(R.id.iv_play).setOnClickListener(listener);
        }
    }
}
