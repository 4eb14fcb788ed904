/*
 * Binds a list row's child views to the public fields of the adapter's ViewHolder, and later
 * releases them. The constructor finds each view by its id in the inflated row, stores it on the
 * holder and keeps the holder as its target. unbind nulls those same fields and drops the target,
 * so each binding can be released only once.
 */
package com.galvator.mbsf.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.widget.MyLoadingImageView;
import com.galvator.mbsf.widget.RotateTextView;

public class ZitieHomeChildListAdapter$ViewHolder_ViewBinding implements Unbinder {

    public ZitieHomeChildListAdapter.ViewHolder target;

    @UiThread
    public ZitieHomeChildListAdapter$ViewHolder_ViewBinding(ZitieHomeChildListAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the quoted field if the id is
        // missing from the row or the view has another type.
        target.iv_thumb_url = Utils.findRequiredViewAsType(source, R.id.iv_thumb_url, "field 'iv_thumb_url'", MyLoadingImageView.class);
        target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.rtv = Utils.findRequiredViewAsType(source, R.id.rtv, "field 'rtv'", RotateTextView.class);
        target.ll_author_name = Utils.findRequiredView(source, R.id.ll_author_name, "field 'll_author_name'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ZitieHomeChildListAdapter.ViewHolder target = this.target;
        // A second call ends here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_thumb_url = null;
        target.tv_author = null;
        target.tv_name = null;
        target.rtv = null;
        target.ll_author_name = null;
    }
}
