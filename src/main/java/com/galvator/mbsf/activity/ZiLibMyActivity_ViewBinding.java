/*
 * Binds ZiLibMyActivity's recycler view, refresh layout and status view from the given root into
 * its fields, after the base binding has bound its own. Unbind clears them, and unbinding twice
 * throws. No click handlers are attached.
 */
package com.galvator.mbsf.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvator.mbsf.widget.MultipleStatusView;
import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;
import com.galvator.mbsf.widget.MySmartRefreshLayout;

/**
 * 类名 ZiLibMyActivity_ViewBinding
 */

public class ZiLibMyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZiLibMyActivity target;

  @UiThread
  public ZiLibMyActivity_ViewBinding(ZiLibMyActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZiLibMyActivity_ViewBinding(ZiLibMyActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing or mistyped view throws IllegalStateException naming the quoted field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_zi, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.ml_status_view, "field 'mMultipleStatusView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    ZiLibMyActivity target = this.target;
    // The target doubles as the bound flag: once nulled, any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mMultipleStatusView = null;
    super.unbind();
  }
}
