/*
 * Binds JiziListActivity's mTopBar to the view with id topBar after the base binding runs, and
 * nulls it on unbind before the base unbind. The one-argument constructor searches the window's
 * decor view; if the view is missing or is not a TopBar, the lookup throws.
 */
package com.galvator.mbsf.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;
import com.galvator.mbsf.widget.TopBar;

public class JiziListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private JiziListActivity target;

    @UiThread
    public JiziListActivity_ViewBinding(JiziListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JiziListActivity_ViewBinding(JiziListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source,
                R.id.topBar, "field 'mTopBar'", TopBar.class);
    }

    @Override
    public void unbind() {
        JiziListActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mTopBar = null;

        super.unbind();
    }
}
