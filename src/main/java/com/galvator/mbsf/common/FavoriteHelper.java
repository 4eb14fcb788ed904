/*
 * Shows a popup that lists the user's favorite folders and files the current selection into
 * whichever folder the user taps. The constructor registers with EventBus and the presenter, and
 * onReleased undoes both, so each instance must be released. getFolderList clears the adapter and
 * requests page 0. Each getListFold reply lands in loadDataSuccess, which seeds a leading home
 * row, appends rows until the server total is reached and toggles load-more. A tap sends a request
 * that depends on the type: a libFav reply chains into fav_move, and a fav_move or zitie_page_fav
 * reply posts Bus_JiziUpdata(2).
 */
package com.galvator.mbsf.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.util.TooltipFactory;
import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvator.mbsf.R;
import com.galvator.mbsf.activity.JiziTitleUpdateActivity;
import com.galvator.mbsf.adapter.MyQuickAdapter;
import com.galvator.mbsf.api.presenter.CommonPresenterImpl;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.Bus_JiziUpdata;
import com.galvator.mbsf.bean.Bus_LoginSucces;
import com.galvator.mbsf.bean.Favorite;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.widget.MyRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("WrongConstant")
public class FavoriteHelper implements IBaseView {
    public static final int FAV_TYPE_VIDEO = 0;//视频
    public static final int FAV_TYPE_ZILIB = 1;//字例
    public static final int FAV_TYPE_ZITIE = 2;//字帖


    /**
     * Filled by setMoveId. FAV_TYPE_ZILIB and FAV_TYPE_ZITIE send only the first id, while
     * FAV_TYPE_VIDEO sends the whole list.
     */
    private final List<String> ids = new ArrayList<>();

    private QMUINormalPopup mPageFavPopView;
    private Context activity;
    private Runnable mCallback;
    /**
     * Chooses which request a folder tap sends. For FAV_TYPE_VIDEO it also selects a popup size
     * derived from the screen width.
     */
    private int mType = FAV_TYPE_VIDEO;

    /**
     * Both offsets come from the anchor's measured height. For example, a height of 100px shifts
     * the popup 60 up (only when it opens below) and 50 left. The measured height is 0 before
     * layout, which is why the post path calls this method.
     */
    public void positionPopup(View anchor) {
        mPageFavPopView.offsetYIfBottom((int) (-anchor.getMeasuredHeight() * 0.6f));
        mPageFavPopView.offsetX((-anchor.getMeasuredHeight()) / 2);
        mPageFavPopView.show(anchor);
    }

    public void showFavoritePopup(View anchor) {
        showFavoritePopup(anchor, false);
    }

    public void showFavoritePopup(View anchor, boolean post) {
        // The popup is built only once, keyed on the refresh layout, so later calls skip
        // construction and only rebind and show it.
        if (mMyRefreshLayout == null) {
            View view = View.inflate(activity, R.layout.layout_popup_favorite, null);
            // For video, 80% of the screen width in pixels is divided by densityDpi/160 to get dp.
            // For example, 1080px at 480dpi gives 1080*0.8/3 = 288. The other types use 280.
            mPageFavPopView = TooltipFactory.createTooltip(view, 250
                    , mType == FAV_TYPE_VIDEO ? (int) (ScreenUtils.getScreenWidth(activity) * 0.8f / (Resources.getSystem().getDisplayMetrics().densityDpi / 160f)) :
                            280
            );
            mPageFavPopView.preferredDirection(QMUINormalPopup.DIRECTION_BOTTOM);

            mMyRefreshLayout = view.findViewById(R.id.my_refresh_layout);
            mMyRefreshLayout.getRefreshLayout().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            mMyRefreshLayout.setRefreshCallback(new MyRefreshLayout.RefreshCallback() {
                @Override
                public void onRefresh() {
                }

                @Override
                public void onLoadMore() {
                    // Passes the refresh layout's loaded count to getListFold. The reply is
                    // appended in loadDataSuccess.
                    mPresenter.getListFold(mMyRefreshLayout.getRefreshLayout().getLoaded());
                }
            });
            view.findViewById(R.id.ll_add).setOnClickListener(v -> {
                JiziTitleUpdateActivity.safeStart(activity, 3);
                mPageFavPopView.dismiss();
            });
        }
        // The adapter is rebound on every call, so rows loaded earlier reappear whenever the popup
        // shows again.
        mMyRefreshLayout.getRecyclerView().setAdapter(mBottomAdapter);

        // Posting defers positioning until the anchor's queued layout has run, so positionPopup
        // reads a real measured height instead of 0.
        if (post) {
            anchor.post(() -> {
                positionPopup(anchor);
            });
        } else {
            mPageFavPopView.show(anchor);
        }
    }

    private final BottomAdapter mBottomAdapter = new BottomAdapter();
    private CommonPresenterImpl mPresenter;
    private int page = 1;
    private MyRefreshLayout mMyRefreshLayout;

    public FavoriteHelper(Context activity, int type) {
        // Pairs with unregister in onReleased. Until that call, EventBus keeps this helper and its
        // Context reachable.
        EventBus.getDefault().register(this);
        this.activity = activity;
        this.mType = type;
        mPresenter = new CommonPresenterImpl();
        mPresenter.subscribe(this);
    }

    /**
     * Replaces the list rather than appending to it. Called with no arguments, it leaves the list
     * empty, and a tap for the single-id types then sends nothing.
     */
    public void setMoveId(String... ids) {
        this.ids.clear();
        this.ids.addAll(Arrays.asList(ids));
    }

    /**
     * The page number sent with zitie_page_fav for the FAV_TYPE_ZITIE type. It defaults to 1.
     */
    public void setPage(int p) {
        this.page = p;
    }


    public void onReleased() {
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.unSubscribe();
            mPresenter = null;
        }
    }

    /**
     * The callback is stored so a later login event can reload and run it again. Clearing the
     * adapter makes the next reply re-add the home row.
     */
    public void getFolderList(Runnable callback) {
        this.mCallback = callback;
        this.mBottomAdapter.setNewData(null);
        mPresenter.getListFold(0);
    }


    @Override
    public void loadDataSuccess(Object object) {
        if (!(object instanceof ResponseData)) {
            return;
        }
        ResponseData responseData = (ResponseData) object;
        String flag = responseData.flag;
        Object data = responseData.getData();
        if (flag.equals("getListFold")) {
            RowBean rowBean = (RowBean) data;
            // Row 0 is a local home folder with an empty id, so data size minus one counts the
            // rows that came from the server.
            if (mBottomAdapter.getData().size() == 0) {
                mBottomAdapter.getData().add(Favorite.createFolder("", "首页"));
            }
            // Example: total 12 with the home row plus 10 rows gives 10 < 12, so the reply is
            // appended. Once 12 server rows are in, further replies are dropped and load-more is
            // switched off.
            if (mBottomAdapter.getData().size() - 1 < rowBean.total) {
                mBottomAdapter.addData(rowBean.list);
            }
            if (mMyRefreshLayout != null) {
                mMyRefreshLayout.getRefreshLayout().setTotal(rowBean.total);
                mMyRefreshLayout.getRefreshLayout().setEnableLoadMore(mBottomAdapter.getData().size() - 1 < rowBean.total);
            }
            // Re-applies the ordering after new rows arrive, so the last tapped folder stays at
            // index 1, just below the home row.
            mBottomAdapter.moveItemToFirst();
            if (mCallback != null) {
                mCallback.run();
            }
        } else if (flag.equals("libFav")) {
            // libFav succeeded, so the ids are now moved into the folder remembered from the tap.
            mPresenter.fav_move(ids, mBottomAdapter.mCheckedId);
        } else if (flag.equals("fav_move") || flag.equals("zitie_page_fav")) {
            EventBus.getDefault().post(new Bus_JiziUpdata(2));
        }
    }

    @Override
    public void loadDataError(String msg) {
        ToastUtils.showToastText(msg);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void disimissProgress() {

    }

    public void onDismiss() {
        if (mPageFavPopView != null) {
            mPageFavPopView.dismiss();
        }
    }


    /**
     * After a login event, the folder list is reloaded and the callback from the last
     * getFolderList call runs again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(Bus_LoginSucces event) {
        getFolderList(mCallback);
    }


    public class BottomAdapter extends MyQuickAdapter<Favorite> {
        /**
         * Id of the last tapped folder. It stays empty until a tap, and while empty
         * moveItemToFirst returns at once.
         */
        private String mCheckedId = "";

        public BottomAdapter() {
            super(R.layout.item_favorite);
            setOnItemClickListener((adapter, view, position) -> {
                Favorite item = getItem(position);
                mCheckedId = item.id;
                // With no ids set, the two single-id types send nothing, while the video type
                // still sends fav_move with the empty list.
                if (mType == FAV_TYPE_ZILIB && ids.size() > 0) {
                    mPresenter.libFav(ids.get(0), item.id);
                } else if (mType == FAV_TYPE_ZITIE && ids.size() > 0) {
                    mPresenter.zitie_page_fav(ids.get(0), page, item.id, false);
                } else if (mType == FAV_TYPE_VIDEO) {
                    mPresenter.fav_move(ids, item.id);
                }
                if (mPageFavPopView != null) {
                    mPageFavPopView.dismiss();
                }

                mBottomAdapter.moveItemToFirst();
            });
        }

        /**
         * The scan starts at 1 so the home row stays first, and the match is moved to index 1. For
         * example, [home, A, B, C] with C checked becomes [home, C, A, B].
         */
        private void moveItemToFirst() {
            try {
                if (TextUtils.isEmpty(mCheckedId)) {
                    return;
                }
                List<Favorite> data = mBottomAdapter.getData();
                for (int i = 1; i < data.size(); i++) {
                    Favorite favorite = data.get(i);
                    if (favorite.id.equals(mCheckedId)) {
                        data.remove(i);
                        data.add(1, favorite);
                        break;
                    }
                }
            } catch (Exception ex) {
                ex.toString();
            }
        }

        @Override
        public void convert(BaseViewHolder helper, Favorite item) {
            int position = helper.getLayoutPosition();
            TextView tv = helper.getView(R.id.tv_quality);
            tv.setText(item.title);
            // Only the home row at position 0 is drawn bold and black. Every other row uses
            // gray_dark.
            tv.getPaint().setFakeBoldText(position == 0);
            tv.setTextColor(ContextCompat.getColor(activity, position == 0 ? R.color.black : R.color.gray_dark));
        }
    }
}
