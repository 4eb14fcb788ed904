/*
 * Connects a ZuoPinGroupsAdapter.MyViewHolder to the views inside its item layout, then releases
 * them later. The constructor looks up each of the nine views by resource id and stores it in the
 * holder's public field, casting it where a type is given. unbind reverses this: it nulls every
 * field and the target, so the holder no longer keeps those views alive.
 */
package com.galvator.mbsf.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvator.mbsf.widget.MyLoadingImageView;
import com.galvator.mbsf.widget.RotateTextView;

public class ZuoPinGroupsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ZuoPinGroupsAdapter.MyViewHolder target;
  
  @UiThread
  public ZuoPinGroupsAdapter$MyViewHolder_ViewBinding(ZuoPinGroupsAdapter.MyViewHolder paramMyViewHolder, View paramView) {
    this.target = paramMyViewHolder;
    // Each lookup is a required one, so a layout without one of these ids fails here with an
    // exception naming the field, instead of leaving the field null.
    paramMyViewHolder.iv_thumb_url = Utils.findRequiredViewAsType(paramView, 2131296713, "field 'iv_thumb_url'", MyLoadingImageView.class);
    paramMyViewHolder.tv_author = Utils.findRequiredViewAsType(paramView, 2131297341, "field 'tv_author'", TextView.class);
    paramMyViewHolder.tv_name = Utils.findRequiredViewAsType(paramView, 2131297385, "field 'tv_name'", TextView.class);
    paramMyViewHolder.rtv = Utils.findRequiredViewAsType(paramView, 2131297164, "field 'rtv'", RotateTextView.class);
    paramMyViewHolder.ll_author_name = Utils.findRequiredView(paramView, 2131296845, "field 'll_author_name'");
    paramMyViewHolder.ll_type_zuopin = Utils.findRequiredView(paramView, 2131296873, "field 'll_type_zuopin'");
    paramMyViewHolder.ll_type_author = Utils.findRequiredView(paramView, 2131296872, "field 'll_type_author'");
    paramMyViewHolder.author_name = Utils.findRequiredViewAsType(paramView, 2131296357, "field 'author_name'", TextView.class);
    paramMyViewHolder.author_avatar = Utils.findRequiredViewAsType(paramView, 2131296354, "field 'author_avatar'", ImageView.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    ZuoPinGroupsAdapter.MyViewHolder myViewHolder = this.target;
    if (myViewHolder != null) {
      this.target = null;
      myViewHolder.iv_thumb_url = null;
      myViewHolder.tv_author = null;
      myViewHolder.tv_name = null;
      myViewHolder.rtv = null;
      myViewHolder.ll_author_name = null;
      myViewHolder.ll_type_zuopin = null;
      myViewHolder.ll_type_author = null;
      myViewHolder.author_name = null;
      myViewHolder.author_avatar = null;
      return;
    } 
    // A second call to unbind ends here because the first call already cleared target, so each
    // binding can be unbound only once.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
