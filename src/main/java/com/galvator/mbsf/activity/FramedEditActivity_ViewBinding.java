package com.galvator.mbsf.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;
import com.galvator.mbsf.widget.TopBar;

public class FramedEditActivity_ViewBinding extends BaseActivity_ViewBinding{
	private FramedEditActivity target;

	@UiThread
	public FramedEditActivity_ViewBinding(FramedEditActivity target) {
		// Binds against the window's decor view, so the content view must be set first; otherwise
		// the required lookup of R.id.top_bar throws an error naming 'mTopBar'.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public FramedEditActivity_ViewBinding(FramedEditActivity target, View source) {
        super(target, source);
		this.target = target;

		target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
	}

	@Override
	public void unbind() {
		FramedEditActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTopBar = null;
        super.unbind();
	}
}
