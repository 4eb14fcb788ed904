/*
 * Binds the layout's TopBar into CalligraphyActivity.mTopBar and clears it on unbind, on top of
 * the base binding. The one-argument constructor looks the view up from the window's decor view,
 * and findRequiredViewAsType fails if the layout has no TopBar with that id.
 */
package com.galvator.mbsf.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;
import com.galvator.mbsf.widget.TopBar;

public class CalligraphyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CalligraphyActivity target;

  @UiThread
  public CalligraphyActivity_ViewBinding(CalligraphyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalligraphyActivity_ViewBinding(CalligraphyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
  }

  @Override
  public void unbind() {
    CalligraphyActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;

    super.unbind();
  }
}
