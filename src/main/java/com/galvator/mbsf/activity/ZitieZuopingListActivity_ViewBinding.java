/*
 * Finds the views of a ZitieZuopingListActivity layout, stores them in the activity's fields,
 * wires four of them to the activity's click handlers, and undoes all of this on unbind. The
 * constructor first lets the base class bind its own views. It then looks up each required view by
 * id in the source view and casts it to the field's type. Clicks pass through
 * DebouncingOnClickListener before they reach the activity method. The four clickable views are
 * also kept here so unbind can detach their listeners, and the target field acts as the
 * bound/unbound flag.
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
import com.galvator.mbsf.widget.MySmartRefreshLayout;

public class ZitieZuopingListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null once unbind has run; unbind checks this field to reject a second call.
   */
  private ZitieZuopingListActivity target;

  /**
   * Kept only so that unbind can remove the click listener; the same holds for the three view
   * fields below.
   */
  private View ivBackView;

  private View etKeyView;

  private View tvNodataView;

  private View tvErrorView;

  @UiThread
  public ZitieZuopingListActivity_ViewBinding(ZitieZuopingListActivity target) {
    // Uses the window's decor view as the search root, so the ids are found anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZitieZuopingListActivity_ViewBinding(final ZitieZuopingListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.lay_search = Utils.findRequiredViewAsType(source, R.id.lay_search, "field 'lay_search'", LinearLayout.class);
    View view;
    // Utils puts this description string in the error it raises when the id is missing or the view
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'iv_back'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_key, "field 'et_key' and method 'et_key'");
    target.et_key = Utils.castView(view, R.id.et_key, "field 'et_key'", TextView.class);
    etKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.et_key(p0);
      }
    });
    // Both the no-data label and the error label call target.tv_error, so tapping either one runs
    // the same handler.
    view = Utils.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata' and method 'tv_error'");
    target.tv_nodata = Utils.castView(view, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    tvNodataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_error(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_error, "field 'tv_error' and method 'tv_error'");
    target.tv_error = Utils.castView(view, R.id.tv_error, "field 'tv_error'", TextView.class);
    tvErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_error(p0);
      }
    });
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", MySmartRefreshLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ZitieZuopingListActivity target = this.target;
    // Clearing target before anything else makes any later unbind call throw here instead of
    // clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lay_search = null;
    target.iv_back = null;
    target.et_key = null;
    target.tv_nodata = null;
    target.tv_error = null;
    target.swipeToLoadLayout = null;
    target.swipe_target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    etKeyView.setOnClickListener(null);
    etKeyView = null;
    tvNodataView.setOnClickListener(null);
    tvNodataView = null;
    tvErrorView.setOnClickListener(null);
    tvErrorView = null;

    // Base class bindings are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
