/*
 * ButterKnife view binding for MyActivity: it fills four view fields by id and wires five views to
 * click methods on the activity. Each clickable view is kept in a field so that unbind can later
 * remove its listener. unbind clears the fields, removes the listeners and then calls the base
 * unbind, and it may run only once.
 */
package com.galvator.mbsf.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MyActivity target;

    /**
     * Held only so that unbind can remove the click listeners set in the constructor.
     */
    private View layHeadView;
    private View layNickView;
    private View tvQuitView;
    private View laySafeView;
    private View layVipView;

    @UiThread
    public MyActivity_ViewBinding(MyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyActivity_ViewBinding(final MyActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is not found or the view has another type; the
        // text names the field in that error.
        target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);

        // Views bound to methods are looked up without a type check; the text names the method for
        // the error.
        layHeadView = Utils.findRequiredView(source, R.id.lay_head, "method 'lay_head'");
        // DebouncingOnClickListener ignores taps that arrive in quick succession, so a double tap
        // calls lay_head once.
        layHeadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lay_head(v);
            }
        });
        layNickView = Utils.findRequiredView(source, R.id.lay_nick, "method 'lay_nick'");
        layNickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lay_nick(v);
            }
        });
        tvQuitView = Utils.findRequiredView(source, R.id.tv_quit, "method 'tv_quit'");
        tvQuitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_quit(v);
            }
        });
        laySafeView = Utils.findRequiredView(source, R.id.lay_account_safe, "method 'lay_account_safe'");
        laySafeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lay_account_safe(v);
            }
        });
        layVipView = Utils.findRequiredView(source, R.id.lay_vip_redemption, "method 'lay_vip_redemption'");
        layVipView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lay_vip_redemption(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyActivity target = this.target;
        // A second call throws here, because target was nulled by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tv_head = null;
        target.iv_head = null;
        target.tv_nick = null;
        target.mRefreshLayout = null;

        // Each listener is removed before its view is dropped, so the view can no longer call back
        // into the released activity.
        layHeadView.setOnClickListener(null);
        layHeadView = null;

        layNickView.setOnClickListener(null);
        layNickView = null;

        tvQuitView.setOnClickListener(null);
        tvQuitView = null;

        laySafeView.setOnClickListener(null);
        laySafeView = null;

        layVipView.setOnClickListener(null);
        layVipView = null;
        // The base binding is cleared last, after this class's own fields.
        super.unbind();
    }
}
