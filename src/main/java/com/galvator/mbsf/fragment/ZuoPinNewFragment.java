/*
 * Shows a pager of work channels, each with a tab in slidingTabLayout. requestData and refresh
 * events ask the presenter for channels, and loadDataSuccess builds one child fragment per
 * channel, picking its type from the channel's style or api. After a Bus_ZuoPinRefresh event with
 * an unchanged channel count, the page is refreshed in place rather than rebuilt.
 * ZuoPinAppBarHolder handles page changes: it writes the selected title into the static sTabTitle,
 * which ZuoPinSubitemsFragment reads, and moves that channel's own sub tab strip from mMap into
 * mSubSlidingTabLayout.
 */
package com.galvator.mbsf.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.listener2.ZuoPinExpandAppBarRunnable;
import app.listener2.ZuoPinSelectFirstTabRunnable;
import app.util.ColumnUtils;
import app.util.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.galvator.mbsf.R;
import com.galvator.mbsf.activity.BrowseHistoryActivity;
import com.galvator.mbsf.activity.JiziEditSelectActivity;
import com.galvator.mbsf.adapter.MyFragmentPagerAdapter;
import com.galvator.mbsf.api.presenter.ZuoPinPagePresenterImpl;
import com.galvator.mbsf.base.BaseFragment;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.base.MyBaseFragment;
import com.galvator.mbsf.bean.Bus_ZuoPinRefresh;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.bean.ZuoPinBean;
import com.galvator.mbsf.widget.CustomViewPager;
import com.galvator.mbsf.widget.MySlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings({"all"})
public class ZuoPinNewFragment extends MyBaseFragment<IBaseView, ZuoPinPagePresenterImpl> implements IBaseView {

    // The first three values are compared with each channel's style in loadDataSuccess to choose
    // the page type; any other style goes to the api or subitems branch.
    private static final String CONST_AUTH = "custom-author";
    private static final String CONST_FONT = "custom-font";
    private static final String CONST_FAVS = "custom-fav";
    private static final String CONST_TABS = "tab";
    // Static, so it is shared by every instance; page selection overwrites it and onDestroy puts
    // it back to "书法".
    public static String sTabTitle = "书法";

    @BindView(R.id.tv_nodata)
    public View tv_nodata;
    @BindView(R.id.loading)
    public View loading;
    @BindView(R.id.zuopin_tab_line)
    public View zuopin_tab_line;
    @BindView(R.id.view_pager)
    public CustomViewPager viewPager;
    @BindView(R.id.app_bar)
    public AppBarLayout appBarLayout;
    @BindView(R.id.toolbar_layout)
    public CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.zuopin_search)
    public TextView zuopin_search;
    @BindView(R.id.zuopin_item_change)
    public ImageView zuopin_item_change;
    @BindView(R.id.stl_lrtitle)
    public MySlidingTabLayout slidingTabLayout;
    @BindView(R.id.sub_lr_tab)
    public FrameLayout mSubSlidingTabLayout;

    // mTitles and mFragments are filled together, one entry per channel, so the same index names a
    // tab and its page.
    private final List<String> mTitles = new ArrayList<>();
    private final List<BaseFragment> mFragments = new ArrayList<>();
    // Keyed by channel index; only subitems channels get an entry, holding the strip that their
    // ZuoPinSubitemsFragment fills.
    private final HashMap<Integer, MySlidingTabLayout> mMap = new HashMap<>();
    // Tab index saved by a refresh event so loadDataSuccess can reselect it; -1 forces a full
    // rebuild.
    private volatile int mPosition = -1;
    // Tab requested through jumpToPosition before any pages existed; -1 means no jump is pending.
    private int position = -1;

    private void processAppBarLayout(String title) {
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) toolbarLayout.getLayoutParams();
        // The flags are set to 0 for the titles "全部", "字库" and "收藏", and to 5 for any other title.
        layoutParams.setScrollFlags(("全部".equals(title) || "字库".equals(title) || "收藏".equals(title)) ? 0 : 5);
        toolbarLayout.setLayoutParams(layoutParams);
    }

    /**
     * The page-change listener of the channel pager; ZuoPinExpandAppBarRunnable reaches the
     * fragment through this$0 to expand the app bar after a page change.
     */
    public static class ZuoPinAppBarHolder implements ViewPager.OnPageChangeListener {
        public final ZuoPinNewFragment this$0;

        public ZuoPinAppBarHolder(ZuoPinNewFragment fragment) {
            this$0 = fragment;
        }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The title is stored in sTabTitle first, so any ZuoPinSubitemsFragment checking
                // it afterwards sees the new channel.
                final String title = sTabTitle = this$0.mTitles.get(position);

                // The area is emptied on every page change and refilled only for channels that own
                // a strip in mMap; fav, font, author and api pages leave it empty.
                this$0.mSubSlidingTabLayout.removeAllViews();

                if (this$0.mMap.containsKey(position)) this$0.mSubSlidingTabLayout.addView(this$0.mMap.get(position));

                // The tab line is hidden only on the "收藏" page; the fav page also gets this view
                // through setLayoutTopLine.
                this$0.zuopin_tab_line.setVisibility("收藏".equals(title) ? View.INVISIBLE : View.VISIBLE);

                // Posted to the app bar's queue, so the runnable runs after this callback returns.
                this$0.appBarLayout.post(new ZuoPinExpandAppBarRunnable(this));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
    }

    @Override
    public void disimissProgress() {
        // Both the progress dialog and the inline loading view are hidden, whichever of them was
        // showing.
        closeProgressDialog();
        loading.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutRes() {
        // Registration happens here and is undone in onDestroy, so this method is expected to run
        // once per fragment lifecycle.
        EventBus.getDefault().register(this);
        return R.layout.fragment_new_zuopin;
    }

    @Override
    public ZuoPinPagePresenterImpl getPresenter() {
        return new ZuoPinPagePresenterImpl();
    }

    @Override
    public void initView(View rootView) {
        // The listener keeps a reference to this fragment and switches the sub strip and the tab
        // line on each page change.
        viewPager.addOnPageChangeListener(new ZuoPinAppBarHolder(this));
    }

    /**
     * @param position tab position
     */
    public void jumpToPosition(int position) {
        // Example: jumpToPosition(3) before the channels load only stores 3; once loadDataSuccess
        // has built the pages it calls this again, and the pager moves to tab 3.
        this.position = position;
        if (mFragments.size() > 0) {
            viewPager.setCurrentItem(position);
            this.position = -1;
        }
    }

    @Override
    public void loadDataError(String msg) {
        disimissProgress();

        // The no-data view also serves as a retry button; its click handler hides it and calls
        // requestData.
        tv_nodata.setVisibility(View.VISIBLE);

        ToastUtils.showToast(activity, msg);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void loadDataSuccess(Object o) {
        // Only a ResponseData whose flag is "zuopin_channels" is handled; any other object or flag
        // is ignored.
        if (!(o instanceof ResponseData)) return;

        final ResponseData responseData = (ResponseData) o;
        final String flag = responseData.flag;
        final Object data = responseData.getData();
        if (flag.equals("zuopin_channels")) {
            final ZuoPinBean zuoPinBean = (ZuoPinBean) data;
            // A null or empty channel list leaves the pages that are already built unchanged.
            if (zuoPinBean.channels == null || zuoPinBean.channels.size() == 0) return;

            // Refresh path, for example: 5 tabs with tab 2 saved by a refresh event, and 5
            // channels come back; page 2 is reselected, and if it is a subitems page it gets
            // channels.get(2).subitems, while other pages are left alone.
            if (mPosition != -1 && zuoPinBean.channels.size() == mTitles.size()) {
                viewPager.setCurrentItem(mPosition);
                final BaseFragment baseFragment = mFragments.get(mPosition);
                if (baseFragment instanceof ZuoPinSubitemsFragment) {
                    ((ZuoPinSubitemsFragment) baseFragment).onRefreshData(zuoPinBean.channels.get(mPosition).subitems);
                }
                loading.setVisibility(View.GONE);
            } else {
                // Full rebuild: the collections and the saved tab are cleared before the channel
                // list is walked.
                mMap.clear();
                mTitles.clear();
                mFragments.clear();
                mPosition = -1;
                loading.setVisibility(View.GONE);

                for (int i = 0; i < zuoPinBean.channels.size(); i++) {
                    final ZuoPinBean.ItemBean itemBean = zuoPinBean.channels.get(i);
                    final String title = itemBean.title;
                    mTitles.add(title);

                    // While an item on the fav page is being dragged, swiping between channels is
                    // turned off; it is turned back on when the drag finishes or an update
                    // arrives.
                    if (CONST_FAVS.equals(itemBean.style)) {
                        final FavListFragment fragment = new FavListFragment();
                        fragment.setActivity(activity);
                        fragment.setLayoutTopLine(zuopin_tab_line);
                        fragment.setOnItemPositionListener(new OnItemPositionListener() {
                            @Override
                            public void onStart() {
                                viewPager.setCanSlide(false);
                            }

                            @Override
                            public void onFinish() {
                                viewPager.setCanSlide(true);
                            }

                            @Override
                            public void onUpdate(int fromPosition, int toPosition) {
                                viewPager.setCanSlide(true);
                            }

                            @Override
                            public void onItemMoved(int fromPosition) {
                            }

                            @Override
                            public void onItemSwap(int fromPosition, int toPosition) {
                            }
                        });
                        mFragments.add(fragment);
                    } else if (CONST_FONT.equals(itemBean.style)) {
                        final ZiLibNewFragment fragment = new ZiLibNewFragment();
                        fragment.setIsIndex(true);
                        mFragments.add(fragment);
                    } else if (CONST_AUTH.equals(itemBean.style)) {
                        final ZuoPinAuthorFragment fragment = ZuoPinAuthorFragment.newInstance();
                        // Unlike the fav page, onUpdate here does not turn swiping back on, so
                        // only onFinish restores it.
                        fragment.setOnItemPositionListener(new OnItemPositionListener() {
                            @Override
                            public void onStart() {
                                viewPager.setCanSlide(false);
                            }

                            @Override
                            public void onFinish() {
                                viewPager.setCanSlide(true);
                            }

                            @Override
                            public void onUpdate(int fromPosition, int toPosition) {
                            }

                            @Override
                            public void onItemMoved(int fromPosition) {
                            }

                            @Override
                            public void onItemSwap(int fromPosition, int toPosition) {
                            }
                        });
                        mFragments.add(fragment);
                    } else {
                        // A channel with an api gets a single ZuoPinApiFragment; continue skips
                        // the mMap entry, so no sub strip is shown for it.
                        if (!TextUtils.isEmpty(itemBean.api)) {
                            mFragments.add(ZuoPinApiFragment.newInstance(itemBean.api));
                            continue;
                        }
                        // Each subitems channel gets its own strip, stored under index i, so
                        // ZuoPinAppBarHolder can show the strip that belongs to the selected page.
                        mMap.put(i, new MySlidingTabLayout(activity));
                        final ZuoPinSubitemsFragment fragment = ZuoPinSubitemsFragment.newInstance(itemBean.title, itemBean.subitems, mMap.get(i));
                        fragment.appBarLayout = appBarLayout;
                        mFragments.add(fragment);
                    }
                }

                // The adapter and tabs are set only when every title has a page; otherwise the
                // pager keeps its previous adapter.
                if (!mTitles.isEmpty() && mTitles.size() == mFragments.size()) {
                    // With the limit equal to the page count, no page's view is dropped while it
                    // is off screen.
                    viewPager.setOffscreenPageLimit(mFragments.size());
                    viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), mFragments));
                    slidingTabLayout.setAdapterLayout(mTitles.size());
                    slidingTabLayout.getSlidingTabLayout().setViewPager(viewPager, mTitles.toArray(new String[mTitles.size()]));
                    slidingTabLayout.getSlidingTabLayout().setCurrentTab(2);
                    slidingTabLayout.post(new ZuoPinSelectFirstTabRunnable(this));
                }

                // A jump requested before the data arrived is applied now that mFragments is
                // filled.
                if (position != -1) {
                    jumpToPosition(position);
                    position = -1;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The static title is reset so a later instance starts on "书法", and EventBus registration
        // from getLayoutRes is undone.
        sTabTitle = "书法";
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(Bus_ZuoPinRefresh event) {
        // Runs on the main thread. The current tab is saved before the request so that
        // loadDataSuccess can take the refresh path.
        loading.setVisibility(View.VISIBLE);
        mPosition = slidingTabLayout.getCurrentTab();
        presenter.zuopin_channels(ColumnUtils.getColumnCount(activity), true);
    }

    @Override
    public void requestData() {
        super.requestData();
        loading.setVisibility(View.VISIBLE);
        // The channel request passes the column count for this activity from ColumnUtils.
        presenter.zuopin_channels(ColumnUtils.getColumnCount(activity), true);
    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @OnClick(R.id.tv_nodata)
    public void tv_nodata() {
        // The no-data view is hidden before retrying; loadDataError shows it again if the retry
        // also fails.
        tv_nodata.setVisibility(View.GONE);
        requestData();
    }

    @OnClick(R.id.zuopin_search)
    public void zuopin_search() {
        JiziEditSelectActivity.safeStart(activity);
    }

    @OnClick(R.id.zuopin_item_change)
    public void zuopin_item_change() {
        BrowseHistoryActivity.safeStart(activity);
    }
}
