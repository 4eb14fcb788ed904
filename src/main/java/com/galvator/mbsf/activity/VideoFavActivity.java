/*
 * Shows the user's favourited videos in a three-column grid, loaded page by page from
 * VideoListPresenter, and lets several be unfavourited at once. The right top-bar button toggles
 * edit mode through setEdit, which shows the tick boxes and the delete bar. Ticked video ids
 * collect in the adapter's selectedIds. deleteSelected drops the ticked items from the list and
 * sends their ids to fav_delete.
 */
package com.galvator.mbsf.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.VideoFavFinishListener;
import app.listener.VideoFavRefreshListener;
import app.listener.VideoFavRefreshTask;
import app.listener.VideoFavToggleClickListener;
import app.listener.VideoGlyphClickListener;
import app.util.RecyclerLayouts;
import app.util.ToastUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvator.mbsf.R;
import com.galvator.mbsf.api.presenter.VideoListPresenter;
import com.galvator.mbsf.api.view.VideoListView;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.DetailsBean;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.Videos;
import com.galvator.mbsf.widget.MySmartRefreshLayout;
import com.galvator.mbsf.widget.OpenVideoDialog;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 收藏的临摹视频：分页列表，点视频播放，点字看单字；编辑时勾选后取消收藏。
 */
public class VideoFavActivity extends MyBaseActivity<VideoListView, VideoListPresenter> implements VideoListView {
    public MySmartRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    public TextView tv_delete;
    public VideoFavAdapter mAdapter;
    private boolean isEdit;

    /**
     * Pull-to-refresh sets the loaded count back to 0 and asks for page 0.
     */
    public OnRefreshListener mRefreshListener = refreshLayout -> {
        mRefreshLayout.setLoaded(0);
        presenter.glyph_video_favlist(0);
    };

    public static void safeStart(Context context) {
        context.startActivity(new Intent(context, VideoFavActivity.class));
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
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        tv_delete = findViewById(R.id.tv_delete);
        topBar.setTitle("收藏的视频");
        topBar.setLeftButton(R.drawable.ic_back, new VideoFavFinishListener(this));
        topBar.setRightButton("编辑", v -> setEdit(!isEdit));
        RecyclerLayouts.attachGrid(activity, mRecyclerView, 3);
        mAdapter = new VideoFavAdapter(this);
        // Points the adapter's selection callback at showSelection, so the delete bar's count can
        // follow the ticks.
        mAdapter.onSelectionChanged = this::showSelection;
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        // Load-more is run by VideoFavRefreshTask, which receives this activity.
        mRefreshLayout.setRunnable(new VideoFavRefreshTask(this));
        tv_delete.setOnClickListener(v -> deleteSelected());
        // Starting outside edit mode hides the delete bar and sets the button text before the
        // first load.
        setEdit(false);
        // autoRefresh starts the first load through mRefreshListener instead of calling the
        // presenter directly.
        mRefreshLayout.autoRefresh();
    }

    private void setEdit(boolean edit) {
        isEdit = edit;
        // Every switch, into or out of edit mode, drops the selection, so ticks never carry over
        // to a later edit.
        mAdapter.selectedIds.clear();
        topBar.getRightTxtView().setText(edit ? "完成" : "编辑");
        tv_delete.setVisibility(edit ? View.VISIBLE : View.GONE);
        showSelection();
        mAdapter.notifyDataSetChanged();
    }

    private void showSelection() {
        tv_delete.setText("取消收藏(" + mAdapter.selectedIds.size() + ")");
    }

    // 先从列表里去掉，再请求服务器
    private void deleteSelected() {
        if (mAdapter.selectedIds.isEmpty()) {
            ToastUtils.showToast(activity, "请选择视频");
            return;
        }
        // The ids are copied into a list before setEdit(false) clears the set, so fav_delete still
        // receives them.
        List<String> ids = new ArrayList<>(mAdapter.selectedIds);
        List<Videos> remain = new ArrayList<>();
        // Keeps only items whose id was not ticked: from a, b, c with b ticked, the list becomes
        // a, c.
        for (Videos videos : mAdapter.getData()) {
            if (!ids.contains(videos._id)) {
                remain.add(videos);
            }
        }
        mAdapter.setNewData(remain);
        presenter.fav_delete(ids);
        setEdit(false);
    }

    @Override
    public void loadDataSuccess(RowBean<Videos> rowBean) {
        // A null list is treated as empty, so both branches below get a list.
        List<Videos> list = rowBean.list == null ? new ArrayList<>() : rowBean.list;
        mRefreshLayout.setTotal(rowBean.total);
        // Follows the server's cur: 0 replaces the list and any other value appends.
        if (rowBean.cur == 0) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }
        // Load-more stays on until the number of shown rows reaches the server total.
        mRefreshLayout.setEnableLoadMore(mAdapter.getData().size() < rowBean.total);
    }

    @Override
    public void glyphs(List<DetailsBean> detailsBeans) {
    }

    @Override
    public void upload(Videos videos) {
    }

    @Override
    public void loadDataError(String error) {
        ToastUtils.showToast(activity, error);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void disimissProgress() {
        // Ends whichever indicator is running, refresh or load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * 视频格子：封面、单字（点字看单字详情）、编辑时的勾选框；点封面播放。
     */
    public static class VideoAdapter extends BaseQuickAdapter<Videos, BaseViewHolder> {
        public final VideoFavActivity this$0;
        /**
         * Ids of ticked videos, taken from _id. setEdit clears them on every mode change.
         */
        public final Set<String> selectedIds = new HashSet<>();
        public Runnable onSelectionChanged;

        public VideoAdapter(VideoFavActivity activity) {
            super(R.layout.item_video_fav);
            this$0 = activity;
        }

        @Override
        protected void convert(BaseViewHolder helper, Videos item) {
            Glide.with(this$0.activity).load(item._cover).placeholder(R.mipmap.photo_place_holder).into((ImageView) helper.getView(R.id.bgImageView));
            // setGone with true hides the view, so the vip mark is hidden for free items (_free ==
            // 1) and shown otherwise.
            helper.setGone(R.id.vip, item._free == 1);
            View.OnClickListener glyphListener = new VideoGlyphClickListener(this, item);
            ImageView glyphImage = helper.getView(R.id.glyph_image);
            TextView glyphName = helper.getView(R.id.glyph_name);
            if (item._glyph != null) {
                Glide.with(this$0.activity).load(item._glyph._color_image).into(glyphImage);
                glyphName.setText(item._glyph._hanzi);
            } else {
                // Cells are recycled, so when an item has no glyph the old request and image are
                // cleared and the name emptied. Otherwise the previous item's glyph would show.
                Glide.with(this$0.activity).clear(glyphImage);
                glyphImage.setImageDrawable(null);
                glyphName.setText("");
            }
            glyphImage.setOnClickListener(glyphListener);
            glyphName.setOnClickListener(glyphListener);
            ImageView checkBox = helper.getView(R.id.checkBox);
            checkBox.setVisibility(this$0.isEdit ? View.VISIBLE : View.GONE);
            // The box's look is set from selectedIds each time the cell is bound.
            checkBox.setBackgroundResource(selectedIds.contains(item._id) ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_normal);
            checkBox.setOnClickListener(new VideoFavToggleClickListener(this, item, checkBox));
            helper.getView(R.id.bgImageView).setOnClickListener(v -> {
                // OpenVideoDialog is shown only when isCanOpen accepts the item's _free value.
                if (this$0.isCanOpen(item._free)) {
                    OpenVideoDialog.openVideo(item._id, "").show(this$0.getSupportFragmentManager(), null);
                }
            });
        }
    }

    /**
     * The list's adapter: a VideoAdapter whose empty view reloads the list.
     */
    public static class VideoFavAdapter extends VideoAdapter {
        public final VideoFavActivity outer;

        public VideoFavAdapter(VideoFavActivity activity) {
            super(activity);
            outer = activity;
            // The empty view is inflated without a parent. A click on it goes to
            // VideoFavRefreshListener, which receives this adapter.
            View empty = LayoutInflater.from(activity).inflate(R.layout.empty_data, null);
            empty.setOnClickListener(new VideoFavRefreshListener(this));
            setEmptyView(empty);
        }
    }
}
