/*
 * Connects a SharePopView to the views in its layout and routes their taps to it. The constructor
 * looks up each view in source by resource id and assigns it to the matching target field. For
 * each tappable view it also keeps its own reference and attaches a debouncing listener that calls
 * the target method of the same name. unbind reverses this by clearing the target's fields and
 * then detaching the listeners through the held references. The constructor must run first, and
 * unbind works only once per instance.
 */
package com.galvator.mbsf.popupview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.galvator.mbsf.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SharePopView_ViewBinding implements Unbinder {
    public SharePopView target;

    /**
     * These copies of the clickable views stay here after the target's fields are cleared, so
     * unbind can still reach the views to remove their listeners.
     */
    public View tv0PopviewView;
    public View tv1PopviewView;
    public View tv2PopviewView;
    public View tv3PopviewView;
    public View tv4PopviewView;
    public View tvCannelView;

    @UiThread
    public SharePopView_ViewBinding(final SharePopView target, View source) {
        this.target = target;

        // The title is bound as a field only and gets no listener, so no held copy exists for it;
        // findRequiredViewAsType throws if the id is missing from source or the view is not a
        // TextView.
        target.tv_title_popview = Utils.findRequiredViewAsType(source, R.id.tv_title_popview, "field 'tv_title_popview'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_0_popview, "field 'tv_0_popview' and method 'tv_0_popview'");
        target.tv_0_popview = Utils.castView(view, R.id.tv_0_popview, "field 'tv_0_popview'", TextView.class);
        tv0PopviewView = view;
        // The debouncing listener ignores repeat taps that arrive before it re-enables itself, so
        // a quick double tap calls the target method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler calls the captured constructor parameter, not this.target, so it
                // does not depend on the field that unbind sets to null.
                target.tv_0_popview(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_1_popview, "field 'tv_1_popview' and method 'tv_1_popview'");
        target.tv_1_popview = Utils.castView(view, R.id.tv_1_popview, "field 'tv_1_popview'", TextView.class);
        tv1PopviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_1_popview(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_2_popview, "field 'tv_2_popview' and method 'tv_2_popview'");
        target.tv_2_popview = Utils.castView(view, R.id.tv_2_popview, "field 'tv_2_popview'", TextView.class);
        tv2PopviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_2_popview(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_3_popview, "field 'tv_3_popview' and method 'tv_3_popview'");
        target.tv_3_popview = Utils.castView(view, R.id.tv_3_popview, "field 'tv_3_popview'", TextView.class);
        tv3PopviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_3_popview(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_4_popview, "field 'tv_4_popview' and method 'tv_4_popview'");
        target.tv_4_popview = Utils.castView(view, R.id.tv_4_popview, "field 'tv_4_popview'", TextView.class);
        tv4PopviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_4_popview(v);
            }
        });
        // The cancel view follows the same pattern as the numbered views: stored on the target,
        // held here, and given a forwarding listener.
        view = Utils.findRequiredView(source, R.id.tv_cannel, "field 'tv_cannel' and method 'tv_cannel'");
        target.tv_cannel = Utils.castView(view, R.id.tv_cannel, "field 'tv_cannel'", TextView.class);
        tvCannelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_cannel(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SharePopView target = this.target;
        // A second call finds target already null and throws, so the bindings cannot be torn down
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title_popview = null;
        target.tv_0_popview = null;
        target.tv_1_popview = null;
        target.tv_2_popview = null;
        target.tv_3_popview = null;
        target.tv_4_popview = null;
        target.tv_cannel = null;

        // Removing each listener drops the view's reference to the target through the anonymous
        // handler, so the view no longer keeps the popup reachable.
        tv0PopviewView.setOnClickListener(null);
        tv0PopviewView = null;
        tv1PopviewView.setOnClickListener(null);
        tv1PopviewView = null;
        tv2PopviewView.setOnClickListener(null);
        tv2PopviewView = null;
        tv3PopviewView.setOnClickListener(null);
        tv3PopviewView = null;
        tv4PopviewView.setOnClickListener(null);
        tv4PopviewView = null;
        tvCannelView.setOnClickListener(null);
        tvCannelView = null;
    }
}
