/*
 * Looks up the radio group in an activity's layout and stores it in the activity's field; unbind
 * clears that field and then lets the base binding clear its own.
 */
package com.galvator.mbsf.activity;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;

public class MyVideosActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyVideosActivity target;

  @UiThread
  public MyVideosActivity_ViewBinding(MyVideosActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVideosActivity_ViewBinding(MyVideosActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MyVideosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;

    super.unbind();
  }
}
