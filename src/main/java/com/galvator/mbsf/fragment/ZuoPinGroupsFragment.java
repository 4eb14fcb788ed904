/*
 * Shows a grid of groups for one key, with the list kept in a static map. newInstance stores the
 * list under that key, initView reads it back and onDestroy removes it. A pull-to-refresh empties
 * the adapter and posts Bus_ZuoPinRefresh instead of calling the presenter, and onRefreshData
 * replaces the list when new data is handed in. The adapter callback maps each tap kind to an
 * activity. Bus_ZuoPinItem events and configuration changes rebuild the grid with the current
 * column count.
 */
package com.galvator.mbsf.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ColumnUtils;
import app.util.RecyclerLayouts;
import app.util.ToastUtils;

import butterknife.BindView;

import com.galvator.mbsf.R;
import com.galvator.mbsf.activity.BigZitieActivity;
import com.galvator.mbsf.activity.ZitieActivity;
import com.galvator.mbsf.activity.ZitieListActivity;
import com.galvator.mbsf.activity.ZitieZuopingListActivity;
import com.galvator.mbsf.activity.ZuoPinApiActivity;
import com.galvator.mbsf.activity.ZuoPinVideoActivity;
import com.galvator.mbsf.adapter.ZuoPinGroupsAdapter;
import com.galvator.mbsf.api.presenter.ZuoPinPagePresenterImpl;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.base.MyBaseFragment;
import com.galvator.mbsf.bean.Bus_ZuoPinItem;
import com.galvator.mbsf.bean.Bus_ZuoPinRefresh;
import com.galvator.mbsf.bean.ZitieHomeBean.ListBeanX.ListBean;
import com.galvator.mbsf.bean.ZuoPinBean.ItemBean.GroupsBean;
import com.galvator.mbsf.widget.MySmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZuoPinGroupsFragment extends MyBaseFragment<IBaseView, ZuoPinPagePresenterImpl> implements IBaseView {
    /**
     * Shared by every instance and keyed by the fragment's "key" argument. An entry lives from
     * newInstance until that fragment's onDestroy.
     */
    private static final Map<String, List> sGroupMap = new HashMap();
    private ZuoPinGroupsAdapter mAdapter;
    @BindView(R.id.rv_recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    public MySmartRefreshLayout mRefreshLayout;
    /**
     * Only clears the grid and announces the refresh. loadDataSuccess is empty, so new rows must
     * come through onRefreshData.
     */
    private final OnRefreshListener mRefreshListener = refreshLayout -> {
        this.mRefreshLayout.finishRefresh(0);
        this.mAdapter.setList(null);
        EventBus.getDefault().post(new Bus_ZuoPinRefresh());
    };

    /**
     * Calling this again with an existing key overwrites the list stored for the earlier fragment.
     */
    public static ZuoPinGroupsFragment newInstance(String key, List<GroupsBean> list) {
        sGroupMap.put(String.valueOf(key), list);
        ZuoPinGroupsFragment fragment = new ZuoPinGroupsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        fragment.setArguments(bundle);
        return fragment;
    }

    public ZuoPinPagePresenterImpl getPresenter() {
        return new ZuoPinPagePresenterImpl();
    }

    /**
     * Registration is a side effect of the layout lookup, and onDestroy undoes it.
     */
    public int getLayoutRes() {
        EventBus.getDefault().register(this);
        return R.layout.layout_recyclerview_groups;
    }

    /**
     * Left empty, so no progress dialog appears for this fragment.
     */
    public void showProgress() {
    }

    public void disimissProgress() {
        closeProgressDialog();
        this.mRefreshLayout.finishRefresh(true);
        this.mRefreshLayout.finishLoadMore(true);
    }

    public void loadDataError(String str) {
        ToastUtils.showToast(this.activity, str);
    }

    /**
     * The adapter is created here, so mAdapter is null until initView runs, which is why
     * onRefreshData checks it.
     */
    public void initView(View view) {
        RecyclerLayouts.attachFixedGrid(this.activity, this.mRecyclerView, ColumnUtils.getColumnCount(this.activity));
        ZuoPinGroupsAdapter zuoPinGroupsAdapter = new ZuoPinGroupsAdapter(this.activity);
        this.mAdapter = zuoPinGroupsAdapter;
        this.mRecyclerView.setAdapter(zuoPinGroupsAdapter);
        if (getArguments() != null) {
            String string = getArguments().getString("key");
            // If an instance with the same key already removed the list in onDestroy, or the key
            // is unknown, the grid stays empty until onRefreshData runs.
            List list2 = sGroupMap.get(string);
            if (list2 != null) {
                this.mAdapter.setList(list2);
            }
        }
        this.mRefreshLayout.setOnRefreshListener(this.mRefreshListener);
        // Author, xuanji and zuopin taps open directly. Only linmo and zitie taps are gated by
        // isCanOpen.
        this.mAdapter.callback = new ZuoPinGroupsAdapter.ZitieHomeCallBack() {
            public void author(ListBean bean) {
                ZuoPinGroupsFragment.this.startActivity(new Intent(ZuoPinGroupsFragment.this.activity, ZitieZuopingListActivity.class).putExtra("type", 1).putExtra("name", bean.get_name()).putExtra("title", bean.get_name()));
            }

            public void linmo(ListBean bean) {
                if (ZuoPinGroupsFragment.this.isCanOpen(bean.get_free())) {
                    ZuoPinVideoActivity.safeStart(ZuoPinGroupsFragment.this.activity, bean);
                }
            }

            public void more(String title, String api) {
                ZuoPinApiActivity.safeStart(ZuoPinGroupsFragment.this.activity, title, api);
            }

            // Opens the same list screen as author, but with type 2 and a gallery id instead of
            // type 1 and a name.
            public void xuanji(ListBean bean) {
                ZuoPinGroupsFragment.this.startActivity(new Intent(ZuoPinGroupsFragment.this.activity, ZitieZuopingListActivity.class).putExtra("type", 2).putExtra("gid", bean.get_gallery_id()).putExtra("title", bean.get_title()));
            }

            public void zitie(ListBean bean) {
                if (ZuoPinGroupsFragment.this.isCanOpen(bean.get_free())) {
                    // A "hd" value of "1" opens BigZitieActivity. Null or any other value opens
                    // ZitieActivity at the focus page.
                    if (bean.get_hd() == null || !bean.get_hd().equals("1")) {
                        ZuoPinGroupsFragment.this.startActivityFromBottom(new Intent(ZuoPinGroupsFragment.this.activity, ZitieActivity.class).putExtra("zid", bean.get_zitie_id()).putExtra("index", bean.get_focus_page()));
                    } else {
                        ZuoPinGroupsFragment.this.startActivityFromBottom(new Intent(ZuoPinGroupsFragment.this.activity, BigZitieActivity.class).putExtra("zid", bean.get_zitie_id()));
                    }
                }
            }

            public void zuopin(ListBean bean) {
                ZuoPinGroupsFragment.this.startActivity(new Intent(ZuoPinGroupsFragment.this.activity, ZitieListActivity.class).putExtra("zid", bean.get_zuopin_id()).putExtra("title", bean.get_name()));
            }
        };
    }

    /**
     * The event parameter is never read, so onConfigurationChanged passes null. Setting the
     * adapter again makes every cell rebind with the new column count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(Bus_ZuoPinItem bus_zuopin) {
        RecyclerLayouts.attachFixedGrid(this.activity, this.mRecyclerView, ColumnUtils.getColumnCount(this.activity));
        this.mRecyclerView.setAdapter(this.mAdapter);
    }

    public void loadDataSuccess(Object obj) {
    }

    /**
     * Calls made before initView are ignored, because the adapter does not exist yet.
     */
    public final void onRefreshData(List<GroupsBean> list) {
        ZuoPinGroupsAdapter zuoPinGroupsAdapter = this.mAdapter;
        if (zuoPinGroupsAdapter != null) {
            zuoPinGroupsAdapter.setList(list);
        }
    }

    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        onShowMessageEvent(null);
    }

    public void onDestroy() {
        // Removes only this fragment's stored list, so other live instances keep theirs.
        if (getArguments() != null) {
            sGroupMap.remove(String.valueOf(getArguments().getString("key")));
        }
        // Done after the map cleanup so the fragment stops receiving events before it is torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
