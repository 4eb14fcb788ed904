/*
 * Shows the user's own font-library videos in a three-column grid, loaded page by page through
 * glyph_video_list with the "zilib" list. A pull to refresh asks for offset 0 and a load-more asks
 * for the refresh layout's loaded count; loadDataSuccess replaces the grid when the reply's cur is
 * 0 and appends otherwise. disimissProgress stops whichever indicator is running, and an empty
 * grid shows the no-data page inflated from a ViewStub.
 */
package com.galvator.mbsf.fragment;

import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;

import app.util.RecyclerLayouts;
import app.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvator.mbsf.R;
import com.galvator.mbsf.activity.VideoListActivity;
import com.galvator.mbsf.api.presenter.VideoListPresenter;
import com.galvator.mbsf.api.view.VideoListView;
import com.galvator.mbsf.base.MyBaseFragment;
import com.galvator.mbsf.bean.DetailsBean;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.Videos;
import com.galvator.mbsf.widget.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的视频-字库：自己上传的字库单字视频，分页；没有视频时显示空页。
 */
public class VideoZiLibFragment extends MyBaseFragment<VideoListView, VideoListPresenter> implements VideoListView {
    public RecyclerView mRecyclerView;
    public MySmartRefreshLayout mRefreshLayout;
    public ViewStub mViewStubNoData;
    /**
     * Null until the grid is first empty; the stub is inflated at most once, and later replies
     * only toggle this view.
     */
    private View mNoDataView;
    private BaseQuickAdapter<Videos, BaseViewHolder> mAdapter;

    @Override
    public VideoListPresenter getPresenter() {
        return new VideoListPresenter();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_video_zi_lib;
    }

    @Override
    public void initView(View rootView) {
        RecyclerLayouts.attachGrid(activity, mRecyclerView, 3);
        mAdapter = new BaseQuickAdapter<Videos, BaseViewHolder>(R.layout.item_video_fav) {
            @Override
            protected void convert(BaseViewHolder helper, Videos item) {
                // Each cell is filled by the shared video cell code, and a tap opens the video
                // page for the item's _glyph.
                VideoListActivity.convertVideo(activity, helper, item);
                helper.itemView.setOnClickListener(v -> VideoListActivity.safeStart(activity, item._glyph));
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> presenter.glyph_video_list("zilib", 0));
        // The load-more request uses the loaded count as its offset, so it continues right after
        // the items already shown.
        mRefreshLayout.setRunnable(() -> presenter.glyph_video_list("zilib", mRefreshLayout.getLoaded()));
        // Starts the first load through the refresh listener, so the first page is the cur 0 case.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void loadDataSuccess(RowBean<Videos> rowBean) {
        // A missing list counts as an empty page, so the adapter calls never receive null.
        List<Videos> list = rowBean.list == null ? new ArrayList<>() : rowBean.list;
        if (rowBean.cur == 0) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }
        // Load-more stays on while fewer items are shown than the server's total: 20 of 25 keeps
        // it on, 25 of 25 turns it off.
        mRefreshLayout.setEnableLoadMore(mAdapter.getData().size() < rowBean.total);
        boolean empty = mAdapter.getData().isEmpty();
        // Inflating only when the grid is empty skips the stub when there is data.
        if (empty && mNoDataView == null) {
            mNoDataView = mViewStubNoData.inflate();
        }
        if (mNoDataView != null) {
            mNoDataView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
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
        // Both indicators are stopped, since the same callback ends a refresh and a load-more
        // alike.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
