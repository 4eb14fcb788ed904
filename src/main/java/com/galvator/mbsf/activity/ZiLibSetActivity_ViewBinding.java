/*
 * Wires ZiLibSetActivity to its layout. The constructor looks up six views into the activity's
 * fields and attaches debounced click listeners to four views, each calling the activity method of
 * the same name. unbind reverses all of this. The base binding is set up first in the constructor
 * and cleared last in unbind, so the base-class views stay bound for the whole life of this
 * binding. Each view that gets a listener is also kept in its own field, only so that unbind can
 * detach that listener.
 */
package com.galvator.mbsf.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;

public class ZiLibSetActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which also uses it to tell whether the bindings were already cleared.
   */
  private ZiLibSetActivity target;

  private View llZilibAuthorView;

  private View llZilibDescView;

  private View llZilibNameView;

  private View tvBtnView;

  @UiThread
  public ZiLibSetActivity_ViewBinding(ZiLibSetActivity target) {
    // Searches from the window's decor view, so every id below may be anywhere in the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZiLibSetActivity_ViewBinding(final ZiLibSetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails at once if the id is missing or has the wrong view type, so a
    // layout that drops one of these ids breaks binding.
    target.tv_zilib_name = Utils.findRequiredViewAsType(source, R.id.tv_zilib_name, "field 'tv_zilib_name'", TextView.class);
    target.tv_zilib_author = Utils.findRequiredViewAsType(source, R.id.tv_zilib_author, "field 'tv_zilib_author'", TextView.class);
    target.tv_zilib_desc = Utils.findRequiredViewAsType(source, R.id.tv_zilib_desc, "field 'tv_zilib_desc'", TextView.class);
    target.rg_view_mode = Utils.findRequiredViewAsType(source, R.id.rg_view_mode, "field 'rg_view_mode'", RadioGroup.class);
    target.rg_kind = Utils.findRequiredViewAsType(source, R.id.rg_kind, "field 'rg_kind'", RadioGroup.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_zilib_desc, "method 'll_zilib_desc'");
    llZilibDescView = view;
    // A debounced listener ignores a click that arrives while an earlier debounced click is still
    // being handled, so a quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_zilib_desc(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn, "method 'tv_btn'");
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_btn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zilib_name, "method 'll_zilib_name'");
    llZilibNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_zilib_name(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zilib_author, "method 'll_zilib_author'");
    llZilibAuthorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_zilib_author(v);
      }
    });
  }

  @Override
  public void unbind() {
    ZiLibSetActivity target = this.target;
    // A second unbind throws, because the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_zilib_name = null;
    target.tv_zilib_author = null;
    target.tv_zilib_desc = null;
    target.rg_view_mode = null;
    target.rg_kind = null;
    target.slidingTabLayout = null;

    // Listeners are removed so the views stop holding the anonymous listeners, which capture the
    // activity.
    llZilibDescView.setOnClickListener(null);
    llZilibDescView = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    llZilibNameView.setOnClickListener(null);
    llZilibNameView = null;
    llZilibAuthorView.setOnClickListener(null);
    llZilibAuthorView = null;

    super.unbind();
  }
}
