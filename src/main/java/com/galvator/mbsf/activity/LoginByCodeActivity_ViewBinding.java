/*
 * Binds the login-by-code screen's views to fields on the activity and sends clicks on seven views
 * to the activity's handler methods of the same names, each through a debouncing click listener.
 * The constructor looks up every view by id in the source view and keeps the clickable ones in
 * private fields. unbind reverses this: it clears the activity's view fields, detaches each
 * listener, drops its own references and then lets the base binding clean up. A second unbind
 * throws.
 */
package com.galvator.mbsf.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;

public class LoginByCodeActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Held until unbind; null marks the binding as already cleared.
     */
    private LoginByCodeActivity target;

    /**
     * Clickable views are kept here only so unbind can detach their listeners.
     */
    private View ivDeleteView;

    private View ivDeletePwdView;

    private View tvGetCodeView;

    private View tvBtnView;

    private View tv1View;

    private View tvProtocolView;

    private View tvPrivacyView;

    @UiThread
    public LoginByCodeActivity_ViewBinding(LoginByCodeActivity target) {
        // Binds against the window's decor view, so the activity's layout must already be set, or
        // the required-view lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginByCodeActivity_ViewBinding(final LoginByCodeActivity target, View source) {
        // The base binding handles the inherited fields before this class binds its own.
        super(target, source);

        this.target = target;
		// Temporary reused for each view that is both an activity field and a click target.
		View view;

        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        // Throws if the id is missing from the layout, using the description string in the error
        // message.
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'iv_delete'");
        target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        ivDeleteView = view;
        // The debouncing listener drops a click that arrives before the previous click's debounce
        // resets, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.iv_delete(clickedView);
            }
        });
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_delete_pwd, "field 'iv_delete_pwd' and method 'iv_delete_pwd'");
        target.iv_delete_pwd = Utils.castView(view, R.id.iv_delete_pwd, "field 'iv_delete_pwd'", ImageView.class);
        ivDeletePwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.iv_delete_pwd(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tv_getCode' and method 'tv_getCode'");
        target.tv_getCode = Utils.castView(view, R.id.tv_getCode, "field 'tv_getCode'", TextView.class);
        tvGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.tv_getCode(clickedView);
            }
        });
        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tv_btn' and method 'tv_btn'");
        target.tv_btn = Utils.castView(view, R.id.tv_btn, "field 'tv_btn'", TextView.class);
        tvBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.tv_btn(clickedView);
            }
        });
        // tv_2 and cb_sure are bound as fields only and get no click handler.
        target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
        target.cb_sure = Utils.findRequiredViewAsType(source, R.id.cb_sure, "field 'cb_sure'", CheckBox.class);
        // tv_1, tv_protocol and tv_privacy are bound for clicks only, so the activity gets no
        // field for them.
        tv1View = Utils.findRequiredView(source, R.id.tv_1, "method 'tv_1'");
        tv1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.tv_1(clickedView);
            }
        });
        tvProtocolView = Utils.findRequiredView(source, R.id.tv_protocol, "method 'tv_protocol'");
        tvProtocolView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.tv_protocol(clickedView);
            }
        });
        tvPrivacyView = Utils.findRequiredView(source, R.id.tv_privacy, "method 'tv_privacy'");
        tvPrivacyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.tv_privacy(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        LoginByCodeActivity target = this.target;
        // Guards against unbinding twice; the check relies on target being set to null on the next
        // line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding views after unbind.
        target.et_phone = null;
        target.iv_delete = null;
        target.et_code = null;
        target.iv_delete_pwd = null;
        target.tv_getCode = null;
        target.tv_hint = null;
        target.tv_btn = null;
        target.tv_2 = null;
        target.cb_sure = null;

        // Each anonymous listener captures target, so removing it keeps the views from holding the
        // activity.
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
        ivDeletePwdView.setOnClickListener(null);
        ivDeletePwdView = null;
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        tvBtnView.setOnClickListener(null);
        tvBtnView = null;
        tv1View.setOnClickListener(null);
        tv1View = null;
        tvProtocolView.setOnClickListener(null);
        tvProtocolView = null;
        tvPrivacyView.setOnClickListener(null);
        tvPrivacyView = null;

        // Runs last, after this class's bindings are cleared, mirroring the constructor's order in
        // reverse.
        super.unbind();
    }
}
