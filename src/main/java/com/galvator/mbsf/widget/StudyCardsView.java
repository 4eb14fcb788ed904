/*
 * Hosts a WebView in a FrameLayout and handles every navigation itself. Links with action prefixes
 * open popups, start payment or redemption through a presenter, open customer service or a phone
 * call, or run a close callback. Other links load in place, in the system browser, or in a new
 * activity. As the presenter's view, it turns payment data into a WeChat PayReq, and EventBus
 * events for a payment response or a login continue the flow in the page. The constructor
 * registers with EventBus and the presenter, so onDestroy must be called to undo both.
 */
package com.galvator.mbsf.widget;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.galvator.mbsf.activity.LoginTypeActivity;
import com.galvator.mbsf.activity.MyWebActivity;
import com.galvator.mbsf.bean.Bus_LoginSucces;
import com.galvator.mbsf.bean.PayWeichatBean;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.UserBean;
import com.galvator.mbsf.api.ServerConfig;
import com.galvator.mbsf.api.presenter.WebViewPresenterImpl;
import com.galvator.mbsf.api.view.WebViewView;
import com.galvator.mbsf.popupview.TipPopView;
import app.util.KeyboardUtils;
import com.galvator.mbsf.utils.LogUtils;
import app.util.ToastUtils;
import app.util.UrlParser;
import app.util.WebSettingsHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class StudyCardsView extends FrameLayout implements WebViewView {
    /**
     * Current start page. loadUrl and links on the quanzi host replace it, refresh actions reload
     * it, and isOwnSiteUrl accepts its host.
     */
    private String url_def="https://www.calligraphy.example";
    private Activity context;
    private FixWebView webview;
    /**
     * Callback set by loadUrl and run on close actions, after the purchase script returns, and on
     * configuration changes; it may be null.
     */
    private Runnable mRunnable;
    /**
     * Decoded redirect captured from an authorize link and reloaded with the token once a login
     * event arrives.
     */
    private String redirect_uri;
    private View mProgressBar;

    @Override
    public void disimissProgress() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void loadDataError(String so) {
        ToastUtils.show(context, so);
    }

    @Override
    public void redeemResult(UserBean userBean) {

    }

    @Override
    public void loadDataSuccess(PayWeichatBean userBean) {

        // Copies the presenter's payment fields into a PayReq and sends it through the
        // application's shared WeChat API.
        PayReq request = new PayReq();
        request.appId = userBean.getAppid();
        request.partnerId = userBean.getPartnerid();
        request.prepayId = userBean.getPrepayid();
        request.nonceStr = userBean.getNoncestr();
        request.timeStamp = userBean.getTimestamp();
        request.packageValue = userBean.getPackagevalue();
        request.sign = userBean.getSign();
        request.extData = "app data";

        MainApplication.getInstance().api.sendReq(request);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(BaseResp baseResp) {
        // 0 is the WeChat SDK's success code; any other code is ignored.
        if (baseResp.errCode == 0) {
            js_purchaseSuccess();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(Bus_LoginSucces baseResp) {
        // Acts only if an authorize link stored a redirect earlier. The field is not cleared, so
        // each later login event reloads it.
        if(!TextUtils.isEmpty(redirect_uri)){
            webview.loadUrl(getRedirect_url());
        }
    }

    private String getRedirect_url(){
        return  redirect_uri+(redirect_uri.contains("?")?"&":"?")+"access_token="+MainApplication.getInstance().getToken();
    }
    /**
     * One instance is shared by the pay and redeem handlers below.
     */
    private final RequestBean requestBean = new RequestBean();
    private WebViewPresenterImpl presenter;

    public StudyCardsView(Activity context) {
        this(context, null);
    }

    public StudyCardsView(Activity context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public StudyCardsView(Activity context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        presenter = new WebViewPresenterImpl();
        presenter.attachView(this);
        // Balanced by the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // The lookups below depend on this inflate, since the WebView and progress view come from
        // this layout.
        inflate(context, R.layout.widget_tongji, this);
        webview = findViewById(R.id.nh_webview);
        mProgressBar = findViewById(R.id.loading_status);
        initWebView();
    }

    private void initWebView() {
        final WebSettings settings = webview.getSettings();
        webview.setBackgroundColor(Color.TRANSPARENT);
        webview.getBackground().setAlpha(0);
        WebSettingsHelper.applyX5WebSettings(settings);
        String ua = settings.getUserAgentString();
        settings.setUserAgentString(ua + " " +"calligraphy");
        webview.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {

                // loadUrl hides the WebView, and only a finished page reveals it again.
                webview.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The spinner is hidden on error, but the WebView stays invisible if loadUrl hid
                // it.
                mProgressBar.setVisibility(View.GONE);
            }
            @Override
            public void onReceivedSslError(WebView webView, com.tencent.smtt.export.external.interfaces.SslErrorHandler sslErrorHandler, com.tencent.smtt.export.external.interfaces.SslError sslError) {
                // Refuse pages whose certificate fails validation
                sslErrorHandler.cancel();
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Uri uri_url = Uri.parse(url);
                String lastPathSegment = uri_url.getLastPathSegment();
                UrlParser.ParsedUrl parse = UrlParser.parseUrl(url);
                if (url.startsWith("https://action.purchase")) {
                    String pid = parse.params.get("pid");
                    String msg = parse.params.get("msg");
                    String headTitle = parse.params.get("title");
                    // Concatenating with an empty string turns a missing title or msg into the
                    // text "null" instead of throwing.
                    new TipPopView(context, headTitle + "", msg + "", new TipPopView.OkListener() {
                        @Override
                        public void ok() {
                            // Payment is requested only when WeChat is installed; otherwise a
                            // toast is shown.
                            if (MainApplication.getInstance().api.isWXAppInstalled()) {
                                requestBean.addParams("pid", pid);
                                presenter.pay(requestBean, true);

                            } else {
                                ToastUtils.show(context, "您的手机未安装微信App");
                            }
                        }
                    }).showPopupWindow(webview);

                } else if (url.startsWith("https://action.alert")) {

                    String msg = parse.params.get("msg");
                    String headTitle = parse.params.get("title");
                    new TipPopView(context, headTitle + "", msg + "", new TipPopView.OkListener() {
                        @Override
                        public void ok() {

                        }
                    }).showPopupWindow(webview);

                } else if (url.startsWith("https://action.qun")) {
                    KeyboardUtils.openCustomerService(context);
                } else if (url.startsWith("https://action.wxkf")) {
                    KeyboardUtils.openCustomerService(context);
                } else if (url.startsWith("https://action.tel")) {
                    String tel = parse.params.get("phone");
                    new TipPopView(context, "", tel+"", "呼叫", new TipPopView.OkListener() {
                        @Override
                        public void ok() {
                            KeyboardUtils.callPhone(context,tel);
                        }
                    }).showPopupWindow(webview);
                } else if ("authorize".equals(lastPathSegment)) {
                    String redirect_uri_ = uri_url.getQueryParameter("redirect_uri");
                    String decoded_uri = redirect_uri_ == null ? null : Uri.decode(redirect_uri_);
                    // A redirect whose scheme and host match no known site is dropped, and the
                    // link is still consumed.
                    if (!isOwnSiteUrl(decoded_uri)) {
                        return true;
                    }
                    StudyCardsView.this.redirect_uri=decoded_uri;
                    // Logged-in users go straight to the redirect. Otherwise the login screen
                    // opens, and the Bus_LoginSucces handler completes the redirect later.
                    if(MainApplication.getInstance().isLogin()){
                        webView.loadUrl(getRedirect_url());

                    }else {
                        context.startActivity(new Intent(context, LoginTypeActivity.class));
                    }
                }else if (url.startsWith("https://quanzi.calligraphy.example/")) {
                    // Navigation on this host becomes the new start page, so a later refresh
                    // returns here.
                    url_def=url;
                    webView.loadUrl(url);
                }else if (url.startsWith("https://action.refresh")) {
                    // Reloads the current start page, using the refresh link's own target
                    // parameter.
                    loadUlr(webView, parse,url_def);

                }else if (url.startsWith("https://action.redeem")) {
                    String gift = parse.params.get("gift");

                    new TipPopView(context, "兑换提示", "您将花费10000积分兑换与1个月VIP会员", new TipPopView.OkListener() {
                        @Override
                        public void ok() {

                            requestBean.addParams("gift", gift);
                            presenter.redeem(requestBean, true);

                        }
                    }).showPopupWindow(webview);
                } else if (url.startsWith(ServerConfig.baseUrl+"iap/redeem-help.html")) {
                    loadUlr(webView, parse,url);
                } else if (url.startsWith("https://action.close")) {
                    // Close actions only run the callback; the view itself is left alone.
                    if (mRunnable != null) {
                        mRunnable.run();
                    }
                } else {
                    loadUlr(webView, parse,url);
                }
                return true;
            }

        });

    }
    private final void js_purchaseSuccess() {

        // Calls the page's purchaseSuccess function, then runs the callback when evaluation
        // returns, whatever value it gives.
        webview.evaluateJavascript("window.purchaseSuccess()", value -> {
            if (mRunnable != null) {
                mRunnable.run();
            }
        });
    }

    private boolean isOwnSiteUrl(String target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        }
        Uri uri = Uri.parse(target);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) {
            return false;
        }
        // url_def can change at runtime, so the accepted set follows the current start page.
        for (String known : new String[]{url_def, ServerConfig.baseUrl, "https://quanzi.calligraphy.example/"}) {
            if (TextUtils.isEmpty(known)) {
                continue;
            }
            Uri knownUri = Uri.parse(known);
            if (scheme.equalsIgnoreCase(knownUri.getScheme()) && host.equalsIgnoreCase(knownUri.getHost())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A target of browser opens an ACTION_VIEW intent, blank opens MyWebActivity with the url
     * extra, and any other or missing target loads in place. The target is read from the parsed
     * link even when url is a different address, such as url_def.
     */
    private void loadUlr(WebView webView,UrlParser.ParsedUrl parse,String url){
        if(parse!=null&&parse.params!=null&&!TextUtils.isEmpty(parse.params.get("target"))){
            if(parse.params.get("target").equals("browser")){
                Uri content_url = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                context.startActivity(intent);
            }else   if(parse.params.get("target").equals("blank")){
                context. startActivity(new Intent(context, MyWebActivity.class).putExtra("url",url));
            }else {
                webView.loadUrl(url);

            }

        }else {
            webView.loadUrl(url);

        }
    }

    public final void loadUrl(String mStudyCardUrl, Runnable mRunnable) {
        // An empty argument keeps the previous start page.
        url_def = TextUtils.isEmpty(mStudyCardUrl) ? url_def : mStudyCardUrl;
        this.mRunnable = mRunnable;
        if (webview != null) {
            // Hidden until onPageFinished, so a half-loaded page is not shown.
            webview.setVisibility(INVISIBLE);
            webview.loadUrl(url_def);
        }
    }

    @Override
    protected void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change runs the same callback as a close action.
        if (mRunnable != null) {
            mRunnable.run();
        }
    }

    /**
     * Call this when the host is torn down. It destroys the WebView, detaches and drops the
     * presenter, and unregisters from EventBus.
     */
    public final void  onDestroy() {
        if (webview != null) {
            webview.removeAllViews();
            webview.destroy();

        }
        if (presenter != null) {
            presenter.detachView();
            presenter = null;

        }
        EventBus.getDefault().unregister(this);
    }


    public void setRefreshStateListener(View mSwipeRefreshLayout) {
        if (webview != null) {
            // Installs a listener that logs each canRefresh value the WebView reports.
            webview.setRefreshStateListener(canRefresh -> LogUtils.log("--canRefresh->" + canRefresh));
        }
    }
}
