/*
 * Shows the user's favorites as a grid of folders, copybooks (字帖), character libraries (字库) and
 * videos, with a folder-picker popup and an edit mode that deletes or moves checked entries.
 * Requests go through the presenter from getPresenter, and results come back through the view
 * callbacks: loadDataSuccess appends a page to mFavAdapter, and getListFold(RowBean) fills both
 * the popup folder list and the bottom move list. mParent holds the folder being browsed, and the
 * refresh listener queries page 0 of it. Edit mode is toggled from the top-bar button and shows a
 * bottom panel inside MainActivity. Its confirm button either deletes the checked entries or moves
 * them into a picked folder. EventBus is registered in getLayoutRes and unregistered in
 * onDestroyView, and login or jizi-update events trigger requestData.
 */
package com.galvator.mbsf.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;

import app.listener2.FavListRefreshRunnable;
import app.listener2.FavTitleClickListener;
import app.util.ColumnUtils;
import app.util.RecyclerLayouts;
import app.util.ScreenUtils;
import app.util.TooltipFactory;
import app.util.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.galvator.mbsf.activity.BigZitieActivity;
import com.galvator.mbsf.activity.FavListActivity;
import com.galvator.mbsf.activity.JiziTitleUpdateActivity;
import com.galvator.mbsf.activity.LoginTypeActivity;
import com.galvator.mbsf.activity.MainActivity;
import com.galvator.mbsf.activity.ZiLibZiListActivity;
import com.galvator.mbsf.activity.ZitieActivity;
import com.galvator.mbsf.adapter.MyQuickAdapter;
import com.galvator.mbsf.api.presenter.ZuoPinNewPresenterImpl;
import com.galvator.mbsf.api.view.ZuoPinNewView;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.base.MyBaseFragment;
import com.galvator.mbsf.bean.Bus_JiziUpdata;
import com.galvator.mbsf.bean.Bus_LoginSucces;
import com.galvator.mbsf.bean.Favorite;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.popupview.TipPopView;
import com.galvator.mbsf.utils.MySPUtils;
import com.galvator.mbsf.widget.MyLoadingImageView;
import com.galvator.mbsf.widget.MyRefreshLayout;
import com.galvator.mbsf.widget.MySmartRefreshLayout;
import com.galvator.mbsf.widget.OpenVideoDialog;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view (ZuoPinNewView) and as the grid's item-click listener, so presenter
 * replies and taps both arrive here. Three inner adapters share the fragment's state:
 * FavListAdapter for the grid, TitleAdapter for the popup folder list and BottomAdapter for the
 * move-target list.
 */
public class FavListFragment extends MyBaseFragment<ZuoPinNewView,ZuoPinNewPresenterImpl> implements ZuoPinNewView,OnItemClickListener {

    @BindView(R.id.fav_title)
    public TextView fav_title;
    /**
     * One-element array passed as the last argument of the page query in mRefreshListener. Because
     * it is an array, the presenter receives this same instance on every call.
     */
    public int[] mType = {0};

    @BindView(R.id.layout_top)
    public View layout_top;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    public MySmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_right_edit)
    public TextView tv_right_edit;

    @BindView(R.id.shadow_layer)
    public View shadow_layer;
    /**
     * Id of the folder being browsed. It is set by onFoldClick and by TitleAdapter clicks and
     * cleared by go_home. getListFold(RowBean) also reads it to decide whether the bottom move
     * list gets a root entry.
     */
    public String mParent = "";
    /**
     * Optional anchor for the folder popup, set through setLayoutTopLine. When it is null,
     * fav_fold anchors the popup on the tapped view instead.
     */
    public View zuopin_tab_line;
    /**
     * CANCEL and EDIT are the two values mRightTxt toggles between. resetTopBarState enters edit
     * mode only when given CANCEL.
     */
    private static final String CANCEL = "取消";
    private static final String EDIT = "";
    public FavListAdapter mFavAdapter = new FavListAdapter();
    /**
     * True when the hosting activity was started with the "zitie_pick" extra set. In that mode,
     * tapping a copybook or character library returns it as the activity result instead of opening
     * it, and the popup folder list omits the new-folder row.
     */
    private boolean isPick = false;
    private ItemTouchHelper helper;//拖拽的辅助类
    /**
     * Optional outside listener. FavListAdapter forwards each drag callback to it before acting on
     * the drag itself.
     */
    private OnItemPositionListener mItemPositionListener;
    /**
     * Built on the first call to showTitleQMUIPopup and reused after that. It wraps
     * mMyRefreshLayout, whose list is bound to mTitleAdapter each time the popup is shown.
     */
    private QMUINormalPopup mTitlePopView;
    private MyRefreshLayout mMyRefreshLayout;
    /**
     * Inflated once in showBottomView and added into MainActivity's mBottomLayout while edit mode
     * is on.
     */
    private View mBottomView;
    /**
     * Delayed teardown posted by hideBottomView. It is non-null only until it runs, and
     * showBottomView cancels it and runs it at once.
     */
    private Runnable mHideBottomTask;
    /**
     * process and confirm are the bottom panel's two buttons. Both stay null until showBottomView
     * first inflates the panel, which is why mChecked and mUnChecked return early when process is
     * null.
     */
    private TextView process;
    private TextView confirm;
    /**
     * Static, so it is shared by every instance of this fragment. While it is true inside
     * MainActivity, requestData only marks hasLoadData false, and setUserVisibleHint does the
     * first real load and then sets it false.
     */
    public static boolean isEnabled = true;

    private final TitleAdapter mTitleAdapter = new TitleAdapter();

    /**
     * Runs on pull-to-refresh and from requestData, in this order. It first stops the indicator,
     * then empties the grid so that loadDataSuccess's size < total check starts again from zero.
     * It then leaves edit mode, which clears the checked set and hides the bottom panel, clears
     * and reloads both folder lists, and finally queries page 0 of mParent.
     */
    private final OnRefreshListener mRefreshListener = refreshLayout -> {
        mRefreshLayout.finishRefresh(0);
        mFavAdapter.setNewData(null);
        mRightTxt = EDIT;
        setTopBarRightView(tv_right_edit,EDIT);
        resetTopBarState(this.mRightTxt);
        getListFold();
        presenter.fav_query(0, mParent, true,mType);
    };

    /**
     * Called when a request ends. It closes the dialog and stops both refresh and load-more
     * animations. For a logged-out user with an empty grid it shows the empty view, since
     * showEmptyView(0) always inflates it.
     */
    @Override
    public void disimissProgress() {
        closeProgressDialog();
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (!MainApplication.appState.isLoggedIn() && mFavAdapter.getData().size() == 0) {
            mFavAdapter.showEmptyView(0);
        }
    }

    /**
     * The folder popup lists the user's folders, so a logged-out user is sent to LoginTypeActivity
     * instead of seeing it.
     */
    @OnClick(R.id.fav_fold)
    public void fav_fold(View view) {
        if (MainApplication.appState.isLoggedIn()) {
            showTitleQMUIPopup(zuopin_tab_line != null ? zuopin_tab_line : view);
        } else {
            startActivity(new Intent(activity, LoginTypeActivity.class));
        }
    }

    /**
     * The confirm button's text decides its role. While it reads "删除" (delete), the text set by
     * showBottomView and when the move list closes, the tap goes to deleteFavList. Otherwise the
     * move list is open and the checked grid items are moved into the folder picked in
     * mBottomAdapter. Without a picked folder, the toast asks the user to choose one.
     */
    public void onConfirmClick(View view) {
        if (confirm.getText().toString().contains("删除")) {
            deleteFavList();
        } else {
            String tip = null;
            if (mBottomAdapter.mCheckedPos != -1) {
                Favorite favorite = mBottomAdapter.getItem(mBottomAdapter.mCheckedPos);
                String msg = favorite.title;
                ArrayList<String> ids = new ArrayList<>();
                for (Favorite item : mFavAdapter.checked) {
                    // Folders cannot be moved. The first checked folder met stops the loop and
                    // sets the tip, so fav_move is never called even if ids already holds earlier
                    // entries. Example: checked holds a copybook and a folder, and the set's
                    // iteration order puts the copybook first; ids gets the copybook, then the
                    // folder sets the tip, and nothing is moved.
                    if (item.type == 1 /* 文件夹 */) {
                        tip = "不能移动文件夹。";
                        break;
                    }
                    ids.add(item.id);
                }
                if (tip == null) {
                    presenter.fav_move(ids, favorite.id);
                    return;
                }
            } else {
                tip = "请选择移动到的文件夹。";
            }
            ToastUtils.showToast(activity, tip);
        }
    }

    /**
     * View callback after a move: it closes the bottom panel and reloads the current folder
     * through requestData.
     */
    @Override
    public void fav_move() {
        hideBottomView();
        requestData();
    }

    @Override
    public void fav_add() {
    }

    /**
     * After a reorder, only the folder lists are reloaded. The grid keeps the order that
     * onItemSwap already applied locally.
     */
    @Override
    public void fav_update_order() {
        getListFold();
    }

    /**
     * After a delete, only the folder lists are reloaded. deleteFavList has already removed the
     * rows from the grid.
     */
    @Override
    public void fav_delete() {
        getListFold();
    }

    private final BottomAdapter mBottomAdapter = new BottomAdapter();

    /**
     * Besides returning the layout, this registers the fragment on EventBus. That registration is
     * paired with the unregister call in onDestroyView.
     */
    @Override
    public int getLayoutRes() {
        EventBus.getDefault().register(this);
        return R.layout.fragment_zuo_pin;
    }

    @Override
    public ZuoPinNewPresenterImpl getPresenter() {
        return new ZuoPinNewPresenterImpl();
    }

    /**
     * Returns to the root by clearing mParent and the popup's ticked id, then reloads. The empty
     * id is the same one the root row is created with in getListFold(RowBean), so that row becomes
     * the ticked one.
     */
    public void go_home(){
        mParent = "";
        mTitleAdapter.mCheckedId = "";
        requestData();
    }

    /**
     * Reads pick mode and the top-bar hiding flag from the activity's intent. It then sets up the
     * grid with the current column count and wires the item clicks, pull-to-refresh, the
     * checked-change callback, load-more and drag handling.
     */
    @Override
    public void initView(View view) {
        if (activity.getIntent().hasExtra( "zitie_pick")) {
            isPick = activity.getIntent().getBooleanExtra( "zitie_pick", false);
        }
        if (activity.getIntent().hasExtra( "hide_layout_top")){
            set_layout_top(false);
        }
        RecyclerLayouts.attachFixedGrid(activity, mRecyclerView, ColumnUtils.getColumnCount(activity));
        mRecyclerView.setAdapter(mFavAdapter);
        mFavAdapter.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        // Run after every checkbox toggle in the grid. It picks mChecked when edit mode is on and
        // at least one item is checked, otherwise mUnChecked, so the bottom buttons follow the
        // current selection.
        mFavAdapter.setRunnable(() -> {
            Runnable run = mFavAdapter.isEdit && mFavAdapter.checked.size() != 0 ? mChecked : mUnChecked;
            run.run();
        });
        // Load-more queries the next page of the current folder.
        mRefreshLayout.setRunnable(new FavListRefreshRunnable(this));
        // The adapter, which implements the drag callbacks onStart, onItemSwap, onUpdate and
        // onFinish below, is handed to the touch-helper callback.
        helper = new ItemTouchHelper(new DragSwipeCallback(mFavAdapter, activity));
        helper.attachToRecyclerView(mRecyclerView);
    }

    /**
     * Builds the popup once. Its refresh reloads the folders from page 0, and its load-more asks
     * the presenter for the next page. On every show, the list height is recomputed from the
     * current row count, because paging changes that count. The shadow layer then fades and grows
     * in, a tap on it dismisses the popup, and the popup's dismiss hides the layer again.
     */
    public void showTitleQMUIPopup(View view) {
        if (mTitlePopView == null) {
            mMyRefreshLayout = new MyRefreshLayout(activity);
            mMyRefreshLayout.setRefreshCallback(new MyRefreshLayout.RefreshCallback() {
                @Override
                public void onRefresh() {
                    FavListFragment.this.getListFold();
                }

                @Override
                public void onLoadMore() {
                    presenter.getListFold(mMyRefreshLayout.getRefreshLayout().getLoaded());
                }
            });

            mTitlePopView = TooltipFactory.createTooltip(mMyRefreshLayout, -1, -2, false);
            mTitlePopView.shadow(false);
            mTitlePopView.arrow(false);
            mTitlePopView.borderWidth(0);
            mTitlePopView.radius(0);
            mTitlePopView.bgColor(ContextCompat.getColor(activity, R.color.shadow));
            mTitlePopView.onDismiss(() -> shadow_layer.setVisibility(View.GONE));
        }
        RecyclerView recyclerView = mMyRefreshLayout.getRecyclerView();
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        // The layout params object is edited in place. setAdapter on the next line triggers a new
        // layout that picks up the height.
        params.height = TooltipFactory.computeWidth(mTitleAdapter.getData().size(), 4);
        recyclerView.setAdapter(mTitleAdapter);

        mTitlePopView.show(view);

        // Pivot at the top edge, so the 0→1 scaleY grows the shadow downward over 200 ms while it
        // fades in.
        shadow_layer.setPivotY(0f);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        PropertyValuesHolder scale = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);
        ObjectAnimator.ofPropertyValuesHolder(shadow_layer, alpha, scale)
                .setDuration(200).start();
        shadow_layer.setVisibility(View.VISIBLE);
        shadow_layer.setOnClickListener(v -> mTitlePopView.dismiss());
    }

    /**
     * Empties both folder lists before asking for page 0. getListFold(RowBean) only adds its
     * header rows to an empty list, and it compares the list size against the total. Leaving old
     * rows in place would keep the stale pages and skew that comparison.
     */
    private void getListFold() {
        if (mTitleAdapter.getData().size() > 0) {
            mTitleAdapter.setNewData(null);
        }
        if (mBottomAdapter.getData().size() > 0) {
            mBottomAdapter.setNewData(null);
        }
        presenter.getListFold(0);
    }

    /**
     * Returns the space below the view's top edge on screen, less 52dp. Example: a 2000px screen,
     * a view top at 300px and 3px per dp give 2000 − 300 − 156 = 1544.
     */
    private int getPopViewHeight(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return ScreenUtils.getScreenHeight(activity) - location[1] - ScreenUtils.dpToPx(52);
    }

    /**
     * Current state of the top-bar edit button, either EDIT or CANCEL. The refresh listener resets
     * it to EDIT.
     */
    private String mRightTxt = EDIT;

    /**
     * Tapping the title returns to the root folder and resets both titles.
     */
    @OnClick({R.id.fav_title})
    public void fav_title() {
        go_home();
        setFilterTopBar("");
    }

    /**
     * Flips between the two states. From EDIT it goes to CANCEL, which turns on the grid
     * checkboxes and shows the bottom panel. Tapping again turns both off.
     */
    @OnClick(R.id.tv_right_edit)
    public void fav_edit() {
        mRightTxt = EDIT.equals(mRightTxt) ? CANCEL : EDIT;
        resetTopBarState(mRightTxt);
    }

    /**
     * Any value other than CANCEL leaves edit mode; deleteFavList passes "" to do this once the
     * grid is empty. setEdit clears the checked set in both directions, so switching modes always
     * starts with nothing checked.
     */
    public void resetTopBarState(String str) {
        setTopBarRightView(tv_right_edit,str);
        if (CANCEL.equals(str)) {
            mFavAdapter.setEdit(true);
            showBottomView();
        } else {
            mFavAdapter.setEdit(false);
            hideBottomView();
        }
    }

    /**
     * The view is Nullable, so nothing is done when it is absent. The edit icon is shown only in
     * the non-cancel state. The tint uses setCompoundDrawableTintList, which exists from API 23,
     * and its color follows the view's enabled state.
     */
    private void setTopBarRightView(@Nullable TextView textView, String str) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(str)) {
            textView.setText(EDIT);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_title_edit, 0);
        } else {
            // 取消
            textView.setText(CANCEL);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (Build.VERSION.SDK_INT >= 23) {
            textView.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(
                    textView.getContext(), textView.isEnabled() ? R.color.colorMainColor : R.color.colorTextGray36
            )));
        }
    }

    /**
     * Folder list inside the bottom move panel. It allows a single choice, tracked by position in
     * mCheckedPos, and its new-folder row opens JiziTitleUpdateActivity instead of being
     * selectable.
     */
    public class BottomAdapter extends MyQuickAdapter<Favorite> {
        /**
         * Id of the synthetic new-folder row that getListFold(RowBean) inserts. TitleAdapter
         * compares the same literal.
         */
        private static final String ID_NEW_FOLDER = "0x20231012";
        /**
         * Adapter position of the picked target folder, or -1 when none is picked. hideBottomView,
         * mUnChecked and the closing of the move list all reset it to -1.
         */
        private int mCheckedPos = -1;

        public BottomAdapter() {
            super(R.layout.listview_item);
            setOnItemClickListener((adapter, view, position) -> {
                Favorite item = mBottomAdapter.getItem(position);
                if (ID_NEW_FOLDER.equals(item.id)) {
                    JiziTitleUpdateActivity.safeStart(activity, 3);
                } else {
                    // The previously picked row is rebound too, so its tick disappears. Example:
                    // picking row 3 while row 1 was picked rebinds both rows 3 and 1.
                    int lastCheckedPos = mCheckedPos;
                    mCheckedPos = position;
                    // 刷新当前项目和上一个项目。
                    notifyItemChanged(position);
                    if (lastCheckedPos >= 0) {
                        notifyItemChanged(lastCheckedPos);
                    }

                    // Confirm becomes active only when the grid also has checked items. Otherwise
                    // its state is left as it was.
                    if (mFavAdapter.checked.size() > 0) {
                        confirm.setClickable(true);
                        confirm.setTextColor(ContextCompat.getColor(activity, R.color.colorMainColor));
                    }
                }
            });
        }

        @Override
        public void convert(BaseViewHolder helper, Favorite item) {
            // The tick is shown by comparing the layout position with mCheckedPos, so it follows
            // whichever row occupies that position.
            helper.setVisible(R.id.checked, helper.getLayoutPosition() == mCheckedPos);

            TextView tv = helper.getView(R.id.tvFolder);
            tv.setText(item.title);
            tv.setTextColor(ContextCompat.getColor(activity, R.color.colorTextGray60));

            ImageView iv = helper.getView(R.id.ivFolder);
            // There are three row styles: the new-folder row (add icon, bold main color), a real
            // folder (folder icon, plain gray) and the root row with an empty id (root icon, bold
            // main color). Each branch sets the color and boldness again because holders are
            // recycled, and a reused bold row would otherwise keep its bold text.
            if (ID_NEW_FOLDER.equals(item.id)) {
                iv.setImageResource(R.mipmap.ic_move_add_new);
                tv.setTextColor(ContextCompat.getColor(activity, R.color.colorMainColor));
                tv.getPaint().setFakeBoldText(true);
            } else {
                if (!TextUtils.isEmpty(item.id)) {
                    iv.setImageResource(R.mipmap.ic_folder);
                    tv.setTextColor(ContextCompat.getColor(activity, R.color.colorTextGray60));
                    tv.getPaint().setFakeBoldText(false);
                } else {
                    iv.setImageResource(R.mipmap.ic_move_root);
                    tv.setTextColor(ContextCompat.getColor(activity, R.color.colorMainColor));
                    tv.getPaint().setFakeBoldText(true);
                }
            }
        }
    }

    /**
     * Folder list shown in the popup. A tap dismisses the popup and then does one of three things:
     * the new-folder row opens the create screen, the root row goes home, and any other row
     * browses into that folder and updates the titles.
     */
    public class TitleAdapter extends MyQuickAdapter<Favorite> {
        /**
         * Id of the folder ticked in the popup. convert compares each row's id with it.
         */
        private String mCheckedId = "";

        public TitleAdapter() {
            super(R.layout.listview_item);
            setOnItemClickListener((adapter, view, position) -> {
                if (mTitlePopView != null) {
                    mTitlePopView.dismiss();
                }
                Favorite item = mTitleAdapter.getItem(position);
                if ("0x20231012".equals(item.id)) {
                    JiziTitleUpdateActivity.safeStart(activity,3);
                } else {
                    mCheckedId = item.id;
                    if (TextUtils.isEmpty(mCheckedId)) {
                        go_home();
                        setFilterTopBar("");
                    } else {
                        mParent = item.id;
                        setFilterTopBar(item.title);
                        requestData();
                    }
                }
            });
        }



        @Override
        public void convert(BaseViewHolder helper, Favorite item) {
            TextView zuopin_type_name = helper.getView(R.id.tvFolder);
            // The tick is shown on the row whose id equals mCheckedId.
            helper.setVisible(R.id.checked, item.id.equals(mCheckedId));
            ImageView iv = helper.getView(R.id.ivFolder);
            zuopin_type_name.setText(item.title);
            if ("0x20231012".equals(item.id)) {
                iv.setImageResource(R.mipmap.ic_move_add_new);
                zuopin_type_name.setTextColor(ContextCompat.getColor(activity, R.color.colorMainColor));
                zuopin_type_name.getPaint().setFakeBoldText(true);
            } else {
                if (!TextUtils.isEmpty(item.id)) {
                    iv.setImageResource(R.mipmap.ic_folder);
                    zuopin_type_name.setTextColor(ContextCompat.getColor(activity, R.color.colorTextGray60));
                    zuopin_type_name.getPaint().setFakeBoldText(false);
                } else {
                    iv.setImageResource(R.mipmap.ic_move_root);
                    zuopin_type_name.setTextColor(ContextCompat.getColor(activity, R.color.colorMainColor));
                    zuopin_type_name.getPaint().setFakeBoldText(true);
                }
            }
        }
    }

    /**
     * One callback fills both folder lists. index counts the synthetic rows at the head of a list,
     * so size − index is the number of real folders loaded. Example: not in pick mode, empty popup
     * list, total 5 and a page of 3. The two header rows are added, 0 < 5 so the page is appended,
     * giving 5 rows and 3 real folders, and load-more stays on. A next page of 2 brings 5 real
     * folders, which is not < 5, so load-more turns off.
     */
    @Override
    public void getListFold(RowBean<Favorite> bean) {
        if (bean == null) {
            return;
        }
        // 列表头部附加项（新建文件夹、我的收藏）的数量
        int index = 2;
        if (mTitleAdapter != null) {
            // In pick mode the popup list has only the root row ahead of the folders; otherwise it
            // also has the new-folder row.
            index = isPick ? 1 : 2;
            if (mTitleAdapter.getData().size() == 0) {
                List<Favorite> data = mTitleAdapter.getData();
                if (!isPick) {
                    data.add(Favorite.createFolder("0x20231012", "新建文件夹"));
                    index = 2;
                }
                data.add(Favorite.createFolder("", "我的收藏"));
            }
            // A page is appended only while fewer real folders than the total are loaded.
            // Otherwise the rows are just rebound.
            if (mTitleAdapter.getData().size() - index < bean.total) {
                mTitleAdapter.addData(bean.list);
            } else {
                mTitleAdapter.notifyDataSetChanged();
            }
            if (mMyRefreshLayout != null) {
                mMyRefreshLayout.getRefreshLayout().setTotal(bean.total);
                mMyRefreshLayout.getRefreshLayout().setEnableLoadMore(mTitleAdapter.getData().size() - index < bean.total);
            }
        }
        // The bottom list always starts with the new-folder row. It also gets the root row when
        // browsing inside a folder, so items can be moved back to the root, and that row counts
        // toward index.
        if (mBottomAdapter != null) {
            index = 1;
            if (mBottomAdapter.getData().size() == 0) {
                List<Favorite> data = mBottomAdapter.getData();
                data.add(Favorite.createFolder("0x20231012", "新建文件夹"));
                if (!TextUtils.isEmpty(mParent)) {
                    index++;
                    data.add(Favorite.createFolder("", "我的收藏"));
                }
            } else if (!TextUtils.isEmpty(mParent)) {
                index++;
            }
            if (mBottomAdapter.getData().size() - index < bean.total) {
                mBottomAdapter.addData(bean.list);
            } else {
                mBottomAdapter.notifyDataSetChanged();
            }
            // The bottom panel's refresh layout is looked up by id each time, since only the panel
            // view is kept.
            if (mBottomView != null) {
                MyRefreshLayout myRefreshLayout = mBottomView.findViewById(R.id.bottom_refresh_layout);
                myRefreshLayout.getRefreshLayout().setTotal(bean.total);
                myRefreshLayout.getRefreshLayout().setEnableLoadMore(mBottomAdapter.getData().size() - index < bean.total);
            }
        }
    }

    private void set_layout_top(boolean res){
        if(layout_top!=null)layout_top.setVisibility(res?View.VISIBLE:View.GONE);
    }

    /**
     * Example: title "Kai" sets fav_title to "我的收藏/Kai", and an empty title leaves just "我的收藏" (my
     * favorites). Inside FavListActivity, the top bar shows the folder title alone, or "我的收藏" at
     * the root.
     */
    private void setFilterTopBar(String title) {
        fav_title.setText(new StringBuilder("我的收藏").append(TextUtils.isEmpty(title) ? "" : "/" + title).toString());
        if(activity instanceof FavListActivity){((FavListActivity)activity).topBar.setTitle(TextUtils.isEmpty(title) ? "我的收藏" : title);}
    }

    /**
     * The unchecked cast means a non-RowBean value throws ClassCastException. A page is appended
     * only while the grid holds fewer rows than the total. Example: total 25 with 20 loaded; the
     * 5-row page is appended, giving 25, and load-more is switched off.
     */
    @Override
    public void loadDataSuccess(Object t) {
        if (t == null) {
            return;
        }
        RowBean<Favorite> bean = (RowBean<Favorite>) t;
        if (mFavAdapter.getData().size() < bean.total) {
            mFavAdapter.addData(bean.list);
        }
        // This adds the empty view only when the total is 0 or less; otherwise it changes nothing.
        mFavAdapter.showEmptyView(bean.total);

        mRefreshLayout.setTotal(bean.total);
        mRefreshLayout.setEnableLoadMore(mFavAdapter.getData().size() < bean.total);
    }

    @Override
    public void loadDataError(String msg) {
        ToastUtils.showToast(activity, msg);
    }

    /**
     * Grid adapter with four view types taken from each Favorite's getItemType(): 1 folder, 2
     * copybook, 3 character library and 4 video. onItemClick branches on the same four values. The
     * adapter also owns the edit flag and the checked set that the fragment's bottom-panel logic
     * reads.
     */
    public class FavListAdapter extends BaseMultiItemQuickAdapter<Favorite, BaseViewHolder> implements OnItemPositionListener {
        /**
         * Both fragment and owner hold the enclosing fragment instance.
         */
        public final FavListFragment fragment = FavListFragment.this;

        /**
         * Changed only through setEdit, which also clears checked and rebinds every row.
         */
        private boolean isEdit;
        /**
         * Set by initView. It is run after each checkbox toggle so the bottom buttons can update.
         */
        private Runnable callback;
        public final FavListFragment owner = FavListFragment.this;

        public FavListAdapter() {
            addItemType(1, R.layout.item_fav_folder);
            addItemType(2, R.layout.item_fav_zitie);
            addItemType(3, R.layout.item_fav_zilib);
            addItemType(4, R.layout.layout_item_spike_video);
        }

        @Override
        public void convert(BaseViewHolder helper, Favorite item) {
            switch (helper.getItemViewType()) {
                case 1:
                    // 文件夹
                    helper.setText(R.id.txt_folder_title, item.title);
                    // Count badge: hidden at 0, shown as the number from 1 to 99 and as "99+"
                    // above that. Example: 7 shows "7", and 150 shows "99+".
                    helper.setVisible(R.id.txt_fil_count, item.count > 0);
                    int counts = item.count;
                    String text_count = "";
                    if (counts > 99) {
                        text_count = "99+";
                    } else if (counts != 0) {
                        text_count = counts + "";
                    }
                    helper.setText(R.id.txt_fil_count, text_count);
                    ImageView checkedView = helper.getView(2131296677);
                      View checkedLayout = helper.getView(R.id.check_layout);
                    // Checkbox visibility and image are set on every bind, because holders are
                    // recycled across items and modes.
                    if (isEdit) {
                        checkedLayout.setVisibility(View.VISIBLE);
                        checkedView.setBackgroundResource(checked.contains(item) ?
                                R.mipmap.ic_selected : R.mipmap.ic_check_circle);
                    } else {
                        checkedLayout.setVisibility(View.GONE);
                    }
                    // A toggle adds the item to or removes it from checked and swaps the image
                    // right away without rebinding. It then runs the callback to update the bottom
                    // buttons. Membership in the HashSet depends on Favorite's equals and
                    // hashCode.
                    checkedLayout.setOnClickListener(v -> {
                        if (!checked.contains(item)) {
                            checked.add(item);
                            checkedView.setBackgroundResource(R.mipmap.ic_selected);
                        } else {
                            checked.remove(item);
                            checkedView.setBackgroundResource(R.mipmap.ic_check_circle);
                        }
                        if (callback != null) {
                            callback.run();
                        }
                    });
                    // In edit mode the folder's title opens the rename screen; otherwise it opens the folder.
                    helper.getView(R.id.txt_folder_title).setOnClickListener(isEdit ? new FavTitleClickListener(this, item) : v -> {
                        onFoldClick(item);
                        setFilterTopBar(item.title);
                    });
                    setViewHeight(helper.getView(R.id.txt_folder_title));
                    break;
                case 2:
                    // 字帖
                    helper.setTextColor(R.id.name, activity.getResources().getColor(item.hd == 1 ? R.color.colorMainColor : (item.video == 1 ?  2131099863  :2131099756)));
                    helper.setText( R.id.name, item.title);
                    helper.setGone(R.id.hot, item.free == 1);

                    MyLoadingImageView qi = ((MyLoadingImageView)helper.getView(R.id.cover));
                    qi.loadImageScaled(activity, item.getCoverUrl(), R.mipmap.centercc, ImageView.ScaleType.FIT_XY);
                    View cb =  helper.getView(2131296790);
                    // cb and qi are given the same LayoutParams instance, so both get wrap width
                    // and a height of one column width, and a later change to one would affect the
                    // other.
                    ViewGroup.LayoutParams lb1 = cb.getLayoutParams();
                    lb1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    lb1.height = ScreenUtils.dpToPx(ColumnUtils.columnWidth);
                    cb.setLayoutParams(lb1);
                    qi.setLayoutParams(lb1);
                    ImageView checkBox = helper.getView(R.id.checkBox);
                    if (isEdit) {
                        cb.setVisibility(View.VISIBLE);
                        checkBox.setBackgroundResource(checked.contains(item) ?
                                R.mipmap.ic_selected : R.mipmap.ic_check_circle);
                    } else {
                        cb.setVisibility(View.GONE);
                    }
                    cb.setOnClickListener(v -> {
                        if (!checked.contains(item)) {
                            checked.add(item);
                            checkBox.setBackgroundResource(R.mipmap.ic_selected);
                        } else {
                            checked.remove(item);
                            checkBox.setBackgroundResource(R.mipmap.ic_check_circle);
                        }
                        if (callback != null) {
                            callback.run();
                        }
                    });
                    setViewHeight(helper.getView(R.id.name));
                    break;
                case 3:
                    // 字库
                    String first = Favorite.getStringAuthor(item);
                    if (TextUtils.isEmpty(first)) {
                        helper.setText(2131296353, "");
                        helper.setVisible(R.id.zk, false);
                    } else {
                        helper.setText( 2131296353, first.length() > 3 ? first.substring(0, 3) : first);
                        helper.setVisible(R.id.zk, true);
                    }

                    helper.setGone(R.id.vip, item.free == 1);
                    helper.setText( R.id.title,item.title);

                    setUrlPic(item.thumbs,helper);
                    ImageView checkedv = helper.getView(R.id.checkBox);
                    View checkedlayout = helper.getView(R.id.check_layout);
                    // The check layout and layout_zilib share this one params object, sized like
                    // the copybook cell.
                    ViewGroup.LayoutParams lp = checkedlayout.getLayoutParams();
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    lp.height = ScreenUtils.dpToPx(ColumnUtils.columnWidth);
                    checkedlayout.setLayoutParams(lp);
                    helper.getView(R.id.layout_zilib).setLayoutParams(lp);
                    if (isEdit) {
                        checkedlayout.setVisibility(View.VISIBLE);
                        checkedv.setBackgroundResource(checked.contains(item) ?
                                R.mipmap.ic_selected : R.mipmap.ic_check_circle);
                    } else {
                        checkedlayout.setVisibility(View.GONE);
                    }
                    checkedlayout.setOnClickListener(v -> {
                        if (!checked.contains(item)) {
                            checked.add(item);
                            checkedv.setBackgroundResource(R.mipmap.ic_selected);
                        } else {
                            checked.remove(item);
                            checkedv.setBackgroundResource(R.mipmap.ic_check_circle);
                        }
                        if (callback != null) {
                            callback.run();
                        }
                    });
                    setViewHeight(helper.getView(2131296790));

                    break;
                case 4:
                    // 视频
                    ImageView bgIv = helper.getView(R.id.bgImageView);
                    // The cover goes through a raw SimpleTarget. The drawable is set once it is
                    // ready, and a failed load puts the placeholder image in the background.
                    Glide.with(getContext()).load(item.cover).into(new SimpleTarget() {
                        @Override
                        public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                            Drawable drawable = (Drawable) resource;
                            if (drawable != null) {
                                bgIv.setImageDrawable(drawable);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            bgIv.setBackgroundResource(R.mipmap.photo_place_holder);
                        }
                    });

                    // The vip badge shows when the item is not free or is disabled.
                    helper.setVisible(R.id.vip, item.free == 0 || item.disabled == 1);
                    ImageView avatarIv = helper.getView(R.id.avatar);
                    Glide.with(getContext()).load(item.glyph.color_image).into(avatarIv);

                    TextView hanzi_tv = helper.getView(R.id.hanzi);
                    hanzi_tv.setTextColor(activity.getResources().getColor(2131099863));
                    hanzi_tv.setText(item.glyph.hanzi);

                    ImageView checkedIv = helper.getView(R.id.checkBox);
                    View checkedLL = helper.getView(R.id.check_layout);
                    ViewGroup.LayoutParams lp2 = checkedLL.getLayoutParams();
                    lp2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp2.height = ScreenUtils.dpToPx(ColumnUtils.columnWidth);
                    checkedLL.setLayoutParams(lp2);
                    bgIv.setLayoutParams(lp2);
                    setViewHeight(helper.getView(R.id.hanzi_layer));
                    if (isEdit) {
                        checkedLL.setVisibility(View.VISIBLE);
                        checkedIv.setBackgroundResource(checked.contains(item) ?
                                R.mipmap.ic_selected : R.mipmap.ic_check_circle);
                    } else {
                        checkedLL.setVisibility(View.GONE);
                    }
                    checkedLL.setOnClickListener(v -> {
                        if (!checked.contains(item)) {
                            checked.add(item);
                            checkedIv.setBackgroundResource(R.mipmap.ic_selected);
                        } else {
                            checked.remove(item);
                            checkedIv.setBackgroundResource(R.mipmap.ic_check_circle);
                        }
                        if (callback != null) {
                            callback.run();
                        }
                    });
                    // Tapping the avatar or the character opens the same video dialog as tapping
                    // the row in onItemClick.
                    View.OnClickListener glyphClickListener = v ->
                            OpenVideoDialog.openVideo(item.id, "").show(getChildFragmentManager(), null);
                    avatarIv.setOnClickListener(glyphClickListener);
                    hanzi_tv.setOnClickListener(glyphClickListener);
                    break;
            }
        }

        /**
         * A null list is treated as empty. The sixteen thumbnail cells are bound to list positions
         * 0 through 15 in this fixed order.
         */
        private void setUrlPic(List<String> ls ,BaseViewHolder helper){
            if(ls == null) ls = new ArrayList<>();
            setImagePic(((MyLoadingImageView)helper.getView(2131296714)),0,ls);
            setImagePic(((MyLoadingImageView)helper.getView(2131296715)),1,ls);
            setImagePic(((MyLoadingImageView)helper.getView(2131296722)),2,ls);
            setImagePic(((MyLoadingImageView)helper.getView(2131296723)),3,ls);
            setImagePic(((MyLoadingImageView)helper.getView(2131296724)),4,ls);
            setImagePic(((MyLoadingImageView)helper.getView(2131296725)),5,ls);
            setImagePic(((MyLoadingImageView)helper.getView(2131296726)),6,ls);
            setImagePic(((MyLoadingImageView)helper.getView(2131296727)),7,ls);
            setImagePic(((MyLoadingImageView)helper.getView(2131296728)),8,ls);
            setImagePic(((MyLoadingImageView)helper.getView(2131296729)),9,ls);
            setImagePic(((MyLoadingImageView)helper.getView(2131296716)),10,ls);
            setImagePic(((MyLoadingImageView)helper.getView(2131296717)),11,ls);
            setImagePic(((MyLoadingImageView)helper.getView(2131296718)),12,ls);
            setImagePic(((MyLoadingImageView)helper.getView(2131296719)),13,ls);
            setImagePic(((MyLoadingImageView)helper.getView(2131296720)),14,ls);
            setImagePic(((MyLoadingImageView)helper.getView(2131296721)),15,ls);
        }

        /**
         * Each cell is a square a quarter of the column width on a side; example: a 400px column
         * gives 100×100 cells. The text is cleared first because holders are recycled. Positions
         * past the end of the list get loadImage with an empty URL and the placeholder color.
         */
        private void setImagePic(MyLoadingImageView qi, int pos, List<String> ls){
            qi.setImageTintList(R.color.colorTextGray20);

            int height =  ScreenUtils.dpToPx(ColumnUtils.columnWidth) / 4;
            ViewGroup.LayoutParams lp2 = qi.getLayoutParams();
            lp2.width = height;
            lp2.height = height;
            qi.setLayoutParams(lp2);

            qi.setTextData("");
            if(pos<ls.size()){

                String url = ls.get(pos);
                // Any entry starting with "http", which includes "https", is loaded as an image.
                if(url.startsWith("https") || url.startsWith("http")) {
                    qi.loadImage(activity, url, R.color.noFree, R.color.noFree);
                }   else {
                    // 不是网址时直接显示文字
                    qi.setTextData(url);
                }
            }   else {
                qi.loadImage(activity, "", R.color.noFree, R.color.noFree);
            }
        }

        /**
         * Clears the selection and rebinds every row, so the checkboxes appear or disappear
         * throughout the grid.
         */
        public final void setEdit(boolean edit) {
            isEdit = edit;
            checked.clear();
            notifyDataSetChanged();
        }

        public void setRunnable(Runnable runnable) {
            callback = runnable;
        }

        /**
         * Items ticked in edit mode. The fragment reads this set for delete, move and the bottom
         * button states, and setEdit and deleteFavList empty it.
         */
        private Set<Favorite> checked = new HashSet<>();

        /**
         * item位置移动中
         *
         * @param srcPosition  移动前位置
         * @param destPosition 移动后位置
         */
        @Override
        public void onUpdate(int srcPosition, int destPosition) {
            if (mItemPositionListener != null) {
                mItemPositionListener.onUpdate(srcPosition, destPosition);
            }
            mRefreshLayout.setEnableRefresh(true);
            // The new position of the dragged item is sent to the server. Refresh is enabled again
            // here, as in onFinish.
            presenter.fav_update_order(getData().get(destPosition).id, destPosition);
        }

        /**
         * item位置交换
         *
         * @param fromPosition 拖拽前位置
         * @param toPosition   拖拽后位置
         */
        @Override
        public void onItemSwap(int fromPosition, int toPosition) {
            if (mItemPositionListener != null) {
                mItemPositionListener.onItemSwap(fromPosition, toPosition);
            }
            Favorite data = getData().get(fromPosition);
            getData().remove(fromPosition);
            getData().add(toPosition, data);
            notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onItemMoved(int position) {
            if (mItemPositionListener != null) {
                mItemPositionListener.onItemMoved(position);
            }
            getData().remove(position);
            notifyItemRemoved(position);
        }

        @Override
        public void onStart() {
            if (mItemPositionListener != null) {
                mItemPositionListener.onStart();
            }
            // Refresh is disabled for the whole drag and enabled again when it ends.
            mRefreshLayout.setEnableRefresh(false);
        }

        @Override
        public void onFinish() {
            if (mItemPositionListener != null) {
                mItemPositionListener.onFinish();
            }
            mRefreshLayout.setEnableRefresh(true);
        }

        /**
         * Inflates a fresh empty view each time it is called with a count of 0 or less. Its retry
         * button reloads through requestData.
         */
        private void showEmptyView(int counts) {
            if (counts <= 0) {
                View view = getLayoutInflater().inflate(R.layout.empty_view2, null);
                mFavAdapter.setEmptyView(view);
                mFavAdapter.notifyDataSetChanged();
                view.findViewById(R.id.retry_fetch).setOnClickListener(v -> FavListFragment.this.requestData());
            }
        }

        /**
         * Acts only in large-text mode, where it sets the view's height in its layout params to
         * 36dp.
         */
        private void setViewHeight(View view){
            if(MainApplication.appState.isLargeText && view!=null) {
                ViewGroup.LayoutParams lb1 = view.getLayoutParams();
                lb1.height = ScreenUtils.dpToPx(MainApplication.appState.isLargeText ? 36 : 29);
            }
        }

    }

    /**
     * Run when nothing is checked or when edit mode is off. With the move list open, confirm is
     * enabled and colored by whether anything is checked. With the list closed, both buttons turn
     * gray and the picked target is cleared. Leaving edit mode also hides the panel.
     */
    private Runnable mUnChecked = () -> {
        if (process == null) {
            return;
        }
        if (mBottomView.findViewById(R.id.bottom_layer).getVisibility() == View.VISIBLE) {
            confirm.setClickable(mFavAdapter.checked.size() != 0);
            confirm.setTextColor(ContextCompat.getColor(activity, mFavAdapter.checked.size() != 0 ? R.color.colorMainColor : R.color.colorTextGray36));
        } else {
            process.setTextColor(ContextCompat.getColor(activity, R.color.colorTextGray36));
            confirm.setTextColor(ContextCompat.getColor(activity, R.color.colorTextGray36));
            mBottomAdapter.mCheckedPos = -1;
            mBottomAdapter.notifyDataSetChanged();
        }

        if (!mFavAdapter.isEdit) {
            hideBottomView();
        }
    };

    /**
     * Run when edit mode is on and something is checked. Move becomes active. With the move list
     * open, confirm needs both a picked folder and checked items. With it closed, confirm turns
     * into a red delete button.
     */
    private Runnable mChecked = () -> {
        if (process == null) {
            return;
        }
        process.setTextColor(ContextCompat.getColor(activity, R.color.colorMainColor));
        process.setClickable(true);
        if (mBottomView.findViewById(R.id.bottom_layer).getVisibility() == View.VISIBLE) {
            confirm.setClickable(mBottomAdapter.mCheckedPos >= 0 && mFavAdapter.checked.size() > 0);
            confirm.setTextColor(ContextCompat.getColor(activity, mBottomAdapter.mCheckedPos < 0 || mFavAdapter.checked.size() <= 0
                    ? R.color.colorTextGray36 : R.color.colorMainColor));
        } else {
            confirm.setClickable(true);
            confirm.setTextColor(ContextCompat.getColor(activity, R.color.colorRed));
        }
    };

    /**
     * Works only inside MainActivity, whose mBottomLayout hosts the panel. The first call inflates
     * the panel and wires its refresh and button listeners. A pending hide is cancelled and run at
     * once, so its delayed removeAllViews cannot strip the panel right after it is shown again.
     * The panel is added only while the layout is not visible, which keeps it from being added
     * twice.
     */
    private void showBottomView() {
        if (!(activity instanceof MainActivity)) {
            return;
        }
        if (mBottomView == null) {
            mBottomView = View.inflate(activity, R.layout.layout_bottom_move_view, null);

            MyRefreshLayout myRefreshLayout = mBottomView.findViewById(R.id.bottom_refresh_layout);
            myRefreshLayout.setRefreshCallback(new MyRefreshLayout.RefreshCallback() {
                @Override
                public void onRefresh() {
                    FavListFragment.this.getListFold();
                }

                @Override
                public void onLoadMore() {
                    presenter.getListFold(myRefreshLayout.getRefreshLayout().getLoaded());
                }
            });
            process = mBottomView.findViewById(R.id.process_btn);
            confirm = mBottomView.findViewById(R.id.confirm_btn);

            onProcessBtnListener();
            onDeleteMoveListener();
        }
        if (mHideBottomTask != null) {
            mBottomView.removeCallbacks(mHideBottomTask);
            mHideBottomTask.run();
        }
        confirm.setText("删除");
        if (((MainActivity) activity).mBottomLayout.getVisibility() != View.VISIBLE) {
            ((MainActivity) activity).mBottomLayout.addView(mBottomView);
            ((MainActivity) activity).mBottomLayout.setVisibility(View.VISIBLE);
            ((MainActivity) activity).mBottomLayout.startAnimation(AnimationUtils.loadAnimation(activity,
                    R.anim.anim_bottom_in));
        }
    }

    /**
     * Does nothing outside MainActivity, before the panel exists, or when the layout is already
     * GONE. It collapses the move list and starts the slide-out animation. It then posts the reset
     * with a 380 ms delay, so the animation plays before the layout is hidden and emptied.
     */
    private void hideBottomView() {
        if ((!(activity instanceof MainActivity)) || mBottomView == null) {
            return;
        }
        if (((MainActivity) activity).mBottomLayout.getVisibility() == View.GONE) {
            return;
        }

        mBottomView.findViewById(R.id.bottom_layer).setVisibility(View.GONE);
        ((MainActivity) activity).mBottomLayout.startAnimation(AnimationUtils.loadAnimation(activity,
                R.anim.anim_bottom_out));

        // The task clears its own reference first, so showBottomView does not run it a second
        // time.
        mHideBottomTask = () -> {
            mHideBottomTask = null;
            process.setText("移动");
            process.setTextColor(ContextCompat.getColor(activity, R.color.colorTextGray36));
            process.setClickable(false);

            mBottomAdapter.mCheckedPos = -1;
            confirm.setTextColor(ContextCompat.getColor(activity, R.color.colorTextGray36));

            ((MainActivity) activity).mBottomLayout.setVisibility(View.GONE);
            ((MainActivity) activity).mBottomLayout.removeAllViews();
        };
        mBottomView.postDelayed(mHideBottomTask, 380);
    }

    private void onDeleteMoveListener() {
        confirm.setOnClickListener(this::onConfirmClick);
    }

    /**
     * The process button toggles the move list. Closing the list restores delete mode, colors both
     * buttons by whether anything is checked and clears the picked target. Opening it sizes and
     * binds the folder list and relabels the buttons "取消" (cancel) and "确认" (confirm). Confirm
     * stays gray until a target is picked.
     */
    private void onProcessBtnListener() {
        process.setOnClickListener(v -> {
            View bottomLayout = mBottomView.findViewById(R.id.bottom_layer);
            if (bottomLayout.getVisibility() == View.VISIBLE) {
                bottomLayout.setVisibility(View.GONE);
                confirm.setText("删除");
                confirm.setTextColor(ContextCompat.getColor(activity, mFavAdapter.checked.size() > 0
                        ? R.color.colorRed : R.color.colorTextGray36));
                confirm.setClickable(mFavAdapter.checked.size() > 0);
                process.setText("移动");
                process.setTextColor(ContextCompat.getColor(activity, mFavAdapter.checked.size() > 0
                        ? R.color.colorMainColor : R.color.colorTextGray36));
                process.setClickable(mFavAdapter.checked.size() > 0);
                mBottomAdapter.mCheckedPos = -1;
                mBottomAdapter.notifyDataSetChanged();
            } else {
                MyRefreshLayout myRefreshLayout = mBottomView.findViewById(R.id.bottom_refresh_layout);
                RecyclerView recyclerView = myRefreshLayout.getRecyclerView();
                ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
                params.height = TooltipFactory.computeWidth(mBottomAdapter.getData().size(), 4);
                recyclerView.setAdapter(mBottomAdapter);

                bottomLayout.setVisibility(View.VISIBLE);
                process.setText(CANCEL);
                confirm.setText("确认");
                confirm.setTextColor(ContextCompat.getColor(activity, mBottomAdapter.mCheckedPos < 0
                        ? R.color.colorTextGray36 : R.color.colorMainColor));
            }
        });
    }

    /**
     * With nothing checked, no dialog is shown. Once the user confirms, the checked ids are
     * collected and the matching rows are removed locally. Edit mode ends if the grid becomes
     * empty, and the empty view and button states are updated. Only then is the presenter asked to
     * delete the ids.
     */
    public void deleteFavList() {
        if (mFavAdapter.checked.size() == 0) {
            return;
        }
        new TipPopView(activity, "", "从收藏列表中删除？", "删除",
                new TipPopView.TipListener() {
                    @Override
                    public void ok() {
                        ArrayList<String> ids = new ArrayList<>();
                        for (Favorite item : mFavAdapter.checked) {
                            ids.add(item.id);
                            // Scans the grid for rows whose id matches this checked item, skipping
                            // null entries, and removes each match.
                            for (int i = 0; i < mFavAdapter.getData().size(); i++) {
                                if (mFavAdapter.getItem(i) == null) {
                                    continue;
                                }
                                if (!item.id.equals(mFavAdapter.getItem(i).id)) {
                                    continue;
                                }

                                removeRow(i);
                            }
                        }
                        // Passing a value other than CANCEL leaves edit mode, which already clears
                        // checked before mUnChecked runs.
                        if (mFavAdapter.getData().size() <= 0) {
                            resetTopBarState("");
                        }
                        mFavAdapter.showEmptyView(mFavAdapter.getData().size());
                        mUnChecked.run();
                        mFavAdapter.checked.clear();

                        presenter.fav_delete(ids);

                    }
                }).showPopupWindow(mRefreshLayout);
    }

    private void removeRow(int position) {
        // Removes the row, then rebinds every row after it so their positions stay current.
        // Example: with 10 rows, removing index 3 leaves 9 and rebinds 6 rows starting at 3.
        mFavAdapter.getData().remove(position);
        mFavAdapter.notifyItemRemoved(position);
        mFavAdapter.notifyItemRangeChanged(position, mFavAdapter.getData().size() - position);
    }

    /**
     * Enters the folder by setting it as mParent and as the popup's ticked id, then reloads it.
     */
    private void onFoldClick(Favorite item) {
        mParent = item.id;
        mTitleAdapter.mCheckedId = mParent;
        requestData();
    }

    /**
     * Lazy first load for the MainActivity tab. It loads only once, when the tab is visible, its
     * view is prepared, nothing has been loaded yet and isEnabled is still true. Turning isEnabled
     * off means later requestData calls load directly.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (activity instanceof MainActivity) {
            if (isVisibleToUser && isEnabled && isVisible && isViewPrepare && !hasLoadData)/*首次可见*/ {
                isEnabled = false;
                hasLoadData = true;
                requestData();
            }
        }
    }

    /**
     * Inside MainActivity, before the first load has happened, this only marks hasLoadData false
     * so that setUserVisibleHint performs the load when the tab appears. In every other case it
     * runs the refresh listener straight away.
     */
    @Override
    public void requestData() {
        super.requestData();
        if ((activity instanceof MainActivity) && isEnabled) {
            hasLoadData = false;
        } else {
            // 有数据请求。
            mRefreshListener.onRefresh(mRefreshLayout);
        }
    }

    /**
     * Only the first non-null activity is kept; later calls are ignored.
     */
    public void setActivity(Activity activity) {
        if (this.activity == null) this.activity = activity;
    }

    public void setLayoutTopLine(View zuopin_tab_line) {
        this.zuopin_tab_line = zuopin_tab_line;
    }

    public void setOnItemPositionListener(OnItemPositionListener mItemPositionListener) {
        this.mItemPositionListener = mItemPositionListener;
    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    /**
     * The column count can change with the configuration, so the grid layout is attached again and
     * the adapter is set again to lay the rows out anew.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        RecyclerLayouts.attachFixedGrid(activity, mRecyclerView, ColumnUtils.getColumnCount(activity));
        mRecyclerView.setAdapter(mFavAdapter);
    }

    /**
     * Branches on the item type. Copybooks and character libraries must first pass isCanOpen for
     * the item's free value. In pick mode, a copybook's zitie_id is stored via MySPUtils and
     * RESULT_OK is returned, while a library is returned as "zilibBean" in the result. Otherwise,
     * hd copybooks open BigZitieActivity, other copybooks open ZitieActivity at focus_page, and
     * libraries open ZiLibZiListActivity. Videos open the video dialog, and folders are entered.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {

        Favorite item = mFavAdapter.getItem(i);
        if (item.getItemType() == 2) {
            if (!isCanOpen(item.free)) {
                return;
            }
            if (isPick) {
                MySPUtils.setZiTieId(activity, item.zitie_id);
                activity.setResult(Activity.RESULT_OK, new Intent());
                activity.finish();
                return;
            }
            // 字帖
            if (item.hd == 1) {
                startActivityFromBottom(new Intent(activity, BigZitieActivity.class).putExtra( "zid", item.zitie_id));
            } else {
                ZitieActivity.safeStart((BaseActivity)activity,item.zitie_id, null, item.focus_page, true, false,1);
            }
        } else if (item.getItemType() == 3) {
            // 字库
            if (!isCanOpen(item.free)) {
                return;
            }
            if (isPick) {
                Intent intent = new Intent();
                intent.putExtra("zilibBean", Favorite.createZilib(item));
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();

            } else {
                Intent intent = new Intent(activity, ZiLibZiListActivity.class);
                intent.putExtra("zilibBean", Favorite.createZilib(item));
                activity.startActivity(intent);
            }
        } else if(item.getItemType() == 4){
            OpenVideoDialog.openVideo(item.id,"").show(getChildFragmentManager(),null);
        } else if (item.getItemType() == 1) {
            onFoldClick(item);
            setFilterTopBar(item.title);
        }
    }

    /**
     * Only events with a non-zero status trigger a reload; an event with status 0 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(Bus_JiziUpdata bean) {
        if (bean != null && bean.status != 0) {
            requestData();
        }
    }

    /**
     * After a login, reloads so the grid shows the signed-in user's favorites.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(Bus_LoginSucces bean) {
        requestData();
    }



    /**
     * Unregisters from EventBus, pairing with the register call in getLayoutRes.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

}
