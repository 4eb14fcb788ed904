/*
 * Fills a ZitieDetailFragment's view fields from a root view and sends clicks on the no-data label
 * to the fragment's tv_nodata method. Unbind clears these references and may run only once.
 */
package com.galvator.mbsf.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.widget.bigScaleImage.MyImageView;

public class ZitieDetailFragment_ViewBinding implements Unbinder {
    public ZitieDetailFragment target;

    /**
     * Kept apart from target.tv_nodata so unbind can still detach the listener after nulling that
     * field.
     */
    public View nodataView;

    @UiThread
    public ZitieDetailFragment_ViewBinding(final ZitieDetailFragment target, View source) {
        this.target = target;

        target.tv_nodata = Utils.findRequiredView(source, R.id.lab_nodata, "field 'tv_nodata' and method 'tv_nodata'");
        nodataView = target.tv_nodata;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession.
        nodataView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.tv_nodata(clicked);
            }
        });

        // Throws if the id is missing or the view is not of the given class.
        target.lay_pb = Utils.findRequiredViewAsType(source,
                R.id.lay_pb, "field 'lay_pb'", LinearLayout.class);
        target.iv_zitie = Utils.findRequiredViewAsType(source,
                R.id.iv_zitie, "field 'iv_zitie'", MyImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZitieDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a second unbind call reaches the exception above.
        this.target = null;

        target.tv_nodata = null;
        target.lay_pb = null;
        target.iv_zitie = null;

        nodataView.setOnClickListener(null);
        nodataView = null;
    }
}
