/*
 * Lists font libraries page by page through the presenter's font_list, keyed by the current script
 * (mFont), subset (mSubset) and an offset. Radio changes, the first requestData and edit events go
 * through onRefresh, which empties the adapter and asks for offset 0; loadDataSuccess then appends
 * each page and sets the status view. In picker mode a tap goes to the selection and tv_add_font
 * returns the selected ids; otherwise a tap opens a library and tv_add_font adds one. The search
 * icon starts a round trip between SearchActivity and ZuoPinSearchActivity handled in
 * onActivityResult.
 */
package com.galvator.mbsf.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.listener.ZilibFavoriteClickListener;
import app.listener2.ZiLibRefreshClickListener;
import app.util.ColumnUtils;
import app.util.RecyclerLayouts;
import app.util.ToastUtils;

import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.galvator.mbsf.activity.LoginTypeActivity;
import com.galvator.mbsf.activity.SearchActivity;
import com.galvator.mbsf.activity.ZiLibAddActivity;
import com.galvator.mbsf.activity.ZiLibZiListActivity;
import com.galvator.mbsf.activity.ZuoPinSearchActivity;
import com.galvator.mbsf.adapter.ZiLibListNewAdapter;
import com.galvator.mbsf.api.presenter.ZuoPinPagePresenterImpl;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.base.MyBaseFragment;
import com.galvator.mbsf.bean.Bus_ZilibEdit;
import com.galvator.mbsf.common.DBManager;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.ZilibBean;
import com.galvator.mbsf.widget.MultipleStatusView;
import com.galvator.mbsf.widget.MySmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 字库: the font libraries, filtered by type (全部 / 热门 / 收藏 → font_query's subset) and by
 * script (the font the library is written in). Embedded as the works tab's "custom-font" channel,
 * or a picker (ZilibSelectActivity) whose checked libraries are handed back.
 */
@SuppressWarnings({"all"})
public class ZiLibNewFragment extends MyBaseFragment<IBaseView, ZuoPinPagePresenterImpl> implements IBaseView, OnRefreshListener {

    public ImageView mIvLeft;
    public RadioGroup rgType;
    public ImageView ivSearch;
    public RadioGroup rgKid;
    public RadioGroup rgFont;
    public View topLayout;
    public MultipleStatusView mStatus_view;
    public MySmartRefreshLayout mRefresh_layout;
    public RecyclerView mRv_zi;
    public View ll_kind_font;
    public View kind_font_line;
    public View tv_add_font;
    public View ll_rg_type;

    private static final String ALL = "全部";
    // True when embedded in the works tab; it only hides the back icon in initView.
    private boolean isIndex;
    // Decides what a card tap and tv_add_font do; set by getInstance or ziLibSelect.
    private boolean selectMode;
    // Created with the fragment, so ziLibSelect can reach it before the views are bound.
    private final ZiLibListNewAdapter mAdapter = new ZiLibListNewAdapter();
    // font_query's subset ("" all, "hot", "fav") and key (a script name, or "" for every script)
    private String mSubset = "";
    private String mFont = "";

    public static ZiLibNewFragment getInstance(boolean isIndex, boolean selectMode) {
        ZiLibNewFragment fragment = new ZiLibNewFragment();
        fragment.isIndex = isIndex;
        fragment.selectMode = selectMode;
        return fragment;
    }

    public void setIsIndex(boolean isIndex) {
        this.isIndex = isIndex;
    }

    @Override
    public int getLayoutRes() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // EventBus rejects a subscriber class without @Subscribe methods; onShowMessageEvent is
        // the one this class provides.
        return R.layout.fragment_zi_lib_new;
    }

    @Override
    public ZuoPinPagePresenterImpl getPresenter() {
        return new ZuoPinPagePresenterImpl();
    }

    @Override
    public void initView(View rootView) {
        // Inside the works tab there is nowhere to go back to.
        mIvLeft.setVisibility(isIndex ? View.GONE : View.VISIBLE);
        // The column count comes from the screen, so each device can show a different number of
        // cards per row.
        RecyclerLayouts.attachFixedGrid(activity, mRv_zi, ColumnUtils.getColumnCount(activity));
        mRv_zi.setAdapter(mAdapter);
        mAdapter.onItemClickListener = this::onItemClick;
        // The confirm label follows the selection count, e.g. three checked libraries give
        // "确定(3)".
        mAdapter.onSelectionChanged = () -> ((TextView) tv_add_font).setText("确定(" + mAdapter.selectedIds.size() + ")");
        mRefresh_layout.setOnRefreshListener(this);
        // Load-more keeps the current filters and uses the loaded count as its offset.
        mRefresh_layout.setRunnable(() -> presenter.font_list(mFont, mSubset, mRefresh_layout.getLoaded()));
        mStatus_view.setOnRetryClickListener(new ZiLibRefreshClickListener(this));
        rgType.setOnCheckedChangeListener((group, checkedId) -> {
            String type = ((RadioButton) group.findViewById(checkedId)).getText().toString();
            // Maps the tab label to font_query's subset: "热门" gives hot, "收藏" gives fav, any other
            // label gives "" for all.
            mSubset = "热门".equals(type) ? "hot" : "收藏".equals(type) ? "fav" : "";
            // Favourites are not filtered by script.
            ll_kind_font.setVisibility("fav".equals(mSubset) ? View.GONE : View.VISIBLE);
            // The divider follows the script row, so both disappear together.
            kind_font_line.setVisibility(ll_kind_font.getVisibility());
            // Each filter change restarts at offset 0 with an emptied list.
            onRefresh(mRefresh_layout);
        });
        rgFont.setOnCheckedChangeListener((group, checkedId) -> {
            String font = ((RadioButton) group.findViewById(checkedId)).getText().toString();
            // "全部" means every script and is sent as an empty key; any other label is sent as the
            // script name.
            mFont = ALL.equals(font) ? "" : font;
            onRefresh(mRefresh_layout);
        });
    }

    /**
     * Picker mode (ZilibSelectActivity): every card gets a check box, and the add button becomes
     * the confirm button.
     */
    public void ziLibSelect() {
        selectMode = true;
        // The adapter keeps its own flag, and the full redraw shows the new look on cards that are
        // already bound.
        mAdapter.selectMode = true;
        mAdapter.notifyDataSetChanged();
        // The label callback writes into tv_add_font, so it runs only once the views are bound.
        if (tv_add_font != null) mAdapter.onSelectionChanged.run();
    }

    private void onItemClick(int position) {
        ZilibBean bean = mAdapter.getItem(position);
        if (selectMode) {
            // In picker mode the tap goes to ZilibFavoriteClickListener with the tapped bean, and
            // only that card is rebound afterwards.
            new ZilibFavoriteClickListener(mAdapter, bean).onClick(mRv_zi);
            mAdapter.notifyItemChanged(position);
        } else if (isCanOpen(bean.free)) {
            // Otherwise the library opens only when isCanOpen accepts its free value.
            startActivity(new Intent(activity, ZiLibZiListActivity.class).putExtra("zilibBean", bean));
        }
    }

    @Override
    public void requestData() {
        super.requestData();
        // The loading page shows until the first answer calls showContent, showEmpty or showError.
        mStatus_view.showLoading();
        onRefresh(mRefresh_layout);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing first is what lets loadDataSuccess always append: the page at offset 0 then
        // becomes the whole list.
        mAdapter.setNewData(null);
        presenter.font_list(mFont, mSubset, 0);
    }

    @Override
    public void loadDataSuccess(Object o) {
        // The presenter answers other requests through the same callback, so only replies flagged
        // "font_list" are used.
        if (!(o instanceof ResponseData) || !"font_list".equals(((ResponseData) o).flag)) return;
        RowBean<ZilibBean> bean = (RowBean<ZilibBean>) ((ResponseData) o).getData();
        mAdapter.addData(bean.list);
        mRefresh_layout.setTotal(bean.total);
        // More pages are offered while fewer cards are shown than the server's total, e.g. 20 of
        // 30 keeps load-more on.
        mRefresh_layout.setEnableLoadMore(mAdapter.getItemCount() < bean.total);
        if (mAdapter.getItemCount() == 0) {
            mStatus_view.showEmpty();
        } else {
            mStatus_view.showContent();
        }
    }

    @Override
    public void loadDataError(String msg) {
        ToastUtils.showToast(activity, msg);
        // The error page replaces the list only when nothing is shown; loaded cards stay under the
        // toast.
        if (mAdapter.getItemCount() == 0) mStatus_view.showError();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void disimissProgress() {
        mRefresh_layout.finishRefresh();
        mRefresh_layout.finishLoadMore();
    }

    public void onLeftClick(View view) {
        activity.finish();
    }

    // 搜索：在 SearchActivity 输入，键回来后 ZuoPinSearchActivity 列出字库与作品；点那里的搜索框回来再输入
    private static final int REQ_KEY = 1;
    // The two codes tell onActivityResult which screen answered: the key entry or the result list.
    private static final int REQ_RESULT = 2;

    public void iv_search(View view) {
        startActivityForResult(SearchActivity.intent(activity, "key_zilib", "", "搜索字库、作品"), REQ_KEY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String key = data == null ? null : data.getStringExtra("key");
        // Cancelled screens and answers without a "key" extra end the round trip.
        if (resultCode != Activity.RESULT_OK || TextUtils.isEmpty(key)) return;
        if (requestCode == REQ_KEY) {
            // A key from the search box opens the result list for it.
            ZuoPinSearchActivity.safeStart(this, key, REQ_RESULT);
        } else if (requestCode == REQ_RESULT) {
            // Coming back from the result list reopens the search box prefilled with its key, so
            // the user can edit and search again.
            startActivityForResult(SearchActivity.intent(activity, "key_zilib", key, "搜索字库、作品"), REQ_KEY);
        }
    }

    public void tv_add_font(View view) {
        if (selectMode) {
            // 确定: the checked libraries go back to the caller by id; the libraries themselves
            // are kept in the local library table, where the collage editor reads them.
            for (ZilibBean bean : mAdapter.getData()) {
                // Only checked libraries among the loaded cards are written; insertOrReplace
                // overwrites a stored library with the same key.
                if (mAdapter.selectedIds.contains(bean.get_id())) DBManager.getDaoSession().getZilibBeanDao().insertOrReplace(bean);
            }
            // The caller receives only the selected ids, in the set's own order.
            activity.setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("ids", new ArrayList<>(mAdapter.selectedIds)));
            activity.finish();
        } else if (MainApplication.appState.isLoggedIn()) {
            startActivity(new Intent(activity, ZiLibAddActivity.class));
        } else {
            startActivity(new Intent(activity, LoginTypeActivity.class));
        }
    }

    // Delivered on the main thread because the handler touches the list and its views.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(Bus_ZilibEdit event) {
        // A library was created or edited: the list is reloaded.
        if (mRefresh_layout != null) onRefresh(mRefresh_layout);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
