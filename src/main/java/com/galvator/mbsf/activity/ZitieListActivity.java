/*
 * Lists the copybooks of one work, or those matching a title when no work id is given.
 * Pull-to-refresh and load-more share one requestBean, whose "loaded" offset selects the page.
 * load resets that offset to 0 and picks the presenter call by isGid. loadDataSuccess replaces or
 * appends rows and records the total, and disimissProgress ends the dialog and both refresh
 * animations. Taps go through openZitie.
 */
package com.galvator.mbsf.activity;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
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
import com.galvator.mbsf.widget.MySmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.listener.ZitieListLoadMoreRunnable;
import app.util.ToastUtils;

/**
 * 一件作品里的字帖。extras：zid（作品 id）、title。有 zid 时按作品查（zuopin_ztlist），否则按标题关键字查；
 * 上拉加载下一页，点一项打开字帖（高清的打开 BigZitieActivity），会员字帖先过 isCanOpen。
 */
public class ZitieListActivity extends MyBaseActivity<ZitieListView, ZitieListPresenterImpl> implements ZitieListView {

    public MySmartRefreshLayout swipeToLoadLayout;
    public RecyclerView swipe_target;
    public final RequestBean requestBean = new RequestBean();
    /** 给了作品 id：按作品查 */
    public boolean isGid;
    public ZitieListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zitie_list;
    }

    @Override
    public ZitieListPresenterImpl getPresenter() {
        return new ZitieListPresenterImpl();
    }

    @Override
    public void initView() {
        String zid = getIntent().getStringExtra("zid");
        String title = getIntent().getStringExtra("title");
        topBar.setTitle(title);
        topBar.setLeftButton(R.drawable.ico_back, v -> finish());
        // A null or empty zid switches to keyword mode, using the title as the key.
        isGid = !TextUtils.isEmpty(zid);
        if (isGid) {
            requestBean.addParams("zid", zid);
        } else {
            requestBean.addParams("key", title);
        }
        swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);
        swipe_target = findViewById(R.id.swipe_target);
        adapter = new ZitieListAdapter();
        adapter.listener = (bean, position) -> openZitie(bean);
        swipe_target.setLayoutManager(new LinearLayoutManager(this));
        swipe_target.setAdapter(adapter);
        swipeToLoadLayout.setRunnable(new ZitieListLoadMoreRunnable(this));
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                load(false);
            }
        });
        load(true);
    }

    private void load(boolean showDialog) {
        // Both the layout's counter and the request offset are reset, so a refresh starts again
        // from the first rows instead of after those already shown.
        swipeToLoadLayout.setLoaded(0);
        requestBean.addParams("loaded", 0);
        if (isGid) {
            presenter.zuopin_ztlist(requestBean, showDialog);
        } else {
            presenter.getListByKey(requestBean, showDialog);
        }
    }

    private void openZitie(ZitieBean bean) {
        if (!isCanOpen(bean.get_free())) {
            return;
        }
        // hd "1" opens the full-size viewer with only the id; all others open ZitieActivity at the
        // bean's focus page, which that screen clamps to its page range.
        if ("1".equals(bean.get_hd())) {
            startActivityFromBottom(new Intent(activity, BigZitieActivity.class).putExtra("zid", bean.get_zitie_id()));
        } else {
            startActivityFromBottom(new Intent(activity, ZitieActivity.class).putExtra("zid", bean.get_zitie_id())
                    .putExtra("index", bean.get_focus_page()));
        }
    }

    @Override
    public void loadDataSuccess(RowBean<ZitieBean> data) {
        swipeToLoadLayout.setTotal(data.total);
        // A cur of 0 replaces the rows, as after load() resets the offset; any other value appends
        // the rows as a further page.
        if (data.cur == 0) {
            adapter.setNewData(data.list);
        } else {
            adapter.addData(data.list);
        }
    }

    /** 作品详情只带名称：作为标题 */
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
        // Ends both the refresh and the load-more animation, whichever one started the request.
        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.finishLoadMore(true);
    }

    @Override
    public void loadDataError(String msg) {
        ToastUtils.showToast(activity, msg);
    }
}
