/*
 * Shows a paged grid of works fetched from one server endpoint, built by joining the server base
 * URL with the "api" argument. A pull-to-refresh clears the adapter, resets the layout's loaded
 * count and asks the presenter for data with 0 as the loaded count, while the layout's load-more
 * runnable asks again with getLoaded(). Results return through loadDataSuccess, which appends
 * rows, records the total and switches load-more on or off. Taps open one of several activities
 * chosen from the item's type and fields. The fragment registers with EventBus in getLayoutRes and
 * unregisters in onDestroy, and a Bus_ZuoPinItem event or a configuration change rebuilds the grid
 * with the current column count.
 */
package com.galvator.mbsf.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.listener2.ZuoPinRefreshFunction;
import app.util.ColumnUtils;
import app.util.ScreenUtils;
import app.util.RecyclerLayouts;
import app.util.ToastUtils;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.galvator.mbsf.activity.BigZitieActivity;
import com.galvator.mbsf.activity.ZitieActivity;
import com.galvator.mbsf.activity.ZitieListActivity;
import com.galvator.mbsf.activity.ZitieZuopingListActivity;
import com.galvator.mbsf.activity.ZuoPinVideoActivity;
import com.galvator.mbsf.adapter.MyQuickAdapter;
import com.galvator.mbsf.api.presenter.ZuoPinPagePresenterImpl;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.base.MyBaseFragment;
import com.galvator.mbsf.bean.Bus_ZuoPinItem;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.ZitieHomeBean.ListBeanX.ListBean;
import com.galvator.mbsf.bean.ZitieHomeBean.ListBeanX.ListBeanAndType;
import com.galvator.mbsf.widget.MyLoadingImageView;
import com.galvator.mbsf.widget.MySmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZuoPinApiFragment extends MyBaseFragment<IBaseView, ZuoPinPagePresenterImpl> implements IBaseView, OnItemClickListener {
    /**
     * Created once with the fragment and reattached whenever the grid is rebuilt, so its rows
     * survive onShowMessageEvent.
     */
    private ApiQuickAdapter mApiQuickAdapter = new ApiQuickAdapter();
    /**
     * Full endpoint URL. It stays null when the fragment was created without arguments.
     */
    private String mApi;
    @BindView(R.id.rv_recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    public MySmartRefreshLayout mRefreshLayout;
    /**
     * Stops the refresh animation, drops the current rows and resets the loaded counter before
     * requesting. The reset must come first because loadDataSuccess compares getLoaded() with the
     * server total to decide whether to append.
     */
    private final OnRefreshListener mRefreshListener = refreshLayout -> {
        this.mRefreshLayout.finishRefresh(0);
        this.mApiQuickAdapter.setNewData(null);
        this.mRefreshLayout.setLoaded(0);
        ((ZuoPinPagePresenterImpl) this.presenter).zuopin_channels_api(this.mApi, 0, ZuoPinSubitemsFragment.isOk);
    };

    // Reloads the list from the first page
    public Unit onEmptyViewRefresh() {
        // The listener ignores its argument and works on the fields, so passing the layout only
        // satisfies the signature.
        this.mRefreshListener.onRefresh(this.mRefreshLayout);
        return null;
    }

    /**
     * The "api" value is kept in the arguments bundle, and initView later turns it into the full
     * URL.
     */
    public static ZuoPinApiFragment newInstance(String api) {
        ZuoPinApiFragment fragment = new ZuoPinApiFragment();
        Bundle bundle = new Bundle();
        bundle.putString("api", api);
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
        return R.layout.layout_recyclerview;
    }

    public void showProgress() {
        showProgressDialog("");
    }

    /**
     * Ends both the refresh and the load-more animation, so whichever one started the request
     * stops.
     */
    public void disimissProgress() {
        closeProgressDialog();
        this.mRefreshLayout.finishRefresh(true);
        this.mRefreshLayout.finishLoadMore(true);
    }

    public void loadDataError(String str) {
        ToastUtils.showToast(this.activity, str);
    }

    public void initView(View view) {
        if (getArguments() != null) {
            // The base URL and the argument are joined directly, with no separator added between
            // them.
            this.mApi = String.format("%s%s", com.galvator.mbsf.api.ServerConfig.baseUrl, getArguments().getString("api"));
        }
        RecyclerLayouts.attachFixedGrid(this.activity, this.mRecyclerView, ColumnUtils.getColumnCount(this.activity));
        this.mRecyclerView.setAdapter(this.mApiQuickAdapter);
        this.mApiQuickAdapter.setOnItemClickListener(this);
        MySmartRefreshLayout mySmartRefreshLayout = this.mRefreshLayout;
        mySmartRefreshLayout.setOnRefreshListener(this.mRefreshListener);
        // Load-more passes the layout's current loaded count instead of 0, so the next request
        // continues after the rows already shown.
        mySmartRefreshLayout.setRunnable(new Runnable() {
            public void run() {
                ((ZuoPinPagePresenterImpl) ZuoPinApiFragment.this.presenter).zuopin_channels_api(ZuoPinApiFragment.this.mApi, ZuoPinApiFragment.this.mRefreshLayout.getLoaded(), ZuoPinSubitemsFragment.isOk);
            }
        });
    }

    /**
     * The event parameter is never read, which lets onConfigurationChanged call this with null.
     * Setting the adapter again forces every cell to rebind, so item sizes are recomputed for the
     * new column count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(Bus_ZuoPinItem bus_zuopin) {
        RecyclerLayouts.attachFixedGrid(this.activity, this.mRecyclerView, ColumnUtils.getColumnCount(this.activity));
        this.mRecyclerView.setAdapter(this.mApiQuickAdapter);
    }

    /**
     * Only a ResponseData whose flag is "zuopin_channels_api" is handled, and any other result is
     * ignored. With a total of 50 and 20 rows shown after the first page, 20 < 50 keeps load-more
     * on, and once the adapter holds 50 rows it turns off.
     */
    public void loadDataSuccess(Object obj) {
        String str;
        if (obj instanceof ResponseData) {
            String str2 = ((ResponseData) obj).flag;
            Object data = ((ResponseData) obj).getData();
            if (str2.equals("zuopin_channels_api")) {
                RowBean rowBean = (RowBean) data;
                if (this.mRefreshLayout.getLoaded() < rowBean.total) {
                    this.mApiQuickAdapter.addData(rowBean.list);
                }
                this.mRefreshLayout.setTotal(rowBean.total);
                MySmartRefreshLayout mySmartRefreshLayout = this.mRefreshLayout;
                // The "1"/"0" string only carries the boolean itemCount < total into
                // setEnableLoadMore.
                if (this.mApiQuickAdapter.getItemCount() < rowBean.total) {
                    str = "1";
                } else {
                    str = "0";
                }
                mySmartRefreshLayout.setEnableLoadMore(str.equals("1"));
                // Receives the total and a callback built on this fragment for the empty-state
                // view.
                this.mApiQuickAdapter.showEmptyView(rowBean.total, new ZuoPinRefreshFunction(this));
            }
        }
    }

    /**
     * A rotation can change the column count, so the grid is rebuilt the same way as for the bus
     * event.
     */
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        onShowMessageEvent(null);
    }

    /**
     * The first load goes through the refresh listener, so it starts from an empty adapter and a
     * loaded count of 0.
     */
    public void requestData() {
        super.requestData();
        this.mRefreshListener.onRefresh(this.mRefreshLayout);
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Binds ListBeanAndType entries into item_zuopin_grid cells.
     */
    public class ApiQuickAdapter extends MyQuickAdapter<ListBeanAndType> {
        public ApiQuickAdapter() {
            super(R.layout.item_zuopin_grid);
        }

        /**
         * Acts only on large screens, where the guard makes the ternary yield 36dp. On other
         * screens the view keeps its layout height.
         */
        private final void setViewHeight(View itemView) {
            if (MainApplication.instance.isLargeScreen && itemView != null) {
                itemView.getLayoutParams().height = ScreenUtils.dpToPx(MainApplication.instance.isLargeScreen ? 36 : 29);
            }
        }

        public void convert(@Nullable BaseViewHolder baseViewHolder, ListBeanAndType beanAndType) {
            int color;
            ListBean bean = beanAndType.get_data();
            TextView tvName = baseViewHolder.getView(R.id.tv_name);
            tvName.setText(bean.get_name());
            // A "hd" value of "1" gives the c2fe4f40 colour. Otherwise a _video of 1 gives
            // cffa8a8a8, and any other value gives c666666.
            if (bean.get_hd() == null || !bean.get_hd().equals("1")) {
                int i = 0;
                if (bean._video == 1) {
                    i = 1;
                }
                color = ZuoPinApiFragment.this.activity.getResources().getColor(i != 0 ? R.color.cffa8a8a8 : R.color.c666666);
            } else {
                color = ZuoPinApiFragment.this.activity.getResources().getColor(R.color.c2fe4f40);
            }
            tvName.setTextColor(color);
            TextView tvAlia = baseViewHolder.getView(R.id.tv_alia);
            tvAlia.setText(bean.get_author());
            baseViewHolder.setGone(R.id.tv_alia, TextUtils.isEmpty(bean.get_author()));
            // ll_est is hidden when "free" is empty or equals "1", and shown for any other value
            // such as "0".
            if (TextUtils.isEmpty(bean.get_free())) {
                baseViewHolder.setGone(R.id.ll_est, true);
            } else {
                baseViewHolder.setGone(R.id.ll_est, "1".equals(bean.get_free()));
            }
            // Author entries show the head image, and all other types show the cover.
            String imgUrl = "author".equals(beanAndType.get_type()) ? bean.get_head() : bean.get_cover_url();
            // The cell height is set to the computed column width, so the image area stays square
            // as columns change.
            baseViewHolder.getView(R.id.rl_item).getLayoutParams().height = ColumnUtils.computeItemWidth(ZuoPinApiFragment.this.activity);
            setViewHeight(baseViewHolder.getView(R.id.ll_tp));
            MyLoadingImageView ivIcon = baseViewHolder.getView(R.id.ivIcon);
            ivIcon.iv.setScaleType(ImageView.ScaleType.FIT_XY);
            ivIcon.loadImage(ZuoPinApiFragment.this, imgUrl, -1);
        }
    }

    /**
     * Nothing opens unless isCanOpen accepts the item's "free" value. The branches are tested in
     * order: author, linmo, a non-empty zuopin_id, then a zitie viewer.
     */
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        ListBeanAndType item = this.mApiQuickAdapter.getItem(i);
        if (isCanOpen(item.get_data().get_free())) {
            if ("author".equals(item.get_type())) {
                startActivity(new Intent(this.activity, ZitieZuopingListActivity.class).putExtra("type", 1).putExtra("name", item.get_data().get_name()).putExtra("title", item.get_data().get_name()));
            } else if ("linmo".equals(item.get_type())) {
                ZuoPinVideoActivity.safeStart(this.activity, item.get_data());
            } else if (!TextUtils.isEmpty(item.get_data().get_zuopin_id())) {
                startActivity(new Intent(this.activity, ZitieListActivity.class).putExtra("zid", item.get_data().get_zuopin_id()).putExtra("title", item.get_data().get_name()));
            } else if (item.get_data().get_hd() == null || !item.get_data().get_hd().equals("1")) {
                startActivityFromBottom(new Intent(this.activity, ZitieActivity.class).putExtra("zid", item.get_data().get_zitie_id()).putExtra("index", item.get_data().get_focus_page()));
            } else {
                startActivityFromBottom(new Intent(this.activity, BigZitieActivity.class).putExtra("zid", item.get_data().get_zitie_id()));
            }
        }
    }
}
