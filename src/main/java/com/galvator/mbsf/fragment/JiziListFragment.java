/*
 * Lists the user's character collections and folders, and sends every change to them through the
 * presenter. requestData asks for the first page of items for the current mType and mParent, plus
 * the first page of folders. loadDataSuccess fills the list. set_jizi_list gathers all folder
 * pages and then rebuilds two menus from them: the title popup for changing directory and the
 * bottom sheet for choosing a move target. ic_home and onFoldClick reset the state and reload.
 * Delete, move and order results, EventBus collection updates and login events all end in a
 * reload. Edit mode, toggled from the right title button, enables delete and move once something
 * is ticked.
 */
package com.galvator.mbsf.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener2.JiziListDismissListener;
import app.listener2.JiziListItemClickListener;
import app.listener2.JiziTitleClickListener;
import app.listener2.LoadMoreRunnable;
import app.util.ToastUtils;
import app.util.TooltipFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.galvator.mbsf.activity.JiziNewActivity;
import com.galvator.mbsf.adapter.JiziListAdapter;
import com.galvator.mbsf.api.presenter.JiziListPresenterImpl;
import com.galvator.mbsf.api.view.JiziListView;
import com.galvator.mbsf.base.MyBaseFragment;
import com.galvator.mbsf.bean.Bus_JiziUpdata;
import com.galvator.mbsf.bean.Bus_LoginSucces;
import com.galvator.mbsf.bean.JiziBean;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.widget.MySmartRefreshLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的集字：mType 2 列出 mParent 目录（空为根目录）下的文件夹与集字，3 列出所有文件夹。
 * 标题下拉切换目录；编辑模式下可删除，或把勾选的集字移动到文件夹。
 */
public class JiziListFragment extends MyBaseFragment<JiziListView, JiziListPresenterImpl> implements JiziListView {
    /** 移动面板里"新建文件夹"占位项的 id */
    private static final String NEW_FOLDER_ID = "0x20231020";

    /**
     * 2 lists the contents of mParent and 3 lists all folders; the title popup's checkmarks read
     * this value too.
     */
    public int mType = 2;
    /**
     * ic_home sets this to empty and onFoldClick sets it to the opened folder's id.
     */
    public String mParent;

    public JiziListAdapter adapter;
    public MySmartRefreshLayout swipeToLoadLayout;
    public View shadow_layer;
    public TextView title;
    public View mBackHome;
    public View iv_left_folder;
    private TextView tv_right_edit;
    private View layout_top;
    private View layout_edit;
    private TextView tv_delete;
    private TextView tv_move;

    public final JiziTitleAdapter mTitleAdapter = new JiziTitleAdapter(this);
    public QMUINormalPopup mTitlePopView;
    public final JiziSelectionAdapter mBottomAdapter = new JiziSelectionAdapter(this);
    public TextView confirm;
    private BottomSheetDialog mBottomDialog;
    /**
     * Folders collected across pages by set_jizi_list; cleared when page 0 arrives.
     */
    private final List<JiziBean> mFolders = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_jizi_list;
    }

    @Override
    public JiziListPresenterImpl getPresenter() {
        return new JiziListPresenterImpl();
    }

    @Override
    public void initView(View rootView) {
        swipeToLoadLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        shadow_layer = rootView.findViewById(R.id.shadow_layer);
        title = rootView.findViewById(R.id.tv_title);
        mBackHome = rootView.findViewById(R.id.iv_back_home);
        iv_left_folder = rootView.findViewById(R.id.iv_left_folder);
        tv_right_edit = rootView.findViewById(R.id.tv_right_edit);
        layout_top = rootView.findViewById(R.id.layout_top);
        layout_edit = rootView.findViewById(R.id.layout_edit);
        tv_delete = rootView.findViewById(R.id.tv_delete);
        tv_move = rootView.findViewById(R.id.tv_move);

        // Receives the set of ticked items: any tick enables delete and move and colours them, and
        // an empty set disables them and greys them out.
        adapter = new JiziListAdapter(activity, this, set -> {
            boolean any = set.size() > 0;
            tv_delete.setClickable(any);
            tv_move.setClickable(any);
            int color = ContextCompat.getColor(activity, any ? R.color.icon_enabled : R.color.icon_disabled);
            tv_delete.setTextColor(color);
            tv_move.setTextColor(color);
        });
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        // A pull reloads from page 0 instead of appending, and through requestData it also leaves
        // edit mode.
        swipeToLoadLayout.setOnRefreshListener(refreshLayout -> requestData());
        swipeToLoadLayout.setRunnable(new LoadMoreRunnable(this));

        mTitleAdapter.setOnItemClickListener(new JiziTitleClickListener(mTitleAdapter));
        mBottomAdapter.setOnItemClickListener(new JiziListItemClickListener(mBottomAdapter));

        title.setOnClickListener(this::showTitlePopup);
        iv_left_folder.setOnClickListener(this::showTitlePopup);
        mBackHome.setOnClickListener(this::ic_home);
        tv_right_edit.setOnClickListener(v -> setEdit(!adapter.isEdit));
        // 新建集字：输入文字
        rootView.findViewById(R.id.tv_new).setOnClickListener(v -> startActivity(new Intent(activity, JiziNewActivity.class)));
        // Deletes every ticked item in one request; jizi_deleteResult then reloads.
        tv_delete.setOnClickListener(v -> {
            List<String> ids = new ArrayList<>();
            for (JiziBean bean : adapter.getSet()) {
                ids.add(bean.get_id());
            }
            presenter.jizi_delete(ids);
        });
        tv_move.setOnClickListener(v -> showMoveSheet());
        // Both start disabled because nothing is ticked yet.
        tv_delete.setClickable(false);
        tv_move.setClickable(false);
        // 开始时在根目录
        boolean inFolder = mType == 2 && mParent != null && !mParent.isEmpty();
        mBackHome.setVisibility(inFolder || mType == 3 ? View.VISIBLE : View.GONE);
        iv_left_folder.setVisibility(inFolder || mType == 3 ? View.GONE : View.VISIBLE);
        // Registered here and unregistered in onDestroyView, so each created view is registered
        // once.
        EventBus.getDefault().register(this);
    }

    @Override
    public void requestData() {
        // Returns early when no presenter is set yet, because the reload calls below need it.
        if (presenter == null) {
            return;
        }
        // Every reload leaves edit mode first and hides the delete/move bar.
        setEdit(false);
        if (!MainApplication.instance.isLogin()) {
            // 未登录：没有可列出的集字
            adapter.setNewData(null);
            swipeToLoadLayout.finishRefresh();
            return;
        }
        // Always page 0 of items for the current type and parent, plus page 0 of folders;
        // set_jizi_list follows the folders on to later pages.
        presenter.getList(0, mType, mParent, false);
        presenter.getFolders(0);
    }

    /** 回到根目录 */
    public void ic_home(View view) {
        // Back to the root: mParent becomes empty and the popup selection is cleared, so the popup
        // ticks its 我的集字 row, and the two icons swap.
        mType = 2;
        mParent = "";
        adapter.isLJParent = false;
        mTitleAdapter.selectedId = "";
        title.setText("我的集字");
        mBackHome.setVisibility(View.GONE);
        iv_left_folder.setVisibility(View.VISIBLE);
        requestData();
    }

    /** 打开文件夹 */
    public void onFoldClick(JiziBean bean) {
        mType = 2;
        mParent = bean.get_id();
        adapter.isLJParent = false;
        // The title popup ticks the row whose id equals this folder's id.
        mTitleAdapter.selectedId = bean.get_id();
        title.setText(bean.get_title());
        mBackHome.setVisibility(View.VISIBLE);
        iv_left_folder.setVisibility(View.GONE);
        requestData();
    }

    private void setEdit(boolean edit) {
        adapter.setEdit(edit);
        tv_right_edit.setText(edit ? "完成" : "编辑");
        layout_edit.setVisibility(edit ? View.VISIBLE : View.GONE);
    }

    private void showTitlePopup(View view) {
        // The popup and its list are built once and reused; later calls only show it again.
        if (mTitlePopView == null) {
            RecyclerView list = new RecyclerView(activity);
            list.setLayoutManager(new LinearLayoutManager(activity));
            list.setAdapter(mTitleAdapter);
            mTitlePopView = TooltipFactory.createTooltip(list, -1, -2, false);
            mTitlePopView.shadow(false);
            mTitlePopView.arrow(false);
            mTitlePopView.borderWidth(0);
            mTitlePopView.radius(0);
            mTitlePopView.onDismiss(new JiziListDismissListener(this));
        }
        mTitlePopView.show(layout_top);
        // The shadow layer covers the page while the popup is open, and tapping it dismisses the
        // popup.
        shadow_layer.setVisibility(View.VISIBLE);
        shadow_layer.setOnClickListener(v -> mTitlePopView.dismiss());
    }

    private void showMoveSheet() {
        if (mBottomDialog == null) {
            View view = View.inflate(activity, R.layout.popup_jizi_move, null);
            RecyclerView list = view.findViewById(R.id.rv_folder);
            list.setLayoutManager(new LinearLayoutManager(activity));
            list.setAdapter(mBottomAdapter);
            confirm = view.findViewById(R.id.confirm_btn);
            confirm.setOnClickListener(v -> {
                // Does nothing until a target row is selected.
                if (mBottomAdapter.selectedPosition < 0) {
                    return;
                }
                List<String> ids = new ArrayList<>();
                for (JiziBean bean : adapter.getSet()) {
                    ids.add(bean.get_id());
                }
                // Moves every ticked item to the selected row's id. The 我的集字 row has id "", so
                // choosing it sends an empty target id.
                presenter.jizi_move(ids, mBottomAdapter.getItem(mBottomAdapter.selectedPosition).get_id());
            });
            mBottomDialog = new BottomSheetDialog(activity);
            mBottomDialog.setContentView(view);
        }
        // 每次打开都重新选择目标文件夹
        mBottomAdapter.selectedPosition = -1;
        // Redrawn so the previous tick disappears, and confirm is greyed out until a new choice is
        // made.
        mBottomAdapter.notifyDataSetChanged();
        confirm.setClickable(false);
        confirm.setTextColor(ContextCompat.getColor(activity, R.color.icon_disabled));
        mBottomDialog.show();
    }

    @Override
    public void loadDataSuccess(RowBean<JiziBean> data) {
        // A cur of 0 replaces the list and any other page is appended; e.g. a second page of 20
        // after 20 rows gives 40.
        swipeToLoadLayout.setTotal(data.total);
        if (data.cur == 0) {
            adapter.setNewData(data.list);
        } else {
            adapter.addData(data.list);
        }
        swipeToLoadLayout.setLoadingMore(false);
    }

    /** 文件夹列表：标题下拉与移动面板；一页不够时接着取下一页。 */
    @Override
    public void set_jizi_list(RowBean<JiziBean> blist) {
        // Page 0 starts a new collection; later pages add to it.
        if (blist.cur == 0) {
            mFolders.clear();
        }
        if (blist.list != null) {
            mFolders.addAll(blist.list);
        }
        // Keeps requesting until all folders are gathered. For example, with total 25, a first
        // page of 20 asks again from offset 20, and a page of 5 then reaches 25 and falls through.
        // An empty page also stops the requests.
        if (mFolders.size() < blist.total && blist.list != null && !blist.list.isEmpty()) {
            presenter.getFolders(mFolders.size());
            return;
        }
        // Both menus are rebuilt only after the last page, and their fixed leading rows match the
        // positions the two adapters check.
        List<JiziBean> titles = new ArrayList<>();
        titles.add(new JiziBean(NEW_FOLDER_ID, "新建文件夹"));
        titles.add(new JiziBean("", "我的集字"));
        titles.add(new JiziBean("", "所有文件夹"));
        titles.addAll(mFolders);
        mTitleAdapter.setNewData(titles);
        List<JiziBean> targets = new ArrayList<>();
        targets.add(new JiziBean(NEW_FOLDER_ID, "新建文件夹"));
        targets.add(new JiziBean("", "我的集字"));
        targets.addAll(mFolders);
        mBottomAdapter.setNewData(targets);
    }

    @Override
    public void jizi_deleteResult(String s) {
        requestData();
    }

    @Override
    public void update_jizi_list() {
        if (mBottomDialog != null) {
            // When the list changes, an open move sheet is closed before the reload.
            mBottomDialog.dismiss();
        }
        requestData();
    }

    @Override
    public void update_orderResult(String s) {
        requestData();
    }

    @Override
    public void loadDataError(String msg) {
        // An error stops both the pull spinner and the load-more flag before the message is shown.
        swipeToLoadLayout.finishRefresh();
        swipeToLoadLayout.setLoadingMore(false);
        ToastUtils.show(activity, msg);
    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @Override
    public void disimissProgress() {
        closeProgressDialog();
        // Only the refresh spinner is ended here; load-more is ended in loadDataSuccess or
        // loadDataError.
        swipeToLoadLayout.finishRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(Bus_JiziUpdata bean) {
        // 收藏夹的事件（status 不为 0）与集字无关
        if (bean != null && bean.status == Bus_JiziUpdata.STATUS_DEF) {
            // 编辑中（从移动面板新建文件夹）只刷新文件夹，保留勾选
            if (adapter.isEdit) {
                presenter.getFolders(0);
            } else {
                requestData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(Bus_LoginSucces bean) {
        // After login the list reloads, and this time it passes the login check in requestData.
        requestData();
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view goes away, so events no longer reach this fragment's views.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /** 标题下拉：0 新建文件夹，1 我的集字，2 所有文件夹，其后为各文件夹。 */
    public static class JiziTitleAdapter extends BaseQuickAdapter<JiziBean, BaseViewHolder> {
        public final JiziListFragment this$0;
        public String selectedId = "";

        public JiziTitleAdapter(JiziListFragment fragment) {
            super(R.layout.listview_item);
            this$0 = fragment;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, JiziBean item) {
            // 占位项的 id 可能相同，所以按行号而不是按 bean 找位置
            int position = helper.getLayoutPosition();
            helper.setText(R.id.tvFolder, item.get_title());
            helper.setText(R.id.checked, "✓");
            // Row 1 is ticked at the root when no folder is selected, row 2 when all folders are
            // listed, and a folder row when its id equals selectedId; e.g. after opening folder
            // "a", only the row with id "a" is ticked. Row 0 is never ticked.
            boolean checked = position == 1 ? selectedId.isEmpty() && this$0.mType == 2
                    : position == 2 ? this$0.mType == 3 : position > 2 && item.get_id().equals(selectedId);
            helper.setVisible(R.id.checked, checked);
            // The folder icon shows only on real folder rows, which start at position 3.
            helper.setVisible(R.id.ivFolder, position > 2);
        }
    }

    /** 移动面板：0 新建文件夹，1 根目录，其后为各文件夹。 */
    public static class JiziSelectionAdapter extends BaseQuickAdapter<JiziBean, BaseViewHolder> {
        public final JiziListFragment this$0;
        /**
         * Row chosen as the move target, or -1 for none; reset each time the sheet opens.
         */
        public int selectedPosition = -1;

        public JiziSelectionAdapter(JiziListFragment fragment) {
            super(R.layout.listview_item);
            this$0 = fragment;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, JiziBean item) {
            // 占位项的 id 可能相同，所以按行号而不是按 bean 找位置
            int position = helper.getLayoutPosition();
            helper.setText(R.id.tvFolder, item.get_title());
            helper.setText(R.id.checked, "✓");
            helper.setVisible(R.id.checked, position == selectedPosition);
            // Real folders start at position 2 here, one row earlier than in the title popup,
            // which has the extra 所有文件夹 row.
            helper.setVisible(R.id.ivFolder, position > 1);
        }
    }
}
