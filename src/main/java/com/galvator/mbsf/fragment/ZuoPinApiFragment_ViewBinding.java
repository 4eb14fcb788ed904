/*
 * Looks up the refresh layout and the recycler view in the inflated view and stores them in the
 * fragment's fields. unbind nulls both fields, and a second unbind throws because target is
 * already cleared.
 */
package com.galvator.mbsf.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.widget.MySmartRefreshLayout;

public class ZuoPinApiFragment_ViewBinding implements Unbinder {
    public ZuoPinApiFragment target;

    @UiThread
    public ZuoPinApiFragment_ViewBinding(ZuoPinApiFragment target2, View source) {
        this.target = target2;
        target2.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
        target2.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZuoPinApiFragment target2 = this.target;
        // target doubles as the bound flag. Clearing it first makes any later call reach the
        // exception.
        if (target2 != null) {
            this.target = null;
            target2.mRefreshLayout = null;
            target2.mRecyclerView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
