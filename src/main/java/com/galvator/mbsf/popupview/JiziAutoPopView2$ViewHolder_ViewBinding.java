/*
 * Binds the views of JiziAutoPopView2.ViewHolder from an inflated popup layout and releases them
 * on unbind. The constructor fills every annotated field of the holder, and unbind nulls the same
 * fields so the holder stops referencing the views. Each binding can be released once; a second
 * unbind throws.
 */
package com.galvator.mbsf.popupview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;

public class JiziAutoPopView2$ViewHolder_ViewBinding implements Unbinder {
  private JiziAutoPopView2.ViewHolder target;

  @UiThread
  public JiziAutoPopView2$ViewHolder_ViewBinding(JiziAutoPopView2.ViewHolder target,
      View source) {
    this.target = target;

    // ll_author and jizi_edit_popu_setting are bound as plain View with no type check; the others
    // must match their declared widget class or the lookup throws, as it does when an id is
    // missing from source.
    target.ll_author = Utils.findRequiredView(source, R.id.ll_author, "field 'll_author'");
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'rb4'", RadioButton.class);
    target.rb5 = Utils.findRequiredViewAsType(source, R.id.rb_5, "field 'rb5'", RadioButton.class);
    target.rgFont = Utils.findRequiredViewAsType(source, R.id.rg_font, "field 'rgFont'", RadioGroup.class);
    target.rbKid1 = Utils.findRequiredViewAsType(source, R.id.rb_kid1, "field 'rbKid1'", RadioButton.class);
    target.rbKid2 = Utils.findRequiredViewAsType(source, R.id.rb_kid2, "field 'rbKid2'", RadioButton.class);
    target.rgKid = Utils.findRequiredViewAsType(source, R.id.rg_kid, "field 'rgKid'", RadioGroup.class);
    target.mTvSupplement = Utils.findRequiredViewAsType(source, R.id.mTvSupplement, "field 'mTvSupplement'", TextView.class);
    target.tvAgain = Utils.findRequiredViewAsType(source, R.id.tvAgain, "field 'tvAgain'", TextView.class);
    target.iv_reset = Utils.findRequiredViewAsType(source, R.id.iv_reset, "field 'iv_reset'", ImageView.class);
    target.jizi_edit_popu_setting = Utils.findRequiredView(source, R.id.jizi_edit_popu_setting, "field 'jizi_edit_popu_setting'");
  }

  @Override
  @CallSuper
  public void unbind() {
    JiziAutoPopView2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the check above detects a repeated call.
    this.target = null;

    target.ll_author = null;
    target.tvAuthor = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rb5 = null;
    target.rgFont = null;
    target.rbKid1 = null;
    target.rbKid2 = null;
    target.rgKid = null;
    target.mTvSupplement = null;
    target.tvAgain = null;
    target.iv_reset = null;
    target.jizi_edit_popu_setting = null;
  }
}
