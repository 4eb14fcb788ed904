/*
 * Binds three views of an AuthorFavActivity by looking each up by id in a root view and storing it
 * into the activity's fields, then nulls those fields in unbind. The one-argument constructor uses
 * the window's decor view as that root, and both constructors let the base binding run first.
 * unbind works once per binding: target is nulled, so a second call throws.
 */
package com.galvator.mbsf.activity;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.heaven7.android.dragflowlayout.DragFlowLayout;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;
import com.galvator.mbsf.widget.MySmartRefreshLayout;

public class AuthorFavActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AuthorFavActivity target;

    @UiThread
    public AuthorFavActivity_ViewBinding(AuthorFavActivity authorFavActivity) {
        this(authorFavActivity, authorFavActivity.getWindow().getDecorView());
    }

    @UiThread
    public AuthorFavActivity_ViewBinding(AuthorFavActivity authorFavActivity, View view) {
        super(authorFavActivity, view);
        this.target = authorFavActivity;
        // Each lookup fails at bind time with IllegalStateException, quoting the field text, if
        // the id is absent or the view is not of the requested class.
        authorFavActivity.mRefreshLayout = Utils.findRequiredViewAsType(view, 2131297110, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
        authorFavActivity.mTagLayout = Utils.findRequiredViewAsType(view, 2131297259, "field 'mTagLayout'", DragFlowLayout.class);
        authorFavActivity.mViewStubNoData = Utils.findRequiredViewAsType(view, 2131297475, "field 'mViewStubNoData'", ViewStub.class);
    }

    @Override
    public void unbind() {
        AuthorFavActivity authorFavActivity = this.target;
        if (authorFavActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        authorFavActivity.mRefreshLayout = null;
        authorFavActivity.mTagLayout = null;
        authorFavActivity.mViewStubNoData = null;
        super.unbind();
    }
}
