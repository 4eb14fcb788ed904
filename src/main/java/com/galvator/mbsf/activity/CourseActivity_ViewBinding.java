/*
 * Looks up the top bar view of a CourseActivity by id in a source view, after the base binding has
 * run, and clears it on unbind.
 */
package com.galvator.mbsf.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;
import com.galvator.mbsf.widget.TopBar;

public class CourseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CourseActivity activity;

  @UiThread
  public CourseActivity_ViewBinding(CourseActivity activity, View source) {
    super(activity, source);
    this.activity = activity;

    activity.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBar.class);
  }

  @Override
  public void unbind() {
    CourseActivity activity = this.activity;
    // Nulling the reference first makes a repeated unbind throw; the activity's own field is
    // cleared before the base unbind, the reverse of construction.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.topBar = null;

    super.unbind();
  }
}
