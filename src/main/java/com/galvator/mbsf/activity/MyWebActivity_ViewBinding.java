/*
 * Looks up six views in an activity's layout and stores them in the activity's fields; three are
 * cast to concrete widget types and three stay plain views. Unbind nulls the same fields and then
 * hands off to the base binding, so the base clears its views last while it bound them first.
 */
package com.galvator.mbsf.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;
import com.galvator.mbsf.widget.FixWebView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 网页活动设置布局
 */
public class MyWebActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyWebActivity target;

  @UiThread
  public MyWebActivity_ViewBinding(MyWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWebActivity_ViewBinding(MyWebActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is not found in the source view, and the message names the
    // field it was meant for.
    target.rl_root = Utils.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
    target.return_back = Utils.findRequiredView(source, R.id.return_back, "field 'return_back'");
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", FixWebView.class);
    target.webLayout = Utils.findRequiredViewAsType(source, R.id.webView_linearLayout, "field 'webLayout'", FrameLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
  }

  @Override
  public void unbind() {
    MyWebActivity target = this.target;
    // A second unbind call throws here, because the first call has already cleared the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_root = null;
    target.return_back = null;
    target.webview = null;
    target.webLayout = null;
    target.mRefreshLayout = null;
    target.loading = null;

    super.unbind();
  }
}
