package com.galvator.mbsf.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.galvator.mbsf.R;
import com.galvator.mbsf.widget.TopBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds what every activity layout shares: the top bar (id topBar), which a layout may leave out.
 * Each subclass binding calls super first and super.unbind() last; one instance serves one bind
 * and unbind cycle.
 */
public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;

        // Optional: screens without a top bar keep topBar null.
        target.topBar = Utils.findOptionalViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
    }
}
