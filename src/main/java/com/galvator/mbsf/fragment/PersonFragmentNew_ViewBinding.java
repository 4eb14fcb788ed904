/*
 * Connects a PersonFragmentNew to the views of an inflated layout and later releases them. The
 * constructor looks up each view under the given source and stores the typed ones in the
 * fragment's fields. It also attaches click listeners that forward to the fragment's handler
 * methods. Each clickable view is kept in this object's own fields so that unbind can detach its
 * listener. Construction must come before unbind, and unbind may run only once per instance.
 */
package com.galvator.mbsf.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PersonFragmentNew_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind; a null value marks the bindings as cleared.
     */
    public PersonFragmentNew target;
    /**
     * Kept only so unbind can remove this view's listener; the other view fields below serve the
     * same purpose.
     */
    public View viewIvHead;
    public View viewMyGraphy;
    public View viewMyLiteracy;
    public View viewMyFontlib;
    public View viewMyVipOpen;
    public View viewRlUserInfo;
    public View viewMyKefu;
    public View viewMyHistoryMore;

    /**
     * Every lookup here is required: ButterKnife's Utils throws IllegalStateException when an id
     * is missing from the source or a view has the wrong type, so the layout must contain all
     * these views before binding.
     */
    @UiThread
    public PersonFragmentNew_ViewBinding(final PersonFragmentNew target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SmartRefreshLayout.class);
        target.rec_fav = Utils.findRequiredViewAsType(source, R.id.rec_fav, "field 'rec_fav'", RecyclerView.class);
        // One local is reused for each clickable view, so each view is saved to its field before
        // the next lookup overwrites it.
        View view;
        // Fetched untyped first because this view is both stored in iv_head as an ImageView and
        // given a click handler.
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'my_avatar'");
        target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
        viewIvHead = view;
        // Once a click is handled, further clicks are ignored until a re-enable task posted to the
        // main thread runs, so a quick double tap reaches my_avatar once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.my_avatar(v);
            }
        });
        target.tv_my = Utils.findRequiredViewAsType(source, 2131296950, "field 'tv_my'", TextView.class);
        target.my_vip_expire = Utils.findRequiredViewAsType(source, R.id.my_vip_expire, "field 'my_vip_expire'", TextView.class);
        target.my_vip_status = Utils.findRequiredViewAsType(source, R.id.my_vip_status, "field 'my_vip_status'", TextView.class);
        target.my_layout_history = Utils.findRequiredView(source, R.id.my_layout_history, "field 'my_layout_history'");
        target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
        // From here on the views get only a click handler, with no matching field on the fragment.
        view = Utils.findRequiredView(source, 2131296943, "method 'my_graphy'");
        viewMyGraphy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.my_graphy(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296949, "method 'my_literacy'");
        viewMyLiteracy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.my_literacy(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296942, "method 'my_fontlib'");
        viewMyFontlib = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.my_fontlib(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296959, "method 'my_vip_open'");
        viewMyVipOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike the other handlers, my_vip_open receives no view argument.
                target.my_vip_open();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'rl_user_info'");
        viewRlUserInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rl_user_info(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296946, "method 'my_kefu'");
        viewMyKefu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.my_kefu(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296944, "method 'my_history_more'");
        viewMyHistoryMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.my_history_more(v);
            }
        });
    }

    /**
     * An overriding method must call this one.
     */
    @Override
    @CallSuper
    public void unbind() {
        PersonFragmentNew target = this.target;
        // A second call fails here, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step, so a repeated call is rejected by the check above.
        this.target = null;

        // Nulls every fragment field the constructor filled, so the fragment keeps no views after
        // unbinding.
        target.recyclerView = null;
        target.swipeToLoadLayout = null;
        target.rec_fav = null;
        target.iv_head = null;
        target.tv_my = null;
        target.my_vip_expire = null;
        target.my_vip_status = null;
        target.my_layout_history = null;
        target.rv_history = null;

        // Each listener is an anonymous class that holds the fragment, so it is removed from its
        // view before that view reference is dropped.
        viewIvHead.setOnClickListener(null);
        viewIvHead = null;
        viewMyGraphy.setOnClickListener(null);
        viewMyGraphy = null;
        viewMyLiteracy.setOnClickListener(null);
        viewMyLiteracy = null;
        viewMyFontlib.setOnClickListener(null);
        viewMyFontlib = null;
        viewMyVipOpen.setOnClickListener(null);
        viewMyVipOpen = null;
        viewRlUserInfo.setOnClickListener(null);
        viewRlUserInfo = null;
        viewMyKefu.setOnClickListener(null);
        viewMyKefu = null;
        viewMyHistoryMore.setOnClickListener(null);
        viewMyHistoryMore = null;
    }
}
