/*
 * Binds the list activity's views and click handlers. The constructor looks up each view by id
 * under a root view, stores it on the activity's fields and attaches debounced click listeners
 * that call the matching activity methods. Each view that gets a listener is also kept in a
 * private field of this class so that unbind can remove that listener later. unbind may run only
 * once after construction: it clears the activity's view fields, detaches every listener, then
 * lets the base binding clear its own part.
 */
package com.galvator.mbsf.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.widget.MultipleStatusView;
import com.google.android.material.tabs.TabLayout;
import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;
import com.galvator.mbsf.widget.MySmartRefreshLayout;

public class ZiLibZiListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private ZiLibZiListActivity target;

  /**
   * This field and the others like it hold views only so unbind can detach the listeners set on
   * them; the activity never sees these fields.
   */
  private View view2131297390;

  private View view2131296676;

  private View view2131296527;

  private View view2131296703;

  private View view2131297392;

  private View view2131296701;

  private View view2131296669;

  private View view2131297382;

  private View view2131296700;

  @UiThread
  public ZiLibZiListActivity_ViewBinding(ZiLibZiListActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZiLibZiListActivity_ViewBinding(final ZiLibZiListActivity target, View source) {
    // The base binding runs first, so the views it binds are in place before this class binds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException carrying the description text when the id
    // is absent, so a layout without this view fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tv_order' and method 'tv_order'");
    target.tv_order = Utils.castView(view, R.id.tv_order, "field 'tv_order'", TextView.class);
    view2131297390 = view;
    // DebouncingOnClickListener ignores clicks that come before the main thread re-enables clicks
    // after an earlier one, so a fast double tap runs tv_order only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through here, while iv_change, iv_prev, tv_page, iv_next and
        // onTvSearchClicked take no argument.
        target.tv_order(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change, "field 'iv_change' and method 'iv_change'");
    target.iv_change = Utils.castView(view, R.id.iv_change, "field 'iv_change'", ImageView.class);
    view2131296676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_change();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_key, "field 'et_key' and method 'onTvSearchClicked'");
    target.et_key = Utils.castView(view, R.id.et_key, "field 'et_key'", TextView.class);
    view2131296527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSearchClicked();
      }
    });
    // These five views are only stored on the activity and get no click handler, so unbind just
    // nulls them.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mStatus_view = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatus_view'", MultipleStatusView.class);
    target.mRefresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefresh_layout'", MySmartRefreshLayout.class);
    target.mRv_zi = Utils.findRequiredViewAsType(source, R.id.rv_zi, "field 'mRv_zi'", RecyclerView.class);
    target.rel_bottom = Utils.findRequiredViewAsType(source, R.id.rel_bottom, "field 'rel_bottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_prev, "field 'iv_prev' and method 'iv_prev'");
    target.iv_prev = Utils.castView(view, R.id.iv_prev, "field 'iv_prev'", ImageView.class);
    view2131296703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_prev();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_page, "field 'tv_page' and method 'tv_page'");
    target.tv_page = Utils.castView(view, R.id.tv_page, "field 'tv_page'", TextView.class);
    view2131297392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_page();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'iv_next' and method 'iv_next'");
    target.iv_next = Utils.castView(view, R.id.iv_next, "field 'iv_next'", ImageView.class);
    view2131296701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_next();
      }
    });
    // The back view is bound to a method only, so it has no activity field and unbind only removes
    // its listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onTvBackClicked'");
    view2131296669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvBackClicked();
      }
    });
    // tv_more and iv_more both call onTvMoreClicked, and the view argument is the only way that
    // method can tell which of the two was tapped.
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onTvMoreClicked'");
    view2131297382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvMoreClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onTvMoreClicked'");
    view2131296700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvMoreClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZiLibZiListActivity target = this.target;
    // Guards against a second unbind; this.target is nulled right after, so the check works on the
    // next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity no longer holds any of the views bound above.
    target.tv_order = null;
    target.iv_change = null;
    target.et_key = null;
    target.mTabLayout = null;
    target.mStatus_view = null;
    target.mRefresh_layout = null;
    target.mRv_zi = null;
    target.rel_bottom = null;
    target.iv_prev = null;
    target.tv_page = null;
    target.iv_next = null;

    // Removing listeners matters because each anonymous listener captures target, so a view that
    // outlives the binding would otherwise keep the activity reachable.
    view2131297390.setOnClickListener(null);
    view2131297390 = null;
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131296703.setOnClickListener(null);
    view2131296703 = null;
    view2131297392.setOnClickListener(null);
    view2131297392 = null;
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
    view2131296669.setOnClickListener(null);
    view2131296669 = null;
    view2131297382.setOnClickListener(null);
    view2131297382 = null;
    view2131296700.setOnClickListener(null);
    view2131296700 = null;

    // The base binding is cleared last, after this class has released its own views.
    super.unbind();
  }
}
