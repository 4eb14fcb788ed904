/*
 * Fills a TopBar's eight view fields with child views looked up by id inside a source view, and
 * later clears them. The constructor does every lookup at once, and unbind reverses it exactly
 * once.
 */
package com.galvator.mbsf.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.galvator.mbsf.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TopBar_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    public TopBar target;

    @UiThread
    public TopBar_ViewBinding(TopBar target, View source) {
        this.target = target;

        // Butter Knife's required lookup throws if the id is absent or the view has the wrong
        // type, and the quoted field name appears in that error.
        target.btn_close = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btn_close'", ImageView.class);
        target.left_button = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'left_button'", ImageView.class);
        target.leftTxt = Utils.findRequiredViewAsType(source, R.id.leftTxt, "field 'leftTxt'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.smallTitle = Utils.findRequiredViewAsType(source, R.id.smallTitle, "field 'smallTitle'", TextView.class);
        // The id is right_button, while the field is rightButton.
        target.rightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightButton'", ImageView.class);
        target.rightTxt = Utils.findRequiredViewAsType(source, R.id.rightTxt, "field 'rightTxt'", TextView.class);
        target.topbarlayout = Utils.findRequiredViewAsType(source, R.id.topbarlayout, "field 'topbarlayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopBar target = this.target;
        // A second unbind call fails here, because the target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releasing each view reference keeps the TopBar from holding its views after the binding
        // ends.
        target.btn_close = null;
        target.left_button = null;
        target.leftTxt = null;
        target.title = null;
        target.smallTitle = null;
        target.rightButton = null;
        target.rightTxt = null;
        target.topbarlayout = null;
    }
}
