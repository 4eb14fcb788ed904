/*
 * Shows a pull-to-refresh list of brands. initView sets up the top bar, a vertical list with fixed
 * spacing and the refresh listener, then fires one refresh by hand so the list loads when the
 * screen opens. Each refresh clears the adapter and asks the presenter for brands, which come back
 * through loadDataSuccess. disimissProgress closes the dialog and ends any refresh or load-more
 * animation. The activity stays registered with the default EventBus from onCreate to onDestroy.
 */
package com.galvator.mbsf.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.BrandFinishListener;
import app.util.ScreenUtils;

import butterknife.BindView;

import com.galvator.mbsf.R;
import com.galvator.mbsf.adapter.BrandAdapter;
import com.galvator.mbsf.api.presenter.BrandPresenter;
import com.galvator.mbsf.api.view.BrandView;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.BrandBean;
import com.galvator.mbsf.widget.MySmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BrandListActivity extends MyBaseActivity<BrandView, BrandPresenter> implements BrandView {

    @BindView(R.id.mBrandListRefresh)
    public MySmartRefreshLayout mBrandListRefresh;

    @BindView(R.id.mBrandRecyclerView)
    public RecyclerView mBrandRecyclerView;

    public BrandAdapter mBrandAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; without that call the bus would keep a
        // reference to this activity after it is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        topBar.setTitle(getResources().getString(R.string.brand_list));
        topBar.setLeftButton(R.drawable.ico_back, new BrandFinishListener(this));
        // The adapter has to exist before the manual refresh further down, because the refresh
        // listener calls setNewData on it.
        mBrandAdapter = new BrandAdapter(presenter);
        mBrandRecyclerView.setAdapter(mBrandAdapter);
        mBrandRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // With no item animator, replacing the data redraws the rows at once without change
        // animations.
        mBrandRecyclerView.setItemAnimator(null);
        mBrandRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first row gets 26dp above and 24dp below, and every later row gets only 24dp
                // below. Rows therefore sit 24dp apart, with extra room above the first one.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.set(0, ScreenUtils.dpToPx(26), 0, ScreenUtils.dpToPx(24));
                } else {
                    outRect.set(0, 0, 0, ScreenUtils.dpToPx(24));
                }
            }
        });
        // Called directly so the first load happens without a pull gesture; the listener is
        // attached only afterwards, for later pulls.
        refreshListener.onRefresh(mBrandListRefresh);
        mBrandListRefresh.setOnRefreshListener(refreshListener);
    }

    private final OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // finishRefresh(0) closes the pull header at once; the end of the query is signalled
            // later through disimissProgress.
            mBrandListRefresh.finishRefresh(0);
            mBrandListRefresh.setLoaded(0);
            // The list is cleared before the query, so if no data arrives the list stays empty
            // rather than showing old brands.
            mBrandAdapter.setNewData(null);
            presenter.queryBrands();
        }
    };

    public static void safeStart(Activity activity) {
        Intent intent = new Intent(activity, BrandListActivity.class);
        // The caller is an Activity, so the intent needs no new-task flag.
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand_list;
    }

    @Override
    public BrandPresenter getPresenter() {
        return new BrandPresenter();
    }

    @Override
    public void loadDataSuccess(List<BrandBean> list) {
        mBrandAdapter.setNewData(list);
    }


    @Override
    public void loadDataError(String error) {
    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @Override
    public void disimissProgress() {
        closeProgressDialog();
        mBrandListRefresh.finishRefresh();
        mBrandListRefresh.finishLoadMore(true);
    }
}
