/*
 * Pages through the history list. requestData and pull-to-refresh fetch from offset 0 through the
 * presenter, which answers with loadDataSuccess or loadDataError, and the refresh layout's
 * runnable asks for further pages. The adapter's row count, compared with the server total,
 * decides both whether a page is added and whether load-more stays on. Tapping a row pushes a
 * HistoryDetailFragment for that entry. While visible, the fragment records itself as current on
 * HistoryActivity.
 */
package com.galvator.mbsf.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener2.HistoryLoadRunnable;
import app.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvator.mbsf.R;
import com.galvator.mbsf.activity.HistoryActivity;
import com.galvator.mbsf.api.presenter.HistoryPresenter;
import com.galvator.mbsf.api.view.HistoryView;
import com.galvator.mbsf.base.MyBaseFragment;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.TodayBean;
import com.galvator.mbsf.widget.MySmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 历史上的今天的列表：下拉刷新从头取，上拉接着取（HistoryLoadRunnable），点一条打开全文。
 */
public class HistoryFragment extends MyBaseFragment<HistoryView, HistoryPresenter> implements HistoryView {

    public MySmartRefreshLayout mRefreshLayout;
    private HistoryAdapter mAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.layout_recyclerview;
    }

    @Override
    public HistoryPresenter getPresenter() {
        return new HistoryPresenter();
    }

    @Override
    public void initView(View rootView) {
        mRefreshLayout = rootView.findViewById(R.id.refresh_layout);
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_recycler_view);
        mAdapter = new HistoryAdapter();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                start(HistoryDetailFragment.newInstance(mAdapter.getItem(position)));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts over: the layout's loaded count goes back to 0 and the old rows
                // are dropped before page 0 is requested, so fresh rows are not appended after
                // stale ones.
                mRefreshLayout.setLoaded(0);
                mAdapter.setNewData(null);
                presenter.history(0);
            }
        });
        mRefreshLayout.setRunnable(new HistoryLoadRunnable(this));
    }

    @Override
    public void requestData() {
        super.requestData();
        presenter.history(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called from both onResume and onHiddenChanged, so the current-fragment mark follows
        // lifecycle resumes as well as show/hide switches.
        setCurrent();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setCurrent();
    }

    private void setCurrent() {
        if (!isHidden() && activity instanceof HistoryActivity) {
            ((HistoryActivity) activity).mCurrent = getClass().getSimpleName();
        }
    }

    @Override
    public void loadDataSuccess(RowBean<TodayBean.Today> data) {
        disimissProgress();
        if (data == null) {
            return;
        }
        // A page is added only while the adapter holds fewer rows than the total; e.g. with total
        // 30 and 20 rows a page of 10 is added, but once there are 30 rows another page is
        // ignored.
        if (data.list != null && mAdapter.getData().size() < data.total) {
            mAdapter.addData(data.list);
        }
        mRefreshLayout.setTotal(data.total);
        // Load-more stays on until the row count reaches the total: 20 of 30 keeps it on, 30 of 30
        // turns it off.
        mRefreshLayout.setEnableLoadMore(mAdapter.getData().size() < data.total);
    }

    @Override
    public void loadDataError(String msg) {
        disimissProgress();
        ToastUtils.showToast(activity, msg);
    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @Override
    public void disimissProgress() {
        closeProgressDialog();
        // Both refresh and load-more are finished here, whichever one was running, so neither
        // spinner is left showing after a success or an error.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    public static class HistoryAdapter extends BaseQuickAdapter<TodayBean.Today, BaseViewHolder> {
        public HistoryAdapter() {
            super(R.layout.item_history);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, TodayBean.Today item) {
            holder.setText(R.id.tv_history_content, item._content);
        }
    }
}
