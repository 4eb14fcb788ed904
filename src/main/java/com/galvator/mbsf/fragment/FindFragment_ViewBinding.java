/*
 * Finds a FindFragment's loading view, RecyclerView and SmartRefreshLayout by id in a source view,
 * stores them in the fragment's fields, and nulls those fields on unbind.
 */
package com.galvator.mbsf.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment fragment;

  @UiThread
  public FindFragment_ViewBinding(FindFragment fragment, View source) {
    this.fragment = fragment;

    // Each required lookup throws if the id is absent from source, so a layout missing any of the
    // three views fails here.
    fragment.mLoading = Utils.findRequiredView(source, R.id.loading, "field 'mLoading'");
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    fragment.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a second unbind throw.
    this.fragment = null;

    fragment.mLoading = null;
    fragment.mRecyclerView = null;
    fragment.mRefreshLayout = null;
  }
}
