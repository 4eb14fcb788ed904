/*
 * Connects LoginTypeActivity to its layout. It looks up the agreement checkbox and five clickable
 * views under a root view and stores the checkbox on the activity. Each click is sent through a
 * debouncing listener to the activity method of the same name. Each clickable view is kept in a
 * field so unbind can remove its listener and drop the reference, and a second unbind throws.
 */
package com.galvator.mbsf.activity;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;

public class LoginTypeActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null while bindings are live; unbind uses null here to detect that it already ran.
     */
    private LoginTypeActivity target;
    /**
     * Kept only so unbind can detach the click listener.
     */
    private View view7f090494;
    private View view7f09027c;
    private View view7f09027d;
    private View view7f09047b;
    private View view7f090477;

    @UiThread
    public LoginTypeActivity_ViewBinding(LoginTypeActivity loginTypeActivity) {
        // Uses the window's decor view as the root, so lookups search the whole activity view
        // tree.
        this(loginTypeActivity, loginTypeActivity.getWindow().getDecorView());
    }

    @UiThread
    public LoginTypeActivity_ViewBinding(final LoginTypeActivity loginTypeActivity, View view) {
        // The superclass binds its own views on the same root before this class binds the login
        // views.
        super(loginTypeActivity, view);
        this.target = loginTypeActivity;
        // The quoted description is used in the exception thrown when the id is missing or the
        // view is not a CheckBox.
        loginTypeActivity.cb_sure = Utils.findRequiredViewAsType(view, R.id.cb_sure, "field 'cb_sure'", CheckBox.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_wechat, "method 'tv_wechat'");
        this.view7f090494 = findRequiredView;
        // The debouncing listener ignores repeat clicks that arrive in quick succession, so one
        // tap calls the handler once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view2) {
                loginTypeActivity.tv_wechat(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.login_phone, "method 'login_phone'");
        this.view7f09027c = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view2) {
                loginTypeActivity.login_phone(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.login_user, "method 'login_user'");
        this.view7f09027d = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view2) {
                loginTypeActivity.login_user(view2);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.tv_protocol, "method 'tv_protocol'");
        this.view7f09047b = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view2) {
                loginTypeActivity.tv_protocol(view2);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.tv_privacy, "method 'tv_privacy'");
        this.view7f090477 = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view2) {
                loginTypeActivity.tv_privacy(view2);
            }
        });
    }

    @Override
    public void unbind() {
        LoginTypeActivity loginTypeActivity = this.target;
        // Clearing target first makes any later unbind call reach the exception below.
        if (loginTypeActivity != null) {
            this.target = null;
            loginTypeActivity.cb_sure = null;
            this.view7f090494.setOnClickListener(null);
            this.view7f090494 = null;
            this.view7f09027c.setOnClickListener(null);
            this.view7f09027c = null;
            this.view7f09027d.setOnClickListener(null);
            this.view7f09027d = null;
            this.view7f09047b.setOnClickListener(null);
            this.view7f09047b = null;
            this.view7f090477.setOnClickListener(null);
            this.view7f090477 = null;
            // The superclass clears its own bindings only after this class has released its views.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
