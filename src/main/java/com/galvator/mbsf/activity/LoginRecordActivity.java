/*
 * Shows the login history kept on this device as a list, newest first, and lets the user wipe it.
 * initView sets up the top bar, adapter and refresh listener, then triggers a first load. Every
 * load, whether from a pull, initView or reload, goes through loadRecords. loadRecords reads all
 * LoginRecord rows from the greenDAO session via DBManager and passes them to LoginRecordAdapter.
 * disimissProgress closes the dialog, ends the refresh animation and shows the empty view based on
 * the item count. The clear button asks for confirmation in a TipPopView before deleting every
 * row.
 */
package com.galvator.mbsf.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.LoginRecordCloseClickListener;
import app.listener.LoginRecordInvoker;
import app.util.RecyclerLayouts;
import app.util.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import butterknife.BindView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvator.mbsf.R;
import com.galvator.mbsf.adapter.MyQuickAdapter;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.LoginRecord;
import com.galvator.mbsf.bean.LoginRecordDao;
import com.galvator.mbsf.common.DBManager;
import com.galvator.mbsf.popupview.TipPopView;
import com.galvator.mbsf.utils.GlideUtils;
import com.galvator.mbsf.widget.MySmartRefreshLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import kotlin.Unit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 本机登录记录
 */
public class LoginRecordActivity extends MyBaseActivity<IBaseView, BasePresenterImp> implements IBaseView {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    public MySmartRefreshLayout mRefreshLayout;

    /**
     * Right top-bar button label, meaning "clear".
     */
    private static final String DELETE = "清除";

    /**
     * A method reference, so the pull gesture, initView and reload all run the same loadRecords.
     */
    private final OnRefreshListener mRefreshListener = this::loadRecords;
    private LoginRecordAdapter mAdapter;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity, such as the
     * application context.
     */
    public static void safeStart(Context context) {
        Intent intent = new Intent(context, LoginRecordActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_record;
    }

    @Override
    public void initView() {
        topBar.setTitle("本机登录记录");
        topBar.setLeftButton(R.mipmap.top_nav_close, new LoginRecordCloseClickListener(this));

        // The button opens a confirmation instead of deleting at once.
        topBar.setRightButton(DELETE, view -> deleteFavList());

        RecyclerLayouts.attachVerticalList(activity, mRecyclerView);
        // The adapter must exist before the first load below, since loadRecords and
        // disimissProgress both use it.
        mAdapter = new LoginRecordAdapter();
        mRecyclerView.setAdapter(mAdapter);

        SmartRefreshLayout refreshLayout = mRefreshLayout;
        refreshLayout.setOnRefreshListener(mRefreshListener);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);

        // Calls the listener directly rather than animating a pull, so records load on the UI
        // thread before initView returns.
        mRefreshListener.onRefresh(mRefreshLayout);
    }

    /**
     * Re-runs the same load as a pull-to-refresh; the returned value is always null.
     */
    public Unit reload() {
        mRefreshListener.onRefresh(mRefreshLayout);
        return null;
    }

    public void loadRecords(RefreshLayout refreshLayout) {
        this.showProgress();
        // Ends the pull animation with no delay; the query below runs synchronously anyway.
        refreshLayout.finishRefresh(0);
        mAdapter.setNewData(null);
        List<LoginRecord> records;
        try {
            org.greenrobot.greendao.query.QueryBuilder<LoginRecord> builder = DBManager.getDaoSession().getLoginRecordDao().queryBuilder();
            // Descending LoginTime puts the most recent login first.
            builder.orderDesc(LoginRecordDao.Properties.LoginTime);
            records = builder.list();
        } catch (Exception e) {
            records = new ArrayList<>();
        }
        mAdapter.setNewData(records);
        // Reached on both the success and the failure path, so the progress dialog is closed
        // either way.
        this.disimissProgress();
    }

    private void deleteFavList() {
        new TipPopView(activity, "清除记录", "将可能导致您找不到自己登录过的账号，您确定要清除本机的登录记录吗?", "确定", new TipPopView.TipListener() {
            @Override
            public void ok() {
                try {
                    // Delete errors are ignored; the on-screen list is cleared whatever the
                    // database result.
                    DBManager.getDaoSession().getLoginRecordDao().deleteAll();
                } catch (Exception ignore) {
                }
                mAdapter.setNewData(null);
                mAdapter.notifyDataSetChanged();
                // Used here to show the empty view now that the adapter holds zero items; it also
                // closes the dialog and ends any refresh.
                disimissProgress();
            }
        }).showPopupWindow(topBar);
    }

    @Override
    public void loadDataSuccess(Object data) {

    }

    @Override
    public void loadDataError(String result) {
        // Presenter errors surface as a toast with the given text.
        ToastUtils.showToast(activity, result);
    }

    @Override
    public BasePresenterImp getPresenter() {
        // Builds a new presenter on each call.
        return new BasePresenterImp();
    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @Override
    public void disimissProgress() {
        closeProgressDialog();
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        // Passes the current item count, for example 0 after a clear or a failed query, so the
        // adapter can decide whether to show the empty view.
        mAdapter.showEmptyView(mAdapter.getData().size(), new LoginRecordInvoker(this));
    }

    public class LoginRecordAdapter extends MyQuickAdapter<LoginRecord> {
        /**
         * Pattern gives year-month-day then 24-hour hours:minutes in the default locale; one
         * instance per adapter is enough because RecyclerView binds items on the UI thread.
         */
        private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

        public LoginRecordAdapter() {
            super(R.layout.item_login_record);
        }

        private String formatLoginTime(Date loginTime) {
            return sdf.format(loginTime);
        }

        @Override
        public void convert(BaseViewHolder helper, LoginRecord item) {
            final ImageView imgAvatar = helper.getView(R.id.img_avatar);
            GlideUtils.loadImage(item.getAvatarUrl(), imgAvatar);
            int color;
            // An empty or null username shows "未设置" ("not set") in clr_bbbbbb; otherwise the name
            // appears in clr_222222.
            if (TextUtils.isEmpty(item.getUsername())) {
                helper.setText(R.id.tv_username, "未设置");
                color = ContextCompat.getColor(activity, R.color.clr_bbbbbb);
            } else {
                helper.setText(R.id.tv_username, item.getUsername());
                color = ContextCompat.getColor(activity, R.color.clr_222222);
            }
            // color is reused, so it is applied right after each branch before the next field
            // overwrites it.
            helper.setTextColor(R.id.tv_username, color);
            // Same rule for the phone, with "未绑定" ("not bound") as the placeholder.
            if (TextUtils.isEmpty(item.getPhone())) {
                helper.setText(R.id.tv_phone, "未绑定");
                color = ContextCompat.getColor(activity, R.color.clr_bbbbbb);
            } else {
                helper.setText(R.id.tv_phone, item.getPhone());
                color = ContextCompat.getColor(activity, R.color.clr_222222);
            }
            helper.setTextColor(R.id.tv_phone, color);
            // Same rule for the nickname, with the "not set" placeholder.
            if (TextUtils.isEmpty(item.getNickname())) {
                helper.setText(R.id.tv_nickname, "未设置");
                color = ContextCompat.getColor(activity, R.color.clr_bbbbbb);
            } else {
                helper.setText(R.id.tv_nickname, item.getNickname());
                color = ContextCompat.getColor(activity, R.color.clr_222222);
            }
            helper.setTextColor(R.id.tv_nickname, color);
            helper.setText(R.id.tv_id, item.getUserId());
            helper.setText(R.id.tv_login_method, item.getLoginMethod());
            helper.setText(R.id.tv_login_time, formatLoginTime(item.getLoginTime()));
        }
    }
}
