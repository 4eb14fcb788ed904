/*
 * Binds a GlyphsListActivity to its layout. The constructor looks up each required child view by
 * id, stores it in the activity's fields, and attaches debounced click listeners that forward to
 * the activity's handler methods. Every view with a listener is also kept in this binder's own
 * fields, so unbind can later detach the listeners and clear all references. The parent binding is
 * set up first in the constructor and torn down last in unbind. unbind works once per instance; a
 * second call throws IllegalStateException.
 */
package com.galvator.mbsf.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;
import com.galvator.mbsf.widget.MySmartRefreshLayout;

public class GlyphsListActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind, which is how a repeated unbind call is detected.
     */
    private GlyphsListActivity target;
    /**
     * These view fields hold only the views that got click listeners, so unbind can remove those
     * listeners again.
     */
    private View view7f090481;
    private View view7f09043d;
    private View view7f0901a6;
    private View view7f090253;
    private View view7f09025a;

    @UiThread
    public GlyphsListActivity_ViewBinding(GlyphsListActivity glyphsListActivity) {
        // Uses the window's decor view as the lookup root, so any view in the activity's content
        // can be found by id.
        this(glyphsListActivity, glyphsListActivity.getWindow().getDecorView());
    }

    @UiThread
    public GlyphsListActivity_ViewBinding(final GlyphsListActivity glyphsListActivity, View view) {
        // The base binding runs first, so the parent's bindings exist before this class adds its
        // own.
        super(glyphsListActivity, view);
        this.target = glyphsListActivity;
        // Required lookups fail with an error naming the quoted field if the id is absent or the
        // view has another type, instead of leaving the field null.
        glyphsListActivity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        glyphsListActivity.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.smart_refresh_layout, "field 'mRefreshLayout'", MySmartRefreshLayout.class);
        // The description names both the field and the handler, so a lookup failure reports both
        // uses of this view.
        View searchView = Utils.findRequiredView(view, R.id.tv_search, "field 'tv_search' and method 'tv_search'");
        glyphsListActivity.tv_search = Utils.castView(searchView, R.id.tv_search, "field 'tv_search'", TextView.class);
        this.view7f090481 = searchView;
        // The debouncing listener ignores a click that follows too closely on a previous one, so a
        // fast double tap calls the handler once.
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                glyphsListActivity.tv_search(clickedView);
            }
        });
        View authorView = Utils.findRequiredView(view, R.id.tv_author, "field 'tv_author' and method 'tv_author'");
        glyphsListActivity.tv_author = Utils.castView(authorView, R.id.tv_author, "field 'tv_author'", TextView.class);
        this.view7f09043d = authorView;
        authorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                glyphsListActivity.tv_author(clickedView);
            }
        });
        glyphsListActivity.iv_reset = Utils.findRequiredViewAsType(view, R.id.iv_reset, "field 'iv_reset'", ImageView.class);
        glyphsListActivity.bushou = Utils.findRequiredViewAsType(view, R.id.bushou, "field 'bushou'", TextView.class);
        glyphsListActivity.bushou_clean = Utils.findRequiredViewAsType(view, R.id.bushou_clean, "field 'bushou_clean'", ImageView.class);
        glyphsListActivity.jiegou = Utils.findRequiredViewAsType(view, R.id.jiegou, "field 'jiegou'", TextView.class);
        glyphsListActivity.jiegou_clean = Utils.findRequiredViewAsType(view, R.id.jiegou_clean, "field 'jiegou_clean'", ImageView.class);
        // This view is looked up only for its click handler; no activity field receives it.
        View closeView = Utils.findRequiredView(view, R.id.iv_close, "method 'iv_close'");
        this.view7f0901a6 = closeView;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                glyphsListActivity.iv_close(clickedView);
            }
        });
        View bushouView = Utils.findRequiredView(view, R.id.ll_bushou, "method 'll_bushou'");
        this.view7f090253 = bushouView;
        bushouView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                glyphsListActivity.ll_bushou(clickedView);
            }
        });
        View jiegouView = Utils.findRequiredView(view, R.id.ll_jiegou, "method 'll_jiegou'");
        this.view7f09025a = jiegouView;
        jiegouView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                glyphsListActivity.ll_jiegou(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        GlyphsListActivity glyphsListActivity = this.target;
        // A null target means unbind already ran, which leads to the exception below.
        if (glyphsListActivity != null) {
            this.target = null;
            glyphsListActivity.mRecyclerView = null;
            glyphsListActivity.mRefreshLayout = null;
            glyphsListActivity.tv_search = null;
            glyphsListActivity.tv_author = null;
            glyphsListActivity.iv_reset = null;
            glyphsListActivity.bushou = null;
            glyphsListActivity.bushou_clean = null;
            glyphsListActivity.jiegou = null;
            glyphsListActivity.jiegou_clean = null;
            // The anonymous listeners capture the activity, so each one is removed before its view
            // reference is dropped.
            this.view7f090481.setOnClickListener(null);
            this.view7f090481 = null;
            this.view7f09043d.setOnClickListener(null);
            this.view7f09043d = null;
            this.view7f0901a6.setOnClickListener(null);
            this.view7f0901a6 = null;
            this.view7f090253.setOnClickListener(null);
            this.view7f090253 = null;
            this.view7f09025a.setOnClickListener(null);
            this.view7f09025a = null;
            // The parent is unbound last, reversing the constructor's order.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
