/*
 * Connects an AuthorListActivity's views to its fields and click handlers, and releases them
 * again. The constructor lets the base binding run first, then looks up each required view by id
 * in source and casts it to the field's type. The back button and the key text each get a
 * debounced click listener that calls the activity's method of the same name. unbind may run once:
 * it nulls the fields, detaches both listeners and then calls the base unbind.
 */
package com.galvator.mbsf.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.base.BaseActivity_ViewBinding;
import com.galvator.mbsf.widget.TagLayout;

public class AuthorListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AuthorListActivity target;

  /**
   * Held here so unbind can detach the listener even after the activity's field has been nulled.
   */
  private View ivBackView;

  private View etKeyView;

  @UiThread
  public AuthorListActivity_ViewBinding(AuthorListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description names the field and
    // method for that error.
    view = Utils.findRequiredView(source, 2131296618, "field 'iv_back' and method 'iv_back'");
    target.iv_back = Utils.castView(view, 2131296618, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.iv_back(clicked);
      }
    });
    view = Utils.findRequiredView(source, 2131296485, "field 'et_key' and method 'et_key'");
    target.et_key = Utils.castView(view, 2131296485, "field 'et_key'", TextView.class);
    etKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.et_key(clicked);
      }
    });
    target.lv = Utils.findRequiredViewAsType(source, 2131296802, "field 'lv'", ListView.class);
    target.lay_search = Utils.findRequiredViewAsType(source, 2131296736, "field 'lay_search'", LinearLayout.class);
    target.tl_author = Utils.findRequiredViewAsType(source, 2131297180, "field 'tl_author'", TagLayout.class);
  }

  @Override
  public void unbind() {
    AuthorListActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.et_key = null;
    target.lv = null;
    target.lay_search = null;
    target.tl_author = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    etKeyView.setOnClickListener(null);
    etKeyView = null;

    super.unbind();
  }
}
