/*
 * Connects a JiziEditSelectAuthorFragment to the views of its inflated layout and later releases
 * them. The constructor writes fifteen view fields into the fragment and attaches debounced click
 * listeners to five views, each calling its own handler on the fragment; those five views are kept
 * here. unbind can be called once after construction; it nulls the fragment's fields and detaches
 * those listeners.
 */
package com.galvator.mbsf.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.widget.ExpandableFlowLayout;

public class JiziEditSelectAuthorFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; null after unbind, which makes a repeated unbind throw.
   */
  public JiziEditSelectAuthorFragment target;

  /**
   * Each of these five views holds a listener referring to the fragment; they are kept only so
   * unbind can detach it.
   */
  public View ivReturnView;

  public View tvSearchView;

  public View ivDeleteKeyView;

  public View historyClearView;

  public View layout1HisClearView;

  @UiThread
  public JiziEditSelectAuthorFragment_ViewBinding(final JiziEditSelectAuthorFragment target,
      View source) {
    this.target = target;

    View view;
    // Views typed as ExpandableFlowLayout are checked and cast; a missing id or a wrong class
    // throws, with the quoted field name in the message.
    target.jiziedit_select_layout1_flow = Utils.findRequiredViewAsType(source, R.id.jiziedit_select_layout1_flow, "field 'jiziedit_select_layout1_flow'", ExpandableFlowLayout.class);
    target.jiziedit_select_layout2_flow = Utils.findRequiredViewAsType(source, R.id.jiziedit_select_layout2_flow, "field 'jiziedit_select_layout2_flow'", ExpandableFlowLayout.class);
    target.jiziedit_select_layout3_flow = Utils.findRequiredViewAsType(source, R.id.jiziedit_select_layout3_flow, "field 'jiziedit_select_layout3_flow'", ExpandableFlowLayout.class);
    target.jiziedit_select_layout4_flow = Utils.findRequiredViewAsType(source, R.id.jiziedit_select_layout4_flow, "field 'jiziedit_select_layout4_flow'", ExpandableFlowLayout.class);
    // Plain containers are fetched as View, so the lookup only checks that the id exists.
    target.jiziedit_select_layout1 = Utils.findRequiredView(source, R.id.jiziedit_select_layout1, "field 'jiziedit_select_layout1'");
    target.jiziedit_select_layout2 = Utils.findRequiredView(source, R.id.jiziedit_select_layout2, "field 'jiziedit_select_layout2'");
    target.jiziedit_select_layout3 = Utils.findRequiredView(source, R.id.jiziedit_select_layout3, "field 'jiziedit_select_layout3'");
    target.ll_history = Utils.findRequiredView(source, R.id.ll_history, "field 'll_history'");
    target.jiziedit_select_layout4 = Utils.findRequiredView(source, R.id.jiziedit_select_layout4, "field 'jiziedit_select_layout4'");
    target.jiziedit_select_layout3_rv_line = Utils.findRequiredView(source, R.id.jiziedit_select_layout3_rv_line, "field 'jiziedit_select_layout3_rv_line'");
    target.jiziedit_select_layout1_rv_line = Utils.findRequiredView(source, R.id.jiziedit_select_layout1_rv_line, "field 'jiziedit_select_layout1_rv_line'");
    target.jiziedit_select_layout2_rv_line = Utils.findRequiredView(source, R.id.jiziedit_select_layout2_rv_line, "field 'jiziedit_select_layout2_rv_line'");
    target.jiziedit_select_layout4_rv_line = Utils.findRequiredView(source, R.id.jiziedit_select_layout4_rv_line, "field 'jiziedit_select_layout4_rv_line'");
    target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", EditText.class);
    target.history_lv_key = Utils.findRequiredViewAsType(source, R.id.history_lv_key, "field 'history_lv_key'", ListView.class);
    // Click-only views: none is stored in the fragment, and each listener forwards to one handler.
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'iv_return'");
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_return();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'tv_search'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_search();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_deleteKey, "method 'onIvDeleteKeyClicked'");
    ivDeleteKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvDeleteKeyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.history_iv_clear, "method 'history_iv_clear'");
    historyClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.history_iv_clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.jiziedit_select_layout1_his_clear, "method 'jiziedit_select_layout1_his_clear'");
    layout1HisClearView = view;
    // Only this handler receives the clicked view, which the fragment uses as the popup anchor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jiziedit_select_layout1_his_clear(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JiziEditSelectAuthorFragment target = this.target;
    // Clearing target before the rest means a second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled so the fragment holds no views after its layout is released.
    target.jiziedit_select_layout1_flow = null;
    target.jiziedit_select_layout2_flow = null;
    target.jiziedit_select_layout3_flow = null;
    target.jiziedit_select_layout4_flow = null;
    target.jiziedit_select_layout1 = null;
    target.jiziedit_select_layout2 = null;
    target.jiziedit_select_layout3 = null;
    target.ll_history = null;
    target.jiziedit_select_layout4 = null;
    target.jiziedit_select_layout3_rv_line = null;
    target.jiziedit_select_layout1_rv_line = null;
    target.jiziedit_select_layout2_rv_line = null;
    target.jiziedit_select_layout4_rv_line = null;
    target.etKey = null;
    target.history_lv_key = null;

    // Detaching listeners drops the views' references back to the fragment; these fields are
    // expected to have been set by the constructor.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivDeleteKeyView.setOnClickListener(null);
    ivDeleteKeyView = null;
    historyClearView.setOnClickListener(null);
    historyClearView = null;
    layout1HisClearView.setOnClickListener(null);
    layout1HisClearView = null;
  }
}
