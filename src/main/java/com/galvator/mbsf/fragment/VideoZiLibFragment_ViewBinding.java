/*
 * Binds the recycler view, refresh layout and no-data ViewStub of a VideoZiLibFragment from the
 * inflated layout into its fields, and unbind clears them. With no click handlers, unbinding only
 * nulls these three fields, and a second unbind throws.
 */
package com.galvator.mbsf.fragment;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.widget.MySmartRefreshLayout;

public class VideoZiLibFragment_ViewBinding implements Unbinder {
  public VideoZiLibFragment target;

  @UiThread
  public VideoZiLibFragment_ViewBinding(VideoZiLibFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
    // The field holds the ViewStub placeholder itself; nothing inside the stub's layout is looked
    // up here.
    target.mViewStubNoData = Utils.findRequiredViewAsType(source, R.id.mViewStubNoData, "field 'mViewStubNoData'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling this.target before clearing the fields makes any repeated unbind throw instead of
    // running twice.
    VideoZiLibFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mViewStubNoData = null;
  }
}
