/*
 * Wires ZiLibDetailListActivity's layout to its fields and click handlers. The two-argument
 * constructor looks up each required view under the given root and stores it in the activity. It
 * also gives each clickable view a debouncing listener that forwards the click to the activity
 * method of the same name. Views that get listeners are also kept in private fields, so unbind can
 * detach those listeners later. The base binding runs first in construction and last in unbind,
 * and a binding can be unbound only once.
 */
package com.galvator.mbsf.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.widget.MultipleStatusView;
import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;
import com.galvator.mbsf.widget.MySmartRefreshLayout;

/**
 * 类名 ZiLibDetailListActivity_ViewBinding
 */

public class ZiLibDetailListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity receiving the views; unbind sets it to null and treats null as the sign that bindings
   * are already cleared.
   */
  private ZiLibDetailListActivity target;

  /**
   * Each of these view fields holds a view that got a click listener, so unbind can remove it;
   * they are set only between construction and unbind.
   */
  private View view2131296692;

  private View view2131296830;

  private View view2131297139;

  private View view2131296708;

  private View view2131296674;

  private View view2131296826;

  private View view2131297134;

  @UiThread
  public ZiLibDetailListActivity_ViewBinding(ZiLibDetailListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZiLibDetailListActivity_ViewBinding(final ZiLibDetailListActivity target, View source) {
    // Parent binding runs first, so the base views are bound before the ones of this activity.
    super(target, source);

    this.target = target;

    // Reused holder for each clickable view while it is cast and given its listener.
    View view;
    // Each required lookup throws IllegalStateException, with the quoted description in its
    // message, when the id is absent or the view has another type.
    target.mStatus_view = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatus_view'", MultipleStatusView.class);
    target.mRefresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefresh_layout'", MySmartRefreshLayout.class);
    target.lay_bottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'lay_bottom'", LinearLayout.class);
    target.mRv_zi = Utils.findRequiredViewAsType(source, R.id.rv_zi, "field 'mRv_zi'", RecyclerView.class);
    target.iv_hanzi_image = Utils.findRequiredViewAsType(source, R.id.iv_hanzi_image, "field 'iv_hanzi_image'", ImageView.class);
    // Fetched as a plain View first because it both fills a field and gets a click handler;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.iv_font_image, "field 'iv_font' and method 'iv_font'");
    target.iv_font = Utils.castView(view, R.id.iv_font_image, "field 'iv_font'", ImageView.class);
    view2131296692 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, then calls the activity handler with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_font(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_txt_, "field 'mTvLeft' and method 'left_txt_'");
    target.mTvLeft = Utils.castView(view, R.id.left_txt_, "field 'mTvLeft'", TextView.class);
    view2131296830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left_txt_(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_txt_, "field 'mTvRight' and method 'right_txt_'");
    target.mTvRight = Utils.castView(view, R.id.right_txt_, "field 'mTvRight'", TextView.class);
    view2131297139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right_txt_(p0);
      }
    });
    // This view only gets a click handler and is not stored in the activity; the binding keeps it
    // just to clear the listener later.
    view = Utils.findRequiredView(source, R.id.iv_sdcard, "method 'iv_sdcard'");
    view2131296708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_sdcard(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera, "method 'iv_camera'");
    view2131296674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_camera(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_button_, "method 'left_button_'");
    view2131296826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left_button_(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_button_, "method 'right_button_'");
    view2131297134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right_button_(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Takes a local copy and nulls the field first, so a second unbind call fails at the check
    // instead of clearing twice.
    ZiLibDetailListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the activity's fields from pointing at views after the
    // binding is released.
    target.mStatus_view = null;
    target.mRefresh_layout = null;
    target.lay_bottom = null;
    target.mRv_zi = null;
    target.iv_hanzi_image = null;
    target.iv_font = null;
    target.mTitle = null;
    target.mTvLeft = null;
    target.mTvRight = null;

    // Removing the listeners matters because each anonymous listener captures the activity, which
    // the views would otherwise keep reachable.
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131296830.setOnClickListener(null);
    view2131296830 = null;
    view2131297139.setOnClickListener(null);
    view2131297139 = null;
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
    view2131296674.setOnClickListener(null);
    view2131296674 = null;
    view2131296826.setOnClickListener(null);
    view2131296826 = null;
    view2131297134.setOnClickListener(null);
    view2131297134 = null;

    // Base binding is cleared last, the reverse of construction order.
    super.unbind();
  }
}
