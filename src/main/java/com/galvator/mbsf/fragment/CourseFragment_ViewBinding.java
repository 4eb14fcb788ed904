/*
 * Binds CourseFragment's view fields to views in the inflated layout and sends clicks on the
 * no-data view to tv_nodata, which requests the course home again. The constructor fills each
 * field by id and fails if a required view is missing, and unbind reverses that once.
 */
package com.galvator.mbsf.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.widget.FixWebView;
import com.galvator.mbsf.widget.TopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CourseFragment_ViewBinding implements Unbinder {
    public CourseFragment target;

    public View nodataView;

    @UiThread
    public CourseFragment_ViewBinding(final CourseFragment target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top, "field 'mTopBar'", TopBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", FixWebView.class);
        target.webLayout = Utils.findRequiredViewAsType(source, R.id.webview_layout, "field 'webLayout'", FrameLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mProgressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
        View view;
        view = Utils.findRequiredView(source, R.id.nodata, "field 'tv_nodata' and method 'tv_nodata'");
        target.tv_nodata = view;
        nodataView = view;
        // The debouncing listener drops rapid repeat clicks, so one tap triggers one reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.tv_nodata(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseFragment target = this.target;
        // A second unbind throws instead of passing silently. The target reference is cleared
        // before its fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mWebView = null;
        target.webLayout = null;
        target.mRefreshLayout = null;
        target.mProgressBar = null;
        target.tv_nodata = null;

        // nodataView is kept in its own field so its listener can still be removed after the
        // target fields are cleared.
        nodataView.setOnClickListener(null);
        nodataView = null;

    }
}
