/*
 * Runs the home screen, fed by two presenter calls made together in requestData. article_query
 * fills the scrolling carousel with article titles and hands the full article list to its click
 * listener. history(0) returns rows whose first item becomes today's entry: it is shown in the
 * content and author views and passed on when today's panel is tapped. OnClick routes taps by view
 * id to search, history, today's entry or the brand list. The carousel scrolls only while the
 * fragment is shown and is stopped before the view is destroyed. The two static fields carry the
 * photo-recognition image between activities.
 */
package com.galvator.mbsf.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.listener2.HomeCarouselClickListener;
import app.listener2.HomeRefreshListener;
import app.util.ToastUtils;

import cn.tseeey.justtext.JustTextView;

import com.galvator.mbsf.R;
import com.galvator.mbsf.activity.BrandListActivity;
import com.galvator.mbsf.activity.HistoryActivity;
import com.galvator.mbsf.activity.RecognizeCropActivity;
import com.galvator.mbsf.activity.SearchActivity;
import com.galvator.mbsf.api.presenter.HomePresenter;
import com.galvator.mbsf.api.view.HomeView;
import com.galvator.mbsf.base.MyBaseFragment;
import com.galvator.mbsf.bean.Article;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.TodayBean;
import com.galvator.mbsf.widget.CarouselView;
import com.galvator.mbsf.widget.tint.BrandImageView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：搜索、拍照识字、滚动的文章标题（点开网页）和“历史上的今天”。
 */
public class HomeFragment extends MyBaseFragment<HomeView, HomePresenter> implements HomeView {
    /** 拍照识字的原图，RecognizeCropActivity 写入、RecognizeActivity 读取。 */
    public static Bitmap sSrcBitmap;
    /** 原图换过、还没上传识别时为 true。 */
    public static boolean hasUpdate;

    public TabLayout mTabLayout;
    public JustTextView mContent;
    public TextView mAuthor;
    public TextView mSearch;
    public TextView mCalendar;
    public ProgressBar mLoading;
    public SmartRefreshLayout mRefreshLayout;
    public BrandImageView homeLogo;
    public CarouselView viewFlipper;

    /** 今天的那一条“历史上的今天”，点开今天一栏时直接显示它。 */
    private TodayBean.Today mToday;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    public HomePresenter getPresenter() {
        return new HomePresenter();
    }

    @Override
    public void initView(View rootView) {
        // Only pull-to-refresh is used here; nothing pages, so load-more is turned off.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new HomeRefreshListener(this));
    }

    @Override
    public void requestData() {
        super.requestData();
        // The spinner is shown once for both requests; the article reply hides it, while the
        // history reply leaves it alone.
        mLoading.setVisibility(View.VISIBLE);
        presenter.article_query();
        presenter.history(0);
    }

    @Override
    public void article_query(List<Article> articles) {
        mLoading.setVisibility(View.GONE);
        // An empty or missing article list leaves the carousel and its earlier click listener as
        // they were.
        if (articles == null || articles.isEmpty()) {
            return;
        }
        List<String> titles = new ArrayList<>();
        for (Article article : articles) {
            titles.add(article.getTitle());
        }
        viewFlipper.setData(titles);
        viewFlipper.setOnItemClickListener(new HomeCarouselClickListener(this, articles));
    }

    @Override
    public void loadDataSuccess(Object o) {
        // The object is cast to rows of history entries without a check. Only the first row is
        // used, and an empty or null result keeps the earlier mToday and texts.
        RowBean<TodayBean.Today> rowBean = (RowBean<TodayBean.Today>) o;
        if (rowBean != null && rowBean.list != null && !rowBean.list.isEmpty()) {
            mToday = rowBean.list.get(0);
            mContent.setText(mToday._content);
            mAuthor.setText(mToday._author);
        }
    }

    @Override
    public void loadDataError(String msg) {
        mLoading.setVisibility(View.GONE);
        ToastUtils.showToast(activity, msg);
    }

    @Override
    public void showProgress() {
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void disimissProgress() {
        mLoading.setVisibility(View.GONE);
    }

    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.search) {
            startActivityForResult(SearchActivity.intent(activity, "key_zi", "", "请输入汉字"), 0);
        } else if (id == R.id.calendar || id == R.id.tv_moreHistory) {
            // Both the calendar and the more link open the history screen with no entry.
            HistoryActivity.safeStart(activity, null);
        } else if (id == R.id.layout_sy_today) {
            // This is null while no history row has arrived yet.
            HistoryActivity.safeStart(activity, mToday);
        } else if (id == R.id.home_logo) {
            BrandListActivity.safeStart(activity);
        }
    }

    /** 搜到的字：在首页之上打开它的单字列表。 */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Any request that comes back RESULT_OK with data opens the single-character list for
            // its "key" extra; the request code is not checked.
            start(ZiListFragment.newInstance(data.getStringExtra("key")));
        }
    }

    /** 拍照识字：打开相机取景（state 0）。 */
    public void photo_literacy(View view) {
        RecognizeCropActivity.safeStart(activity, 0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 切到别的标签时停止滚动
        if (hidden) {
            viewFlipper.stopAutoScroll();
        } else {
            viewFlipper.startAutoScroll();
        }
    }

    @Override
    public void onDestroyView() {
        // Scrolling is stopped first, so the carousel does not keep scrolling after its view is
        // gone.
        viewFlipper.stopAutoScroll();
        super.onDestroyView();
    }
}
