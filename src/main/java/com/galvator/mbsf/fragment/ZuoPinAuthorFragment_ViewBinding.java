/*
 * Binds ten views of ZuoPinAuthorFragment into its fields and routes clicks on the delete-key icon
 * to onIvDeleteKeyClicked. unbind nulls every field, detaches that click listener and throws if
 * called a second time.
 */
package com.galvator.mbsf.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.widget.FastIndexView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ZuoPinAuthorFragment_ViewBinding implements Unbinder {
    public ZuoPinAuthorFragment target;
    /**
     * Kept so unbind can remove the click listener after the fragment's field has already been
     * nulled.
     */
    public View deleteKeyView;

    @UiThread
    public ZuoPinAuthorFragment_ViewBinding(final ZuoPinAuthorFragment target2, View source) {
        this.target = target2;
        target2.mEditText = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'mEditText'", EditText.class);
        target2.fl_search_view = Utils.findRequiredView(source, R.id.fl_search_view, "field 'fl_search_view'");
        target2.rv_filters = Utils.findRequiredViewAsType(source, R.id.rv_filters, "field 'rv_filters'", RecyclerView.class);
        // The description names both the field and the method, so a lookup failure reports both
        // users of the view.
        View view = Utils.findRequiredView(source, R.id.iv_delete_key, "field 'iv_delete_key' and method 'onIvDeleteKeyClicked'");
        target2.iv_delete_key = view;
        this.deleteKeyView = view;
        // The debouncing listener drops rapid repeat clicks, so the handler runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target2.onIvDeleteKeyClicked();
            }
        });
        target2.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target2.fastIndexView = Utils.findRequiredViewAsType(source, R.id.fastIndexView, "field 'fastIndexView'", FastIndexView.class);
        target2.tv_nodata = Utils.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'");
        target2.rv_dynasty = Utils.findRequiredViewAsType(source, R.id.rv_dynasty, "field 'rv_dynasty'", RecyclerView.class);
        target2.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
        target2.ll_content = Utils.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ZuoPinAuthorFragment target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.mEditText = null;
            target2.fl_search_view = null;
            target2.rv_filters = null;
            target2.iv_delete_key = null;
            target2.mRefreshLayout = null;
            target2.fastIndexView = null;
            target2.tv_nodata = null;
            target2.rv_dynasty = null;
            target2.rv_content = null;
            target2.ll_content = null;
            // Removing the listener stops the view from keeping a reference to the fragment
            // through the anonymous class.
            this.deleteKeyView.setOnClickListener(null);
            this.deleteKeyView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
