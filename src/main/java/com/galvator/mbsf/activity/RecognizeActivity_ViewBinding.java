/*
 * Connects RecognizeActivity's view fields and click handlers to views found by id under a root
 * view, and undoes the connection in unbind. The constructor fills each field with a required
 * lookup, which fails if the view is absent. It keeps the three clickable views so that unbind can
 * detach their listeners before clearing the fields.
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

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;
import com.galvator.mbsf.widget.TopBar;

public class RecognizeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private RecognizeActivity target;

  /**
   * view7f0903b5, view7f09019f and view7f09024a hold the iv_crop, iv_book and ll_accuracy views so
   * unbind can remove their click listeners.
   */
  private View view7f0903b5;

  private View view7f09019f;

  private View view7f09024a;

  @UiThread
  public RecognizeActivity_ViewBinding(RecognizeActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecognizeActivity_ViewBinding(final RecognizeActivity target, View source) {
    // The base class binds its own fields before this class binds the recognition screen's.
    super(target, source);

    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", TopBar.class);
    // iv_crop is both a field and a click target, so it is looked up once, cast for the field and
    // kept for its listener.
    view = Utils.findRequiredView(source, R.id.iv_crop, "field 'showCrop' and method 'showCrop'");
    target.showCrop = Utils.castView(view, R.id.iv_crop, "field 'showCrop'", ImageView.class);
    view7f0903b5 = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession before
    // forwarding to the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCrop(p0);
      }
    });
    target.tv_pinyin = Utils.findRequiredViewAsType(source, R.id.tv_pinyin, "field 'tv_pinyin'", TextView.class);
    target.tv_zi = Utils.findRequiredViewAsType(source, R.id.tv_zi, "field 'tv_zi'", TextView.class);
    target.tv_accuracy = Utils.findRequiredViewAsType(source, R.id.tv_accuracy, "field 'tv_accuracy'", TextView.class);
    target.ll_result = Utils.findRequiredView(source, R.id.ll_result, "field 'll_result'");
    target.empty_retry_view = Utils.findRequiredView(source, R.id.empty_retry_view, "field 'empty_retry_view'");
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_book, "method 'iv_book'");
    view7f09019f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_book(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_accuracy, "method 'll_accuracy'");
    view7f09024a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_accuracy(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecognizeActivity target = this.target;
    // A second unbind throws instead of failing with a null-pointer error later.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.showCrop = null;
    target.tv_pinyin = null;
    target.tv_zi = null;
    target.tv_accuracy = null;
    target.ll_result = null;
    target.empty_retry_view = null;
    target.ll_root = null;
    target.mRecyclerView = null;

    // Listeners are removed so the views no longer call back into the activity after it is
    // unbound.
    view7f0903b5.setOnClickListener(null);
    view7f0903b5 = null;
    view7f09019f.setOnClickListener(null);
    view7f09019f = null;
    view7f09024a.setOnClickListener(null);
    view7f09024a = null;

    // The base class clears its own bindings last, after this class's fields are nulled.
    super.unbind();
  }
}
