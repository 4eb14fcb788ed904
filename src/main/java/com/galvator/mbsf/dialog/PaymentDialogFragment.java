/*
 * Shows a full-screen dialog whose X5 WebView loads the server's VIP purchase page and treats
 * special links as commands. `shouldOverrideUrlLoading` matches each navigation against prefixes
 * in a fixed order; matches open popups, activities or the dialer, start a WeChat payment or a
 * redemption through the presenter, or close the dialog. The presenter reports back through the
 * `WebViewView` callbacks, and `loadDataSuccess` turns the server's order data into a `PayReq`. An
 * authorize link needing login stores its target in `redirect_uri`, and the EventBus login event
 * later reloads it with the access token. The presenter and the EventBus are registered in
 * `onCreate` and released in `onDestroy`, together with the WebView.
 */
package com.galvator.mbsf.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.util.KeyboardUtils;
import app.util.ToastUtils;
import app.util.UrlParser;
import app.util.WebSettingsHelper;

import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.galvator.mbsf.activity.BrandListActivity;
import com.galvator.mbsf.activity.LoginTypeActivity;
import com.galvator.mbsf.activity.MyWebActivity;
import com.galvator.mbsf.activity.ZitieZuopingListActivity;
import com.galvator.mbsf.api.presenter.WebViewPresenterImpl;
import com.galvator.mbsf.api.view.WebViewView;
import com.galvator.mbsf.bean.Bus_LoginSucces;
import com.galvator.mbsf.bean.PayWeichatBean;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.UserBean;
import com.galvator.mbsf.popupview.TipPopView;
import com.galvator.mbsf.widget.FixWebView;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Locale;

/**
 * Full-screen dialog showing the VIP purchase web page.
 */
public class PaymentDialogFragment extends DialogFragment implements WebViewView {
    public static final int TYPE_VIP = 0;
    private WebViewPresenterImpl presenter;
    /**
     * Page reloaded by `action.refresh`. It is replaced whenever a `quanzi.shop.example` page is
     * opened.
     */
    private String url_def = "https://www.shop.example";
    /**
     * Set only by the authorize branch, and only after `isShopUrl` accepts the target. It is read
     * when a login event arrives.
     */
    private String redirect_uri;
    /**
     * One instance is shared by the page URL builders and by the pay and redeem calls, which add
     * `pid` or `gift` to it before sending.
     */
    private final RequestBean requestBean = new RequestBean();
    private Activity activity;
    private FixWebView webview;
    private View mProgressBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here because `onCreate` runs before `onCreateDialog`, which needs it to build the
        // dialog.
        activity = getActivity();
        presenter = new WebViewPresenterImpl();
        // Subscribing routes the presenter's results to `loadDataSuccess`, `loadDataError` and
        // `redeemResult` on this fragment.
        presenter.subscribe(this);
        // Paired with the `unregister` call in `onDestroy`. Without it, the login event would
        // never reload the pending redirect.
        EventBus.getDefault().register(this);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(activity, R.style.MyDialog3);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_vip, container, false);
        webview = inflate.findViewById(R.id.webview);
        mProgressBar = inflate.findViewById(R.id.progressBar);
        initWebView();
        // `initWebView` must run first so that the client intercepting links is in place before
        // the first page loads.
        webview.loadUrl(getVIPUrl());
        return inflate;
    }

    @Override
    public void loadDataSuccess(PayWeichatBean payWeichatBean) {
        // Copies the server-signed order fields one-to-one into the request and sends it through
        // the application-wide WeChat API instance.
        PayReq req = new PayReq();
        req.appId = payWeichatBean.getAppid();
        req.partnerId = payWeichatBean.getPartnerid();
        req.prepayId = payWeichatBean.getPrepayid();
        req.nonceStr = payWeichatBean.getNoncestr();
        req.timeStamp = payWeichatBean.getTimestamp();
        req.packageValue = payWeichatBean.getPackagevalue();
        req.sign = payWeichatBean.getSign();
        req.extData = "app data";
        MainApplication.instance.wxApi.sendReq(req);
    }

    @Override
    public void loadDataError(String msg) {
        ToastUtils.showToast(activity, msg);
    }

    @Override
    public void redeemResult(UserBean userBean) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void disimissProgress() {

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) return;
        // Done in `onStart` because the window exists by then. `MATCH_PARENT` on both axes makes
        // the dialog fill the screen.
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimationBottomSheetMusicPack);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no view was ever created.
        if (webview != null) {
            webview.removeAllViews();
            webview.destroy();
        }
        if (presenter != null) {
            // Detaches the presenter so its pending results no longer reach this fragment.
            presenter.unSubscribe();
            presenter = null;
        }
        EventBus.getDefault().unregister(this);
    }

    private String getRedirect_url() {
        return redirect_uri + (redirect_uri.contains("?") ? "&" : "?") + "access_token=" + MainApplication.instance.getToken();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(Bus_LoginSucces event) {
        // Does nothing unless an earlier authorize link stored a target. The handler runs on the
        // main thread because the WebView may only be touched there.
        if (!TextUtils.isEmpty(redirect_uri))
            webview.loadUrl(getRedirect_url());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(BaseResp event) {
        int errCode = event.errCode;

    }

    private final String getCardUrl() {
        return com.galvator.mbsf.api.ServerConfig.baseUrl + "iap/course.php?" + RequestBean.getQueryParameter(requestBean.getParams());
    }

    private final String getVIPUrl() {
        // The server's base URL plus the VIP page path, with the query built from the shared
        // request parameters.
        return com.galvator.mbsf.api.ServerConfig.baseUrl + "iap/index.php?" + RequestBean.getQueryParameter(requestBean.getParams());
    }

    private void initWebView() {
        // A transparent WebView background lets the dialog's styled background show until the page
        // paints.
        webview.setBackgroundColor(0);
        webview.getBackground().setAlpha(0);
        WebSettings webSettings = webview.getSettings();
        WebSettingsHelper.applyX5WebSettings(webSettings);
        String userAgentString = webSettings.getUserAgentString();
        // Server pages can recognise the app from this marker in the User-Agent header.
        userAgentString = userAgentString + " yiguanshufa";
        webSettings.setUserAgentString(userAgentString);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String uriString) {
                Uri uri = Uri.parse(uriString);
                String path = uri.getLastPathSegment();
                UrlParser.ParsedUrl parsedUrl = UrlParser.parseUrl(uriString);
                // Purchase: a confirmation popup with the page's title and message. Confirming
                // checks that WeChat is installed (otherwise it shows a toast and stops), then
                // adds `pid` and asks the presenter for payment data.
                if (uriString.startsWith("https://action.purchase")) {
                    final String pid = parsedUrl.params.get("pid");
                    final String msgs = parsedUrl.params.get("msg");
                    new TipPopView(activity, parsedUrl.params.get("title") + "", msgs + "", new TipPopView.TipListener() {
                        @Override
                        public void ok() {
                            if (!MainApplication.instance.wxApi.isWXAppInstalled()) {
                                ToastUtils.showToast(activity, "您的手机未安装微信App");
                                return;
                            }
                            requestBean.addParams("pid", pid);
                            presenter.pay(requestBean, true);
                        }
                    }).showPopupWindow(webview);
                } else if (uriString.startsWith("https://action.alert")) {
                    String msgs = parsedUrl.params.get("msg");
                    // Alert: an informational popup whose confirm action does nothing.
                    new TipPopView(activity,
                            parsedUrl.params.get("title") + "", msgs + "", new TipPopView.TipListener() {
                        @Override
                        public void ok() {

                        }
                    }).showPopupWindow(webview);
                } else if (uriString.startsWith("https://action.brand/")) {
                    BrandListActivity.safeStart(activity);
                } else if (uriString.startsWith("https://action.author/")) {
                    String name = parsedUrl.params.get("name");
                    // The author name is passed both as the list filter `name` and as the screen
                    // title, with `type` 1.
                    startActivity(new Intent(activity, ZitieZuopingListActivity.class).
                            putExtra("type", 1).
                            putExtra("name", name).
                            putExtra("title", name));
                } else if (uriString.startsWith("https://action.qun")) {
                    // Both this branch and the `wxkf` branch open customer service.
                    KeyboardUtils.openCustomerService(activity);
                } else if (uriString.startsWith("https://action.wxkf")) {
                    KeyboardUtils.openCustomerService(activity);
                } else if (uriString.startsWith("https://action.tel")) {
                    final String tel = parsedUrl.params.get("phone");
                    // Shows the phone number with a custom button label, and dials it only after
                    // confirmation.
                    new TipPopView(activity,
                            "", tel + "", "呼叫", new TipPopView.TipListener() {
                        @Override
                        public void ok() {
                            KeyboardUtils.callPhone(activity, tel);
                        }
                    }).showPopupWindow(webview);
                } else if ("authorize".equals(path)) {
                    // Matches any host whose last path segment is `authorize`. The decoded
                    // `redirect_uri` must pass `isShopUrl`, or the navigation is swallowed with
                    // nothing loaded.
                    String target = Uri.decode(uri.getQueryParameter("redirect_uri"));
                    if (!isShopUrl(target)) {
                        return true;
                    }
                    redirect_uri = target;
                    // When logged in, the target loads at once with the token. Otherwise the login
                    // screen opens, and `onShowMessageEvent(Bus_LoginSucces)` loads it after
                    // login.
                    if (MainApplication.instance.isLogin()) {
                        view.loadUrl(getRedirect_url());
                    } else {
                        activity.startActivity(new Intent(activity, LoginTypeActivity.class));
                    }
                    return true;
                } else if (uriString.startsWith("https://quanzi.shop.example/")) {
                    // Remembered so that a later `action.refresh` reloads this page instead of the
                    // previous one.
                    url_def = uriString;
                    view.loadUrl(uriString);
                    return true;
                } else if (uriString.startsWith("https://action.refresh")) {
                    // Reloads the remembered page. A `target` parameter on the refresh link
                    // decides whether it opens in a browser, in a new screen or in place.
                    loadUlr(view, parsedUrl, url_def);
                } else if (uriString.startsWith("https://action.redeem")) {
                    final String gift = parsedUrl.params.get("gift");
                    // The confirmation text is fixed. Confirming adds the page's `gift` value and
                    // calls the presenter's redeem.
                    new TipPopView(activity, "兑换提示",
                            "您将花费10000积分兑换与1个月VIP会员", new TipPopView.TipListener() {
                        @Override
                        public void ok() {
                            requestBean.addParams("gift", gift);
                            presenter.redeem(requestBean, true);
                        }
                    }).showPopupWindow(webview);
                } else if (uriString.startsWith(com.galvator.mbsf.api.ServerConfig.baseUrl + "iap/redeem-help.html")) {
                    loadUlr(view, parsedUrl, uriString);
                } else if (uriString.startsWith("https://action.close")) {
                    // Closes the dialog. `onDestroy` then releases the WebView and the presenter.
                    dismiss();
                } else {
                    loadUlr(view, parsedUrl, uriString);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The progress indicator is hidden once the first page finishes.
                mProgressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling abandons the load, so the progress indicator is hidden here as well.
                sslErrorHandler.cancel();
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    private static boolean isShopUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        Uri target = Uri.parse(url);
        String host = target.getHost();
        if (!"https".equalsIgnoreCase(target.getScheme()) || host == null) return false;
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("shop.example") || host.endsWith(".shop.example");
    }

    private void loadUlr(WebView view, UrlParser.ParsedUrl parsedUrl, String uriString) {
        // `target=browser` hands the URL to an external app via `ACTION_VIEW`, and `target=blank`
        // opens it in `MyWebActivity`. A missing or any other value loads the URL in this WebView.
        if (parsedUrl != null && parsedUrl.params != null && !TextUtils.isEmpty(parsedUrl.params.get("target"))) {
            if (parsedUrl.params.get("target").equals("browser")) {
                Uri uri = Uri.parse(uriString);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                return;
            }
            if (parsedUrl.params.get("target").equals("blank")) {
                startActivity(new Intent(activity, MyWebActivity.class).putExtra("url", uriString));
                return;
            }
        }
        view.loadUrl(uriString);
    }

    public static void showDialog(FragmentActivity activity, int type) {
        // Creates a new fragment, stores `type` in its arguments, and shows it under a fixed tag
        // in the activity's fragment manager.
        PaymentDialogFragment fragment = new PaymentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        fragment.show(activity.getSupportFragmentManager(), "PaymentDialogFragment");
    }

}
