/*
 * Binds one view's click to the activity's tv_btn method through a debounced listener, and keeps
 * the view so unbind can detach that listener. No activity fields are set. Unbind can run once and
 * releases the base bindings last.
 */
package com.galvator.mbsf.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;

public class UserDelActivity_ViewBinding extends BaseActivity_ViewBinding {

    private UserDelActivity target;

    private View view2131297344;

    @UiThread
    public UserDelActivity_ViewBinding(UserDelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserDelActivity_ViewBinding(final UserDelActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws if the id is missing, so the layout must already be set on the activity.
        view = Utils.findRequiredView(source, R.id.tv_btn, "method 'tv_btn'");
        view2131297344 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_btn(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserDelActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The listener captures the activity, so it is removed before the view reference is
        // dropped.
        view2131297344.setOnClickListener(null);
        view2131297344 = null;

        super.unbind();
    }
}
