/*
 * Connects the views of a popup layout to fields of JiziSelectPopView and sends clicks on six of
 * those views to its handler methods. The constructor looks up each view by id under the source
 * view and writes it into the target. For the clickable views it also keeps the view in a field
 * here and attaches a listener, so that unbind can later clear the target's fields and detach
 * every listener. If an id is missing from the layout or has the wrong view type, the lookup
 * throws, so the layout must hold every id used below. unbind works once; a second call throws.
 */
package com.galvator.mbsf.popupview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.widget.MultipleStatusView;
import com.galvator.mbsf.widget.MySmartRefreshLayout;
import com.galvator.mbsf.widget.VariantCharacterSelector;

public class JiziSelectPopView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a repeated unbind is detected.
     */
    public JiziSelectPopView target;

    /**
     * These views are kept here as well as on the target because unbind clears the target's fields
     * first and still needs these views to remove their listeners.
     */
    public View viewTvAuthor;
    public View viewIvAuthorClear;
    public View viewIvAuthor;
    public View viewIvChange;
    public View viewRbOrderHot;
    public View viewTvLately;

    /**
     * Must run on the UI thread, because views are touched and listeners set. source is the root
     * searched for every id, and each lookup fails fast with an exception.
     */
    @UiThread
    public JiziSelectPopView_ViewBinding(JiziSelectPopView target, View source) {
        this.target = target;

        View view;
        // The quoted description is used only to build the exception message when the id is absent
        // or the view has the wrong type.
        target.mRg_kid = Utils.findRequiredViewAsType(source, R.id.rg_kid, "field 'mRg_kid'", RadioGroup.class);
        target.mRg_type = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'mRg_type'", RadioGroup.class);
        target.mRg_font = Utils.findRequiredViewAsType(source, R.id.rg_font, "field 'mRg_font'", RadioGroup.class);
        // Uses findRequiredView and then castView rather than findRequiredViewAsType, because the
        // untyped view is needed a second time: as the listener holder and for unbind.
        view = Utils.findRequiredView(source, R.id.tv_author, "field 'mTv_author' and method 'tv_author'");
        target.mTv_author = Utils.castView(view, R.id.tv_author, "field 'mTv_author'", TextView.class);
        viewTvAuthor = view;
        // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before the
        // main thread re-enables clicks, so a fast double tap calls tv_author once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_author(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_author_clear, "field 'mIv_author_clear' and method 'iv_author_clean'");
        target.mIv_author_clear = Utils.castView(view, R.id.iv_author_clear, "field 'mIv_author_clear'", ImageView.class);
        viewIvAuthorClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.iv_author_clean(v);
            }
        });
        // mRg_orderby_author and the other plain lookups get no listener, so unbind only nulls
        // their fields.
        target.mRg_orderby_author = Utils.findRequiredViewAsType(source, R.id.rg_orderby_author, "field 'mRg_orderby_author'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.iv_author, "field 'mIv_author' and method 'iv_author'");
        target.mIv_author = Utils.castView(view, R.id.iv_author, "field 'mIv_author'", ImageView.class);
        viewIvAuthor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.iv_author(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_change, "field 'mIv_change' and method 'iv_change'");
        target.mIv_change = Utils.castView(view, R.id.iv_change, "field 'mIv_change'", ImageView.class);
        viewIvChange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.iv_change(v);
            }
        });
        target.mRv_author = Utils.findRequiredViewAsType(source, R.id.rv_author, "field 'mRv_author'", RecyclerView.class);
        target.mStatus_view = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatus_view'", MultipleStatusView.class);
        target.mRefresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefresh_layout'", MySmartRefreshLayout.class);
        target.mRv_zi = Utils.findRequiredViewAsType(source, R.id.rv_zi, "field 'mRv_zi'", RecyclerView.class);
        target.mTagLayout = Utils.findRequiredViewAsType(source, R.id.tagLayout, "field 'mTagLayout'", VariantCharacterSelector.class);
        // rb_order_hot is a RadioButton, but it gets a click listener here rather than a
        // RadioGroup change callback, so the handler runs on every tap, even if the button is
        // already checked.
        view = Utils.findRequiredView(source, R.id.rb_order_hot, "field 'rb_order_hot' and method 'rb_order_hot'");
        target.rb_order_hot = Utils.castView(view, R.id.rb_order_hot, "field 'rb_order_hot'", RadioButton.class);
        viewRbOrderHot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rb_order_hot(v);
            }
        });
        // tv_lately is bound only to a method and has no field on the target, so this field is its
        // only reference and unbind must still detach it.
        view = Utils.findRequiredView(source, R.id.tv_lately, "method 'tv_lately'");
        viewTvLately = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_lately(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        JiziSelectPopView target = this.target;
        // A null target means unbind already ran; throwing here makes a double unbind fail loudly
        // instead of calling setOnClickListener on null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so any later unbind sees the cleared state even
        // if a step below throws.
        this.target = null;

        target.mRg_kid = null;
        target.mRg_type = null;
        target.mRg_font = null;
        target.mTv_author = null;
        target.mIv_author_clear = null;
        target.mRg_orderby_author = null;
        target.mIv_author = null;
        target.mIv_change = null;
        target.mRv_author = null;
        target.mStatus_view = null;
        target.mRefresh_layout = null;
        target.mRv_zi = null;
        target.mTagLayout = null;
        target.rb_order_hot = null;

        // Removing each listener drops the anonymous listener objects, which hold the target, so
        // the views no longer keep the popup reachable.
        viewTvAuthor.setOnClickListener(null);
        viewTvAuthor = null;
        viewIvAuthorClear.setOnClickListener(null);
        viewIvAuthorClear = null;
        viewIvAuthor.setOnClickListener(null);
        viewIvAuthor = null;
        viewIvChange.setOnClickListener(null);
        viewIvChange = null;
        viewRbOrderHot.setOnClickListener(null);
        viewRbOrderHot = null;
        viewTvLately.setOnClickListener(null);
        viewTvLately = null;
    }
}
