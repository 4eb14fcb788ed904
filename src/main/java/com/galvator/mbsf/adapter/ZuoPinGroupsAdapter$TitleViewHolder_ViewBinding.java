/*
 * Connects a ZuoPinGroupsAdapter.TitleViewHolder to its title and more text views by resource id.
 * unbind nulls both fields and the target so the views can be released, and a second call to
 * unbind throws.
 */
package com.galvator.mbsf.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ZuoPinGroupsAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private ZuoPinGroupsAdapter.TitleViewHolder target;
  
  @UiThread
  public ZuoPinGroupsAdapter$TitleViewHolder_ViewBinding(ZuoPinGroupsAdapter.TitleViewHolder paramTitleViewHolder, View paramView) {
    this.target = paramTitleViewHolder;
    // This id is the same one the item-row binding uses for tv_name, so both row layouts carry a
    // view with that id.
    paramTitleViewHolder.tv_name = Utils.findRequiredViewAsType(paramView, 2131297385, "field 'tv_name'", TextView.class);
    paramTitleViewHolder.tv_more = Utils.findRequiredViewAsType(paramView, 2131297382, "field 'tv_more'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    ZuoPinGroupsAdapter.TitleViewHolder titleViewHolder = this.target;
    if (titleViewHolder != null) {
      this.target = null;
      titleViewHolder.tv_name = null;
      titleViewHolder.tv_more = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
