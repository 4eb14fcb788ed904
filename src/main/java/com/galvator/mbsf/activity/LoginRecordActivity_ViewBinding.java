/*
 * Binds the login-record screen's refresh layout and list to the activity's fields by id, after
 * the base binding has bound its own views. unbind clears both fields and the target, then hands
 * over to the base unbind. A second call throws.
 */
package com.galvator.mbsf.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;
import com.galvator.mbsf.widget.MySmartRefreshLayout;

public class LoginRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginRecordActivity target;

  @UiThread
  public LoginRecordActivity_ViewBinding(LoginRecordActivity target) {
    // The decor view is the root, so both ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginRecordActivity_ViewBinding(LoginRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LoginRecordActivity target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
