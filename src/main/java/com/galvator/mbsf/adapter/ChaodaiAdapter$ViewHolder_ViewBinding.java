/*
 * Binds the tv_name TextView of a ChaodaiAdapter row holder and clears it again. The constructor
 * finds the view by id inside the row and stores it on the holder. unbind nulls it, and a repeated
 * call throws.
 */
package com.galvator.mbsf.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChaodaiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChaodaiAdapter.ViewHolder holder;

  @UiThread
  public ChaodaiAdapter$ViewHolder_ViewBinding(ChaodaiAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.tv_name = Utils.findRequiredViewAsType(source, 2131297254, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChaodaiAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tv_name = null;
  }
}
