/*
 * Looks up the holder's image and author views by id and casts them, throwing when a view is
 * missing; unbind nulls both. target is cleared before the fields, so a second unbind throws
 * IllegalStateException.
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

public class ZiSelectPopAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ZiSelectPopAdapter.ViewHolder target;

    @UiThread
    public ZiSelectPopAdapter$ViewHolder_ViewBinding(ZiSelectPopAdapter.ViewHolder target, View source) {
        this.target = target;

        target.iv_thumb_url = Utils.findRequiredViewAsType(source, R.id.iv_thumb_url, "field 'iv_thumb_url'", MyLoadingImageView.class);
        target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZiSelectPopAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_thumb_url = null;
        target.tv_author = null;
    }
}
