/*
 * Connects GlyphDetailActivity's view fields to views found by id in its layout, and wires nine
 * clickable views to the activity's handlers through debouncing click listeners. The one-argument
 * constructor searches under the window's decor view, so the content view has to be set
 * beforehand. A missing id or a view of the wrong class makes construction throw, with the field
 * or method name in the message. Every clickable view is also held in a private field of the
 * binding so unbind can remove its listener. unbind clears the activity's fields and then those
 * listeners before releasing the base binding, and it throws if called twice.
 */
package com.galvator.mbsf.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;
import com.galvator.mbsf.widget.CropView;
import com.galvator.mbsf.widget.NoScrollViewPager;
import com.galvator.mbsf.widget.TouchImageView;
import com.galvator.mbsf.widget.pen.PaintView;

public class GlyphDetailActivity_ViewBinding extends BaseActivity_ViewBinding
{
	private GlyphDetailActivity target;

	@UiThread
	public GlyphDetailActivity_ViewBinding(GlyphDetailActivity target)
	{
		// The decor view becomes the root that every lookup below searches.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
    public GlyphDetailActivity_ViewBinding(GlyphDetailActivity target, View source)
	{
		// The base binding runs its own lookups against the same root first.
		super(target, source);
		// Stored so unbind can find the activity again and reject a repeated call.
		this.target = target;

		// One local is reused for every view that has a click handler. It is cast into the
		// activity field where there is one and copied into a binding field for unbind.
		View view;
		// The title text is both a field and a click target, so a missing id reports both uses.
		view = Utils.findRequiredView(source, R.id.mTitle, "field 'mTitle' and method 'title_'");
		target.mTitle = Utils.castView(view, R.id.mTitle, "field 'mTitle'", TextView.class);
		mTitleView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// target here is the constructor parameter captured by the listener, so the call
				// still reaches the activity after this.target is cleared, until unbind detaches
				// the listener.
				target.title_(v);
			}
		});
		// Lookups that only assign fields. mRender and rl_exit_screen stay as plain View; the rest
		// are cast to the classes named.
		target.iv_hanzi_image = Utils.findRequiredViewAsType(source, R.id.iv_hanzi_image, "field 'iv_hanzi_image'", ImageView.class);
		target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.mTvLeft, "field 'mTvLeft'", TextView.class);
		target.mTvRight = Utils.findRequiredViewAsType(source, R.id.mTvRight, "field 'mTvRight'", TextView.class);
		target.mTranslate = Utils.findRequiredViewAsType(source, R.id.mTranslate, "field 'mTranslate'", LinearLayout.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
		target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.mPhotoView, "field 'mPhotoView'", TouchImageView.class);
		target.mCropView = Utils.findRequiredViewAsType(source, R.id.mCropView, "field 'mCropView'", CropView.class);
		target.mRender = Utils.findRequiredView(source, R.id.mRender, "field 'mRender'");
		target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
		target.mHw = Utils.findRequiredViewAsType(source, R.id.mHw, "field 'mHw'", PaintView.class);
		target.mRelWrite = Utils.findRequiredViewAsType(source, R.id.mRelWrite, "field 'mRelWrite'", RelativeLayout.class);
		// The binding field name differs from the activity's field. Both point to the same undo
		// view.
		view = Utils.findRequiredView(source, R.id.mUndoView, "field 'mUndoView' and method 'onUndoClick'");
		target.mUndoView = Utils.castView(view, R.id.mUndoView, "field 'mUndoView'", ImageView.class);
		mUndoClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onUndoClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.mClearView, "field 'mClearView' and method 'iv_delete'");
		target.mClearView = Utils.castView(view, R.id.mClearView, "field 'mClearView'", ImageView.class);
		mClearClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.iv_delete(v);
			}
		});
		// The checkbox is bound as a field only, with no click handler attached here.
		target.mCbIshow = Utils.findRequiredViewAsType(source, R.id.mCbIshow, "field 'mCbIshow'", CheckBox.class);
		view = Utils.findRequiredView(source, R.id.iv_action, "field 'iv_action' and method 'iv_action'");
		target.iv_action = Utils.castView(view, R.id.iv_action, "field 'iv_action'", ImageView.class);
		iv_actionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.iv_action(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.video_upload, "field 'video_upload' and method 'video_upload'");
		target.video_upload = Utils.castView(view, R.id.video_upload, "field 'video_upload'", ImageView.class);
		video_uploadView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.video_upload(v);
			}
		});
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
		target.rl_exit_screen = Utils.findRequiredView(source, R.id.rl_exit_screen, "field 'rl_exit_screen'");
		// The last four clickable views have no activity field. The binding's own fields are their
		// only references here, and they exist only so unbind can detach the listeners.
		view = Utils.findRequiredView(source, R.id.tv_exit_write, "method 'tv_exit_write'");
		tv_exit_writeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.tv_exit_write(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_full_screen, "method 'iv_full_screen'");
		iv_full_screenView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.iv_full_screen(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_exit_screen, "method 'iv_exit_screen'");
		iv_exit_screenView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.iv_exit_screen(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.onBrushClick, "method 'onBrushClick'");
		onBrushClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onBrushClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		GlyphDetailActivity target = this.target;
		// Reading the field into a local lets the check, the reset to null and the clearing below
		// all use one value.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Cleared in the same order the constructor assigned them.
		target.mTitle = null;
		target.iv_hanzi_image = null;
		target.mTvLeft = null;
		target.mTvRight = null;
		target.mTranslate = null;
		target.mRecyclerView = null;
		target.mPhotoView = null;
		target.mCropView = null;
		target.mRender = null;
		target.mProgressBar = null;
		target.mHw = null;
		target.mRelWrite = null;
		target.mUndoView = null;
		target.mClearView = null;
		target.mCbIshow = null;
		target.iv_action = null;
		target.video_upload = null;
		target.mViewPager = null;
		target.rl_exit_screen = null;

		// Every listener field was set in the constructor, so none is null on the first unbind.
		// Detaching the listeners releases the activity reference they captured.
		mTitleView.setOnClickListener(null);
		mTitleView = null;
		mUndoClickView.setOnClickListener(null);
		mUndoClickView = null;
		mClearClickView.setOnClickListener(null);
		mClearClickView = null;
		iv_actionView.setOnClickListener(null);
		iv_actionView = null;
		video_uploadView.setOnClickListener(null);
		video_uploadView = null;
		tv_exit_writeView.setOnClickListener(null);
		tv_exit_writeView = null;
		iv_full_screenView.setOnClickListener(null);
		iv_full_screenView = null;
		iv_exit_screenView.setOnClickListener(null);
		iv_exit_screenView = null;
		onBrushClickView.setOnClickListener(null);
		onBrushClickView = null;
		// The base binding is released only after this class's references have been cleared.
		super.unbind();
	}
	/**
	 * Assigned only in the constructor, these hold the views whose click listeners unbind must
	 * remove.
	 */
	private View mTitleView;
	private View mUndoClickView;
	private View mClearClickView;
	private View iv_actionView;
	private View video_uploadView;
	private View tv_exit_writeView;
	private View iv_full_screenView;
	private View iv_exit_screenView;
	private View onBrushClickView;
}
