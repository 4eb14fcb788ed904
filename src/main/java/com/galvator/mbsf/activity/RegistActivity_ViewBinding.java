/*
 * Binds the registration screen's views into fields of a RegistActivity and sends clicks on five
 * views to its methods of the same name, then undoes this in unbind. The constructor looks up each
 * view under the given source view. Where the activity has a field for a view, it casts the view
 * to that type. It also keeps every clickable view in its own field so that unbind can detach its
 * listener. The base class binds first and unbinds last. unbind works only once, because it clears
 * target before anything else.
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

public class RegistActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegistActivity target;

  private View view2131296686;

  private View view2131296688;

  private View view2131297344;

  private View view2131297403;

  private View view2131297399;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // This form searches the whole window, so the activity's layout must already be set when it
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    // The base class binds its own views before the fields below are filled.
    super(target, source);

    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // findRequiredView fails instead of returning null when the id is missing; the description
    // string is used in that error.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'iv_delete'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    // The view is kept so unbind can remove its listener, because the local variable is reused for
    // the next lookup.
    view2131296686 = view;
    // The debouncing listener drops rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_delete(v);
      }
    });
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_pwd, "field 'iv_delete_pwd' and method 'iv_delete_pwd'");
    target.iv_delete_pwd = Utils.castView(view, R.id.iv_delete_pwd, "field 'iv_delete_pwd'", ImageView.class);
    view2131296688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_delete_pwd(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tv_btn' and method 'tv_btn'");
    target.tv_btn = Utils.castView(view, R.id.tv_btn, "field 'tv_btn'", TextView.class);
    view2131297344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_btn(v);
      }
    });
    target.cb_sure = Utils.findRequiredViewAsType(source, R.id.cb_sure, "field 'cb_sure'", CheckBox.class);
    // tv_protocol has no field on the target, so only its listener is bound and only the listener
    // is cleared later.
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'tv_protocol'");
    view2131297403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_protocol(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'tv_privacy'");
    view2131297399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_privacy(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegistActivity target = this.target;
    // A second unbind fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.iv_delete = null;
    target.et_code = null;
    target.iv_delete_pwd = null;
    target.tv_btn = null;
    target.cb_sure = null;

    // Removing the listeners drops the anonymous classes' references to the old target.
    view2131296686.setOnClickListener(null);
    view2131296686 = null;
    view2131296688.setOnClickListener(null);
    view2131296688 = null;
    view2131297344.setOnClickListener(null);
    view2131297344 = null;
    view2131297403.setOnClickListener(null);
    view2131297403 = null;
    view2131297399.setOnClickListener(null);
    view2131297399 = null;

    // The base class unbinds last, which reverses the order used in the constructor.
    super.unbind();
  }
}
