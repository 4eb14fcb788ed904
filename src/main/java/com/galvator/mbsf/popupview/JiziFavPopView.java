/*
 * Shows the user's ZITIE and ZILIB favorites in a fixed-size popup list and lets each one be
 * removed. The constructor subscribes the presenter to this view and sends the first query.
 * Results return through loadDataSuccess or loadDataError, and disimissProgress stops the
 * pull-to-refresh spinner. Tapping an item builds a bubble whose action asks the presenter to
 * delete that favorite. The presenter's fav_delete callback then triggers a fresh query, so the
 * list reflects the removal.
 */
package com.galvator.mbsf.popupview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.popup.listener.BubbleShowRunnable;
import app.popup.listener.PresenterUnsubscribeClickListener;
import app.popup.listener.RefreshClickListener;
import app.util.ScreenUtils;
import app.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvator.mbsf.R;
import com.galvator.mbsf.api.presenter.ZuoPinNewPresenterImpl;
import com.galvator.mbsf.api.view.ZuoPinNewView;
import com.galvator.mbsf.bean.Favorite;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.utils.GlideUtils;
import com.galvator.mbsf.widget.CustomBubbleDialog;
import com.galvator.mbsf.widget.MultipleStatusView;
import com.galvator.mbsf.widget.MySmartRefreshLayout;
import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.Collections;

/**
 * 收藏弹窗：列出收藏的字帖与字库（fav_query）；点一项在它旁边弹出"取消收藏"气泡（ItemClickListener）。
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class JiziFavPopView extends QMUINormalPopup<QMUINormalPopup> implements ZuoPinNewView {
    public final Activity activity;
    // The presenter reports back through this popup's ZuoPinNewView methods once subscribe has run
    // in the constructor.
    public final ZuoPinNewPresenterImpl presenter = new ZuoPinNewPresenterImpl();
    public MySmartRefreshLayout mRefresh_layout;
    /** 横屏对比时气泡放在项的左边 */
    public boolean isRotation90;
    private final MultipleStatusView mStatus_view;
    // Each row shows the favorite's title and its image loaded from its url.
    public final BaseQuickAdapter<Favorite, BaseViewHolder> mAdapter = new BaseQuickAdapter<Favorite, BaseViewHolder>(R.layout.item_text_text) {
        @Override
        protected void convert(@NonNull BaseViewHolder holder, Favorite item) {
            holder.setText(R.id.item_tv_title, item.title);
            GlideUtils.loadImage(item.url, holder.getView(R.id.item_iv_img));
        }
    };

    public JiziFavPopView(Activity activity) {
        super(activity, ScreenUtils.dpToPx(320), ScreenUtils.dpToPx(420));
        this.activity = activity;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_jizi_fav, null);
        view(contentView);
        // Subscribing must come before the onRefresh call at the end of the constructor, which
        // sends the first query.
        presenter.subscribe(this);
        mStatus_view = contentView.findViewById(R.id.status_view);
        mRefresh_layout = contentView.findViewById(R.id.refresh_layout);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_zi);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ItemClickListener(this));
        // Paging is switched off; each refresh replaces the list with the result of a single
        // query.
        mRefresh_layout.setEnableLoadMore(false);
        mRefresh_layout.setOnRefreshListener(this::onRefresh);
        mStatus_view.setOnRetryClickListener(new RefreshClickListener(this));
        contentView.findViewById(R.id.cancel).setOnClickListener(new PresenterUnsubscribeClickListener(this));
        // The first load starts as soon as the popup is built, before it is shown.
        onRefresh(mRefresh_layout);
    }

    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Every refresh sends the same query, asking for both the ZITIE and ZILIB kinds.
        presenter.fav_query(0, "", false, Favorite.ZITIE, Favorite.ZILIB);
    }

    @Override
    public void loadDataSuccess(Object data) {
        // Replaces the whole list instead of appending to it. The data must be a RowBean of
        // Favorite or the cast throws. An empty list switches the status view to its empty state.
        mAdapter.setNewData(((RowBean<Favorite>) data).list);
        if (mAdapter.getData().isEmpty()) {
            mStatus_view.showEmpty();
        } else {
            mStatus_view.showContent();
        }
    }

    @Override
    public void fav_delete() {
        // After a deletion the list is fetched again instead of the row being removed locally.
        onRefresh(mRefresh_layout);
    }

    @Override
    public void loadDataError(String msg) {
        mStatus_view.showError();
        ToastUtils.show(activity, msg);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void disimissProgress() {
        // Stops the pull-to-refresh spinner that a refresh started.
        mRefresh_layout.finishRefresh();
    }

    @Override
    public void getListFold(RowBean<Favorite> bean) {
    }

    @Override
    public void fav_move() {
    }

    @Override
    public void fav_update_order() {
    }

    @Override
    public void fav_add() {
    }

    /**
     * JiziFavPopView 的项点击：在点的项旁边弹出"取消收藏"气泡（BubbleShowRunnable），点气泡即取消收藏。
     */
    public static class ItemClickListener implements OnItemClickListener {
        /**
         * The popup that owns the list; its activity and presenter are used to build the bubble
         * and delete the item.
         */
        public final JiziFavPopView this$0;

        public ItemClickListener(JiziFavPopView popView) {
            this.this$0 = popView;
        }

        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            // The item is captured at click time, so the bubble deletes this favorite's id even if
            // the list is refreshed before the bubble is tapped.
            Favorite item = (Favorite) adapter.getItem(position);
            CustomBubbleDialog bubble = new CustomBubbleDialog(this$0.activity,
                    () -> this$0.presenter.fav_delete(Collections.singletonList(item.id)));
            bubble.holder.text.setText("取消收藏");
            // Showing the bubble is posted to the tapped row's message queue instead of being done
            // inline.
            view.post(new BubbleShowRunnable(this, view, bubble));
        }
    }
}
