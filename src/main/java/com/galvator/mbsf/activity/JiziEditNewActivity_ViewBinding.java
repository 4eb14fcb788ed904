/*
 * Wires JiziEditNewActivity to its layout. Three views go into the activity's fields, and five
 * clickable views are looked up only to route their clicks to the activity's handler methods. The
 * base binding runs first in the constructor and last in unbind, so this class looks its views up
 * after the base does and releases them before the base does. Each binding may be unbound only
 * once.
 */
package com.galvator.mbsf.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;
import com.galvator.mbsf.widget.MyWebView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class JiziEditNewActivity_ViewBinding extends BaseActivity_ViewBinding {
    private JiziEditNewActivity target;
    /**
     * Clickable views are kept here, not on the activity, so unbind can detach their listeners;
     * the activity only gets the click callback.
     */
    private View backView;
    private View shufajiaView;
    private View zitieView;
    private View fontView;
    private View menusView;

    @UiThread
    public JiziEditNewActivity_ViewBinding(JiziEditNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JiziEditNewActivity_ViewBinding(JiziEditNewActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source,
                R.id.jizi_edit_new_web, "field 'mWebView'", MyWebView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source,
                R.id.jizi_edit_new_refreshLayout, "field 'mRefreshLayout'",
                SmartRefreshLayout.class);
        // mProgressBar is bound as a plain View with no type check, unlike the two fields above.
        target.mProgressBar = Utils.findRequiredView(source,
                R.id.jizi_edit_new_progressBar, "field 'mProgressBar'");
        backView = Utils.findRequiredView(source,
                R.id.iv_back, "method 'iv_back'");
        // DebouncingOnClickListener ignores further clicks on any debounced view until a runnable
        // it posts to the main thread has run, so a fast double tap reaches iv_back once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_back(p0);
            }
        });
        shufajiaView = Utils.findRequiredView(source,
                R.id.jizi_edit_shufajia, "method 'jizi_edit_shufajia'");
        shufajiaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jizi_edit_shufajia(p0);
            }
        });
        zitieView = Utils.findRequiredView(source,
                R.id.jizi_edit_zitie, "method 'jizi_edit_zitie'");
        zitieView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jizi_edit_zitie(p0);
            }
        });
        fontView = Utils.findRequiredView(source,
                R.id.jizi_edit_font, "method 'jizi_edit_font'");
        fontView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jizi_edit_font(p0);
            }
        });
        menusView = Utils.findRequiredView(source,
                R.id.jizi_edit_menus, "method 'jizi_edit_menus'");
        menusView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jizi_edit_menus(p0);
            }
        });
    }

    @Override
    public void unbind() {
        JiziEditNewActivity target = this.target;
        // A second unbind throws here, because the first one set target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mWebView = null;
        target.mRefreshLayout = null;
        target.mProgressBar = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // anonymous listeners that capture the activity.
        backView.setOnClickListener(null);
        backView = null;
        shufajiaView.setOnClickListener(null);
        shufajiaView = null;
        zitieView.setOnClickListener(null);
        zitieView = null;
        fontView.setOnClickListener(null);
        fontView = null;
        menusView.setOnClickListener(null);
        menusView = null;

        super.unbind();
    }
}
