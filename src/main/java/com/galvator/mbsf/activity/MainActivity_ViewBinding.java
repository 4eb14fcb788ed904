/*
 * Binds views from a MainActivity layout into the activity's fields and routes clicks on the
 * bottom layout to its bottomLayout method, using ButterKnife lookups that fail when a required
 * view is absent. The one-argument constructor searches the window's decor view. The single unbind
 * call nulls those fields and detaches the listener before the base binding releases its own
 * views.
 */
package com.galvator.mbsf.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  /**
   * Kept so unbind can detach the click listener even after the target's field is cleared.
   */
  private View view7f090070;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // The base binding resolves its views from the same source first.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout' and method 'bottomLayout'");
    target.mBottomLayout = Utils.castView(view, R.id.bottom_layout, "field 'mBottomLayout'", FrameLayout.class);
    view7f090070 = view;
    // The debouncing listener ignores a click arriving just after one it handled, so a double tap
    // calls bottomLayout once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bottomLayout(clicked);
      }
    });
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", LinearLayout.class);
    target.rg_tab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rg_tab'", RadioGroup.class);
    // The four tip views are bound as plain View, with no cast.
    target.msg_tip1 = Utils.findRequiredView(source, R.id.tip1, "field 'msg_tip1'");
    target.msg_tip2 = Utils.findRequiredView(source, R.id.tip2, "field 'msg_tip2'");
    target.msg_tip3 = Utils.findRequiredView(source, R.id.tip3, "field 'msg_tip3'");
    target.msg_tip4 = Utils.findRequiredView(source, R.id.tip4, "field 'msg_tip4'");
    target.msgView5 = Utils.findRequiredViewAsType(source, R.id.msg_5, "field 'msgView5'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomLayout = null;
    target.lay = null;
    target.rg_tab = null;
    target.msg_tip1 = null;
    target.msg_tip2 = null;
    target.msg_tip3 = null;
    target.msg_tip4 = null;
    target.msgView5 = null;

    view7f090070.setOnClickListener(null);
    view7f090070 = null;

    // The base binding is released only after this class's own references.
    super.unbind();
  }
}
