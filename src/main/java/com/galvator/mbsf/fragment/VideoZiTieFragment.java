/*
 * Shows the user's own copybook videos in a three-column grid, loaded page by page through
 * glyph_video_list with the "zitie" list. mRefreshListener resets the layout's loaded count and
 * asks for offset 0, while a load-more asks for the current loaded count; loadDataSuccess replaces
 * the grid on cur 0 and appends otherwise. An empty grid shows the adapter's own empty view, and
 * disimissProgress ends both indicators.
 */
package com.galvator.mbsf.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener2.RefreshClickListener;
import app.util.RecyclerLayouts;
import app.util.ToastUtils;

import com.bumptech.glide.Glide;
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
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的视频-字帖：自己上传的字帖单字视频，分页；点一格进入该字的视频管理。
 */
public class VideoZiTieFragment extends MyBaseFragment<VideoListView, VideoListPresenter> implements VideoListView {
    public RecyclerView mRecyclerView;
    public MySmartRefreshLayout mRefreshLayout;
    private FragmentHolder mAdapter;

    /**
     * Public so code outside the fragment can start the same reload; setting the loaded count to 0
     * before the request means the next load-more starts from the first page.
     */
    public OnRefreshListener mRefreshListener = refreshLayout -> {
        mRefreshLayout.setLoaded(0);
        presenter.glyph_video_list("zitie", 0);
    };

    @Override
    public VideoListPresenter getPresenter() {
        return new VideoListPresenter();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_video_zi_tie;
    }

    @Override
    public void initView(View rootView) {
        RecyclerLayouts.attachGrid(activity, mRecyclerView, 3);
        mAdapter = new FragmentHolder(this);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        // The load-more offset is the number of items already loaded, so pages follow one another.
        mRefreshLayout.setRunnable(() -> presenter.glyph_video_list("zitie", mRefreshLayout.getLoaded()));
        // Starts the first load through mRefreshListener, so the first reply is the cur 0 case.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void loadDataSuccess(RowBean<Videos> rowBean) {
        // A missing list counts as an empty page.
        List<Videos> list = rowBean.list == null ? new ArrayList<>() : rowBean.list;
        if (rowBean.cur == 0) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }
        // Load-more stays on only while the adapter holds fewer items than rowBean.total, e.g. 20
        // of 25 keeps it on, 25 of 25 turns it off.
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
        // Both indicators are stopped, since one callback ends a refresh and a load-more alike.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * The list's adapter; its empty view reloads the list (RefreshClickListener).
     */
    public static class FragmentHolder extends BaseQuickAdapter<Videos, BaseViewHolder> {
        /**
         * Back reference to the fragment, needed because this static adapter has no implicit outer
         * instance; cells use its activity.
         */
        public final VideoZiTieFragment this$0;

        public FragmentHolder(VideoZiTieFragment fragment) {
            super(R.layout.item_video_fav);
            this$0 = fragment;
            // The empty view is inflated without a parent and handed to the adapter, which shows
            // it when the list has no items.
            View empty = LayoutInflater.from(fragment.activity).inflate(R.layout.empty_data, null);
            empty.setOnClickListener(new RefreshClickListener(this));
            setEmptyView(empty);
        }

        @Override
        protected void convert(BaseViewHolder helper, Videos item) {
            // Each cell is filled by the shared video cell code, and a tap opens the video page
            // for the item's _glyph.
            VideoListActivity.convertVideo(this$0.activity, helper, item);
            helper.itemView.setOnClickListener(v -> VideoListActivity.safeStart(this$0.activity, item._glyph));
        }
    }
}
