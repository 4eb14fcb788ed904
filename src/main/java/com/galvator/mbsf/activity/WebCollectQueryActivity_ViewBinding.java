/*
 * Connects a WebCollectQueryActivity to views in its layout. The constructor looks up each
 * required view by id, stores it in the activity's fields, and attaches click listeners that call
 * the activity's subtract and add handlers. unbind later undoes all of that. The base binding runs
 * first on construction and last on unbind.
 */
package com.galvator.mbsf.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity_ViewBinding;
import com.galvator.mbsf.widget.TopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WebCollectQueryActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held until unbind, which also treats it as a flag: null means the bindings were already
     * cleared.
     */
    private WebCollectQueryActivity target;

    /**
     * view2 and view3 keep the query_sub and query_add views so unbind can remove their listeners.
     */
    private View view2;
    private View view3;
    @UiThread
    public WebCollectQueryActivity_ViewBinding(WebCollectQueryActivity target) {
        // Uses the window's decor view as the lookup root, so views anywhere in the activity's
        // content are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebCollectQueryActivity_ViewBinding(WebCollectQueryActivity target, View source) {
        super(target, source);
        this.target = target;
        // Each lookup throws an exception naming the field if the id is missing from source or the
        // view has another type.
        target.query_rg = Utils.findRequiredViewAsType(source, R.id.query_rg, "field 'query_rg'", RadioGroup.class);
        target.query_number = Utils.findRequiredView(source, R.id.query_number, "field 'query_number'");
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
        target.mProgressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        view2 = Utils.findRequiredView(source, R.id.query_sub, "method 'query_number_sub'");
        // DebouncingOnClickListener ignores repeated clicks that come in quick succession, so a
        // fast double tap does not call the handler twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.query_number_sub(p0);
            }
        });
        view3 = Utils.findRequiredView(source, R.id.query_add, "method 'query_number_add'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.query_number_add(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WebCollectQueryActivity target = this.target;
        // A second unbind call fails here instead of running on views that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.query_rg = null;
        target.query_number = null;
        target.editText = null;
        target.mTopBar = null;
        target.mProgressBar = null;
        target.mWebView = null;
        target.mRefreshLayout = null;
        // Removing the listeners drops the anonymous classes' hold on the activity, so the views
        // stop calling into it.
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        super.unbind();
    }
}
