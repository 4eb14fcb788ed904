/*
 * Binds the search-result activity: the key text view and the top search layout are stored on the
 * activity, and the key view and back view get debounced click listeners that pass the clicked
 * view to onKeyClick and onBackClick. unbind runs once, clearing the fields and listeners before
 * the base binding's unbind.
 */
package com.galvator.mbsf.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;

public class ZilibSearchResutActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZilibSearchResutActivity target;

  private View view2131296527;

  private View view2131296669;

  @UiThread
  public ZilibSearchResutActivity_ViewBinding(ZilibSearchResutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZilibSearchResutActivity_ViewBinding(final ZilibSearchResutActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The key view is both stored as mEtKey and made clickable, so the same view is read by the
    // activity and routes taps to onKeyClick.
    view = Utils.findRequiredView(source, R.id.et_key, "field 'mEtKey' and method 'onKeyClick'");
    target.mEtKey = Utils.castView(view, R.id.et_key, "field 'mEtKey'", TextView.class);
    view2131296527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeyClick(p0);
      }
    });
    // Kept as a plain View, so no cast is made and any view type under this id is accepted.
    target.lay_search_top = Utils.findRequiredView(source, R.id.lay_search_top, "field 'lay_search_top'");
    // The back view has no activity field; only its listener is tracked here for removal.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    view2131296669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZilibSearchResutActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtKey = null;
    target.lay_search_top = null;

    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131296669.setOnClickListener(null);
    view2131296669 = null;

    super.unbind();
  }
}
