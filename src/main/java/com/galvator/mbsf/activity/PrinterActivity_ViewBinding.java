/*
 * Binds PrinterActivity's layout views to its fields and wires its click handling, in the pattern
 * ButterKnife uses. The constructor looks up each view by id inside the given root view and stores
 * four of them on the activity. It also gives five views a DebouncingOnClickListener that forwards
 * every click to the activity's iv_delete. The clickable views are kept here so unbind can later
 * detach their listeners and null the activity fields before handing off to the base binding.
 * unbind may run only once for each binding.
 */
package com.galvator.mbsf.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;
import com.galvator.mbsf.widget.TopBar;

public class PrinterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set from construction until unbind, which uses null here to detect that the bindings were
   * already cleared.
   */
  private PrinterActivity target;

  private View viewPrintContent;

  private View viewDeleteClose;

  private View viewDeleteCopy;

  private View viewDeleteRefresh;

  private View viewDeleteRotate;

  @UiThread
  public PrinterActivity_ViewBinding(PrinterActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrinterActivity_ViewBinding(final PrinterActivity target, View source) {
    // The base binding runs first, so its own views are bound before this class binds its views.
    super(target, source);

    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    View view;
    // This view is both a field and a click target, so the uncast View is kept for removing the
    // listener and the cast copy goes to the field. findRequiredView throws if the id is absent
    // from the root.
    target.mImageView = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_print_content, "field 'mImageView' and method 'iv_delete'"), R.id.iv_print_content, "field 'mImageView'", ImageView.class);
    viewPrintContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_delete(v);
      }
    });
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.fl_print_main_layout, "field 'mMainLayout'", FrameLayout.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_print, "field 'mGridView'", GridView.class);
    // The four delete icons share iv_delete with the image view, so the clicked view passed to it
    // is the only thing that tells them apart.
    view = Utils.findRequiredView(source, R.id.iv_delete_close, "method 'iv_delete'");
    viewDeleteClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_delete(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_copy, "method 'iv_delete'");
    viewDeleteCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_delete(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_refresh, "method 'iv_delete'");
    viewDeleteRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_delete(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_rotate, "method 'iv_delete'");
    viewDeleteRotate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_delete(v);
      }
    });
  }

  @Override
  public void unbind() {
    PrinterActivity target = this.target;
    // A second unbind call fails here instead of reaching the listener views that were already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mImageView = null;
    target.mMainLayout = null;
    target.mGridView = null;

    // Removing the listeners stops these views from holding the anonymous handlers, which
    // reference the activity.
    viewPrintContent.setOnClickListener(null);
    viewPrintContent = null;
    viewDeleteClose.setOnClickListener(null);
    viewDeleteClose = null;
    viewDeleteCopy.setOnClickListener(null);
    viewDeleteCopy = null;
    viewDeleteRefresh.setOnClickListener(null);
    viewDeleteRefresh = null;
    viewDeleteRotate.setOnClickListener(null);
    viewDeleteRotate = null;

    // The base unbind runs last, after this class's fields and listeners are cleared.
    super.unbind();
  }
}
