/*
 * Connects views found under a layout root to fields of a ZiListFragment, routes clicks on seven
 * of them to the fragment's handler methods, and undoes both on unbind. The constructor looks up
 * each id under source and casts it where the field is typed. For each clickable view it also
 * keeps the found View in a field of this binding so unbind can detach the listener later. unbind
 * works once per construction: it nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.galvator.mbsf.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.widget.MultipleStatusView;
import com.galvator.mbsf.R;
import com.galvator.mbsf.widget.BoundedRadioGroup;
import com.galvator.mbsf.widget.MySmartRefreshLayout;
import com.galvator.mbsf.widget.VariantCharacterSelector;

/**
 * ZiListFragment的ButterKnife绑定类
 */
public class ZiListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; null means unbind has already run.
   */
  public ZiListFragment target;

  /**
   * Clickable views are kept here, apart from the fragment's fields, so their listeners can be
   * removed in unbind.
   */
  public View tvKeyView;
  public View tvAuthorView;
  public View ivAuthorClearView;
  public View ivAuthorView;
  public View ivChangeView;
  public View rbOrderHotView;
  public View ivBackView;

  @UiThread
  public ZiListFragment_ViewBinding(ZiListFragment target, View source) {
    this.target = target;

    // Reused for every id that needs both a field and a click handler; findRequiredView throws if
    // the id is absent under source, and the description names the field and method in that error.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_key, "field 'tv_key' and method 'tv_key'");
    // castView checks that the found view is a TextView and throws on a mismatch, so a layout
    // change to another widget type fails here at bind time.
    target.tv_key = Utils.castView(view, R.id.tv_key, "field 'tv_key'", TextView.class);
    tvKeyView = view;
    // The anonymous listener captures target, so the view holds a reference to the fragment until
    // unbind clears it; the debouncing base class filters rapid repeat clicks before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_key(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_author, "field 'mTv_author' and method 'tv_author'");
    target.mTv_author = Utils.castView(view, R.id.tv_author, "field 'mTv_author'", TextView.class);
    tvAuthorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_author(p0);
      }
    });
    // The handler name iv_author_clean differs from the field name mIv_author_clear; both must
    // match the fragment's members as written.
    view = Utils.findRequiredView(source, R.id.iv_author_clear, "field 'mIv_author_clear' and method 'iv_author_clean'");
    target.mIv_author_clear = Utils.castView(view, R.id.iv_author_clear, "field 'mIv_author_clear'", ImageView.class);
    ivAuthorClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_author_clean(p0);
      }
    });
    // These views only fill fields and have no click handler, so no copy is kept in this binding;
    // the find and cast are done in one call.
    target.lay_type = Utils.findRequiredViewAsType(source, R.id.lay_type, "field 'lay_type'", ViewGroup.class);
    target.mRg_font = Utils.findRequiredViewAsType(source, R.id.rg_font, "field 'mRg_font'", BoundedRadioGroup.class);
    target.mRg_orderby_author = Utils.findRequiredViewAsType(source, R.id.rg_orderby_author, "field 'mRg_orderby_author'", RadioGroup.class);
    target.mRg_orderby = Utils.findRequiredViewAsType(source, R.id.rg_orderby, "field 'mRg_orderby'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_author, "field 'mIv_author' and method 'iv_author'");
    target.mIv_author = Utils.castView(view, R.id.iv_author, "field 'mIv_author'", ImageView.class);
    ivAuthorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_author(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change, "field 'mIv_change' and method 'iv_change'");
    target.mIv_change = Utils.castView(view, R.id.iv_change, "field 'mIv_change'", ImageView.class);
    ivChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_change(p0);
      }
    });
    target.mRv_author = Utils.findRequiredViewAsType(source, R.id.rv_author, "field 'mRv_author'", RecyclerView.class);
    // Untyped View fields need no cast, only presence in the layout.
    target.author_layout = Utils.findRequiredView(source, R.id.author_layout, "field 'author_layout'");
    target.mStatus_view = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatus_view'", MultipleStatusView.class);
    target.mRefresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefresh_layout'", MySmartRefreshLayout.class);
    target.mRv_zi = Utils.findRequiredViewAsType(source, R.id.rv_zi, "field 'mRv_zi'", RecyclerView.class);
    target.mTagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'mTagLayout'", VariantCharacterSelector.class);
    target.line_zilist_1 = Utils.findRequiredView(source, R.id.line_zilist_1, "field 'line_zilist_1'");
    target.line_zilist_2 = Utils.findRequiredView(source, R.id.line_zilist_2, "field 'line_zilist_2'");
    target.line_dot_view = Utils.findRequiredView(source, R.id.line_dot_view, "field 'line_dot_view'");
    target.line_shadow_view = Utils.findRequiredView(source, R.id.line_shadow_view, "field 'line_shadow_view'");
    view = Utils.findRequiredView(source, R.id.rb_order_hot, "field 'rb_order_hot' and method 'rb_order_hot'");
    target.rb_order_hot = Utils.castView(view, R.id.rb_order_hot, "field 'rb_order_hot'", RadioButton.class);
    rbOrderHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rb_order_hot(p0);
      }
    });
    // Only a click handler is bound for iv_back; the fragment has no field for it, so ivBackView
    // is the sole reference this class holds.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZiListFragment target = this.target;
    // Guards against a second unbind, since target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fragment's fields so that, if the clearing below throws, a repeat call
    // still reports that bindings are cleared.
    this.target = null;

    // Nulling the fragment's view fields drops its references to the old view hierarchy.
    target.tv_key = null;
    target.mTv_author = null;
    target.mIv_author_clear = null;
    target.lay_type = null;
    target.mRg_font = null;
    target.mRg_orderby_author = null;
    target.mRg_orderby = null;
    target.mIv_author = null;
    target.mIv_change = null;
    target.mRv_author = null;
    target.author_layout = null;
    target.mStatus_view = null;
    target.mRefresh_layout = null;
    target.mRv_zi = null;
    target.mTagLayout = null;
    target.line_zilist_1 = null;
    target.line_zilist_2 = null;
    target.line_dot_view = null;
    target.line_shadow_view = null;
    target.rb_order_hot = null;

    // Removing each listener breaks the path from the view back to the fragment through the
    // captured target; each stored view is then released too.
    tvKeyView.setOnClickListener(null);
    tvKeyView = null;
    tvAuthorView.setOnClickListener(null);
    tvAuthorView = null;
    ivAuthorClearView.setOnClickListener(null);
    ivAuthorClearView = null;
    ivAuthorView.setOnClickListener(null);
    ivAuthorView = null;
    ivChangeView.setOnClickListener(null);
    ivChangeView = null;
    rbOrderHotView.setOnClickListener(null);
    rbOrderHotView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
