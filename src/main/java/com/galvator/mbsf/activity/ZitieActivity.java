/*
 * Pages through one copybook fetched by presenter.getDetail(zid). loadDataSuccess builds one
 * ZitieDetailFragment per page in reverse order, so pager position p shows page list.size() - p.
 * Every page-number conversion (thumbnails, prev/next, favourites, transcription requests) goes
 * through that mapping. A single tap, fed to tapDetector through handleTouch, toggles the bars,
 * and the cb_3 box swaps thumbnails for the transcription, which is refetched on each page change
 * while it is checked. The traditional/simplified choice is remembered in PreferenceStore, and
 * favouriting and the VIP purchase require login via checkLogin.
 */
package com.galvator.mbsf.activity;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.galvator.mbsf.api.presenter.ZitieDetailPresenterImpl;
import com.galvator.mbsf.api.view.ZitieDetailView;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.ZitieBean;
import com.galvator.mbsf.bean.ZitieShiwenBean;
import com.galvator.mbsf.common.DBManager;
import com.galvator.mbsf.dialog.PaymentDialogFragment;
import com.galvator.mbsf.fragment.ZitieDetailFragment;
import com.galvator.mbsf.popupview.TipPopView;

import java.util.ArrayList;
import java.util.List;

import app.listener.ZitieBackClickListener;
import app.listener.ZitieHideViewsRunnable;
import app.listener.ZitieLoginTipListener;
import app.listener.ZitieShowViewsRunnable;
import app.listener.ZitieTouchListener;
import app.listener.ZitieTradSimpClickListener;
import app.listener.ZitieViewToggleListener;
import app.listener.ZuoPinClickListener;
import app.listener.ZuoPinItemClickListener;
import app.util.PreferenceStore;
import app.util.ToastUtils;

/**
 * 字帖分页查看：每页一张大图（ZitieDetailFragment），页面倒序排列（向右翻为下一页），下方缩略图或释文，
 * 收藏、繁简释文、作品列表。extras：zid，index（打开时的页码，从 1 起）。
 */
public class ZitieActivity extends MyBaseActivity<ZitieDetailView, ZitieDetailPresenterImpl> implements ZitieDetailView {

    public ViewPager viewpager;
    public TextView tv_vip;
    public TextView iv_1;
    public CheckBox cb_2;
    public CheckBox cb_3;
    public TextView iv_4;
    public CheckBox cb_5;
    public View lay_bottom;
    public View scrollView;
    public TextView tv_shiwen;
    public Switch transform;
    public RecyclerView recycler_view;
    public TextView tv_toast;
    public View ll_biaozhu;
    public View biaozhu_setting;

    /** 从底部滑入打开的，关闭时从顶部滑出 */
    public boolean hasAnim;
    /** 页面，倒序：list.size() - 页码 为该页的位置 */
    public List<ZitieDetailFragment> list = new ArrayList<>();
    /** 作品列表弹窗 */
    public PopupWindow mZuoPinPopups;

    private String zid;
    private ZitieBean zitieBean;
    private ThumbAdapter thumbAdapter;
    private GestureDetector tapDetector;

    /**
     * 打开字帖。source：1 收藏，2 浏览记录（记在 extras 里）。extra 与 flag2 各调用处都是 null / false，不用。
     */
    public static void safeStart(BaseActivity from, String zid, String extra, int focusPage, boolean fromBottom, boolean flag2, int source) {
        // focusPage travels as "index" and fromBottom as "hasAnim", and the same flag picks the
        // sliding start; source is only stored in the extras and is not read in this class.
        Intent intent = new Intent(from, ZitieActivity.class)
                .putExtra("zid", zid)
                .putExtra("index", focusPage)
                .putExtra("hasAnim", fromBottom)
                .putExtra("source", source);
        if (fromBottom) {
            from.startActivityFromBottom(intent);
        } else {
            from.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zitie;
    }

    @Override
    public ZitieDetailPresenterImpl getPresenter() {
        return new ZitieDetailPresenterImpl();
    }

    @Override
    public void initView() {
        zid = getIntent().getStringExtra("zid");
        // Defaults to true when the extra is missing.
        hasAnim = getIntent().getBooleanExtra("hasAnim", true);
        topBar.setLeftButton(R.drawable.ico_back, new ZitieBackClickListener(this));
        // Only confirmed single taps count, so a double tap or a drag on the page does not toggle
        // the bars; touches reach this detector through handleTouch.
        tapDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // 单击切换全屏：隐藏或显示上下栏
                if (topBar.getVisibility() == View.VISIBLE) {
                    topBar.post(new ZitieHideViewsRunnable(ZitieActivity.this));
                } else {
                    topBar.post(new ZitieShowViewsRunnable(ZitieActivity.this));
                }
                return true;
            }
        });
        // 释文与缩略图二选一；打开释文时取当前页的释文
        cb_3.setOnCheckedChangeListener(new ZitieViewToggleListener(this));
        // The click listener fetches text only when a tap turns the box on; page changes while it
        // stays on are handled by onPageSelected.
        cb_3.setOnClickListener(v -> {
            if (cb_3.isChecked()) {
                loadShiwen();
            }
        });
        scrollView.setOnTouchListener(new ZitieTouchListener(this));
        // 繁简：zitie_setting_fanjian 0 为繁体
        transform.setChecked((int) PreferenceStore.get(this, "zitie_setting_fanjian", 1) == 0);
        transform.setOnClickListener(new ZitieTradSimpClickListener(this));
        thumbAdapter = new ThumbAdapter();
        recycler_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recycler_view.setAdapter(thumbAdapter);
        // Thumbnails are in page order, so their position is mirrored into the reversed pager:
        // with 5 pages, thumbnail 0 (page 1) goes to item 4, and currentPage() then gives 5 - 4 =
        // 1.
        thumbAdapter.setOnItemClickListener((adapter, view, position) -> viewpager.setCurrentItem(list.size() - 1 - position));
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                list.get(position).setToast(-1);
                if (cb_3.isChecked()) {
                    loadShiwen();
                }
            }
        });
        presenter.getDetail(zid);
    }

    /** 当前页码（从 1 起） */
    private int currentPage() {
        // Converts the reversed pager position to a page number: with 5 pages, item 0 is page 5
        // and item 4 is page 1; while list is empty it gives 0.
        return list.size() - viewpager.getCurrentItem();
    }

    private void loadShiwen() {
        // Skipped before the pages load, since currentPage() would then be 0.
        if (!list.isEmpty()) {
            presenter.zitie_page_text(zid, currentPage());
        }
    }

    /** 页面和释文上的触摸：单击切换全屏 */
    public void handleTouch(View view, MotionEvent motionEvent) {
        tapDetector.onTouchEvent(motionEvent);
    }

    /** 页面被拖动或缩放后，收起上下栏让出位置 */
    public void resetLocation() {
        if (topBar.getVisibility() == View.VISIBLE) {
            topBar.post(new ZitieHideViewsRunnable(this));
        }
    }

    /** 释文切换繁体（checked）或简体；用户切换的记下来 */
    public void switchTradAndSimp(boolean checked, boolean fromUser) {
        // Only user taps are saved; the call from getShiwenResult passes false, so reapplying the
        // setting does not rewrite it.
        if (fromUser) {
            PreferenceStore.put(this, "zitie_setting_fanjian", checked ? 0 : 1);
        }
        if (!list.isEmpty()) {
            presenter.switchTradAndSimp(zid, currentPage(), checked);
        }
    }

    private boolean checkLogin() {
        if (MainApplication.instance.isLogin()) {
            return true;
        }
        // The prompt is anchored on the pager; callers stop when this returns false.
        new TipPopView(activity, "", "请先登录", "登录", new ZitieLoginTipListener(this)).showPopupWindow(viewpager);
        return false;
    }

    public void tv_vip(View view) {
        if (checkLogin()) {
            PaymentDialogFragment.showDialog(this, PaymentDialogFragment.TYPE_VIP);
        }
    }

    /** 作品：列出本字帖里的作品 */
    public void iv_1(View view) {
        if (zitieBean == null || zitieBean.zuopins == null || zitieBean.zuopins.isEmpty()) {
            ToastUtils.showToast(activity, "暂无作品");
            return;
        }
        new ZuoPinPopupHolder(this).show(view);
    }

    /** 标注：显示或收起标注栏 */
    public void biaozhu(View view) {
        ll_biaozhu.setVisibility(cb_2.isChecked() ? View.VISIBLE : View.GONE);
    }

    /** 收藏 / 取消收藏（需要登录），cb_5 显示收藏状态 */
    public void iv_4(View view) {
        // Needs the detail loaded first; nothing is sent when the user is not logged in.
        if (zitieBean == null || !checkLogin()) {
            return;
        }
        // cb_5 is set only by favResult and unfavResult, so it reflects the last server answer;
        // adding a favourite also records the current page.
        if (cb_5.isChecked()) {
            presenter.unfav(zid);
        } else {
            presenter.fav(zid, currentPage());
        }
    }

    /** 上一页 */
    public void iv_8(View view) {
        // A higher pager index means a lower page number; the bound keeps the index inside list,
        // and on an empty list size - 1 is -1, so nothing moves.
        if (viewpager.getCurrentItem() < list.size() - 1) {
            viewpager.setCurrentItem(viewpager.getCurrentItem() + 1);
        }
    }

    /** 下一页 */
    public void iv_9(View view) {
        // A lower index means a higher page; it stops at item 0, which is the last page.
        if (viewpager.getCurrentItem() > 0) {
            viewpager.setCurrentItem(viewpager.getCurrentItem() - 1);
        }
    }

    /** 标注设置：显示或收起繁简开关 */
    public void iv_setting(View view) {
        transform.setVisibility(transform.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void loadDataSuccess(ZitieBean bean) {
        zitieBean = bean;
        topBar.setTitle(bean.get_name());
        DBManager.addZitieHistory(bean);
        // Null thumbs gives an empty copybook: no pages, no counter, and the clamped index is not
        // applied.
        List<String> thumbs = bean.get_thumbs() == null ? new ArrayList<>() : bean.get_thumbs();
        list.clear();
        // Iterating from the last thumbnail fills list in reverse, so list[0] is the last page and
        // list[size-1] is page 1; each fragment receives its own position in list.
        for (int i = thumbs.size() - 1; i >= 0; i--) {
            list.add(ZitieDetailFragment.newInstance(thumbs.get(i), list.size()));
        }
        // A new adapter is set on each load, and it reads list live rather than a copy.
        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return list.get(position);
            }

            @Override
            public int getCount() {
                return list.size();
            }
        });
        // The thumbnail strip gets its own copy of thumbs in page order, not reversed.
        thumbAdapter.setNewData(new ArrayList<>(thumbs));
        // The requested page is clamped to 1..page count: index 9 with 5 pages becomes 5 and shows
        // pager item 0, while index 2 shows item 3 and the counter "2/5".
        int index = Math.max(1, Math.min(getIntent().getIntExtra("index", 1), list.size()));
        if (!list.isEmpty()) {
            viewpager.setCurrentItem(list.size() - index, false);
            tv_toast.setText(index + "/" + list.size());
        }
    }

    @Override
    public void getShiwenResult(ZitieShiwenBean shiwenBean) {
        // In traditional mode the received text is not shown. A conversion request is made
        // instead, and its text arrives in switchTradAndSimp(String); fromUser is false, so the
        // preference is left as is.
        if (transform.isChecked()) {
            switchTradAndSimp(true, false);
        } else {
            tv_shiwen.setText(shiwenBean.get_text());
        }
    }

    @Override
    public void switchTradAndSimp(String s) {
        tv_shiwen.setText(s);
    }

    @Override
    public void favResult(String s) {
        cb_5.setChecked(true);
        ToastUtils.showToast(activity, "收藏成功");
    }

    @Override
    public void unfavResult(String s) {
        cb_5.setChecked(false);
        ToastUtils.showToast(activity, "已取消收藏");
    }

    /** 服务器给的页面提示，显示在页码处 */
    @Override
    public void setUp(String setup) {
        // Overwrites the page counter text set in loadDataSuccess.
        tv_toast.setText(setup);
    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @Override
    public void disimissProgress() {
        closeProgressDialog();
    }

    @Override
    public void loadDataError(String msg) {
        ToastUtils.showToast(activity, msg);
    }

    /** 缩略图，按页码顺序 */
    private class ThumbAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        ThumbAdapter() {
            super(R.layout.item_zitie_thumb);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, String url) {
            Glide.with(ZitieActivity.this).load(url).into((android.widget.ImageView) holder.getView(R.id.iv_thumb));
        }
    }

    /**
     * 作品列表弹窗：点一项跳到该作品所在页，点“查看”打开该作品的字帖列表。
     */
    public static class ZuoPinPopupHolder {
        public final ZitieActivity this$0;

        public ZuoPinPopupHolder(ZitieActivity activity) {
            this.this$0 = activity;
        }

        /**
         * Relies on zitieBean.zuopins being non-null and non-empty, which iv_1 checks before
         * creating the holder.
         */
        public void show(View anchor) {
            RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(this$0)
                    .inflate(R.layout.popup_zitie_zuopin, null);
            recyclerView.setLayoutManager(new LinearLayoutManager(this$0));
            BaseQuickAdapter<ZitieBean.ZuoPin, BaseViewHolder> adapter =
                    new BaseQuickAdapter<ZitieBean.ZuoPin, BaseViewHolder>(R.layout.item_zitie_zuopin, this$0.zitieBean.zuopins) {
                        @Override
                        protected void convert(@NonNull BaseViewHolder holder, ZitieBean.ZuoPin item) {
                            holder.setText(R.id.tv_name, item.name);
                            holder.getView(R.id.tv_more).setOnClickListener(new ZuoPinClickListener(ZuoPinPopupHolder.this, item));
                        }
                    };
            // Row taps and the per-row tv_more button use separate listeners; both receive this
            // holder, and tv_more also receives its item.
            adapter.setOnItemClickListener(new ZuoPinItemClickListener(this));
            recyclerView.setAdapter(adapter);
            // The window is focusable and outside-touchable, so a tap outside closes it; it is
            // stored in the activity's public mZuoPinPopups field.
            this$0.mZuoPinPopups = new PopupWindow(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            this$0.mZuoPinPopups.setOutsideTouchable(true);
            this$0.mZuoPinPopups.showAsDropDown(anchor);
        }
    }
}
