/*
 * Connects a SearchFragment to its inflated layout. The constructor looks up each required view in
 * the source hierarchy, stores it in the fragment's fields, and attaches debounced click listeners
 * that forward taps to fragment methods. Each clickable view is also kept in a field of this
 * object so that unbind can detach its listener later. Call unbind at most once, after
 * construction: it nulls the fragment's view fields, clears every listener, and throws on a second
 * call. Both steps are marked to run on the UI thread.
 */
package com.galvator.mbsf.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galvator.mbsf.R;
import com.galvator.mbsf.widget.MaxHeightRecyclerView;

public class SearchFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the bindings; unbind sets this to null, which is how a repeated
   * unbind is detected.
   */
  public SearchFragment target;

  /**
   * Each viewX field holds a clickable view so unbind can remove its listener; only iv_delete_key
   * is also stored on the fragment, the rest exist only here.
   */
  public View viewIvDeleteKey;

  public View viewIvReturn;

  public View viewHistoryIvClear;

  public View viewTvSearch;

  public View viewZuopinSearchHistoryTips;

  public View viewZuopinSearchHistoryClear;

  public View viewHotAuthorsItem;

  public View viewUsedRecentClear;

  public View viewUsedRecentItem;

  /**
   * A lookup throws if an id is missing or a view has the wrong type, so source must contain every
   * id below; target is final because the anonymous listeners capture it.
   */
  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is absent; this one view
    // is both the fragment's iv_delete_key field and a click source.
    view = Utils.findRequiredView(source, R.id.iv_delete_key, "field 'iv_delete_key' and method 'onIvDeleteKeyClicked'");
    target.iv_delete_key = view;
    viewIvDeleteKey = view;
    // DebouncingOnClickListener ignores further clicks until its debounce resets, so a quick
    // double tap calls onIvDeleteKeyClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvDeleteKeyClicked();
      }
    });
    // findRequiredViewAsType also casts: if et_key were a view that is not an EditText,
    // construction would fail here rather than at first use.
    target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", EditText.class);
    target.history_lv_key = Utils.findRequiredViewAsType(source, R.id.history_lv_key, "field 'history_lv_key'", ListView.class);
    target.ll_hot_authors = Utils.findRequiredView(source, R.id.ll_hot_authors, "field 'll_hot_authors'");
    target.hot_authors_arrow = Utils.findRequiredView(source, R.id.hot_authors_arrow, "field 'hot_authors_arrow'");
    target.hot_authors_rv_line = Utils.findRequiredView(source, R.id.hot_authors_rv_line, "field 'hot_authors_rv_line'");
    target.hot_authors_rv = Utils.findRequiredViewAsType(source, R.id.hot_authors_rv, "field 'hot_authors_rv'", RecyclerView.class);
    target.ll_used_recent = Utils.findRequiredView(source, R.id.ll_used_recent, "field 'll_used_recent'");
    target.used_recent_arrow = Utils.findRequiredView(source, R.id.used_recent_arrow, "field 'used_recent_arrow'");
    target.used_recent_rv_line = Utils.findRequiredView(source, R.id.used_recent_rv_line, "field 'used_recent_rv_line'");
    target.used_recent_rv = Utils.findRequiredViewAsType(source, R.id.used_recent_rv, "field 'used_recent_rv'", RecyclerView.class);
    target.ll_history = Utils.findRequiredView(source, R.id.ll_history, "field 'll_history'");
    target.ll_zuopin = Utils.findRequiredView(source, R.id.ll_zuopin, "field 'll_zuopin'");
    target.zuopin_search_history_rv = Utils.findRequiredViewAsType(source, R.id.zuopin_search_history_rv, "field 'zuopin_search_history_rv'", MaxHeightRecyclerView.class);
    target.zuopin_search_history = Utils.findRequiredView(source, R.id.zuopin_search_history, "field 'zuopin_search_history'");
    target.zuopin_search_history_arrow = Utils.findRequiredView(source, R.id.zuopin_search_history_arrow, "field 'zuopin_search_history_arrow'");
    target.zuopin_search_history_rv_line = Utils.findRequiredView(source, R.id.zuopin_search_history_rv_line, "field 'zuopin_search_history_rv_line'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // From here on, the click-only views are not given to the fragment; they can be reached only
    // through this object's fields.
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'iv_return'");
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_return();
      }
    });
    view = Utils.findRequiredView(source, R.id.history_iv_clear, "method 'history_iv_clear'");
    viewHistoryIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike onIvDeleteKeyClicked and onTvSearchClicked, this handler and those after it
        // receive the clicked view p0.
        target.history_iv_clear(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onTvSearchClicked'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSearchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.zuopin_search_history_tips, "method 'zuopin_search_history_tips'");
    viewZuopinSearchHistoryTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zuopin_search_history_tips(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zuopin_search_history_clear, "method 'zuopin_search_history_clear'");
    viewZuopinSearchHistoryClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zuopin_search_history_clear(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hot_authors_item, "method 'hot_authors_item'");
    viewHotAuthorsItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hot_authors_item(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.used_recent_clear, "method 'used_recent_clear'");
    viewUsedRecentClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.used_recent_clear(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.used_recent_item, "method 'used_recent_item'");
    viewUsedRecentItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.used_recent_item(p0);
      }
    });
  }

  /**
   * The target is copied and this.target is nulled before anything else, so a second call fails
   * the null check and throws "Bindings already cleared."
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view references lets the old view hierarchy be garbage collected
    // while the fragment object stays alive.
    target.iv_delete_key = null;
    target.etKey = null;
    target.history_lv_key = null;
    target.ll_hot_authors = null;
    target.hot_authors_arrow = null;
    target.hot_authors_rv_line = null;
    target.hot_authors_rv = null;
    target.ll_used_recent = null;
    target.used_recent_arrow = null;
    target.used_recent_rv_line = null;
    target.used_recent_rv = null;
    target.ll_history = null;
    target.ll_zuopin = null;
    target.zuopin_search_history_rv = null;
    target.zuopin_search_history = null;
    target.zuopin_search_history_arrow = null;
    target.zuopin_search_history_rv_line = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Each listener captures target, so it is removed to stop the views from keeping the fragment
    // reachable; the view fields are then dropped too.
    viewIvDeleteKey.setOnClickListener(null);
    viewIvDeleteKey = null;
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewHistoryIvClear.setOnClickListener(null);
    viewHistoryIvClear = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewZuopinSearchHistoryTips.setOnClickListener(null);
    viewZuopinSearchHistoryTips = null;
    viewZuopinSearchHistoryClear.setOnClickListener(null);
    viewZuopinSearchHistoryClear = null;
    viewHotAuthorsItem.setOnClickListener(null);
    viewHotAuthorsItem = null;
    viewUsedRecentClear.setOnClickListener(null);
    viewUsedRecentClear = null;
    viewUsedRecentItem.setOnClickListener(null);
    viewUsedRecentItem = null;
  }
}
