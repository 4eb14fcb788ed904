/*
 * Shows, in a grid, the font libraries matching the search key passed in the "key" extra. initView
 * sends presenter.font_query, and loadDataSuccess fills the adapter and switches the status view
 * to empty or content. loadDataError shows the error state, whose retry repeats the query, and
 * adds a toast. Tapping an item opens its character list when isCanOpen allows, and long-pressing
 * one the user owns opens its settings. The key box and the back button both just finish.
 */
package com.galvator.mbsf.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ColumnUtils;
import app.util.RecyclerLayouts;
import app.util.ToastUtils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.adapter.ZiLibListAdapter;
import com.galvator.mbsf.api.presenter.ZuoPinPagePresenterImpl;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.ZilibBean;
import com.galvator.mbsf.widget.MultipleStatusView;

/**
 * 搜索结果里“字库”一栏的全部结果：按 "key" 查询字库（font_query），点开看字。点搜索框回到搜索页改关键字。
 */
public class ZilibSearchResutActivity extends MyBaseActivity<IBaseView, ZuoPinPagePresenterImpl>
    implements IBaseView, ZiLibListAdapter.CallBack {

  public TextView mEtKey;
  public View lay_search_top;

  private ZiLibListAdapter mAdapter;
  private MultipleStatusView mStatusView;

  @Override
  public ZuoPinPagePresenterImpl getPresenter() {
    return new ZuoPinPagePresenterImpl();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_zilib_search_resut;
  }

  @Override
  public void initView() {
    // The key extra may be null; it is shown as-is in the key box, and the first query below swaps
    // null for an empty string.
    String key = getIntent().getStringExtra("key");
    mEtKey.setText(key);
    mStatusView = findViewById(R.id.status_view);
    RecyclerView recyclerView = findViewById(R.id.rv_zilib);
    mAdapter = new ZiLibListAdapter(activity, this);
    RecyclerLayouts.attachGrid(activity, recyclerView, ColumnUtils.getColumnCount(activity));
    recyclerView.setAdapter(mAdapter);
    // Retry re-queries with the text currently in the key box, not the original extra, so it
    // matches what the user sees.
    mStatusView.setOnRetryClickListener(v -> presenter.font_query(mEtKey.getText().toString()));
    presenter.font_query(key == null ? "" : key);
  }

  /** 回到搜索页修改关键字 */
  public void onKeyClick(View view) {
    finish();
  }

  public void onBackClick(View view) {
    finish();
  }

  @Override
  public void onItemClick(ZilibBean bean) {
    if (isCanOpen(bean.free)) {
      Intent intent = new Intent(activity, ZiLibZiListActivity.class);
      intent.putExtra("zilibBean", bean);
      startActivity(intent);
    }
  }

  /** 自己的字库长按进入设置 */
  @Override
  public void onItemLongClick(View view, ZilibBean bean, int position) {
    if (bean.get_own() == 1) {
      ZiLibSetActivity.safeStart(activity, bean);
    }
  }

  @Override
  public void loadDataSuccess(Object data) {
    ResponseData responseData = (ResponseData) data;
    // Responses with any other flag are ignored, so the list and status view change only for
    // font_query results.
    if ("font_query".equals(responseData.flag)) {
      RowBean<ZilibBean> rows = (RowBean<ZilibBean>) responseData.getData();
      // Clearing first makes a retry replace the grid rather than append to it; a null list leaves
      // it empty and shows the empty state.
      mAdapter.list.clear();
      if (rows.getList() != null) {
        mAdapter.list.addAll(rows.getList());
      }
      mAdapter.notifyDataSetChanged();
      if (mAdapter.list.isEmpty()) {
        mStatusView.showEmpty();
      } else {
        mStatusView.showContent();
      }
    }
  }

  @Override
  public void loadDataError(String msg) {
    mStatusView.showError();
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
}
