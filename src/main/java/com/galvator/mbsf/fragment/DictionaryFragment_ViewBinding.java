/*
 * Wires a DictionaryFragment to its inflated layout: the constructor looks up five views by id
 * under the given root, stores them in the fragment's fields, and attaches debounced click
 * listeners to the ivBack image and tvKey text that call iv_back and tv_key. unbind may run only
 * once; it clears those fields and detaches both listeners so the views no longer reach the
 * fragment.
 */
package com.galvator.mbsf.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;

public class DictionaryFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null here is how unbind detects a second
     * call.
     */
    public DictionaryFragment target;

    /**
     * Kept only so unbind can remove the listener from this view, because the fragment's own
     * ivBack field is nulled before that step.
     */
    public View ivBackView;
    public View tvKeyView;

    @UiThread
    public DictionaryFragment_ViewBinding(DictionaryFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'iv_back'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The anonymous listener captures the constructor's target parameter, not this.target, so
        // it keeps calling the fragment until unbind detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.iv_back(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_key, "field 'tvKey' and method 'tv_key'");
        target.tvKey = Utils.castView(view, R.id.tv_key, "field 'tvKey'", TextView.class);
        tvKeyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.tv_key(clickedView);
            }
        });
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
        target.iv_hanzi_image = Utils.findRequiredViewAsType(source, R.id.iv_hanzi_image, "field 'iv_hanzi_image'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DictionaryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvKey = null;
        target.webview = null;
        target.mProgressBar = null;
        target.iv_hanzi_image = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvKeyView.setOnClickListener(null);
        tvKeyView = null;
    }
}
