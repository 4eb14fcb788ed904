/*
 * Binds the three required views of JiziEditSelectActivity's layout into its fields after the base
 * binding runs, and clears them again on unbind.
 */
package com.galvator.mbsf.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class JiziEditSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private JiziEditSelectActivity target;

  @UiThread
  public JiziEditSelectActivity_ViewBinding(JiziEditSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is absent from source or the view is not of the given class, so
    // a layout missing any of these ids fails here.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.left_button_ = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'left_button_'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    JiziEditSelectActivity target = this.target;
    // A second unbind throws, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.left_button_ = null;
    target.mRefreshLayout = null;

    super.unbind();
  }
}
