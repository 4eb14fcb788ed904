/*
 * Connects three TextViews of a popup layout to PicSelectPopView and forwards their clicks to its
 * matching methods. The constructor looks up each id under source, assigns the typed view to the
 * target and keeps the raw view here. It then attaches a debouncing click listener that calls the
 * target. unbind reverses this once: it nulls the target's fields, detaches each listener and
 * clears the kept views, and a second call throws.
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

public class PicSelectPopView_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value tells a later unbind that bindings are gone.
     */
    public PicSelectPopView target;

    public View viewTv1Popview;
    public View viewTv2Popview;
    public View viewTvCannel;

    /**
     * Must run on the UI thread. A missing id or a view that is not a TextView throws during
     * lookup, so the layout must hold all three ids.
     */
    @UiThread
    public PicSelectPopView_ViewBinding(PicSelectPopView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_1_popview, "field 'tv_1_popview' and method 'tv_1_popview'");

        target.tv_1_popview = Utils.castView(view, R.id.tv_1_popview, "field 'tv_1_popview'", TextView.class);
        viewTv1Popview = view;
        // Repeat taps that come before the main thread re-enables clicks are dropped by the
        // debouncing listener, so tv_1_popview runs once per burst.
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
        // tv_cannel is bound last; if an earlier lookup throws, none of the listeners after it are
        // attached.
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
        PicSelectPopView target = this.target;
        // Throws on a repeated unbind instead of reaching setOnClickListener on null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_1_popview = null;
        target.tv_2_popview = null;
        target.tv_cannel = null;

        // These kept views are still set at this point, unlike the target's fields cleared above,
        // so they are the only way to detach the listeners that hold the target.
        viewTv1Popview.setOnClickListener(null);
        viewTv1Popview = null;
        viewTv2Popview.setOnClickListener(null);
        viewTv2Popview = null;
        viewTvCannel.setOnClickListener(null);
        viewTvCannel = null;
    }
}
