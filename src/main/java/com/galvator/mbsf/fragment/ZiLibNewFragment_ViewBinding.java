/*
 * Connects a ZiLibNewFragment to its layout. The constructor fills the fragment's image views,
 * radio groups, status view, refresh layout, recycler view and containers, and wires debounced
 * click listeners on iv_left, iv_search and tv_add_font to fragment handlers that receive the
 * clicked view. Each of those three views is stored both on the fragment and in a field here, so
 * unbind can detach its listener. unbind nulls all the fragment fields, removes the three
 * listeners, and throws if it runs a second time.
 */
package com.galvator.mbsf.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.widget.MultipleStatusView;
import com.galvator.mbsf.R;
import com.galvator.mbsf.widget.MySmartRefreshLayout;

public class ZiLibNewFragment_ViewBinding implements Unbinder {
  public ZiLibNewFragment target;

  /**
   * These three fields exist only so unbind can reach the clickable views after the fragment's own
   * references are nulled.
   */
  public View viewIvLeft;

  public View viewIvSearch;

  public View viewTvAddFont;

  @UiThread
  public ZiLibNewFragment_ViewBinding(final ZiLibNewFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click: castView checks the view is an ImageView for
    // mIvLeft, while the uncast View is kept for the listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onLeftClick'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rgType, "field 'rgType'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'iv_search'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_search(p0);
      }
    });
    // rgKid and rgFont are bound only as RadioGroups; no check-change listener is attached here.
    target.rgKid = Utils.findRequiredViewAsType(source, R.id.rgKid, "field 'rgKid'", RadioGroup.class);
    target.rgFont = Utils.findRequiredViewAsType(source, R.id.rgFont, "field 'rgFont'", RadioGroup.class);
    target.topLayout = Utils.findRequiredView(source, R.id.topLayout, "field 'topLayout'");
    target.mStatus_view = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatus_view'", MultipleStatusView.class);
    // Ids and field names differ here: mRefresh_layout comes from mSmartRefreshLayout and mRv_zi
    // from mRecyclerView, so a renamed layout id must match these ids, not the field names.
    target.mRefresh_layout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mRefresh_layout'", MySmartRefreshLayout.class);
    target.mRv_zi = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRv_zi'", RecyclerView.class);
    target.ll_kind_font = Utils.findRequiredView(source, R.id.ll_kind_font, "field 'll_kind_font'");
    target.kind_font_line = Utils.findRequiredView(source, R.id.kind_font_line, "field 'kind_font_line'");
    view = Utils.findRequiredView(source, R.id.tv_add_font, "field 'tv_add_font' and method 'tv_add_font'");
    // tv_add_font is stored as a plain View, so no type check is made for it.
    target.tv_add_font = view;
    viewTvAddFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_add_font(p0);
      }
    });
    target.ll_rg_type = Utils.findRequiredView(source, R.id.ll_rg_type, "field 'll_rg_type'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ZiLibNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every fragment view field releases the destroyed layout while the fragment object
    // lives on.
    target.mIvLeft = null;
    target.rgType = null;
    target.ivSearch = null;
    target.rgKid = null;
    target.rgFont = null;
    target.topLayout = null;
    target.mStatus_view = null;
    target.mRefresh_layout = null;
    target.mRv_zi = null;
    target.ll_kind_font = null;
    target.kind_font_line = null;
    target.tv_add_font = null;
    target.ll_rg_type = null;

    // The listeners capture target, so they are removed before the view references are dropped.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewTvAddFont.setOnClickListener(null);
    viewTvAddFont = null;
  }
}
