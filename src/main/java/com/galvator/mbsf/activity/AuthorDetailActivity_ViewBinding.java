/*
 * ButterKnife binding for AuthorDetailActivity: it looks up a title text, a web view and three
 * clickable views, storing each clickable view both in the activity field and locally, and routes
 * its clicks through debouncing listeners to the activity's methods. unbind nulls the activity
 * fields, removes the listeners and refuses to run twice.
 */
package com.galvator.mbsf.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.base.BaseActivity_ViewBinding;

/**
 * Same structure as the other generated bindings: fields are set on the target in the constructor
 * and cleared in unbind.
 */
public class AuthorDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AuthorDetailActivity target;

  /**
   * Kept so unbind can remove the listeners after the target's own fields are cleared.
   */
  private View view7f0901b9;

  private View view7f09047f;

  private View view7f090480;

  @UiThread
  public AuthorDetailActivity_ViewBinding(AuthorDetailActivity target) {
    // Searches from the window's decor view, covering the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthorDetailActivity_ViewBinding(final AuthorDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, 2131297423, "field 'titleTxt'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, 2131297251, "field 'webview'", WebView.class);
    // One lookup serves both a field and a click method; the description names both for the error
    // raised when the id is missing.
    view = Utils.findRequiredView(source, 2131296697, "field 'leftButton' and method 'left_button'");
    // castView checks the found view is an ImageView and throws with the field name if it is not.
    target.leftButton = Utils.castView(view, 2131296697, "field 'leftButton'", ImageView.class);
    view7f0901b9 = view;
    // Clicks are debounced before they reach left_button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.left_button(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297407, "field 'rightTxt' and method 'right_txt'");
    target.rightTxt = Utils.castView(view, 2131297407, "field 'rightTxt'", TextView.class);
    view7f09047f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.right_txt(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297408, "field 'rightTxt2' and method 'right_txt2'");
    target.rightTxt2 = Utils.castView(view, 2131297408, "field 'rightTxt2'", TextView.class);
    view7f090480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.right_txt2(v);
      }
    });
  }

  @Override
  public void unbind() {
    AuthorDetailActivity target = this.target;
    // Calling unbind again after the target is cleared throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.webview = null;
    target.leftButton = null;
    target.rightTxt = null;
    target.rightTxt2 = null;

    // Listeners are detached so these views stop holding the activity once it is released.
    view7f0901b9.setOnClickListener(null);
    view7f0901b9 = null;
    view7f09047f.setOnClickListener(null);
    view7f09047f = null;
    view7f090480.setOnClickListener(null);
    view7f090480 = null;

    super.unbind();
  }
}
