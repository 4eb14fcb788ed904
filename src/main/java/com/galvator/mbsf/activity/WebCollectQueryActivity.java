/*
 * Shows the page from the "url" extra in a WebView with JavaScript and DOM storage on, and a
 * pull-to-refresh that reloads it. The top bar keeps a non-empty "title" extra and otherwise takes
 * the page's own title once it arrives. A quantity counter for the query form is kept in mNumber
 * and written to query_number by showNumber. Back first steps back through the page history before
 * leaving the screen.
 */
package com.galvator.mbsf.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.listener.WebCollectCloseClickListener;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.widget.TopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 网页页面：extra "url" 的网页，顶栏标题取 extra "title"，为空时用网页自己的标题。
 * 下拉刷新重新加载；页面下方的查询表单带一个数量计数（最小 1）。
 */
public class WebCollectQueryActivity extends BaseActivity {
    public RadioGroup query_rg;
    public View query_number;
    public EditText editText;
    public TopBar mTopBar;
    public View mProgressBar;
    public WebView mWebView;
    public SmartRefreshLayout mRefreshLayout;

    /**
     * Quantity for the query form; query_number_sub keeps it at 1 or above, query_number_add has
     * no upper bound.
     */
    private int mNumber = 1;
    /**
     * When non-empty, this title wins over the page title; an empty or missing extra lets
     * onReceivedTitle set it.
     */
    private String mTitle;

    public static void safeStart(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebCollectQueryActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_collect_query;
    }

    @Override
    public void initView() {
        mTitle = getIntent().getStringExtra("title");
        mTopBar.setTitle(TextUtils.isEmpty(mTitle) ? "" : mTitle);
        mTopBar.setLeftButton(R.mipmap.ic_back_black, new WebCollectCloseClickListener(this));

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Only applies when no title was passed in, so a given title is never replaced.
                if (TextUtils.isEmpty(mTitle) && title != null) {
                    mTopBar.setTitle(title);
                }
            }
        });
        // Only pull-to-refresh is used; there is nothing to page.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The pull indicator is closed at once with no delay; the reload itself shows the
                // progress bar through onPageStarted.
                mRefreshLayout.finishRefresh(0);
                mWebView.reload();
            }
        });
        // Writes the starting value 1 before the user touches the counter.
        showNumber();
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    public void query_number_sub(View view) {
        // At 1 a tap does nothing, so the value never drops below 1.
        if (mNumber > 1) {
            mNumber--;
            showNumber();
        }
    }

    public void query_number_add(View view) {
        mNumber++;
        showNumber();
    }

    private void showNumber() {
        ((TextView) query_number).setText(String.valueOf(mNumber));
    }

    @Override
    public void onBackPressedSupport() {
        // 网页内能后退就先后退
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy while the activity is still valid.
        mWebView.destroy();
        super.onDestroy();
    }
}
