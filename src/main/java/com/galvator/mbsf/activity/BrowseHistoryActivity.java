/*
 * Lists the locally stored browse history in a grid, read from the database in pages of 120 rows,
 * and lets the user open an entry or select and delete several. A refresh reloads the first page,
 * counts all stored rows as the total, and turns on load-more only when a full page came back; the
 * refresh layout's runnable then appends later pages. The right top-bar button toggles edit mode,
 * and mRightTxt holds that mode. resetTopBarState applies the mode to the adapter and to both
 * buttons.
 */
package com.galvator.mbsf.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.BrowseHistoryCloseListener;
import app.listener.BrowseHistoryFinishListener;
import app.util.ColumnUtils;
import app.util.RecyclerLayouts;
import app.util.ToastUtils;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galvator.mbsf.R;
import com.galvator.mbsf.adapter.BrowseHistoryAdapter;
import com.galvator.mbsf.api.presenter.ZuoPinNewPresenterImpl;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.BrowseHistory;
import com.galvator.mbsf.bean.ZilibBean;
import com.galvator.mbsf.common.DBManager;
import com.galvator.mbsf.popupview.TipPopView;
import com.galvator.mbsf.widget.MySmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import data.convert.HistoryConverter;

import java.util.ArrayList;
import java.util.List;

public class BrowseHistoryActivity extends MyBaseActivity<IBaseView, ZuoPinNewPresenterImpl> implements IBaseView, OnItemClickListener {

    @BindView(R.id.mRefreshLayout)
    public MySmartRefreshLayout mRefreshLayout;

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    private BrowseHistoryAdapter mAdapter;

    /**
     * Passed as the first argument of loadHistoryPage. Each refresh resets it to 0, and each
     * load-more raises it by one before reading.
     */
    private int offset = 0;

    /**
     * 12 * 10 = 120 rows per page; any page shorter than this turns load-more off.
     */
    private int pageSize = 12 * 10;

    /**
     * Current mode of the right button, either EDIT or CANCEL; CANCEL means edit mode is on.
     */
    private String mRightTxt = EDIT;

    private final OnRefreshListener mRefreshListener = refreshLayout -> {

        offset = 0;
        showProgress();
        // The pull header closes at once, and the progress dialog shows the work instead.
        refreshLayout.finishRefresh(0);
        mAdapter.setNewData(null);
        // Assigns EDIT and leaves edit mode in one step, so every refresh ends any selection mode.
        resetTopBarState(mRightTxt = EDIT);

        List<BrowseHistory> list = DBManager.INSTANCE.loadHistoryPage(offset, pageSize);

        mAdapter.setNewData(list);
        // the total stays 0 when the history table can't be read
        int total = 0;
        try {
            // Loads every stored history row just to count them, not only the current page;
            // load-more compares the adapter size against this total.
            total = DBManager.getDaoSession().getBrowseHistoryDao().loadAll().size();
        } catch (Exception e) {
        }
        mRefreshLayout.setTotal(total);
        // For example, 120 rows returned keeps load-more on, while 45 rows turns it off.
        mRefreshLayout.setEnableLoadMore(list.size() >= pageSize);
        disimissProgress();
    };

    public static void safeStart(Context from) {
        Intent intent = new Intent(from, BrowseHistoryActivity.class);
        // The new-task flag is needed because from may be a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        from.startActivity(intent);
    }

    @Override
    public void initView() {

        topBar.setTitle("浏览记录");
        topBar.setLeftButton(R.drawable.ico_back, new BrowseHistoryFinishListener(this));

        // Flips between EDIT and CANCEL and resets the left text color before resetTopBarState
        // swaps the buttons.
        topBar.setRightButton(EDIT, v -> {
            mRightTxt = EDIT.equals(mRightTxt) ? CANCEL : EDIT;
            topBar.setLeftTxtColor(getResources().getColor(R.color.color_p));
            resetTopBarState(mRightTxt);
        });

        // The column count is computed once and shared by the adapter and the grid, so both agree
        // on the layout.
        int column = ColumnUtils.getColumnCount(activity);
        mAdapter = new BrowseHistoryAdapter(true, column);
        RecyclerLayouts.attachFixedGrid(activity, mRecyclerView, column);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        // The listener is attached first, then called by hand to load the first page on open.
        mRefreshListener.onRefresh(mRefreshLayout);
        // Runs when the adapter's selection changes: the left text takes color_X_10 while any item
        // is checked, and color_p otherwise.
        mAdapter.setRunnable(() -> topBar.setLeftTxtColor(getResources().getColor(mAdapter.checked.size() > 0 ? R.color.color_X_10 : R.color.color_p)));

        mRefreshLayout.setRunnable(() -> {
            showProgress();
            // The pre-increment makes the first load-more read with 1 after the refresh used 0;
            // the literal equals pageSize.
            List<BrowseHistory> list = DBManager.INSTANCE.loadHistoryPage(++offset, 12 * 10);

            // Rows are appended only while the list holds fewer than the total from the last
            // refresh.
            if (mAdapter.getData().size() < mRefreshLayout.getTotal())
                mAdapter.addData(list);

            mRefreshLayout.setEnableLoadMore(list.size() >= pageSize);
            disimissProgress();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brwser;
    }

    @Override
    public ZuoPinNewPresenterImpl getPresenter() {
        return new ZuoPinNewPresenterImpl();
    }

    @Override
    public void loadDataSuccess(Object tBean) {

    }

    @Override
    public void loadDataError(String error) {
        ToastUtils.showToast(activity, error);
    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @Override
    public void disimissProgress() {
        // Ends both the refresh and the load-more animations, since refresh and load-more both
        // finish through this method.
        closeProgressDialog();
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // isCanOpen decides from the entry's free value whether it may open; if it may not, the
        // click is ignored.
        BrowseHistory zuopinBean = mAdapter.getItem(position);
        if (!isCanOpen(zuopinBean.free)) {
            return;
        }

        // itemType picks the screen. 0 opens BigZitieActivity from the bottom when zitie_hd is
        // "1", and ZitieActivity otherwise. 1 converts the entry to a ZilibBean for
        // ZiLibZiListActivity, and 2 opens the video screen. Any other value does nothing.
        int itemType = zuopinBean.itemType;
        if (itemType == 0) {
            if (zuopinBean.zitie_hd != null && zuopinBean.zitie_hd.equals("1")) {
                startActivityFromBottom(new Intent(activity, BigZitieActivity.class).putExtra("zid", zuopinBean.get_id()));
            } else {
                ZitieActivity.safeStart((BaseActivity) activity, zuopinBean.getId(), null, zuopinBean.focus_page, true, false, 2);
            }

        } else if (itemType == 1) {
            ZilibBean zilib_zi = HistoryConverter.toZilibBean(zuopinBean);
            Intent intent1 = new Intent(activity, ZiLibZiListActivity.class);
            intent1.putExtra("zilibBean", zilib_zi);
            activity.startActivity(intent1);
        } else if (itemType == 2) {
            ZuoPinVideoActivity.safeStart(activity, HistoryConverter.toZuoPinBean(zuopinBean));
        }
    }

    private void deleteFavList() {

        // With nothing checked, no popup is shown.
        if (mAdapter.checked.size() == 0) return;

        TipPopView popView = new TipPopView(activity, "", "从浏览记录中删除？", "删除", new TipPopView.TipListener() {
            @Override
            public void ok() {
                try {
                    ArrayList<String> ids = new ArrayList<>();
                    // Each checked id is collected for the database delete, and its first matching
                    // row is removed from the list. An id with no row in the list is still deleted
                    // from the table.
                    for (String id : mAdapter.checked) {
                        ids.add(id);
                        for (int i = 0, j = mAdapter.getData().size(); i < j; i++) {
                            if (id.equals(mAdapter.getItem(i).get_id())) {
                                notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                    // If the database delete fails, the error is ignored and the rows already
                    // removed from the list stay removed.
                    try {
                        DBManager.getDaoSession().getBrowseHistoryDao().deleteByKeyInTx(ids);
                    } catch (Exception e) {
                    }
                    topBar.setLeftTxtColor(getResources().getColor(R.color.color_p));
                    resetTopBarState(EDIT);
                } catch (Exception e) {
                    mRefreshListener.onRefresh(mRefreshLayout);
                }
            }
        });
        popView.showPopupWindow(topBar);
    }

    /**
     * Removes the row at position rather than only refreshing it. The range notify then rebinds
     * every later row so its position stays right: removing index 3 of 10 leaves 9 rows and
     * rebinds the 6 from index 3.
     */
    private void notifyItemChanged(int position) {
        mAdapter.getData().remove(position);
        mAdapter.notifyItemRemoved(position);
        mAdapter.notifyItemRangeChanged(position, mAdapter.getData().size() - position);
    }

    private void resetTopBarState(String rightTxt) {
        mRightTxt = rightTxt;
        // setTopBarRightView shows the mode's label on the right button.
        setTopBarRightView(topBar.getRightTxtView(), rightTxt);
        // In edit mode the adapter shows selection and the left button becomes the DELETE action.
        // Otherwise selection is turned off and the back button returns.
        if (CANCEL.equals(rightTxt)) {
            mAdapter.setEdit(true);
            topBar.setLeftButton(DELETE, v -> deleteFavList());
        } else {
            mAdapter.setEdit(false);
            topBar.setLeftButton(R.drawable.ico_back, new BrowseHistoryCloseListener(this));
        }
    }

    /**
     * Label of the left button while edit mode is on.
     */
    private static final String DELETE = "删除";

    /**
     * Label of the right button while editing; pressing it leaves edit mode.
     */
    private static final String CANCEL = "取消";

    /**
     * Marks the non-editing mode and is also the right button's label in that mode.
     */
    private static final String EDIT = "";


}
