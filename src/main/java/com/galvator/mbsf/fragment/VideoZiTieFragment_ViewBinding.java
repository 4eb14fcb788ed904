/*
 * Binds a VideoZiTieFragment's recycler view and refresh layout into its fields, and clears them
 * on unbind; a second unbind throws.
 */
package com.galvator.mbsf.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.widget.MySmartRefreshLayout;

public class VideoZiTieFragment_ViewBinding implements Unbinder {
  public VideoZiTieFragment target;

  @UiThread
  public VideoZiTieFragment_ViewBinding(VideoZiTieFragment target, View source) {
    this.target = target;

    // Both ids must exist in source, and mRefreshLayout must be a MySmartRefreshLayout, or
    // construction throws.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoZiTieFragment target = this.target;
    // A null target means unbind already ran, so this check rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
