/*
 * Binds a FramedEditFragment to its layout: the constructor resolves sixteen fragment fields (five
 * TextViews, a RecyclerView, several untyped containers, a CropView, two SeekBars and two more
 * TextViews) and attaches debounced click listeners to seven views. Five of those views are the
 * graphy_* TextViews; graphy_cancel and graphy_confirm exist only as listeners. Each listener
 * forwards the clicked view to the fragment method of the same name. Lookups run in the order
 * written, and each one throws if its id is missing or its view has the wrong type. unbind may run
 * only once; it clears the sixteen fields and then detaches all seven listeners.
 */
package com.galvator.mbsf.fragment;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.graphy.cropview.CropView;

public class FramedEditFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind's null check relies on that.
     */
    public FramedEditFragment target;
    /**
     * Listener views are kept here so unbind can detach them; for cancel and confirm, the fragment
     * never holds these views at all.
     */
    public View graphyCancelView;
    public View graphyConfirmView;
    public View graphyCjView;
    public View graphyXzView;
    public View graphyLdView;
    public View graphyLjView;
    public View graphyDbView;

    @UiThread
    public FramedEditFragment_ViewBinding(final FramedEditFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView returns a plain View and the cast is a separate step, so the same view
        // can be stored as a TextView field and also given a listener.
        view = Utils.findRequiredView(source, R.id.graphy_cj, "field 'graphy_cj' and method 'graphy_cj'");
        target.graphy_cj = Utils.castView(view, R.id.graphy_cj, "field 'graphy_cj'", TextView.class);
        graphyCjView = view;
        // DebouncingOnClickListener ignores further clicks, on this or any other debounced view,
        // until a runnable it posts to the view has run, so a fast double tap reaches graphy_cj
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.graphy_cj(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.graphy_xz, "field 'graphy_xz' and method 'graphy_xz'");
        target.graphy_xz = Utils.castView(view, R.id.graphy_xz, "field 'graphy_xz'", TextView.class);
        graphyXzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.graphy_xz(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.graphy_ld, "field 'graphy_ld' and method 'graphy_ld'");
        target.graphy_ld = Utils.castView(view, R.id.graphy_ld, "field 'graphy_ld'", TextView.class);
        graphyLdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.graphy_ld(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.graphy_lj, "field 'graphy_lj' and method 'graphy_lj'");
        target.graphy_lj = Utils.castView(view, R.id.graphy_lj, "field 'graphy_lj'", TextView.class);
        graphyLjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.graphy_lj(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.graphy_db, "field 'graphy_db' and method 'graphy_db'");
        target.graphy_db = Utils.castView(view, R.id.graphy_db, "field 'graphy_db'", TextView.class);
        graphyDbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.graphy_db(clickedView);
            }
        });
        // If any lookup from here on throws, everything bound before it stays on the fragment, and
        // no binding object exists to undo it.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // Untyped lookups: these fields receive the View as found, with no cast check.
        target.ll_light = Utils.findRequiredView(source, R.id.ll_light, "field 'll_light'");
        target.rl_contrast = Utils.findRequiredView(source, R.id.rl_contrast, "field 'rl_contrast'");
        target.rl_light = Utils.findRequiredView(source, R.id.rl_light, "field 'rl_light'");
        target.tab_bottom = Utils.findRequiredView(source, R.id.tab_bottom, "field 'tab_bottom'");
        target.layout_bottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'");
        target.mCropView = Utils.findRequiredViewAsType(source, R.id.mCropView, "field 'mCropView'", CropView.class);
        target.mSeekBarLight = Utils.findRequiredViewAsType(source, R.id.mSeekBar_light, "field 'mSeekBarLight'", SeekBar.class);
        target.mSeekBarRatio = Utils.findRequiredViewAsType(source, R.id.mSeekBar_ratio, "field 'mSeekBarRatio'", SeekBar.class);
        target.progress_light_value = Utils.findRequiredViewAsType(source, R.id.progress_light_value, "field 'progress_light_value'", TextView.class);
        target.progress_ratio_value = Utils.findRequiredViewAsType(source, R.id.progress_ratio_value, "field 'progress_ratio_value'", TextView.class);
        // Cancel and confirm are bound only for clicks; the description has no field part, and the
        // fragment gets no reference to these views.
        view = Utils.findRequiredView(source, R.id.graphy_cancel, "method 'graphy_cancel'");
        graphyCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.graphy_cancel(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.graphy_confirm, "method 'graphy_confirm'");
        graphyConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.graphy_confirm(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FramedEditFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the fragment keeps no view references from this binding, but the
        // seven listeners below still hold the fragment until they are removed.
        target.graphy_cj = null;
        target.graphy_xz = null;
        target.graphy_ld = null;
        target.graphy_lj = null;
        target.graphy_db = null;
        target.mRecyclerView = null;
        target.ll_light = null;
        target.rl_contrast = null;
        target.rl_light = null;
        target.tab_bottom = null;
        target.layout_bottom = null;
        target.mCropView = null;
        target.mSeekBarLight = null;
        target.mSeekBarRatio = null;
        target.progress_light_value = null;
        target.progress_ratio_value = null;

        // Each listener captured the constructor's target parameter, so removing it is what stops
        // these views from calling into the fragment after unbind.
        graphyCjView.setOnClickListener(null);
        graphyCjView = null;
        graphyXzView.setOnClickListener(null);
        graphyXzView = null;
        graphyLdView.setOnClickListener(null);
        graphyLdView = null;
        graphyLjView.setOnClickListener(null);
        graphyLjView = null;
        graphyDbView.setOnClickListener(null);
        graphyDbView = null;
        graphyCancelView.setOnClickListener(null);
        graphyCancelView = null;
        graphyConfirmView.setOnClickListener(null);
        graphyConfirmView = null;
    }
}
