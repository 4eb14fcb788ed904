/*
 * Lists writings similar to the glyph whose id comes in the "gid" extra, in a three-column grid
 * filled page by page from SimilarPresenter. Pull-to-refresh resets the loaded count and asks for
 * offset 0. Load-more asks from the count held by MySmartRefreshLayout. loadDataSuccess then
 * replaces or extends the list and turns load-more off once every row is shown.
 */
package com.galvator.mbsf.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.SimilarFinishClickListener;
import app.util.ToastUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvator.mbsf.R;
import com.galvator.mbsf.api.presenter.SimilarPresenter;
import com.galvator.mbsf.api.view.SimilarView;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.Similar;
import com.galvator.mbsf.widget.MySmartRefreshLayout;
import com.galvator.mbsf.widget.TopBar;

/**
 * Other writings of the same character as the glyph "gid", a page at a time.
 */
public class SimilarActivity extends MyBaseActivity<SimilarView, SimilarPresenter> implements SimilarView {

    public TopBar mTopBar;
    public RecyclerView mRecyclerView;
    public MySmartRefreshLayout mRefreshLayout;

    private String gid;
    private final BaseQuickAdapter<Similar, BaseViewHolder> adapter = new BaseQuickAdapter<Similar, BaseViewHolder>(R.layout.item_similar) {
        @Override
        protected void convert(@NonNull BaseViewHolder holder, Similar item) {
            // Each cell shows the author name and the clear image of that writing.
            holder.setText(R.id.tv_author, item._author);
            Glide.with(holder.itemView).load(item._clear_image).into((ImageView) holder.getView(R.id.iv_image));
        }
    };

    public static void safeStart(Activity activity, String gid) {
        activity.startActivity(new Intent(activity, SimilarActivity.class).putExtra("gid", gid));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_similar;
    }

    @Override
    public SimilarPresenter getPresenter() {
        return new SimilarPresenter();
    }

    @Override
    public void initView() {
        gid = getIntent().getStringExtra("gid");
        mTopBar.setTitle("相似字");
        mTopBar.setLeftButton(R.drawable.ico_back, new SimilarFinishClickListener(this));
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(layout -> {
            // The loaded count is reset before the request, so loadDataSuccess treats the reply as
            // a first page and replaces the list.
            mRefreshLayout.setLoaded(0);
            presenter.similar(gid, 0);
        });
        // Load-more passes the loaded count as the start position of the next page.
        mRefreshLayout.setRunnable(() -> presenter.similar(gid, mRefreshLayout.getLoaded()));
        presenter.similar(gid, 0);
    }

    @Override
    public void loadDataSuccess(RowBean<Similar> data) {
        // A first page replaces the list, later pages are appended.
        if (mRefreshLayout.getLoaded() == 0) {
            adapter.setNewData(data.list);
        } else if (data.list != null) {
            // Reached only for a later page with a non-null list, so a null later page appends
            // nothing.
            adapter.addData(data.list);
        }
        mRefreshLayout.setTotal(data.total);
        // Load-more stays on while fewer rows are shown than the server total. With total 25 it is
        // on after 10 + 10 rows and off after the last 5.
        mRefreshLayout.setEnableLoadMore(adapter.getData().size() < data.total);
    }

    @Override
    public void loadDataError(String msg) {
        ToastUtils.showToast(activity, msg);
    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @Override
    public void disimissProgress() {
        closeProgressDialog();
        // Both indicators are stopped whichever request ended, so no refresh or load-more spinner
        // is left running.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
