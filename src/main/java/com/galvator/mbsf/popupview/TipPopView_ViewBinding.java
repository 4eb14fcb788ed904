/*
 * Binds a TipPopView's views from an inflated source view, routes clicks on its three buttons back
 * to the target, and undoes all of it on unbind. The constructor looks up each required view by
 * resource id and stores it into the target's fields. It also keeps the three clickable views in
 * this binding so their listeners can be cleared later. unbind works once: it drops the target
 * reference first, nulls every view field the constructor filled, then detaches the click
 * listeners.
 */
package com.galvator.mbsf.popupview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TipPopView_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already cleared.
     */
    public TipPopView target;

    /**
     * Held here as well as in the target's field, so unbind can still reach the view after it has
     * nulled the target's fields.
     */
    public View viewTvPopCancal;
    public View viewTvPopOk;
    public View viewTvPopOk2;

    @UiThread
    public TipPopView_ViewBinding(final TipPopView target, View source) {
        this.target = target;

        // Reused for each clickable view, so the same instance gets both the cast field and the
        // listener.
        View view;
        target.tv_1_popview = Utils.findRequiredViewAsType(source, 2131297328, "field 'tv_1_popview'", TextView.class);
        target.tv_2_popview = Utils.findRequiredViewAsType(source, 2131297330, "field 'tv_2_popview'", TextView.class);
        view = Utils.findRequiredView(source, 2131297396, "field 'tv_pop_cancal' and method 'tv_pop_cancal'");
        target.tv_pop_cancal = Utils.castView(view, 2131297396, "field 'tv_pop_cancal'", TextView.class);
        viewTvPopCancal = view;
        // The debouncing listener forwards the click to the target's tv_pop_cancal method; both ok
        // buttons repeat this pattern.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_pop_cancal(v);
            }
        });
        target.v_line_1 = Utils.findRequiredView(source, 2131297464, "field 'v_line_1'");
        view = Utils.findRequiredView(source, 2131297397, "field 'tv_pop_ok' and method 'tv_pop_ok'");
        target.tv_pop_ok = Utils.castView(view, 2131297397, "field 'tv_pop_ok'", TextView.class);
        viewTvPopOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_pop_ok(v);
            }
        });
        target.v_line_2 = Utils.findRequiredView(source, 2131297465, "field 'v_line_2'");
        view = Utils.findRequiredView(source, 2131297398, "field 'tv_pop_ok2' and method 'tv_pop_ok2'");
        target.tv_pop_ok2 = Utils.castView(view, 2131297398, "field 'tv_pop_ok2'", TextView.class);
        viewTvPopOk2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_pop_ok2(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TipPopView target = this.target;
        // A second call fails here because the first call set the target to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_1_popview = null;
        target.tv_2_popview = null;
        target.tv_pop_cancal = null;
        target.v_line_1 = null;
        target.tv_pop_ok = null;
        target.v_line_2 = null;
        target.tv_pop_ok2 = null;

        // Listeners are removed last, through the views held in this binding, since the target's
        // fields are already null here.
        viewTvPopCancal.setOnClickListener(null);
        viewTvPopCancal = null;
        viewTvPopOk.setOnClickListener(null);
        viewTvPopOk = null;
        viewTvPopOk2.setOnClickListener(null);
        viewTvPopOk2 = null;
    }
}
