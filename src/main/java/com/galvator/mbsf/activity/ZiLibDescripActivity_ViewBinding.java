/*
 * Assigns the activity's description EditText and count TextView from the given root, failing with
 * the field name if either view is missing or has another type. No listeners are set, so unbind
 * only nulls both fields before the base class releases its views.
 */
package com.galvator.mbsf.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;

public class ZiLibDescripActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZiLibDescripActivity target;

  @UiThread
  public ZiLibDescripActivity_ViewBinding(ZiLibDescripActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZiLibDescripActivity_ViewBinding(ZiLibDescripActivity target, View source) {
    super(target, source);

    this.target = target;

    target.et_descrip = Utils.findRequiredViewAsType(source, R.id.et_descrip, "field 'et_descrip'", EditText.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ZiLibDescripActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of repeating the work.
    this.target = null;

    target.et_descrip = null;
    target.mTvCount = null;

    super.unbind();
  }
}
