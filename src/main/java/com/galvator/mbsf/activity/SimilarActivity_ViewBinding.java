/*
 * Binds the similar-items screen's top bar, list and refresh layout into its activity's fields. It
 * uses lookups that throw if an id is missing or has the wrong type. No click listeners are set,
 * so unbind only clears those three fields and then the base bindings.
 */
package com.galvator.mbsf.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;
import com.galvator.mbsf.widget.MySmartRefreshLayout;
import com.galvator.mbsf.widget.TopBar;

public class SimilarActivity_ViewBinding extends BaseActivity_ViewBinding {

    private SimilarActivity target;

    @UiThread
    public SimilarActivity_ViewBinding(SimilarActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SimilarActivity_ViewBinding(SimilarActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is absent under the root or the view is not of the given
        // class.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SimilarActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the field first makes a repeated unbind call throw.
        this.target = null;

        target.mTopBar = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;

        super.unbind();
    }
}
