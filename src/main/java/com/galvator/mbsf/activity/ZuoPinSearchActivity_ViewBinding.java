/*
 * Connects ZuoPinSearchActivity to its layout. The constructor finds each view by id in the source
 * view, stores it in the activity's fields and sets click listeners that call et_key, tv_nodata
 * and iv_return. The back view gets only a listener, no field. unbind reverses this: it clears the
 * fields and listeners and then the base bindings, and it may run only once.
 */
package com.galvator.mbsf.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;
import com.galvator.mbsf.widget.MySmartRefreshLayout;

public class ZuoPinSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ZuoPinSearchActivity target;
    private View etKeyClickView;
    private View tvNodataClickView;
    private View ivReturnClickView;

    @UiThread
    public ZuoPinSearchActivity_ViewBinding(ZuoPinSearchActivity target) {
        // Uses the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZuoPinSearchActivity_ViewBinding(final ZuoPinSearchActivity activity, View source) {
        super(activity, source);
        this.target = activity;
        // The description names the field and the method bound to this id, for the error raised
        // when the view is missing.
        View view = Utils.findRequiredView(source, R.id.et_key, "field 'etKey' and method 'et_key'");
        activity.etKey = Utils.castView(view, R.id.et_key, "field 'etKey'", TextView.class);
        // Each clicked view is kept so that unbind can remove its listener.
        this.etKeyClickView = view;
        // DebouncingOnClickListener ignores clicks that follow one another too quickly, so one tap
        // runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.et_key();
            }
        });
        activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        activity.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
        View view2 = Utils.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata' and method 'tv_nodata'");
        activity.tv_nodata = view2;
        this.tvNodataClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.tv_nodata();
            }
        });
        // The back view is only wired to iv_return; the activity gets no field for it.
        View view3 = Utils.findRequiredView(source, R.id.iv_return, "method 'iv_return'");
        this.ivReturnClickView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.iv_return();
            }
        });
    }

    @Override
    public void unbind() {
        ZuoPinSearchActivity target = this.target;
        // A second unbind fails with IllegalStateException, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // The fields are set to null so the activity no longer holds the views after unbinding.
        target.etKey = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.tv_nodata = null;
        this.etKeyClickView.setOnClickListener(null);
        this.etKeyClickView = null;
        this.tvNodataClickView.setOnClickListener(null);
        this.tvNodataClickView = null;
        this.ivReturnClickView.setOnClickListener(null);
        this.ivReturnClickView = null;
        super.unbind();
    }
}
