/*
 * ButterKnife binding for AccountActivity: the constructor looks up the screen's three text views
 * and refresh layout, then wires four row views to their click methods through debouncing
 * listeners. Each clickable view is kept in a field so unbind can detach its listener. unbind
 * clears the activity reference first and throws if it is already cleared, so it runs at most once
 * per binding.
 */
package com.galvator.mbsf.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.base.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; its null value marks the binding as released.
   */
  private AccountActivity target;

  /**
   * Row views held only so unbind can remove their click listeners.
   */
  private View view7f09021f;

  private View view7f090229;

  private View view7f090220;

  private View view7f09022a;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // Uses the window's decor view as the search root, so the whole layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tv_phone = Utils.findRequiredViewAsType(source, 2131297394, "field 'tv_phone'", TextView.class);
    target.tv_wechat = Utils.findRequiredViewAsType(source, 2131297428, "field 'tv_wechat'", TextView.class);
    target.tv_pwd = Utils.findRequiredViewAsType(source, 2131297404, "field 'tv_pwd'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, 2131297110, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, 2131296799, "method 'lay_phone'");
    view7f09021f = view;
    // Debounced, so a quick repeat click is dropped before it reaches the activity, on top of its
    // own FastClickChecker guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lay_phone(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296809, "method 'lay_wechat'");
    view7f090229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lay_wechat(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296800, "method 'lay_pwd'");
    view7f090220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lay_pwd(v);
      }
    });
    view = Utils.findRequiredView(source, 2131296810, "method 'lay_zhuxiao'");
    view7f09022a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lay_zhuxiao(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone = null;
    target.tv_wechat = null;
    target.tv_pwd = null;
    target.mRefreshLayout = null;

    // Removing the listeners drops their hold on the activity, so the views no longer reach it
    // after unbind.
    view7f09021f.setOnClickListener(null);
    view7f09021f = null;
    view7f090229.setOnClickListener(null);
    view7f090229 = null;
    view7f090220.setOnClickListener(null);
    view7f090220 = null;
    view7f09022a.setOnClickListener(null);
    view7f09022a = null;

    super.unbind();
  }
}
