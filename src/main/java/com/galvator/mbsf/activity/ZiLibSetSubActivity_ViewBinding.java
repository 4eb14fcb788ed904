/*
 * Binds six view fields of ZiLibSetSubActivity from its layout and routes clicks on the clear icon
 * to iv_delete. unbind nulls those fields, detaches the listener and then clears the base
 * bindings. Every view that initView uses must exist in the tree, since each lookup here is
 * required.
 */
package com.galvator.mbsf.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;

public class ZiLibSetSubActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZiLibSetSubActivity target;

  private View ivDeleteView;

  @UiThread
  public ZiLibSetSubActivity_ViewBinding(ZiLibSetSubActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZiLibSetSubActivity_ViewBinding(final ZiLibSetSubActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Looked up as plain View, so any view type with these two ids satisfies the lookup.
    target.layout_name = Utils.findRequiredView(source, R.id.layout_name, "field 'layout_name'");
    target.layout_kind = Utils.findRequiredView(source, R.id.layout_kind, "field 'layout_kind'");
    target.et_key = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'et_key'", EditText.class);
    // One view serves as both the field and the click target; ivDeleteView keeps its own reference
    // so that unbind can remove the listener after the activity's field is nulled.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'iv_delete'");
    target.iv_delete = view;
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_delete(v);
      }
    });
    target.rg_kind = Utils.findRequiredViewAsType(source, R.id.rg_kind, "field 'rg_kind'", RadioGroup.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    ZiLibSetSubActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_name = null;
    target.layout_kind = null;
    target.et_key = null;
    target.iv_delete = null;
    target.rg_kind = null;
    target.slidingTabLayout = null;

    // Removing the listener drops the view's reference to the listener, which captures the
    // activity.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;

    super.unbind();
  }
}
