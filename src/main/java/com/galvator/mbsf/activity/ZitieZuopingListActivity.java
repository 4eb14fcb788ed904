/*
 * Lists copybooks for a keyword, an author or a collection, all through presenter.getListByKey
 * with one requestBean whose "loaded" offset pages the results. load resets that offset to 0 for
 * the first load and for refresh. The load-more runnable advances it from the layout's counter
 * until the counter reaches the total. loadDataSuccess replaces rows when cur is 0 and appends
 * them otherwise. In pick mode a tapped copybook is stored in MySPUtils and the activity returns
 * RESULT_OK instead of opening a viewer.
 */
package com.galvator.mbsf.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvator.mbsf.R;
import com.galvator.mbsf.adapter.ZitieListAdapter;
import com.galvator.mbsf.api.presenter.ZitieListPresenterImpl;
import com.galvator.mbsf.api.view.ZitieListView;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.ZitieBean;
import com.galvator.mbsf.bean.ZuopinDetailBean;
import com.galvator.mbsf.utils.MySPUtils;
import com.galvator.mbsf.widget.MySmartRefreshLayout;

import app.util.ToastUtils;

/**
 * 字帖列表：type 0 按关键字 key 搜索，1 按书家 name，2 按选集 gid；title 为标题。
 * zitie_pick 为 true 时是集字选帖：点一项记下字帖 id 并返回（结果不带 key）；点搜索框返回当前 key 以便重新搜索。
 */
public class ZitieZuopingListActivity extends MyBaseActivity<ZitieListView, ZitieListPresenterImpl> implements ZitieListView {

    public LinearLayout lay_search;
    public ImageView iv_back;
    public TextView et_key;
    public TextView tv_nodata;
    public TextView tv_error;
    public MySmartRefreshLayout swipeToLoadLayout;
    public RecyclerView swipe_target;

    public final RequestBean requestBean = new RequestBean();
    private ZitieListAdapter adapter;
    private boolean isPick;
    private String key;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zitie_zuoping_list;
    }

    @Override
    public ZitieListPresenterImpl getPresenter() {
        return new ZitieListPresenterImpl();
    }

    @Override
    public void initView() {
        int type = getIntent().getIntExtra("type", 0);
        isPick = getIntent().getBooleanExtra("zitie_pick", false);
        key = getIntent().getStringExtra("key");
        // Type 0 swaps the title bar for the search bar showing the key.
        if (type == 0) {
            topBar.setVisibility(View.GONE);
            lay_search.setVisibility(View.VISIBLE);
            et_key.setText(key);
            requestBean.addParams("key", key);
        } else {
            topBar.setTitle(getIntent().getStringExtra("title"));
            topBar.setLeftButton(R.drawable.ico_back, this::iv_back);
            if (type == 1) {
                requestBean.addParams("author", getIntent().getStringExtra("name"));
            } else {
                requestBean.addParams("gid", getIntent().getStringExtra("gid"));
            }
        }
        adapter = new ZitieListAdapter();
        adapter.listener = (bean, position) -> onItemClick(bean);
        swipe_target.setLayoutManager(new LinearLayoutManager(this));
        swipe_target.setAdapter(adapter);
        swipeToLoadLayout.setRunnable(() -> {
            // Stops once the layout's loaded count reaches the total: with 20 loaded of 20 it ends
            // the spinner and shows "没有更多了！" without a request.
            if (swipeToLoadLayout.getLoaded() >= swipeToLoadLayout.getTotal()) {
                swipeToLoadLayout.finishLoadMore(true);
                ToastUtils.showToast(activity, "没有更多了！");
            } else {
                // Otherwise the next request starts at the current loaded count, without a dialog.
                requestBean.addParams("loaded", swipeToLoadLayout.getLoaded());
                presenter.getListByKey(requestBean, false);
            }
        });
        swipeToLoadLayout.setOnRefreshListener(refreshLayout -> load(false));
        load(true);
    }

    private void load(boolean showDialog) {
        // Both state views are hidden before each reload; the result callbacks show them again as
        // needed.
        tv_nodata.setVisibility(View.GONE);
        tv_error.setVisibility(View.GONE);
        swipeToLoadLayout.setLoaded(0);
        requestBean.addParams("loaded", 0);
        presenter.getListByKey(requestBean, showDialog);
    }

    private void onItemClick(ZitieBean bean) {
        // The free/VIP check applies in pick mode too, so a locked copybook cannot be picked.
        if (!isCanOpen(bean.get_free())) {
            return;
        }
        if (isPick) {
            MySPUtils.setZiTieId(activity, bean.get_zitie_id());
            // The result Intent is empty; the chosen id is only available through MySPUtils.
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        } else if ("1".equals(bean.get_hd())) {
            // hd "1" opens the full-size viewer; all others open ZitieActivity at the bean's focus
            // page.
            startActivityFromBottom(new Intent(activity, BigZitieActivity.class).putExtra("zid", bean.get_zitie_id()));
        } else {
            startActivityFromBottom(new Intent(activity, ZitieActivity.class).putExtra("zid", bean.get_zitie_id())
                    .putExtra("index", bean.get_focus_page()));
        }
    }

    public void iv_back(View view) {
        finish();
    }

    /** 搜索框：把当前关键字交回搜索页重新输入 */
    public void et_key(View view) {
        // Returns the key this list was opened with, which is null when none was passed.
        setResult(Activity.RESULT_OK, new Intent().putExtra("key", key));
        finish();
    }

    public void tv_error(View view) {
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
        tv_nodata.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getZuopinDetailResult(ZuopinDetailBean zuopinDetailBeans) {
        topBar.setTitle(zuopinDetailBeans.get_name());
    }

    @Override
    public void getZuopinDetailResultFail(String msg) {
        ToastUtils.showToast(activity, msg);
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
        // On failure existing rows stay; tv_error, which reloads on tap, appears only when the
        // list is empty.
        if (adapter.getItemCount() == 0) {
            tv_error.setVisibility(View.VISIBLE);
        }
        ToastUtils.showToast(activity, msg);
    }
}
