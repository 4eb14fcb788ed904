/*
 * Binds the activity's view fields to views found by id under a source view, and routes clicks on
 * the search text to glyph_search through a debouncing listener. unbind undoes both steps and can
 * run only once.
 */
package com.galvator.mbsf.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;
import com.galvator.mbsf.widget.MySmartRefreshLayout;

public class ZuoPinVideoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZuoPinVideoActivity target;

  /**
   * Kept so that unbind can remove the click listener set here.
   */
  private View view7f090144;

  @UiThread
  public ZuoPinVideoActivity_ViewBinding(ZuoPinVideoActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZuoPinVideoActivity_ViewBinding(final ZuoPinVideoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup is required: a missing id throws, with the field name in the message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mRelativeLayout, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.mRecyclerView1, "field 'mRecyclerView1'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
    // The search view is looked up once and serves both as the bound field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.glyph_search, "field 'glyph_search' and method 'glyph_search'");
    target.glyph_search = Utils.castView(view, R.id.glyph_search, "field 'glyph_search'", TextView.class);
    view7f090144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.glyph_search();
      }
    });
    target.anchor = Utils.findRequiredView(source, R.id.anchor, "field 'anchor'");
  }

  @Override
  public void unbind() {
    ZuoPinVideoActivity target = this.target;
    // A second call throws. The target is cleared first, then each bound field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.loading = null;
    target.mRelativeLayout = null;
    target.mRecyclerView1 = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.glyph_search = null;
    target.anchor = null;

    // Removing the listener drops the view's reference back to the activity.
    view7f090144.setOnClickListener(null);
    view7f090144 = null;

    super.unbind();
  }
}
