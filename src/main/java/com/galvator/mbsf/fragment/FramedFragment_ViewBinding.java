/*
 * Binds a FramedFragment to its layout: the constructor stores the addPic view, a GraphyView, the
 * mGraphyBack image, a RecyclerView, a render FrameLayout and a bottom sheet in fragment fields.
 * It also attaches debounced click listeners for addPic, cancel and confirm, each passing the
 * clicked view to the matching fragment method. unbind runs once, clearing the six fields before
 * detaching the three listeners.
 */
package com.galvator.mbsf.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.graphy.MyBottomSheetLayout;
import com.galvator.mbsf.graphy.photoview.GraphyView;

public class FramedFragment_ViewBinding implements Unbinder {
    public FramedFragment target;
    public View cancelView;
    public View confirmView;
    /**
     * Holds the same view as target.addPic, so its listener can still be removed after unbind has
     * nulled the fragment's field.
     */
    public View addPicView;

    @UiThread
    public FramedFragment_ViewBinding(final FramedFragment target, View source) {
        this.target = target;
        View view;
        // addPic is kept as a plain View; unlike the typed lookups below, no cast is applied.
        target.addPic = Utils.findRequiredView(source, R.id.addPic, "field 'addPic' and method 'addPic'");
        addPicView = target.addPic;

        addPicView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.addPic(clickedView);
            }
        });
        target.mGraphyView = Utils.findRequiredViewAsType(source, R.id.mGraphyView, "field 'mGraphyView'", GraphyView.class);
        target.mGraphyBack = Utils.findRequiredViewAsType(source, R.id.mGraphyBack, "field 'mGraphyBack'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.fl_render = Utils.findRequiredViewAsType(source, R.id.fl_render, "field 'fl_render'", FrameLayout.class);
        // The field name differs from the id: the bottom sheet is found under R.id.bottomSheet, so
        // renaming either side means updating this line.
        target.mBottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomSheet, "field 'mBottomSheetLayout'", MyBottomSheetLayout.class);
        // Cancel and confirm are click-only; the fragment receives no field for either view.
        view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'iv_cancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.iv_cancel(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'tv_confirm'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.tv_confirm(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FramedFragment target = this.target;
        // Throws on a repeat call, because the first call nulls this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addPic = null;
        target.mGraphyView = null;
        target.mGraphyBack = null;
        target.mRecyclerView = null;
        target.fl_render = null;
        target.mBottomSheetLayout = null;

        addPicView.setOnClickListener(null);
        addPicView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
