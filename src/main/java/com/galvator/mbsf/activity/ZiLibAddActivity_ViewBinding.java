/*
 * Wires the views of a ZiLibAddActivity layout into the activity's fields and routes clicks on
 * three of them to its same-named methods, then undoes all of it on unbind. The constructor looks
 * up each view under the given root and casts it to the expected widget type, so a missing or
 * mistyped view fails at bind time with the quoted field or method text. The three clickable views
 * are also kept here so unbind can detach their listeners. Unbind may run only once, and the base
 * class binds and unbinds its own views.
 */
package com.galvator.mbsf.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;

public class ZiLibAddActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZiLibAddActivity target;

  /**
   * Each kept view lets unbind clear its listener, because the matching activity fields are
   * already nulled by then.
   */
  private View view2131296686;

  private View view2131296688;

  private View view2131297344;

  @UiThread
  public ZiLibAddActivity_ViewBinding(ZiLibAddActivity target) {
    // Without an explicit root the window's decor view is searched, so the content view must be
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZiLibAddActivity_ViewBinding(final ZiLibAddActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    // One lookup serves both the iv_delete field and its click handler, and castView then checks
    // it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'iv_delete'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    view2131296686 = view;
    // Rapid repeated taps are filtered by the debouncing listener before they reach iv_delete.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_delete(p0);
      }
    });
    target.et_user = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'et_user'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_pwd, "field 'iv_delete_pwd' and method 'iv_delete_pwd'");
    target.iv_delete_pwd = Utils.castView(view, R.id.iv_delete_pwd, "field 'iv_delete_pwd'", ImageView.class);
    view2131296688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_delete_pwd(p0);
      }
    });
    target.mRg_font = Utils.findRequiredViewAsType(source, R.id.rg_font, "field 'mRg_font'", RadioGroup.class);
    target.mRg_kind = Utils.findRequiredViewAsType(source, R.id.rg_kind, "field 'mRg_kind'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tv_btn' and method 'tv_btn'");
    target.tv_btn = Utils.castView(view, R.id.tv_btn, "field 'tv_btn'", TextView.class);
    view2131297344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_btn(p0);
      }
    });
    target.rg_view_mode = Utils.findRequiredViewAsType(source, R.id.rg_view_mode, "field 'rg_view_mode'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    ZiLibAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw above instead of touching fields that are
    // already null.
    this.target = null;

    target.et_name = null;
    target.iv_delete = null;
    target.et_user = null;
    target.iv_delete_pwd = null;
    target.mRg_font = null;
    target.mRg_kind = null;
    target.tv_btn = null;
    target.rg_view_mode = null;

    // Removing the listeners drops the anonymous classes, which hold the activity, from the views.
    view2131296686.setOnClickListener(null);
    view2131296686 = null;
    view2131296688.setOnClickListener(null);
    view2131296688 = null;
    view2131297344.setOnClickListener(null);
    view2131297344 = null;

    // The base class releases its own bindings only after this class has cleared everything of its
    // own.
    super.unbind();
  }
}
