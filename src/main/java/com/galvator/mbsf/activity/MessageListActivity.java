/*
 * Shows the user's messages in a pull-to-refresh list whose data comes from a RedemptionPresenter
 * and returns through the IBaseView callbacks. initView builds the adapter and then runs the
 * refresh listener once, which empties the list and asks the presenter for data. loadDataSuccess
 * then appends rows, shows an empty view when there are none, and turns load-more on or off by
 * comparing the shown rows to the reported total. Tapping a row opens a destination chosen by the
 * message's target field.
 */
package com.galvator.mbsf.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.listener.MessageListRefreshClickListener;
import app.listener.AdLoadTask;
import app.listener.MessageFinishListener;
import app.util.ShareHelper;
import app.util.ToastUtils;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvator.mbsf.R;
import com.galvator.mbsf.api.presenter.RedemptionPresenter;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.MsgInfo;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.widget.MySmartRefreshLayout;
import com.galvator.mbsf.widget.TopBar;

/**
 * 我的消息 Activity
 *
 */
public class MessageListActivity extends MyBaseActivity<IBaseView, RedemptionPresenter> implements IBaseView<RowBean<MsgInfo>>, OnItemClickListener {
    @BindView(R.id.top_bar)
    public TopBar mTopBar;

    @BindView(R.id.refresh_layout)
    public MySmartRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    /**
     * Created in initView; the refresh listener and loadDataSuccess both read it, so neither may
     * run before initView.
     */
    private MessageAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void initView() {
        mTopBar.setTitle("我的消息");
        mTopBar.setLeftButton(R.mipmap.movecloseicon, new MessageFinishListener(this));
        mAdapter = new MessageAdapter();
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Called directly so the first load starts when the screen opens; it must follow the
        // adapter's creation because the listener empties mAdapter.
        mRefreshListener.onRefresh(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        mRefreshLayout.setRunnable(new AdLoadTask(this));
    }

    @Override
    public RedemptionPresenter getPresenter() {
        return new RedemptionPresenter();
    }

    /**
     * Starts over with an empty list before asking the presenter again, so rows from an earlier
     * load are not kept beside the new ones.
     */
    public OnRefreshListener mRefreshListener = refreshLayout -> {
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.setLoaded(0);
        mAdapter.setNewData(null);
        presenter.ad_tpns(0);
    };

    @Override
    public void loadDataSuccess(RowBean<MsgInfo> data) {
        if (data == null) {
            return;
        }
        // Rows are appended only while fewer are shown than the total: with 10 shown and a total
        // of 25 the list is added, but with 25 of 25 a further response is ignored.
        if (mAdapter.getData().size() < data.total) {
            mAdapter.addData(data.list);
        }

        // 如果没有消息，展示空视图
        if (data.total <= 0) {
            // The empty layout is inflated without a parent and given to the adapter; its refresh
            // button gets a listener that holds the adapter.
            View view = getLayoutInflater().inflate(R.layout.activity_empty_message_layout, null);
            mAdapter.setEmptyView(view);
            mAdapter.notifyDataSetChanged();
            view.findViewById(R.id.btn_refresh).setOnClickListener(new MessageListRefreshClickListener(mAdapter));
        }
        mRefreshLayout.setTotal(data.total);
        // With 10 of 25 shown, load-more stays on; at 25 of 25 it is turned off.
        mRefreshLayout.setEnableLoadMore(mAdapter.getItemCount() < data.total);
    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @Override
    public void disimissProgress() {
        closeProgressDialog();
        // Both the refresh and the load-more animations are ended, because this callback is not
        // told which of the two started the request.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
    }

    @Override
    public void loadDataError(String msg) {
        ToastUtils.showToast(activity, msg);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        MsgInfo msgInfo = mAdapter.getItem(position);
        if (msgInfo == null) {
            return;
        }
        // String.valueOf turns a null target into the text "null", which matches no case, so such
        // a message does nothing instead of throwing.
        switch (String.valueOf(msgInfo.target)) {
            case "wxmp":    // 跳转小程序
                if (msgInfo.params != null) {
                    ShareHelper.launchMiniProgram(activity, msgInfo.params.username, msgInfo.params.path);
                }
                break;
            case "self":    // 跳转自身
                if (msgInfo.params != null) {
                    // Each known tag opens its own screen, and the last two pass 1 or 2 to the
                    // same activity; any other tag, or missing params, does nothing.
                    if ("sfzk".equals(msgInfo.params.tag)) {
                        ZiLibActivity.safeStart(activity);
                    } else if ("scwf".equals(msgInfo.params.tag)) {
                        WebCollectMainActivity.safeStart(activity, 1);
                    } else if ("dlgy".equals(msgInfo.params.tag)) {
                        WebCollectMainActivity.safeStart(activity, 2);
                    }
                }
                break;
            case "browser": // 浏览器打开
                Intent browserIntent = new Intent();
                browserIntent.setAction("android.intent.action.VIEW");
                browserIntent.setData(Uri.parse(msgInfo.url));
                // A chooser lets the user pick which app handles the VIEW intent for the message
                // url.
                activity.startActivity(Intent.createChooser(browserIntent, "请选择浏览器"));
                break;
            case "webview":
            case "xet":     // 内置Webview
                MyWebActivity.safeStart(activity, msgInfo.url);
                break;
        }
    }

    public class MessageAdapter extends BaseQuickAdapter<MsgInfo, BaseViewHolder> {
        public final MessageListActivity activity = MessageListActivity.this;

        public MessageAdapter() {
            super(R.layout.item_message_info_layout);
        }

        @Override
        public void convert(BaseViewHolder helper, MsgInfo item) {
            helper.setText(R.id.tv_title, item.title);
            helper.setText(R.id.tv_message, item.content);
            helper.setText(R.id.tv_date, item.createtime);
        }
    }

    /**
     * Starts this screen from any context with a plain explicit intent and no extras.
     */
    public static void safeStart(Context context) {
        Intent intent = new Intent(context, MessageListActivity.class);
        context.startActivity(intent);
    }
}
