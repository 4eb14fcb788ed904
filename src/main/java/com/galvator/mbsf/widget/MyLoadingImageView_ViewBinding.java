/*
 * Butter Knife binding that looks up four views in source by id and assigns them to fields of a
 * MyLoadingImageView, failing at bind time if any is missing or of the wrong type. unbind clears
 * those fields and the target reference, and may be called only once.
 */
package com.galvator.mbsf.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;

public class MyLoadingImageView_ViewBinding implements Unbinder {
  public MyLoadingImageView target;

  @UiThread
  public MyLoadingImageView_ViewBinding(MyLoadingImageView target, View source) {
    this.target = target;

    // Throws naming the field when the id is absent or the view has another type.
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.lay_loading = Utils.findRequiredViewAsType(source, R.id.lay_loading, "field 'lay_loading'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLoadingImageView target = this.target;
    // A second unbind throws, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the target.
    this.target = null;

    target.tv_text = null;
    target.iv = null;
    target.lay_loading = null;
    target.loading = null;
  }
}
