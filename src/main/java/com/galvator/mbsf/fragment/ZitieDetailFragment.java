/*
 * Shows one copybook page as a zoomable image. onCreateView reads the url and position from the
 * arguments, wires the image's location and touch listeners and starts a Glide bitmap load into
 * ZitieDetailHolder. The holder hides the progress view, hands the bitmap to iv_zitie, and posts
 * scaling, centring and the page-number toast. On failure it shows tv_nodata, whose click runs
 * loadImage again. Touches and page numbers go through the host ZitieActivity, whose list and
 * viewpager give the page count and current item.
 */
package com.galvator.mbsf.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvator.mbsf.R;
import com.galvator.mbsf.activity.ZitieActivity;
import com.galvator.mbsf.base.BaseFragment;
import com.galvator.mbsf.widget.bigScaleImage.MyImageView;

import app.base.core.widget.image.ImageSource;
import app.listener2.ScaleRunnable;
import app.listener2.ZitieCenterRegionRunnable;
import app.listener2.ZitieLocationChangeListener;
import app.listener2.ZitieSetToastRunnable;
import app.listener2.ZitieTouchListener;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 字帖的一页：加载页面大图到 iv_zitie，加载中显示 lay_pb，失败显示 lab_nodata（点击重试）。
 */
public class ZitieDetailFragment extends BaseFragment {

    public View tv_nodata;
    public LinearLayout lay_pb;
    public MyImageView iv_zitie;

    /**
     * Released in onDestroyView; newInstance is the way the url and position arguments get set.
     */
    private Unbinder unbinder;
    private String url;
    /** 本页在 ZitieActivity.list 里的位置 */
    private int position;

    public static ZitieDetailFragment newInstance(String url, int position) {
        ZitieDetailFragment fragment = new ZitieDetailFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_zitie_detail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        url = getArguments().getString("url");
        position = getArguments().getInt("position");
        iv_zitie.setChange(new ZitieLocationChangeListener(this));
        iv_zitie.setOnTouchListener(new ZitieTouchListener(this));
        loadImage();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // ButterKnife's unbind resets bound views to null, which is what the iv_zitie null
            // checks in setToast and the holder detect after the page is destroyed.
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void loadImage() {
        // Every attempt, including retries from tv_nodata, shows the progress view and hides the
        // error view first.
        lay_pb.setVisibility(View.VISIBLE);
        tv_nodata.setVisibility(View.GONE);
        Glide.with(this).asBitmap().load(url).into(new ZitieDetailHolder(this));
    }

    public void tv_nodata(View view) {
        loadImage();
    }

    /** 页面上的触摸交给 ZitieActivity（单击切换全屏） */
    public void handleTouch(View view, MotionEvent motionEvent) {
        // Touches are dropped when the host is not a ZitieActivity.
        if (activity instanceof ZitieActivity) {
            ((ZitieActivity) activity).handleTouch(view, motionEvent);
        }
    }

    /**
     * 在 ZitieActivity 的 tv_toast 显示页码（第几页/共几页）；page 为 -1 表示本页，且只在本页是当前页时显示。
     */
    public void setToast(int page) {
        if (!(activity instanceof ZitieActivity) || iv_zitie == null) {
            return;
        }
        ZitieActivity zitieActivity = (ZitieActivity) activity;
        int size = zitieActivity.list.size();
        // −1 asks for this page's own number, derived from position. With 10 pages, position 0
        // shows "10/10" and position 9 shows "1/10".
        if (page < 0) {
            if (zitieActivity.viewpager.getCurrentItem() != position) {
                return;
            }
            // 页面倒序排列：最后一项是第 1 页
            page = size - position;
        }
        zitieActivity.tv_toast.setText(page + "/" + size);
    }

    /**
     * 页面大图的 Glide 目标：图到了交给 iv_zitie，按视图高度缩放、摆正，再显示页码。
     */
    public static class ZitieDetailHolder extends CustomTarget<Bitmap> {
        /**
         * Back reference to the page; every callback reads the page's views through it.
         */
        public final ZitieDetailFragment this$0;

        public ZitieDetailHolder(ZitieDetailFragment fragment) {
            this.this$0 = fragment;
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            // A result arriving after the page's views were unbound is ignored.
            if (this$0.iv_zitie == null) {
                return;
            }
            this$0.lay_pb.setVisibility(View.GONE);
            this$0.iv_zitie.setImage(new ImageSource(resource, true));
            // 整页高度放进视图，再摆正；图从缓存同步到来时，翻页可能在这之前就已销毁了本页的视图
            this$0.iv_zitie.post(() -> {
                if (this$0.iv_zitie != null) {
                    new ScaleRunnable(this$0, this$0.iv_zitie.getHeight()).run();
                    // The centring and toast runnables get the holder, while the scale runnable
                    // gets the page and the height measured at post time.
                    new ZitieCenterRegionRunnable(this).run();
                    new ZitieSetToastRunnable(this).run();
                }
            });
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            // Ignored once the views are unbound; otherwise the progress view gives way to the
            // retry view.
            if (this$0.iv_zitie == null) {
                return;
            }
            this$0.lay_pb.setVisibility(View.GONE);
            this$0.tv_nodata.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }
    }
}
