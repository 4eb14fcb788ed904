/*
 * Binds the password-login screen's views to the activity's fields and routes clicks on six views
 * to same-named methods on the activity. The constructor looks each view up by id under the source
 * view, then casts it to the field's type, and keeps the clickable ones in its own fields. unbind
 * reverses this. It nulls the activity's fields, detaches each listener from the kept views, then
 * lets the base binding clear its part. It may run only once per binding.
 */
package com.galvator.mbsf.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;

public class LoginByPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private LoginByPwdActivity target;

  /**
   * Clickable views are held here so unbind can remove their listeners after the activity's fields
   * are cleared; tv_protocol and tv_privacy have no activity field, so these are their only
   * references.
   */
  private View ivDeleteView;

  private View ivDeletePwdView;

  private View tv2View;

  private View tvBtnView;

  private View tvProtocolView;

  private View tvPrivacyView;

  @UiThread
  public LoginByPwdActivity_ViewBinding(LoginByPwdActivity target) {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginByPwdActivity_ViewBinding(final LoginByPwdActivity target, View source) {
    // The base binding runs first, so views bound by the base class are set before this class
    // binds its own.
    super(target, source);

    this.target = target;

    // Reused for each clickable view: found once, cast into the activity field, kept for unbind,
    // then given a listener.
    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'iv_delete'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    ivDeleteView = view;
    // DebouncingOnClickListener filters repeated clicks, so a quick double tap reaches iv_delete
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_delete(v);
      }
    });
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_pwd, "field 'iv_delete_pwd' and method 'iv_delete_pwd'");
    target.iv_delete_pwd = Utils.castView(view, R.id.iv_delete_pwd, "field 'iv_delete_pwd'", ImageView.class);
    ivDeletePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_delete_pwd(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv_2' and method 'tv_2'");
    target.tv_2 = Utils.castView(view, R.id.tv_2, "field 'tv_2'", TextView.class);
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tv_btn' and method 'tv_btn'");
    target.tv_btn = Utils.castView(view, R.id.tv_btn, "field 'tv_btn'", TextView.class);
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_btn(v);
      }
    });
    // Bound as a plain View with no cast and no listener.
    target.layout_register = Utils.findRequiredView(source, R.id.layout_register, "field 'layout_register'");
    target.cb_sure = Utils.findRequiredViewAsType(source, R.id.cb_sure, "field 'cb_sure'", CheckBox.class);
    // This view and tv_privacy only get click handlers and no activity field, so the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'tv_protocol'");
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_protocol(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'tv_privacy'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_privacy(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginByPwdActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.iv_delete = null;
    target.et_code = null;
    target.iv_delete_pwd = null;
    target.tv_2 = null;
    target.tv_btn = null;
    target.layout_register = null;
    target.cb_sure = null;

    // Removing listeners stops the views holding the anonymous listeners, each of which captures
    // the activity.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ivDeletePwdView.setOnClickListener(null);
    ivDeletePwdView = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;

    // Base unbind runs last, after this class's own references are gone.
    super.unbind();
  }
}
