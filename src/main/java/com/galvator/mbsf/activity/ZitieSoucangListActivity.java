/*
 * Lists the user's favourite copybooks with refresh and load-more, plus an edit mode in which
 * ZitieListAdapter keeps selectedPositions and reports changes through callback, which relabels
 * right_txt. right_txt moves through three states: enter editing, leave editing when nothing is
 * selected, or unfavourite the selection. unfavResult then leaves editing and reloads from offset
 * 0. The nodata view appears when the list ends up empty and reloads when tapped.
 */
package com.galvator.mbsf.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvator.mbsf.R;
import com.galvator.mbsf.adapter.ZitieListAdapter;
import com.galvator.mbsf.api.presenter.ZitieSoucangListPresenterImpl;
import com.galvator.mbsf.api.view.ZitieSoucangListView;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.ZitieBean;
import com.galvator.mbsf.widget.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.listener.ZitieSoucangLoadMoreRunnable;
import app.util.ToastUtils;

/**
 * 收藏的字帖页。点一项打开该页；编辑模式下勾选（left_txt 全选），right_txt 取消收藏选中的项。
 */
public class ZitieSoucangListActivity extends MyBaseActivity<ZitieSoucangListView, ZitieSoucangListPresenterImpl> implements ZitieSoucangListView {

    public ImageView left_button;
    public TextView left_txt;
    public TextView right_txt;
    public TextView nodata;
    public MySmartRefreshLayout swipeToLoadLayout;
    public RecyclerView swipe_target;

    public final RequestBean requestBean = new RequestBean();
    private ZitieListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zitie_soucang_list;
    }

    @Override
    public ZitieSoucangListPresenterImpl getPresenter() {
        return new ZitieSoucangListPresenterImpl();
    }

    @Override
    public void initView() {
        adapter = new ZitieListAdapter();
        adapter.listener = (bean, position) -> {
            if (isCanOpen(bean.get_free())) {
                startActivityFromBottom(new Intent(activity, ZitieActivity.class)
                        .putExtra("zid", bean.get_zitie_id()).putExtra("index", bean.get_focus_page()));
            }
        };
        // With nothing selected the button reads "完成" (leave editing); with 3 selected it reads
        // "删除(3)".
        adapter.callback = selected -> right_txt.setText(selected.isEmpty() ? "完成" : "删除(" + selected.size() + ")");
        swipe_target.setLayoutManager(new LinearLayoutManager(this));
        swipe_target.setAdapter(adapter);
        swipeToLoadLayout.setRunnable(new ZitieSoucangLoadMoreRunnable(this));
        swipeToLoadLayout.setOnRefreshListener(refreshLayout -> load(false));
        // Starts in browse mode, so right_txt reads "编辑" and left_txt is hidden.
        setEdit(false);
        load(true);
    }

    private void load(boolean showDialog) {
        // Hidden before each reload; loadDataSuccess and loadDataError decide whether it shows
        // again.
        nodata.setVisibility(View.GONE);
        swipeToLoadLayout.setLoaded(0);
        requestBean.addParams("loaded", 0);
        presenter.getList(requestBean, showDialog);
    }

    private void setEdit(boolean edit) {
        adapter.setEdit(edit);
        left_txt.setVisibility(edit ? View.VISIBLE : View.GONE);
        left_txt.setText("全选");
        right_txt.setText(edit ? "完成" : "编辑");
    }

    public void left_button(View view) {
        // In edit mode the back button only leaves editing.
        if (adapter.isEdit) {
            setEdit(false);
        } else {
            finish();
        }
    }

    /** 全选 / 全不选 */
    public void left_txt(View view) {
        // Anything short of a full selection selects all: 2 of 5 selected gives all 5, while 5 of
        // 5 clears. On an empty list 0 < 0 is false, so it clears and keeps "全选".
        boolean all = adapter.selectedPositions.size() < adapter.getItemCount();
        adapter.selectedPositions.clear();
        if (all) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                adapter.selectedPositions.add(i);
            }
        }
        left_txt.setText(all ? "全不选" : "全选");
        adapter.notifyDataSetChanged();
        // Invoked here so right_txt picks up the new count.
        adapter.callback.onSelectChange(adapter.selectedPositions);
    }

    /** 编辑；编辑中有选中时取消收藏选中的项，没有时结束编辑 */
    public void right_txt(View view) {
        if (!adapter.isEdit) {
            setEdit(true);
        } else if (adapter.selectedPositions.isEmpty()) {
            setEdit(false);
        } else {
            List<String> ids = new ArrayList<>();
            // Positions index adapter.data, so they are turned into zitie ids before the request.
            for (int position : adapter.selectedPositions) {
                ids.add(adapter.data.get(position).get_zitie_id());
            }
            presenter.unfav(ids);
        }
    }

    public void nodata(View view) {
        load(true);
    }

    @Override
    public void loadDataSuccess(RowBean<ZitieBean> data) {
        swipeToLoadLayout.setTotal(data.total);
        if (data.cur == 0) {
            adapter.setNewData(data.list);
        } else {
            adapter.addData(data.list);
        }
        // Shown only when no rows remain after merging this page.
        nodata.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void unfavResult(String s) {
        ToastUtils.showToast(activity, "已取消收藏");
        setEdit(false);
        load(false);
    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @Override
    public void disimissProgress() {
        closeProgressDialog();
        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMore(true);
    }

    @Override
    public void loadDataError(String msg) {
        // Rows already shown are kept on failure; the nodata view, which reloads on tap, appears
        // only when the list is empty.
        if (adapter.getItemCount() == 0) {
            nodata.setVisibility(View.VISIBLE);
        }
        ToastUtils.showToast(activity, msg);
    }
}
