/*
 * Shows the user's favourite authors as tags, each labelled with a trailing ×, and removes an
 * author when its tag is tapped. Replies arrive in loadDataSuccess as ResponseData told apart by
 * flag. An author_favlist reply replaces mNames and rebuilds every tag, while a fav_update reply
 * asks for the list again so the tags follow the server. Pull-to-refresh asks for the list as
 * well, and an empty list shows the no-data view, inflated from its stub the first time it is
 * needed.
 */
package com.galvator.mbsf.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import app.listener.AuthorFavCloseClickListener;
import app.listener.AuthorFavFinishListener;
import app.util.ToastUtils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.api.presenter.ZuoPinPagePresenterImpl;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.widget.MySmartRefreshLayout;
import com.heaven7.android.dragflowlayout.DragFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的书家: the favourite authors as tags, in their saved order. Tapping a tag removes that
 * author from the favourites.
 */
public class AuthorFavActivity extends MyBaseActivity<IBaseView, ZuoPinPagePresenterImpl> implements IBaseView {

    public MySmartRefreshLayout mRefreshLayout;
    public DragFlowLayout mTagLayout;
    public ViewStub mViewStubNoData;

    private final List<String> mNames = new ArrayList<>();
    private View mNoData;

    @Override
    public ZuoPinPagePresenterImpl getPresenter() {
        return new ZuoPinPagePresenterImpl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_author_fav;
    }

    @Override
    public void initView() {
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("收藏的书家");
        topBar.setLeftButton(R.mipmap.ic_back_black, new AuthorFavCloseClickListener(this));
        topBar.setRightText("完成", new AuthorFavFinishListener(this));
        // Only refresh is offered; the whole list comes in one reply.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> presenter.author_favlist());
        presenter.author_favlist();
    }

    private void showTags() {
        // Tags are rebuilt from scratch on every list reply, so no tag survives for an author who
        // was removed.
        mTagLayout.removeAllViews();
        for (String name : mNames) {
            TextView tag = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_author_tag, mTagLayout, false);
            tag.setText(name + "  ×");
            // Each listener captures its own name, so a tap removes exactly that author; the tags
            // only change once a new list reply is drawn.
            tag.setOnClickListener(v -> presenter.author_unfav(name));
            mTagLayout.addView(tag);
        }
        // A ViewStub can be inflated only once, so the inflated view is kept in mNoData and
        // afterwards only shown or hidden; if the list is never empty the stub stays uninflated.
        if (mNames.isEmpty() && mNoData == null) mNoData = mViewStubNoData.inflate();
        if (mNoData != null) mNoData.setVisibility(mNames.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadDataSuccess(Object o) {
        // Replies of any other type are ignored.
        if (!(o instanceof ResponseData)) return;
        ResponseData responseData = (ResponseData) o;
        if ("author_favlist".equals(responseData.flag)) {
            mNames.clear();
            // Null data leaves the list empty, which brings up the no-data view.
            if (responseData.getData() != null) mNames.addAll((List<String>) responseData.getData());
            showTags();
        } else if ("fav_update".equals(responseData.flag)) {
            presenter.author_favlist();
        }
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
        // Also stops the pull-to-refresh spinner, whether the request came from a pull or from
        // code.
        mRefreshLayout.finishRefresh();
    }
}
