/*
 * Binds ZiLibDelActivity by attaching a debounced click listener to its tv_btn view that calls the
 * activity's tv_btn method, without storing the view in any activity field. Unbind removes that
 * listener, then hands off to the base class, and may run only once.
 */
package com.galvator.mbsf.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;

public class ZiLibDelActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZiLibDelActivity target;

  private View view2131297344;

  @UiThread
  public ZiLibDelActivity_ViewBinding(ZiLibDelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZiLibDelActivity_ViewBinding(final ZiLibDelActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookup throws if the layout has no tv_btn view, and its message names the method.
    view = Utils.findRequiredView(source, R.id.tv_btn, "method 'tv_btn'");
    view2131297344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_btn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared here, a second unbind throws.
    target = null;

    view2131297344.setOnClickListener(null);
    view2131297344 = null;

    super.unbind();
  }
}
