/*
 * Hosts a course web app in an X5 web view and bridges it to native code. initView sets up the web
 * and chrome clients and asks the presenter for the course home. loadDataSuccess then branches on
 * the result type: a banner list sets mUrl and starts a download whose completion loads the page,
 * a map sets the favourite state, and a PayWeichatBean becomes a payment request. After each page
 * load, onPageFinished pushes route, theme, platform and Wi‑Fi values into page scripts, and the
 * route the page returns decides the top bar buttons. A "yg.login" prompt's JsPromptResult is held
 * until a login event or onResume answers it.
 */
package com.galvator.mbsf.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.listener2.IgnoreCourseResultD;
import app.listener2.CourseRefreshListener;
import app.listener2.IgnoreCourseResultH;
import app.listener2.IgnoreCourseResultI;
import app.listener2.CourseWebLoadedCallback;
import app.listener2.IgnoreCourseResultK;
import app.listener2.EmptyValueCallback;
import app.listener2.BackClickListener;
import app.listener2.IgnoreValueCallback;
import app.listener2.RefreshStateListenerImpl;
import app.listener2.PayConfirmTipListener;
import app.util.UrlParser;
import app.util.WebSettingsHelper;
import app.util.DownloadHelper;
import app.util.ShareHelper;
import app.util.PreferenceStore;
import app.util.ToastUtils;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.galvator.mbsf.activity.LoginTypeActivity;
import com.galvator.mbsf.activity.MainActivity;
import com.galvator.mbsf.api.ServerConfig;
import com.galvator.mbsf.api.presenter.FindTabPresenter;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.base.MyBaseFragment;
import com.galvator.mbsf.bean.BannerViewsInfo;
import com.galvator.mbsf.bean.Bus_LoginCannel;
import com.galvator.mbsf.bean.Bus_LoginOut;
import com.galvator.mbsf.bean.Bus_LoginSucces;
import com.galvator.mbsf.bean.PayWeichatBean;
import com.galvator.mbsf.bean.UserBean;
import com.galvator.mbsf.dialog.PaymentDialogFragment;
import com.galvator.mbsf.popupview.TipPopView;
import com.galvator.mbsf.widget.FixWebView;
import com.galvator.mbsf.widget.TopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseFragment extends MyBaseFragment<IBaseView, FindTabPresenter> implements IBaseView {
    @BindView(R.id.top)
    public TopBar mTopBar;
    @BindView(R.id.progress_bar)
    public View mProgressBar;
    @BindView(R.id.webview)
    public FixWebView mWebView;
    @BindView(R.id.webview_layout)
    public FrameLayout webLayout;
    @BindView(R.id.layout_refresh)
    public SmartRefreshLayout mRefreshLayout;

    /**
     * If we come to course tab from MainActivity
     */
    public boolean fromMainTab = true;
    /**
     * Stays true until the fragment is first shown, so onHiddenChanged does not pause the web view
     * on a hide that comes before any show.
     */
    private boolean isFirstInit = true;
    private OnRefreshListener mRefreshListener = new CourseRefreshListener(this);
    public IWXAPI api;
    /**
     * Pending answer to a "yg.login" prompt, set in onJsPrompt. sendUserInfo (with user JSON) or
     * onResume (with no value, while logged out) confirms it and then clears it, so each prompt is
     * answered at most once.
     */
    private JsPromptResult mJsPromptResult;
    private boolean isCancel = false;

    @BindView(R.id.nodata)
    public View tv_nodata;
    /**
     * Code used by jsNavigateTo on the first page load when fromMainTab is false. getEvent maps
     * 24578 to order and 24579 to collect; 24577, this default, falls through to learn.
     */
    public int mType = 24577;
    /**
     * Read (and discarded) by the page-script callbacks EmptyValueCallback and IgnoreValueCallback.
     */
    public static int loadState;

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadDataError(String message) {
        tv_nodata.setVisibility(View.VISIBLE);
        ToastUtils.showToast(activity, message);
    }

    @Override
    public void loadDataSuccess(Object result) {
        // A list result comes from presenter.course_home, and only its first BannerViewsInfo is
        // used.
        if (result instanceof List) {
            List<BannerViewsInfo> list = (List<BannerViewsInfo>) result;
            if (list == null || list.size() == 0) {
                tv_nodata.setVisibility(View.VISIBLE);
                return;
            } else {
                try {
                    BannerViewsInfo info = list.get(0);
                    mUrl = info.url;

                    // The home page loads only from the download callback, so nothing is shown
                    // until DownloadHelper finishes with info.params.down and info.params.v.
                    // loadHomeUrl then prefers the saved local copy.
                    DownloadHelper.getInstance(activity).startDownload(
                            info.params.down, info.params.v, () -> {
                                loadHomeUrl();
                            });
                } catch (Exception e) {
                    // Any failure while reading info or its params falls back to loading the
                    // remote course page directly.
                    mWebView.loadUrl(ServerConfig.baseUrl + "course/shuyuan2.html");
                }
            }
            // Reached only for a non-empty list, because the empty case has already returned with
            // the no-data view shown.
            tv_nodata.setVisibility(View.GONE);
            mWebView.setRefreshStateListener(new RefreshStateListenerImpl(this));
        }
        if (result instanceof Map) {
            Map data = (Map) result;
            // Gson turns JSON numbers in a raw Map into Double, so a state of 1.0 becomes 1 and
            // marks the course as favourited.
            isChecked = ((Double) data.get("state")).intValue() == 1;
            setTopBarRightView(isChecked);
        }
        if (result instanceof PayWeichatBean) {
            // Copies the server-signed order fields into a PayReq and sends it through the IWXAPI.
            // The fragment shows the outcome when a BaseResp reaches onShowMessageEvent.
            PayReq req = new PayReq();
            PayWeichatBean data = (PayWeichatBean) result;
            req.appId = data.getAppid();
            req.partnerId = data.getPartnerid();
            req.prepayId = data.getPrepayid();
            req.nonceStr = data.getNoncestr();
            req.timeStamp = data.getTimestamp();
            req.packageValue = data.getPackagevalue();
            req.sign = data.getSign();
            req.extData = "app data";
            api.sendReq(req);
        }
    }

    /**
     * Course id parsed from the last loaded URL that carried one. The favourite toggle and
     * course_state_fav both use it.
     */
    private String mCourseId;

    private void initWebClient() {
        WebSettings settings = mWebView.getSettings();
        WebSettingsHelper.applyX5WebSettings(settings);
        // Appends " brushapp" to the existing user agent instead of replacing it.
        settings.setUserAgentString(settings.getUserAgentString() + " brushapp");
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                disimissProgress();
                js_getRoute();
                js_setMode(MainApplication.isDarkMode() ? "dark" : "light");
                FixWebView webView1 = mWebView;
                // Outside the main tab, the first finished load also navigates the page to the
                // user section chosen by mType. isLoaded keeps later loads from repeating this.
                if (!fromMainTab && !isLoaded) {
                    jsNavigateTo(mType);
                }
                isLoaded = true;
                js_navigator_info();
                js_navigate_isWifi();
                super.onPageFinished(view, url);
                try {
                    // Example: for ...?course_id=42&x=1 the splits yield 42, which is stored and
                    // used to fetch its favourite state. A URL without the parameter keeps the
                    // previous mCourseId. A URL ending in "course_id=" has no split[1], and the
                    // catch below swallows that.
                    if (url.contains("course_id=")) {
                        String[] split = url.split("course_id=");
                        mCourseId = split[1].split("&")[0];
                        String id = mCourseId;
                        if (!TextUtils.isEmpty(mCourseId))
                            presenter.course_state_fav(mCourseId);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                showProgress();
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                disimissProgress();
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Every certificate error cancels the load rather than proceeding.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Uri uri = Uri.parse(url);
                // The page uses these two https prefixes as commands. Both return true, so the URL
                // itself is never loaded.
                if (url.startsWith("https://localhost/wxmp")) {
                    try {
                        // The params query value holds JSON with username and path, which
                        // ShareHelper uses to launch the mini program. Bad JSON is swallowed, and
                        // the URL is still consumed.
                        String json = Uri.decode(uri.getQueryParameter("params"));
                        HashMap<String, Object> map = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        if (null != map) {
                            ShareHelper.launchMiniProgram(activity,
                                    (String) map.get("username"),
                                    (String) map.get("path"));
                        }
                    } catch (Exception e) {
                        e.toString();
                    }
                    return true;
                }
                if (url.startsWith("https://action.purchase/?")) {
                    UrlParser.ParsedUrl parsedUrl = UrlParser.parseUrl(url);
                    String pid = parsedUrl.params.get("pid");
                    String msg = parsedUrl.params.get("msg");
                    String cid = parsedUrl.params.get("cid");

                    // A missing title or msg becomes the text "null" through the + ""
                    // concatenation. pid and cid go to PayConfirmTipListener for the confirm
                    // action.
                    TipPopView tipPopView = new TipPopView(activity,
                            parsedUrl.params.get("title") + "",
                            msg + "",
                            new PayConfirmTipListener(new CourseTipHolder(CourseFragment.this), pid, cid));
                    tipPopView.showPopupWindow(mWebView);
                    return true;
                }
                // Every other URL loads in this same web view. Returning true skips the default
                // handling.
                webView.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            public View customView;

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // Login is answered only for prompts from a course page (see isCoursePage). The
                // result is left open, so the page waits until a login event or onResume answers
                // it.
                if ("yg.login".equals(message) && isCoursePage(url)) {
                    mJsPromptResult = result;
                    if (MainApplication.instance.isLogin()) {
                        // When already logged in, the user JSON is sent at once through the same
                        // path a login event takes.
                        onShowMessageEvent(new Bus_LoginSucces());
                    } else {
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).disPopupWindow();
                        }
                        activity.startActivity(new Intent(activity, LoginTypeActivity.class));
                    }
                    return true;
                }

                if ("yg.pay".equals(message)) {
                    // Confirms the prompt at once with no value, before the payment dialog opens.
                    result.confirm();
                    PaymentDialogFragment.showDialog((FragmentActivity) activity, 0);
                    return true;
                }
                if ("yg.isWifi".equals(message)) {
                    ConnectivityManager connManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetInfo = connManager.getActiveNetworkInfo();
                    // Answers with the string "true" or "false". No active network counts as not
                    // Wi‑Fi.
                    boolean isWifi = activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
                    result.confirm(isWifi ? "true" : "false");
                    return true;
                }
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                super.onShowCustomView(view, customViewCallback);
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                // A non-null customView marks fullscreen as active. onHideCustomView returns early
                // without it.
                this.customView = view;
                mRefreshLayout.removeView(mWebView);
                webLayout.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                webLayout.addView(customView, params);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//屏幕常亮
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).setBottomTabLayout(false);
                }
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                try {
                    // A 1x1 bitmap replaces the default poster shown before a video starts.
                    return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                } catch (Exception e) {
                    return super.getDefaultVideoPoster();
                }
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                if (customView == null) {
                    return;
                }
                // The orientation is restored from the app's auto-rotate setting, not from any
                // previous orientation.
                if (MainApplication.autoRotate) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                webLayout.removeView(customView);
                webLayout.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mRefreshLayout.addView(mWebView, params);
                customView = null;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Keep-screen-on is cleared only when the "light" preference is off, so that
                // setting keeps the screen on after fullscreen ends.
                if (!(boolean) PreferenceStore.get(activity, "light", false)) {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//屏幕常亮
                }
                ((BaseActivity) activity).setStatusBar();
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).setBottomTabLayout(true);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title != null) {
                    mTopBar.setTitle(title);
                }
            }
        });
    }

    /**
     * Decides whether a page may receive the user JSON. A file URL counts only when its canonical
     * path lies under the folder of the saved local copy. For /data/x/index.html that folder is
     * /data/x, so /data/x/sub/a.html passes, while /data/xy/a.html and ../ escapes fail because of
     * the canonical paths and the trailing separator. Other URLs must share scheme, host and port
     * with mUrl or with the remote course page.
     */
    private boolean isCoursePage(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        if ("file".equalsIgnoreCase(page.getScheme())) {
            String localFile = (String) PreferenceStore.get(DownloadHelper.getInstance(activity).appContext, "course_local_file", "");
            if (TextUtils.isEmpty(localFile) || page.getPath() == null) {
                return false;
            }
            try {
                File baseDir = new File(localFile).getCanonicalFile().getParentFile();
                File target = new File(page.getPath()).getCanonicalFile();
                return baseDir != null && target.getPath().startsWith(baseDir.getPath() + File.separator);
            } catch (Exception e) {
                return false;
            }
        }
        return isSameOrigin(page, mUrl) || isSameOrigin(page, ServerConfig.baseUrl + "course/shuyuan2.html");
    }

    private boolean isSameOrigin(Uri page, String other) {
        if (TextUtils.isEmpty(other)) {
            return false;
        }
        Uri base = Uri.parse(other);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(base.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost())
                && page.getPort() == base.getPort();
    }

    private void jsNavigateTo(Integer code) {
        // Only these three codes navigate; any other mType leaves the first page as it loaded.
        if (code == 24577 || code == 24578 || code == 24579) {
            js_navigateTo("user", getEvent(code));
        }
    }

    private String getEvent(int code) {
        String type = "learn";
        switch (code) {
            case 24578:
                type = "order";
                break;
            case 24579:
                type = "collect";
                break;
        }
        return type;
    }

    private volatile boolean isChecked;

    @Override
    public int getLayoutRes() {
        // Registering here pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        return R.layout.fragment_find_tab;
    }

    @Override
    public void initView(View rootView) {
        mTopBar.setTitle("");
        // api must be set before any PayWeichatBean result arrives, because loadDataSuccess calls
        // sendReq on it.
        api = MainApplication.instance.wxApi;
        initWebClient();
        presenter.course_home();
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        mTopBar.setRightButton("", userClickListener);
        mTopBar.getRightTxtView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.shici_icon_user, 0);
        mTopBar.setLeftButton(R.mipmap.back01, new BackClickListener(this));
        // The back button starts hidden for the home route; setupTopBar shows it on inner routes.
        mTopBar.hideLeftButton();
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    private View.OnClickListener userClickListener = v -> {
        js_navigateTo("user");
    };

    private View.OnClickListener favClickListener = v -> {
        // The icon flips at once, before the server call, and the request uses mCourseId from the
        // last course URL.
        isChecked = !isChecked;
        setTopBarRightView(isChecked);
        if (isChecked) {
            presenter.course_fav(mCourseId);
        } else {
            presenter.course_unfav(mCourseId);
        }
    };

    private void setTopBarRightView(boolean isChecked) {
        mTopBar.getRightTxtView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.course_icon_cllection, 0);
        // Tinting compound drawables needs API 23, so older devices keep the untinted icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mTopBar.getRightTxtView().setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, isChecked ? R.color.red_com : R.color.gray_a)));
        }
        mTopBar.getRightTxtView().setTextColor(ContextCompat.getColor(activity, R.color.white_com));
        mTopBar.getRightTxtView().setText(isChecked ? "已收藏" : "收藏");
    }

    private String mUrl;

    public void loadHomeUrl() {
        DownloadHelper helper = DownloadHelper.getInstance(activity);
        String url = mUrl;
        String localFile = "";
        String savedFile = (String) PreferenceStore.get(helper.appContext, "course_local_file", "");
        // Forget a downloaded copy that no longer exists on disk
        if (!TextUtils.isEmpty(savedFile) && !new File(savedFile).exists()) {
            PreferenceStore.put(helper.appContext, "course_local_file", "");
        } else {
            localFile = savedFile;
        }
        if (TextUtils.isEmpty(localFile)) {
            if (TextUtils.isEmpty(url)) {
                url = ServerConfig.baseUrl + "course/shuyuan2.html";
            }
        } else {
            url = "file://" + localFile;
        }
        mWebView.loadUrl(url);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The first show only resumes. isFirstInit is cleared after it, so every later hide pauses
        // the web view.
        if (hidden) {
            if (!isFirstInit)
                mWebView.onPause();
        } else {
            mWebView.onResume();
        }
        if (!hidden) {
            // Runs the X5 environment initialisation again on every show; both callbacks are
            // empty.
            QbSdk.initX5Environment(activity, new QbSdk.PreInitCallback() {
                @Override
                public void onCoreInitFinished() {

                }

                @Override
                public void onViewInitFinished(boolean b) {

                }
            });
        }
        if (!hidden) {
            isFirstInit = false;
        }

    }


    @Override
    public void onResume() {
        // Resuming while still logged out answers a pending login prompt with no value, which ends
        // the page's wait.
        if (!MainApplication.instance.isLogin() && mJsPromptResult != null) {
            mJsPromptResult.confirm();
            mJsPromptResult = null;
        }
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(BaseResp resp) {
        // Error codes other than these three show no toast.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                ToastUtils.showToast(activity, "支付成功！");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtils.showToast(activity, "支付取消！");
                break;
            case BaseResp.ErrCode.ERR_COMM:
                ToastUtils.showToast(activity, "支付失败！");
                break;
        }
    }

    private volatile boolean isLoaded;

    private void js_navigator_info() {
        String script = "window.navigator.plat=\"ios\"";
        mWebView.evaluateJavascript(script, new CourseWebLoadedCallback(this));
    }

    private void js_navigate_isWifi() {
        ConnectivityManager connManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connManager.getActiveNetworkInfo();
        boolean isWifi = activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
        String script = "window.navigator.isWifi = " + (isWifi ? 1 : 0);
        mWebView.evaluateJavascript(script, IgnoreCourseResultH.INSTANCE);
    }

    private void js_getRoute() {
        // The page's route string goes to setupTopBar, which picks the buttons from its path.
        mWebView.evaluateJavascript("window.getRoute()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                setupTopBar(s);
            }
        });
    }

    private void js_logout() {
        mWebView.evaluateJavascript("window.logout()", IgnoreValueCallback.INSTANCE);
    }

    private void js_navigateTo(String p, String s) {
        // Both arguments are placed inside single quotes as they are, so they must not contain a
        // quote.
        String script = "window.navigateTo('" + p + "', '" + s + "')";
        mWebView.evaluateJavascript(script, EmptyValueCallback.INSTANCE);
    }

    private void js_navigateTo(String p) {
        String script = "window.navigateTo('" + p + "')";
        mWebView.evaluateJavascript(script, IgnoreCourseResultD.INSTANCE);
    }

    private void js_navigateBack() {
        String script = "window.navigateBack()";
        mWebView.evaluateJavascript(script, IgnoreCourseResultK.INSTANCE);
    }

    private void js_setMode(String mode) {
        String script = "window.setMode(" + "'" + mode + "')";
        mWebView.evaluateJavascript(script, IgnoreCourseResultI.INSTANCE);
    }


    @Override
    public FindTabPresenter getPresenter() {
        return new FindTabPresenter();
    }

    @Override
    public void requestData() {
        super.requestData();
    }

    /**
     * Returns the text between the last slash and the last question mark, so a/b/course?x=1 yields
     * course. With no "?" the end index is -1, so substring throws and the result is empty. A "?"
     * before the last slash or a null url also gives empty.
     */
    private final String getPath(String url) {
        try {
            return url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("?"));
        } catch (Exception e) {
            return "";
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(Bus_LoginSucces event) {
        // Posting runs sendUserInfo on a later pass of the main queue. It replies only if a login
        // prompt is pending.
        mRefreshLayout.post(this::sendUserInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(Bus_LoginOut out) {
        js_logout();
    }

    @Override
    public void disimissProgress() {

        mProgressBar.setVisibility(View.GONE);
        // Also ends any pull-to-refresh, so a finished or failed page closes the refresh
        // indicator.
        mRefreshLayout.finishRefresh(true);
    }

    public void sendUserInfo() {
        if (mJsPromptResult != null) {
            UserBean bean = MainApplication.instance.getUserBean();
            // The page receives the whole UserBean as JSON. The prompt is then dropped so it
            // cannot be answered twice.
            mJsPromptResult.confirm(new Gson().toJson(bean));
            mJsPromptResult = null;
        }
    }

    @Override
    public void onDestroyView() {
        if (null != mWebView) {
            // Switches to a software layer and removes child views before destroying the web view.
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @OnClick(R.id.nodata)
    public void tv_nodata(View view) {
        presenter.course_home();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(Bus_LoginCannel cannel) {
        isCancel = true;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public static final int NO_VALUE = 0;

    @Override
    public boolean onBackPressedSupport() {
        // On the main tab, back goes to the page's own navigation while the current URL has a path
        // before a query; otherwise the base handling runs. Outside the main tab the activity is
        // finished, and the base result is still returned.
        if (fromMainTab) {
            String path = getPath(mWebView.getUrl());
            if (!TextUtils.isEmpty(path)) {
                js_navigateBack();
                return true;
            }
        } else {
            activity.finish();
        }
        return super.onBackPressedSupport();
    }

    /**
     * An empty route path means the home screen: the user icon tinted red and, on the main tab, no
     * back button. Any other path shows back and the favourite toggle. The right view is hidden
     * for the paths user and course, so the toggle appears only on other inner routes.
     */
    public void setupTopBar(String value) {
        mTopBar.getRightTxtView().setTextSize(15);
        if (TextUtils.isEmpty(getPath(value))) {
            if (fromMainTab) {
                mTopBar.hideLeftButton();
            }
            mTopBar.getRightTxtView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.shici_icon_user, 0);
            mTopBar.setRightButton("", userClickListener);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mTopBar.getRightTxtView().setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.red_com)));
            }
        } else {
            mTopBar.left_button.setVisibility(View.VISIBLE);
            mTopBar.setRightButton("收藏", favClickListener);
            setTopBarRightView(isChecked);
        }
        mTopBar.getRightTxtView().setVisibility(
                (("user").equals(getPath(value)) || ("course").equals(getPath(value)))
                        ? View.GONE : View.VISIBLE);
    }

    /**
     * Hands the fragment to PayConfirmTipListener (a purchase link's confirm), which reaches it
     * through this$0.
     */
    public static class CourseTipHolder {
        public final CourseFragment this$0;

        public CourseTipHolder(CourseFragment fragment) {
            this$0 = fragment;
        }
    }
}
