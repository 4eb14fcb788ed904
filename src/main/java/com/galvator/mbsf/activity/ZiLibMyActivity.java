package com.galvator.mbsf.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ZiLibMyCloseClickListener;
import app.util.ColumnUtils;
import app.util.RecyclerLayouts;
import app.util.ToastUtils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.adapter.ZiLibListAdapter;
import com.galvator.mbsf.api.presenter.ZiLibListPresenterImpl;
import com.galvator.mbsf.api.view.ZiLibListView;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.Bus_ZilibDel;
import com.galvator.mbsf.bean.Bus_ZilibEdit;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.ZilibBean;
import com.galvator.mbsf.widget.MultipleStatusView;
import com.galvator.mbsf.widget.MySmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人字库：自己建的字库（subset "my"）。点开看字，长按进入设置，右上角新建字库。
 */
public class ZiLibMyActivity extends MyBaseActivity<ZiLibListView, ZiLibListPresenterImpl>
    implements ZiLibListView, ZiLibListAdapter.CallBack {

  public RecyclerView mRecyclerView;
  public MySmartRefreshLayout mRefreshLayout;
  public MultipleStatusView mMultipleStatusView;

  private String subset = "my";
  private ZiLibListAdapter mAdapter;

  public static void safeStart(Activity activity, String subset) {
    Intent intent = new Intent(activity, ZiLibMyActivity.class);
    intent.putExtra("subset", subset);
    activity.startActivity(intent);
  }

  @Override
  public ZiLibListPresenterImpl getPresenter() {
    return new ZiLibListPresenterImpl();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_zi_lib_my;
  }

  @Override
  public void initView() {
    if (getIntent().getStringExtra("subset") != null) {
      subset = getIntent().getStringExtra("subset");
    }
    EventBus.getDefault().register(this);
    topBar.setTitle("个人字库");
    topBar.setLeftButton("返回", new ZiLibMyCloseClickListener(this));
    topBar.setRightButton("新建", v -> startActivity(new Intent(activity, ZiLibAddActivity.class)));
    mAdapter = new ZiLibListAdapter(activity, this);
    RecyclerLayouts.attachGrid(activity, mRecyclerView, ColumnUtils.getColumnCount(activity));
    mRecyclerView.setAdapter(mAdapter);
    mRefreshLayout.setOnRefreshListener(refreshLayout -> presenter.font_query(subset, 0, false));
    // 上拉加载：从已有的条数接着读
    mRefreshLayout.setRunnable(() -> presenter.font_query(subset, mAdapter.list.size(), false));
    mMultipleStatusView.setOnRetryClickListener(v -> presenter.font_query(subset, 0, true));
    mMultipleStatusView.showLoading();
    presenter.font_query(subset, 0, false);
  }

  @Override
  public void onItemClick(ZilibBean bean) {
    if (isCanOpen(bean.free)) {
      Intent intent = new Intent(activity, ZiLibZiListActivity.class);
      intent.putExtra("zilibBean", bean);
      startActivity(intent);
    }
  }

  /** 长按进入字库设置 */
  @Override
  public void onItemLongClick(View view, ZilibBean bean, int position) {
    ZiLibSetActivity.safeStart(activity, bean);
  }

  @Override
  public void loadDataSuccess(RowBean<ZilibBean> data) {
    mRefreshLayout.finishRefresh();
    mRefreshLayout.finishLoadMore();
    if (data.getCur() == 0) {
      mAdapter.list.clear();
    }
    if (data.getList() != null) {
      mAdapter.list.addAll(data.getList());
    }
    mAdapter.notifyDataSetChanged();
    mRefreshLayout.setTotal(data.getTotal());
    mRefreshLayout.setEnableLoadMore(mAdapter.list.size() < data.getTotal());
    if (mAdapter.list.isEmpty()) {
      mMultipleStatusView.showEmpty();
    } else {
      mMultipleStatusView.showContent();
    }
  }

  @Override
  public void loadDataError(String msg) {
    mRefreshLayout.finishRefresh();
    mRefreshLayout.finishLoadMore();
    if (mAdapter.list.isEmpty()) {
      mMultipleStatusView.showError();
    }
    ToastUtils.showToast(activity, msg);
  }

  @Override
  public void showProgress() {
    showProgressDialog("");
  }

  @Override
  public void disimissProgress() {
    closeProgressDialog();
  }

  /** 新建、修改、上传单字或删除后重读列表 */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onZilibEdit(Bus_ZilibEdit event) {
    presenter.font_query(subset, 0, false);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onZilibDel(Bus_ZilibDel event) {
    presenter.font_query(subset, 0, false);
  }

  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }
}
