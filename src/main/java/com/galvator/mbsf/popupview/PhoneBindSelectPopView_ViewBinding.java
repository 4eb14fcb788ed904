/*
 * Connects three TextViews of a popup layout to PhoneBindSelectPopView, storing each view in a
 * target field and routing its clicks to the target method of the same name. The constructor must
 * find every id under source or it throws, and it keeps each view here as well so that unbind can
 * remove the listeners after nulling the target's fields. unbind may be called once; after that
 * the target is null and a further call throws.
 */
package com.galvator.mbsf.popupview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;

public class PhoneBindSelectPopView_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the binding as spent.
     */
    public PhoneBindSelectPopView target;

    public View viewTv1Popview;
    public View viewTv2Popview;
    public View viewTvCannel;

    /**
     * Must run on the UI thread; every listener below captures target, so the popup stays
     * reachable from these views until unbind.
     */
    @UiThread
    public PhoneBindSelectPopView_ViewBinding(PhoneBindSelectPopView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if tv_1_popview is absent, and castView throws if it is not a
        // TextView; the quoted text is only used in that message.
        view = Utils.findRequiredView(source, R.id.tv_1_popview, "field 'tv_1_popview' and method 'tv_1_popview'");

        target.tv_1_popview = Utils.castView(view, R.id.tv_1_popview, "field 'tv_1_popview'", TextView.class);
        viewTv1Popview = view;
        // The debouncing listener drops a repeated tap arriving before the main thread re-enables
        // clicks, so tv_1_popview runs once per quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_1_popview(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_2_popview, "field 'tv_2_popview' and method 'tv_2_popview'");
        target.tv_2_popview = Utils.castView(view, R.id.tv_2_popview, "field 'tv_2_popview'", TextView.class);
        viewTv2Popview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_2_popview(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cannel, "field 'tv_cannel' and method 'tv_cannel'");
        target.tv_cannel = Utils.castView(view, R.id.tv_cannel, "field 'tv_cannel'", TextView.class);
        viewTvCannel = view;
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
        PhoneBindSelectPopView target = this.target;
        // Guards against a second unbind, which would otherwise fail on the already-nulled view
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_1_popview = null;
        target.tv_2_popview = null;
        target.tv_cannel = null;

        // Listeners are removed through the fields kept here, because the target's own fields were
        // just set to null.
        viewTv1Popview.setOnClickListener(null);
        viewTv1Popview = null;
        viewTv2Popview.setOnClickListener(null);
        viewTv2Popview = null;
        viewTvCannel.setOnClickListener(null);
        viewTvCannel = null;
    }
}
