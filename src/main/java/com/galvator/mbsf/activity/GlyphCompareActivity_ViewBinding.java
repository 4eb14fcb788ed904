/*
 * Connects GlyphCompareActivity's view fields to views found by id in its layout, and routes four
 * clickable views to the activity's handler methods through debouncing click listeners. The
 * one-argument constructor searches under the window's decor view, so the activity's content must
 * already be set; each required lookup throws if its id is missing, and the typed lookups also
 * throw when the view has another class. Each clickable view is also kept in a private field of
 * the binding. unbind uses those fields to detach the listeners after clearing the activity's view
 * fields, then hands off to the base binding, and it can succeed only once.
 */
package com.galvator.mbsf.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;
import com.galvator.mbsf.widget.CropView;
import com.galvator.mbsf.widget.TouchImageView;

public class GlyphCompareActivity_ViewBinding extends BaseActivity_ViewBinding{
	private GlyphCompareActivity target;

	@UiThread
	public GlyphCompareActivity_ViewBinding(GlyphCompareActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public GlyphCompareActivity_ViewBinding(GlyphCompareActivity target, View source) {
        // The base binding is given the same target and root before any of this class's own
        // lookups run.
        super(target, source);
		// Kept so unbind can clear the activity's fields and can tell a second unbind from the
		// first.
		this.target = target;

		// Plain lookups come first, in three groups: the bingpai before/after pair, the stack
		// views, and the landscape before/after pair. Each description string is the text reported
		// in the error when that id is absent from the layout.
		target.layout_compare_bingpai = Utils.findRequiredView(source, R.id.layout_compare_bingpai, "field 'layout_compare_bingpai'");
		target.compare_bingpai_before = Utils.findRequiredView(source, R.id.compare_bingpai_before, "field 'compare_bingpai_before'");
		target.cv_compare_bingpai_before = Utils.findRequiredViewAsType(source, R.id.cv_compare_bingpai_before, "field 'cv_compare_bingpai_before'", CropView.class);
		target.iv_compare_bingpai_before = Utils.findRequiredViewAsType(source, R.id.iv_compare_bingpai_before, "field 'iv_compare_bingpai_before'", TouchImageView.class);
		target.compare_bingpai_after = Utils.findRequiredView(source, R.id.compare_bingpai_after, "field 'compare_bingpai_after'");
		target.cv_compare_bingpai_after = Utils.findRequiredViewAsType(source, R.id.cv_compare_bingpai_after, "field 'cv_compare_bingpai_after'", CropView.class);
		target.iv_compare_bingpai_after = Utils.findRequiredViewAsType(source, R.id.iv_compare_bingpai_after, "field 'iv_compare_bingpai_after'", TouchImageView.class);
		target.layout_compare_stack = Utils.findRequiredView(source, R.id.layout_compare_stack, "field 'layout_compare_stack'");
		target.iv_compare_stack_before = Utils.findRequiredViewAsType(source, R.id.iv_compare_stack_before, "field 'iv_compare_stack_before'", TouchImageView.class);
		target.cv_compare_stack_single = Utils.findRequiredViewAsType(source, R.id.cv_compare_stack_single, "field 'cv_compare_stack_single'", CropView.class);
		target.iv_compare_stack_after = Utils.findRequiredViewAsType(source, R.id.iv_compare_stack_after, "field 'iv_compare_stack_after'", TouchImageView.class);
		target.layout_compare_common_landscape = Utils.findRequiredView(source, R.id.layout_compare_common_landscape, "field 'layout_compare_common_landscape'");
		target.compare_common_landscape_before = Utils.findRequiredView(source, R.id.compare_common_landscape_before, "field 'compare_common_landscape_before'");
		target.iv_compare_common_landscape_before = Utils.findRequiredViewAsType(source, R.id.iv_compare_common_landscape_before, "field 'iv_compare_common_landscape_before'", TouchImageView.class);
		target.cv_compare_common_landscape_before = Utils.findRequiredViewAsType(source, R.id.cv_compare_common_landscape_before, "field 'cv_compare_common_landscape_before'", CropView.class);
		target.compare_common_landscape_after = Utils.findRequiredView(source, R.id.compare_common_landscape_after, "field 'compare_common_landscape_after'");
		target.iv_compare_common_landscape_after = Utils.findRequiredViewAsType(source, R.id.iv_compare_common_landscape_after, "field 'iv_compare_common_landscape_after'", TouchImageView.class);
		target.cv_compare_common_landscape_after = Utils.findRequiredViewAsType(source, R.id.cv_compare_common_landscape_after, "field 'cv_compare_common_landscape_after'", CropView.class);
		// Reused for each clickable view: the found view is cast into the activity's field where
		// one exists, and it is kept in a binding field so unbind can reach it.
		View view;
		// The description names both the field and the handler, so a missing id reports both uses
		// of the view.
		view = Utils.findRequiredView(source, R.id.compare_switch_left, "field 'compare_switch_left' and method 'compare_switch_left'");
		target.compare_switch_left = Utils.castView(view, R.id.compare_switch_left, "field 'compare_switch_left'", ImageView.class);
		compareSwitchLeftView = view;
		// The listener captures the constructor's target parameter, not this.target. It keeps
		// calling into the activity until unbind removes it.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.compare_switch_left(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.compare_switch_right, "field 'compare_switch_right' and method 'compare_switch_right'");
		target.compare_switch_right = Utils.castView(view, R.id.compare_switch_right, "field 'compare_switch_right'", ImageView.class);
		compareSwitchRightView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.compare_switch_right(v);
			}
		});
		// This view and the next have no activity field, only a click handler. Both call the same
		// method, which receives the tapped view and can use it to tell them apart.
		view = Utils.findRequiredView(source, R.id.compare_horizontal_after_tips_first, "method 'compare_horizontal_after_tips'");
		compareHorizontalAfterTipsFirstView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.compare_horizontal_after_tips(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.compare_horizontal_after_tips_second, "method 'compare_horizontal_after_tips'");
		compareHorizontalAfterTipsSecondView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.compare_horizontal_after_tips(v);
			}
		});
	}

	@Override
	public void unbind() {
		GlyphCompareActivity target = this.target;
		// A second unbind finds target already null and throws instead of clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// The activity's view fields are cleared so it no longer holds onto the bound views.
		target.layout_compare_bingpai = null;
		target.compare_bingpai_before = null;
		target.cv_compare_bingpai_before = null;
		target.iv_compare_bingpai_before = null;
		target.compare_bingpai_after = null;
		target.cv_compare_bingpai_after = null;
		target.iv_compare_bingpai_after = null;
		target.layout_compare_stack = null;
		target.iv_compare_stack_before = null;
		target.cv_compare_stack_single = null;
		target.iv_compare_stack_after = null;
		target.layout_compare_common_landscape = null;
		target.compare_common_landscape_before = null;
		target.iv_compare_common_landscape_before = null;
		target.cv_compare_common_landscape_before = null;
		target.compare_common_landscape_after = null;
		target.iv_compare_common_landscape_after = null;
		target.cv_compare_common_landscape_after = null;
		target.compare_switch_left = null;
		target.compare_switch_right = null;

		// Removing each listener drops the anonymous class's captured reference to the activity.
		// These fields were all set in the constructor, so none is null on the first unbind.
		compareSwitchLeftView.setOnClickListener(null);
		compareSwitchLeftView = null;
		compareSwitchRightView.setOnClickListener(null);
		compareSwitchRightView = null;
		compareHorizontalAfterTipsFirstView.setOnClickListener(null);
		compareHorizontalAfterTipsFirstView = null;
		compareHorizontalAfterTipsSecondView.setOnClickListener(null);
		compareHorizontalAfterTipsSecondView = null;
        // The base binding is released last, after this class's own references are gone.
        super.unbind();
	}

	/**
	 * Set only in the constructor and cleared in unbind, these hold the views that carry click
	 * listeners.
	 */
	private View compareSwitchLeftView;
	private View compareSwitchRightView;
	private View compareHorizontalAfterTipsFirstView;
	private View compareHorizontalAfterTipsSecondView;
}
