/*
 * Hosts a second-level pager for one channel's subitems, with tabs drawn on a MySlidingTabLayout
 * that the parent pager supplies. newInstance stores the subitem list in a static map under the
 * channel key and puts only that key in the arguments; onCreateView reads the list back and builds
 * one page per subitem. onDestroy removes this fragment's entry and clears the static isOk flag,
 * which page selection sets once a qualifying page is shown.
 */
package com.galvator.mbsf.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.galvator.mbsf.R;
import com.galvator.mbsf.adapter.MyFragmentPagerAdapter;
import com.galvator.mbsf.base.BaseFragment;
import com.galvator.mbsf.bean.ZuoPinBean;
import com.galvator.mbsf.widget.MySlidingTabLayout;
import com.galvator.mbsf.widget.SlidingTabLayoutNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"all"})
public class ZuoPinSubitemsFragment extends BaseFragment {

    // Shared by all instances and keyed by channel title, so two channels with the same title
    // would share one entry.
    private static final Map<String, List> sSubItemMap = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subitems, container, false);
        // The pager is looked up before the early return, so it is assigned even when no tab strip
        // was supplied.
        viewPager = view.findViewById(2131297473);

        // An instance not made through newInstance has no strip, and shows only the empty layout.
        if (mMySlidingTabLayout == null) return view;

        SlidingTabLayoutNew tabLayout = mMySlidingTabLayout.getSlidingTabLayout();

        // The page list is cleared because onCreateView can run again on the same instance, and
        // the pages would otherwise be added twice.
        fragments.clear();
        ArrayList<String> titles = new ArrayList<>();
        if (getArguments() != null) {
            final String key = getArguments().getString("key");
            final List<ZuoPinBean.ItemBean.SubitemsBean> list = sSubItemMap.get(key);
            if (list != null) {
                for (ZuoPinBean.ItemBean.SubitemsBean bean : list) {
                    titles.add(bean.title);
                    // A subitem with an api gets an api page, and one with style "group" gets a
                    // groups page. Any other subitem adds a title but no page; for example, 3
                    // subitems with one plain one give 3 titles and 2 pages, so the pager below is
                    // left without an adapter.
                    if (!TextUtils.isEmpty(bean.api)) {
                        fragments.add(ZuoPinApiFragment.newInstance(bean.api));
                    } else if ("group".equals(bean.style)) {
                        // The groups key joins the channel key and the subitem title with "_", so
                        // subitem B of channel A uses "A_B".
                        fragments.add(ZuoPinGroupsFragment.newInstance(key + "_" + bean.title, bean.subitems));
                    }
                }
            }
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Once set, the flag stays true until some instance is destroyed. On the "书法"
                // channel, selecting page 0 or 1 leaves it false and page 2 sets it; on any other
                // channel, every selection sets it.
                if (!isOk) isOk = !"书法".equals(ZuoPinNewFragment.sTabTitle) || position > 1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        if (!titles.isEmpty() && titles.size() == fragments.size()) {
            viewPager.setOffscreenPageLimit(fragments.size());
            viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragments));
            mMySlidingTabLayout.setAdapterLayout(titles.size());
            tabLayout.setViewPager(viewPager, titles.toArray(new String[titles.size()]));
            // The tab is moved to 1 and then to 0, so the strip ends on the first tab.
            tabLayout.setCurrentTab(1);
            tabLayout.setCurrentTab(0);
            // Posted, so the shadow update for tab 0 runs after the current pass of the main loop.
            tabLayout.post(() -> mMySlidingTabLayout.updateShadows(0));
        }

        return view;
    }

    public AppBarLayout appBarLayout;
    private ViewPager viewPager;
    private MySlidingTabLayout mMySlidingTabLayout;
    // Static and public, so every instance and other classes share one value.
    public static boolean isOk = false;
    private final List<BaseFragment> fragments = new ArrayList<>();

    public static ZuoPinSubitemsFragment newInstance(String key, List<ZuoPinBean.ItemBean.SubitemsBean> subitems, MySlidingTabLayout slidingTabLayout) {
        // Only the key travels in the arguments; the list itself stays in the static map until
        // onDestroy removes it.
        sSubItemMap.put(String.valueOf(key), subitems);

        ZuoPinSubitemsFragment fragment = new ZuoPinSubitemsFragment();
        fragment.mMySlidingTabLayout = slidingTabLayout;

        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onDestroy() {
        // Removes only this fragment's stored list. isOk is reset for all instances.
        if (getArguments() != null) {
            sSubItemMap.remove(String.valueOf(getArguments().getString("key")));
        }
        isOk = false;
        super.onDestroy();
    }

    @SuppressWarnings({"unchecked"})
    public final void onRefreshData(List<ZuoPinBean.ItemBean.SubitemsBean> perData) {
        // Requires onCreateView to have run, because it needs viewPager. The strip's current tab
        // picks both the page and the entry in perData, so perData must be in the same order as
        // the subitems. For example, with tab 1 selected, a groups page at index 1 gets
        // perData.get(1).subitems.
        final int position = mMySlidingTabLayout.getCurrentTab();
        viewPager.setCurrentItem(position);
        final BaseFragment baseFragment = fragments.get(position);
        if (baseFragment instanceof ZuoPinGroupsFragment) {
            ((ZuoPinGroupsFragment) baseFragment).onRefreshData(perData.get(position).subitems);
        }
    }
}
