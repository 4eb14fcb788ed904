/*
 * Connects a TipPop2View to its layout. The two text views are assigned only to target fields. The
 * cancel and ok views are held only here and get debouncing listeners that forward taps to the
 * target's methods. unbind, allowed once, clears the fields and detaches both listeners.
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

public class TipPop2View_ViewBinding implements Unbinder {
    public TipPop2View target;

    public View tvPopCancalView;
    public View tvPopOkView;

    @UiThread
    public TipPop2View_ViewBinding(final TipPop2View target, View source) {
        this.target = target;

        target.tv_1_popview = Utils.findRequiredViewAsType(source, R.id.tv_1_popview, "field 'tv_1_popview'", TextView.class);
        target.tv_2_popview = Utils.findRequiredViewAsType(source, R.id.tv_2_popview, "field 'tv_2_popview'", TextView.class);
        View view;
        // The message names only the method because this view is never stored on the target; a
        // missing id throws during construction.
        view = Utils.findRequiredView(source, R.id.tv_pop_cancal, "method 'tv_pop_cancal'");
        tvPopCancalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_pop_cancal(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pop_ok, "method 'tv_pop_ok'");
        tvPopOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_pop_ok(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TipPop2View target = this.target;
        // Throws on a repeated call, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_1_popview = null;
        target.tv_2_popview = null;

        // These held references are the only way to reach the cancel and ok views to remove their
        // listeners, since the target has no fields for them.
        tvPopCancalView.setOnClickListener(null);
        tvPopCancalView = null;
        tvPopOkView.setOnClickListener(null);
        tvPopOkView = null;
    }
}
