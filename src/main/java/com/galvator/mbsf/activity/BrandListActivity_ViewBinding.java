/*
 * Fills BrandListActivity's refresh layout and recycler view from its view tree by id, after the
 * base binding has handled the inherited fields, and clears them again on unbind.
 */
package com.galvator.mbsf.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;
import com.galvator.mbsf.widget.MySmartRefreshLayout;

public class BrandListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BrandListActivity target;

  @UiThread
  public BrandListActivity_ViewBinding(BrandListActivity target) {
    // Without an explicit root, views are looked up in the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandListActivity_ViewBinding(BrandListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mBrandListRefresh = Utils.findRequiredViewAsType(source, R.id.mBrandListRefresh, "field 'mBrandListRefresh'", MySmartRefreshLayout.class);
    target.mBrandRecyclerView = Utils.findRequiredViewAsType(source, R.id.mBrandRecyclerView, "field 'mBrandRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BrandListActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBrandListRefresh = null;
    target.mBrandRecyclerView = null;

    super.unbind();
  }
}
