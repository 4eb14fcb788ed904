/*
 * Binds the fragment's public view fields and click handlers to views found by resource id under
 * the given root, and clears them again in unbind. The constructor looks up every required view
 * and assigns it to the target. For three clickable views it installs a DebouncingOnClickListener
 * that calls the fragment method with the same name, and keeps the view so unbind can remove the
 * listener after the target's fields are cleared.
 */
package com.galvator.mbsf.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.galvator.mbsf.widget.CustomViewPager;
import com.galvator.mbsf.widget.MySlidingTabLayout;

@SuppressWarnings({"all"})
public class ZuoPinNewFragment_ViewBinding implements Unbinder {

    // Set to null by unbind; a null value marks the bindings as already cleared.
    public ZuoPinNewFragment target;

    // These three views are kept only so unbind can detach their click listeners.
    public View viewTvNodata;
    public View viewZuopinSearch;
    public View viewZuopinItemChange;

    @UiThread
    public ZuoPinNewFragment_ViewBinding(ZuoPinNewFragment target, View source) {
        this.target = target;

        // The lookup fails when the id is missing from the root view. This field is kept as a
        // plain View, so no cast is needed.
        View view = Utils.findRequiredView(source, 2131297387, "field 'tv_nodata' and method 'tv_nodata'");
        target.tv_nodata = view;
        this.viewTvNodata = view;

        // Rapid repeat clicks are merged by the debouncing listener, so a single tap runs
        // tv_nodata, and with it requestData, once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_nodata();
            }
        });

        View viewSearch = Utils.findRequiredView(source, 2131297496, "field 'zuopin_search' and method 'zuopin_search'");
        // castView checks that the found view is a TextView before assigning it, the same way
        // findRequiredViewAsType does below.
        target.zuopin_search = Utils.castView(viewSearch, 2131297496, "field 'zuopin_search'", TextView.class);
        this.viewZuopinSearch = viewSearch;

        viewSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.zuopin_search();
            }
        });

        View viewItemChange = Utils.findRequiredView(source, 2131297495, "field 'zuopin_item_change' and method 'zuopin_item_change'");
        target.zuopin_item_change = Utils.castView(viewItemChange, 2131297495, "field 'zuopin_item_change'", ImageView.class);
        this.viewZuopinItemChange = viewItemChange;

        viewItemChange.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.zuopin_item_change();
            }
        });

        // The remaining fields are bound to views only, with no click handlers.
        target.slidingTabLayout = Utils.findRequiredViewAsType(source, 2131296940, "field 'slidingTabLayout'", MySlidingTabLayout.class);
        target.mSubSlidingTabLayout = Utils.findRequiredViewAsType(source, 2131297245, "field 'mSubSlidingTabLayout'", FrameLayout.class);
        target.loading = Utils.findRequiredView(source, 2131296886, "field 'loading'");
        target.zuopin_tab_line = Utils.findRequiredView(source, 2131297503, "field 'zuopin_tab_line'");
        target.appBarLayout = Utils.findRequiredViewAsType(source, 2131296351, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, 2131297303, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, 2131297472, "field 'viewPager'", CustomViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ZuoPinNewFragment target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_nodata = null;
        target.zuopin_search = null;
        target.zuopin_item_change = null;
        target.slidingTabLayout = null;
        target.mSubSlidingTabLayout = null;
        target.loading = null;
        target.zuopin_tab_line = null;
        target.appBarLayout = null;
        target.toolbarLayout = null;
        target.viewPager = null;

        // The listeners are removed through the stored views, because the target's fields were
        // already set to null above.
        viewTvNodata.setOnClickListener(null);
        viewTvNodata = null;
        viewZuopinSearch.setOnClickListener(null);
        viewZuopinSearch = null;
        viewZuopinItemChange.setOnClickListener(null);
        viewZuopinItemChange = null;
    }
}
