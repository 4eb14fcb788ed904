/*
 * Binds HistoryActivity's mTopBar to the view with id topBar through ButterKnife, after the base
 * binding runs, and nulls it again on unbind before the base unbind. The one-argument constructor
 * searches the activity window's decor view, so the content view must already be set, or the
 * lookup throws.
 */
package com.galvator.mbsf.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;
import com.galvator.mbsf.widget.TopBar;

public class HistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
    private HistoryActivity target;

    @UiThread
    public HistoryActivity_ViewBinding(HistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", TopBar.class);
    }

    @Override
    public void unbind() {
        HistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;

        super.unbind();
    }
}
