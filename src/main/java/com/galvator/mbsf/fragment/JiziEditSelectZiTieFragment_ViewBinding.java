/*
 * Wires a JiziEditSelectZiTieFragment to its layout. The constructor looks up thirteen views by id
 * and stores them in the fragment's fields. It then finds seven views and gives them click
 * listeners that call the fragment's handler methods. unbind reverses all of this: it clears the
 * fields and listeners and drops the link to the fragment, and it may run only once. The
 * constructor must run after the layout is inflated, because any missing id fails at once.
 */
package com.galvator.mbsf.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.widget.ExpandableFlowLayout;

/**
 * Binds JiziEditSelectZiTieFragment's views and click handlers; each findRequired* call throws if
 * the id is missing from fragment_jiziedit_select_zitie or the view has the wrong type.
 */
public class JiziEditSelectZiTieFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind relies on this to refuse a second call.
   */
  public JiziEditSelectZiTieFragment target;

  /** The views with click handlers, kept so unbind can remove the listeners. */
  public View[] clickViews = new View[7];

  /**
   * source is the inflated root holding every id below. The fragment's fields are all written
   * before any listener is attached.
   */
  @UiThread
  public JiziEditSelectZiTieFragment_ViewBinding(final JiziEditSelectZiTieFragment target,
      View source) {
    this.target = target;

    View view;
    target.etKey = Utils.findRequiredViewAsType(source, R.id.etKey, "field 'etKey'", EditText.class);
    target.history_lv_key = Utils.findRequiredViewAsType(source, R.id.history_lv_key, "field 'history_lv_key'", ListView.class);
    // iv_delete_key is both a field and, further down, a click view, so it is looked up twice and
    // cleared in both cleanup steps.
    target.iv_delete_key = Utils.findRequiredView(source, R.id.iv_delete_key, "field 'iv_delete_key'");
    target.jiziedit_select_layout0 = Utils.findRequiredView(source, R.id.jiziedit_select_layout0, "field 'jiziedit_select_layout0'");
    target.jiziedit_select_layout0_rv_line = Utils.findRequiredView(source, R.id.jiziedit_select_layout0_rv_line, "field 'jiziedit_select_layout0_rv_line'");
    target.jiziedit_select_layout1 = Utils.findRequiredView(source, R.id.jiziedit_select_layout1, "field 'jiziedit_select_layout1'");
    target.jiziedit_select_layout1_flow = Utils.findRequiredViewAsType(source, R.id.jiziedit_select_layout1_flow, "field 'jiziedit_select_layout1_flow'", ExpandableFlowLayout.class);
    target.jiziedit_select_layout1_rv = Utils.findRequiredViewAsType(source, R.id.jiziedit_select_layout1_rv, "field 'jiziedit_select_layout1_rv'", RecyclerView.class);
    target.jiziedit_select_layout2 = Utils.findRequiredView(source, R.id.jiziedit_select_layout2, "field 'jiziedit_select_layout2'");
    target.jiziedit_select_layout2_rv = Utils.findRequiredViewAsType(source, R.id.jiziedit_select_layout2_rv, "field 'jiziedit_select_layout2_rv'", RecyclerView.class);
    target.jiziedit_select_layout3 = Utils.findRequiredView(source, R.id.jiziedit_select_layout3, "field 'jiziedit_select_layout3'");
    target.jiziedit_select_layout3_rv = Utils.findRequiredViewAsType(source, R.id.jiziedit_select_layout3_rv, "field 'jiziedit_select_layout3_rv'", RecyclerView.class);
    target.ll_history = Utils.findRequiredView(source, R.id.ll_history, "field 'll_history'");
    // Each click view goes into its own slot of clickViews, 0 to 6, so unbind can clear it.
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous click's reset
    // has run.
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'history_iv_clear'");
    clickViews[0] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.history_iv_clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
    clickViews[1] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.jiziedit_select_layout0_his_clear, "method 'jiziedit_select_layout0_his_clear'");
    clickViews[2] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Three handlers receive the clicked view as an argument and the other four receive none,
        // matching the fragment's method signatures.
        target.jiziedit_select_layout0_his_clear(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiziedit_select_layout2_more, "method 'jiziedit_select_layout2_more'");
    clickViews[3] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jiziedit_select_layout2_more(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_key, "method 'onIvDeleteKeyClicked'");
    clickViews[4] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvDeleteKeyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_history_clear, "method 'search_history_clear'");
    clickViews[5] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search_history_clear(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'tv_search'");
    clickViews[6] = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JiziEditSelectZiTieFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // fragment.
    this.target = null;

    target.etKey = null;
    target.history_lv_key = null;
    target.iv_delete_key = null;
    target.jiziedit_select_layout0 = null;
    target.jiziedit_select_layout0_rv_line = null;
    target.jiziedit_select_layout1 = null;
    target.jiziedit_select_layout1_flow = null;
    target.jiziedit_select_layout1_rv = null;
    target.jiziedit_select_layout2 = null;
    target.jiziedit_select_layout2_rv = null;
    target.jiziedit_select_layout3 = null;
    target.jiziedit_select_layout3_rv = null;
    target.ll_history = null;

    // Listeners are removed as well as the views released. Every slot is filled, because the
    // constructor either fills all seven or throws.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
