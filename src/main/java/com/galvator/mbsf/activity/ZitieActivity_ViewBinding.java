/*
 * Binds ZitieActivity's views: the pager, check boxes, text views, switch, recycler and layouts
 * are found under a root view and stored on the activity. Seven views get debounced click
 * listeners that call activity methods with the clicked view, and each of those views is also kept
 * here so unbind can detach its listener. unbind may run once; it clears the activity's fields and
 * listeners and then the base binding.
 */
package com.galvator.mbsf.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;

public class ZitieActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZitieActivity target;

  /**
   * This field and the six like it are kept only so unbind can remove the listeners set on their
   * views.
   */
  private View view2131297427;

  private View view2131296653;

  private View view2131296363;

  private View view2131296656;

  private View view2131297201;

  private View view2131296660;

  private View view2131296661;

  @UiThread
  public ZitieActivity_ViewBinding(ZitieActivity target) {
    // With the decor view as root, ids anywhere in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZitieActivity_ViewBinding(final ZitieActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step, throwing an IllegalStateException if
    // the id is missing or the view is not a ViewPager.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tv_vip' and method 'tv_vip'");
    target.tv_vip = Utils.castView(view, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    view2131297427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_vip(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_1, "field 'iv_1' and method 'iv_1'");
    target.iv_1 = Utils.castView(view, R.id.iv_1, "field 'iv_1'", TextView.class);
    view2131296653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_1(p0);
      }
    });
    // Clicks on cb_2 go to biaozhu, while cb_3 and cb_5 get no handler. A CheckBox toggles itself
    // before its listener runs, so biaozhu sees the new checked state, and a click the debouncer
    // drops still toggles the box without calling biaozhu.
    view = Utils.findRequiredView(source, R.id.cb_2, "field 'cb_2' and method 'biaozhu'");
    target.cb_2 = Utils.castView(view, R.id.cb_2, "field 'cb_2'", CheckBox.class);
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.biaozhu(p0);
      }
    });
    target.cb_3 = Utils.findRequiredViewAsType(source, R.id.cb_3, "field 'cb_3'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_4, "field 'iv_4' and method 'iv_4'");
    target.iv_4 = Utils.castView(view, R.id.iv_4, "field 'iv_4'", TextView.class);
    view2131296656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_4(p0);
      }
    });
    target.cb_5 = Utils.findRequiredViewAsType(source, R.id.cb_5, "field 'cb_5'", CheckBox.class);
    // lay_bottom, scrollView and ll_biaozhu are stored as plain Views with no cast.
    target.lay_bottom = Utils.findRequiredView(source, R.id.lay_bottom, "field 'lay_bottom'");
    target.scrollView = Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.tv_shiwen = Utils.findRequiredViewAsType(source, R.id.tv_shiwen, "field 'tv_shiwen'", TextView.class);
    target.transform = Utils.findRequiredViewAsType(source, R.id.transform, "field 'transform'", Switch.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.tv_toast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'tv_toast'", TextView.class);
    target.ll_biaozhu = Utils.findRequiredView(source, R.id.ll_biaozhu, "field 'll_biaozhu'");
    // biaozhu_setting is stored as the found View itself, and its clicks go to iv_setting, a
    // method named differently from the field.
    view = Utils.findRequiredView(source, R.id.biaozhu_setting, "field 'biaozhu_setting' and method 'iv_setting'");
    target.biaozhu_setting = view;
    view2131297201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_setting(p0);
      }
    });
    // iv_8 and iv_9 are bound to methods only, so they have no activity field and unbind just
    // detaches their listeners.
    view = Utils.findRequiredView(source, R.id.iv_8, "method 'iv_8'");
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_8(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_9, "method 'iv_9'");
    view2131296661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_9(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZitieActivity target = this.target;
    // Fails on a second call, since the first call nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, including the ones without listeners.
    target.viewpager = null;
    target.tv_vip = null;
    target.iv_1 = null;
    target.cb_2 = null;
    target.cb_3 = null;
    target.iv_4 = null;
    target.cb_5 = null;
    target.lay_bottom = null;
    target.scrollView = null;
    target.tv_shiwen = null;
    target.transform = null;
    target.recycler_view = null;
    target.tv_toast = null;
    target.ll_biaozhu = null;
    target.biaozhu_setting = null;

    // Each listener captures target, so one left on a view that outlives the binding would keep
    // the activity reachable.
    view2131297427.setOnClickListener(null);
    view2131297427 = null;
    view2131296653.setOnClickListener(null);
    view2131296653 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
    view2131296656.setOnClickListener(null);
    view2131296656 = null;
    view2131297201.setOnClickListener(null);
    view2131297201 = null;
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
    view2131296661.setOnClickListener(null);
    view2131296661 = null;

    // The base binding is released after this class's own views.
    super.unbind();
  }
}
