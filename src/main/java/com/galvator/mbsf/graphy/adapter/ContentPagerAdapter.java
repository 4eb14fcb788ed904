/*
 * Serves a fixed list of fragments to a ViewPager, one page per list entry, using a copy of the
 * list given at construction.
 */
package com.galvator.mbsf.graphy.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Class: ContentPagerAdapter
 * @Description: Fragment分页适配器
 */
public class ContentPagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments = new ArrayList<>();

    public ContentPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        // With this behavior only the visible fragment reaches resumed; the others stay at most
        // started.
        super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        if (fragments != null) {
            this.fragments.clear();
            // The list is copied, so later changes to the caller's list do not alter the pages. A
            // null argument leaves zero pages.
            this.fragments.addAll(fragments);
        }
    }

    @Override
    public int getCount() {
        List<Fragment> list = this.fragments;
        return list != null ? list.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        List<Fragment> list = this.fragments;
        // A position outside the list throws from List.get.
        return list != null ? list.get(position) : null;
    }
}
