/*
 * Binds a FavListFragment to its layout: the constructor finds the RecyclerView, the
 * MySmartRefreshLayout, the tv_right_edit and fav_title text views and two untyped container views
 * under the root, and assigns each to a fragment field. It also attaches debounced click listeners
 * for edit, title and fold. The edit and title listeners call no-argument fragment methods, while
 * fold passes the clicked view. unbind reverses this once, clearing six fragment fields and then
 * detaching the three listeners.
 */
package com.galvator.mbsf.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.widget.MySmartRefreshLayout;

public class FavListFragment_ViewBinding implements Unbinder {
    public FavListFragment target;

    public View tvRightEditView;
    public View favTitleView;

    /**
     * The fold control has no fragment field, so this reference is the only handle unbind has for
     * removing its listener.
     */
    public View favFoldView;

    @UiThread
    public FavListFragment_ViewBinding(final FavListFragment target, View source) {
        this.target = target;
        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'",
                MySmartRefreshLayout.class);
        // The description string names both the field and the handler, and ButterKnife puts it in
        // the exception it throws when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.tv_right_edit, "field 'tv_right_edit' and method 'fav_edit'");
        target.tv_right_edit = Utils.castView(view, R.id.tv_right_edit, "field 'tv_right_edit'", TextView.class);
        tvRightEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The view passed to doClick is dropped because fav_edit takes no argument.
                target.fav_edit();
            }
        });
        view = Utils.findRequiredView(source, R.id.fav_title, "field 'fav_title' and method 'fav_title'");
        target.fav_title = Utils.castView(view, R.id.fav_title, "field 'fav_title'", TextView.class);
        favTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.fav_title();
            }
        });
        target.layout_top = Utils.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
        target.shadow_layer = Utils.findRequiredView(source, R.id.shadow_layer, "field 'shadow_layer'");
        view = Utils.findRequiredView(source, R.id.fav_fold, "method 'fav_fold'");
        favFoldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.fav_fold(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FavListFragment target = this.target;
        // A second call throws here, because the first call set this.target to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.tv_right_edit = null;
        target.fav_title = null;
        target.layout_top = null;
        target.shadow_layer = null;

        tvRightEditView.setOnClickListener(null);
        tvRightEditView = null;
        favTitleView.setOnClickListener(null);
        favTitleView = null;

        favFoldView.setOnClickListener(null);
        favFoldView = null;
    }
}
