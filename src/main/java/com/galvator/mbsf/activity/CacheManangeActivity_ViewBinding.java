/*
 * Fills CacheManangeActivity's top bar, its two text views and its delete row by id, and routes
 * clicks on the row to onViewClicked. Unbind clears every field and detaches the click listener.
 * Each view must exist in the layout, or the lookup fails at bind time.
 */
package com.galvator.mbsf.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;
import com.galvator.mbsf.widget.TopBar;

public class CacheManangeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CacheManangeActivity target;

  private View clickableView;

  @UiThread
  public CacheManangeActivity_ViewBinding(CacheManangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheManangeActivity_ViewBinding(final CacheManangeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    // The row is kept in clickableView only so that unbind can remove its listener later.
    clickableView = Utils.findRequiredView(source, R.id.rl_cache_delete, "method 'onViewClicked'");
    // The debouncing listener drops repeat clicks that arrive before the main thread's next pass,
    // so a quick double tap calls onViewClicked once.
    clickableView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CacheManangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tvCount = null;
    target.tvLength = null;

    // Removing the listener releases its hold on the target, so a late click cannot reach an
    // unbound activity.
    clickableView.setOnClickListener(null);
    clickableView = null;

    super.unbind();
  }
}
