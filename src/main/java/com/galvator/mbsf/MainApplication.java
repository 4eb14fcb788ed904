/*
 * Sets up app-wide state in onCreate: static references to the application and its context, the
 * version and channel, the large-screen flags, night and zoom modes, the saved user, the WeChat
 * API and the X5 web kernel. The user is kept in memory and in preferences as JSON, and the login,
 * token and membership checks all derive from it. checkAccess combines these checks to decide
 * whether content opens, sending the user to the login page or to a payment dialog when it does
 * not.
 */
package com.galvator.mbsf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;

import com.galvator.mbsf.activity.LoginTypeActivity;
import com.galvator.mbsf.bean.UserBean;
import com.galvator.mbsf.dialog.PaymentDialogFragment;
import com.galvator.mbsf.utils.X5InitCallback;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;

import app.seal.util.FileUtils;
import app.util.PreferenceStore;
import app.util.TbsDownloadListener;
import app.util.ToastUtils;

/**
 * The application object and the app-wide state: the logged-in user and token, the large-screen
 * flag, night mode, the WeChat API. instance and appState both name this one object.
 */
public class MainApplication extends Application {

    /** 偏好设置键：登录用户（JSON）。 */
    private static final String KEY_USER = "key_user_bean";
    /** 偏好设置键：深夜模式、大字模式。 */
    private static final String KEY_NIGHT_MODE = "key_late_night_mode";
    private static final String KEY_ZOOM_MODE = "key_iv_zoom_mode";
    /** Manifest meta-data naming the WeChat app id and the release channel; both empty by default. */
    private static final String META_WX_APP_ID = "WX_APP_ID";
    private static final String META_CHANNEL = "CHANNEL";

    /**
     * These are null until onCreate runs; static helpers that read context, such as isNightMode,
     * must not be called earlier.
     */
    public static MainApplication instance;
    public static MainApplication appState;
    public static Context context;
    public static Context appContext;

    /**
     * Stays empty when the package info lookup fails.
     */
    public static String versionName = "";
    public static String channel = "";
    /** Screens follow the sensor when true, stay portrait otherwise (large screens rotate). */
    public static boolean autoRotate;
    /** Phone layout (not a large screen): smaller delete handles in FontImportView. */
    public static boolean compactMode = true;

    /** 微信 API（wxApi 与 api 为同一对象）。 */
    public IWXAPI wxApi;
    public IWXAPI api;

    /** 大屏（平板）标记：以下名称均为同一个值。 */
    public boolean isLargeScreen;
    public boolean largeScreen;
    public boolean isLargeLayout;
    public boolean isLargeText;
    public boolean isPad;
    public boolean largeItemMode;
    public boolean largeLabel;
    public boolean largeMode;

    private UserBean userBean;

    public static MainApplication getInstance() {
        return instance;
    }

    /** 深夜模式（设置页开关，偏好 key_late_night_mode）。 */
    public static boolean isNightMode() {
        return (boolean) PreferenceStore.get(context, KEY_NIGHT_MODE, false);
    }

    public static boolean isDarkMode() {
        return isNightMode();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The statics are set first because later steps in this method, such as isNightMode, read
        // context.
        instance = this;
        appState = this;
        context = getApplicationContext();
        appContext = context;

        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        channel = metaData(META_CHANNEL);

        // Masks out the size class: a normal phone screen is below LARGE, while large and xlarge
        // screens count as large.
        boolean large = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        isLargeScreen = largeScreen = isLargeLayout = isLargeText = isPad = large;
        largeItemMode = largeLabel = largeMode = large;
        compactMode = !large;
        autoRotate = large;

        // 识字、装裱、字库导入的图片存在缓存目录下自己的文件夹（saveBitmap 先清空它，再直接在其后接文件名）
        FileUtils.cachePath = getCacheDir().getPath() + "/image/";

        // 深夜模式、大字模式
        AppCompatDelegate.setDefaultNightMode(isNightMode() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        if ((boolean) PreferenceStore.get(this, KEY_ZOOM_MODE, false)) {
            Resources res = getResources();
            Configuration config = res.getConfiguration();
            // Enlarges text by 20% through the configuration of the application resources when the
            // zoom preference is on.
            config.fontScale = 1.2f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }

        // 恢复登录用户
        String json = (String) PreferenceStore.get(this, KEY_USER, "");
        // An empty stored value leaves userBean null, so the app starts logged out.
        if (!TextUtils.isEmpty(json)) {
            userBean = new Gson().fromJson(json, UserBean.class);
        }

        // 微信
        String wxAppId = metaData(META_WX_APP_ID);
        wxApi = WXAPIFactory.createWXAPI(this, wxAppId, true);
        api = wxApi;
        // The API object is created even without an app id, but registration happens only when the
        // manifest supplies one.
        if (!TextUtils.isEmpty(wxAppId)) {
            wxApi.registerApp(wxAppId);
        }

        // X5 内核（数据库由 DBManager 首次使用时打开）
        QbSdk.setTbsListener(new TbsDownloadListener());
        // The listener is set before initialization starts, so it is in place for the kernel's
        // download events.
        QbSdk.initX5Environment(this, new X5InitCallback());
    }

    private String metaData(String name) {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // String.valueOf also covers meta-data the manifest stores as numbers, so a channel of
            // 123 reads as "123"; absent meta-data gives "".
            if (metaData != null && metaData.get(name) != null) {
                return String.valueOf(metaData.get(name));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "";
    }

    public UserBean getUserBean() {
        return userBean;
    }

    /**
     * Unlike saveUserBean, this only changes memory; the preferences still hold the previous user.
     */
    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    /** Keeps the user in memory and in the preferences, so it survives a restart. */
    public void saveUserBean(UserBean userBean) {
        this.userBean = userBean;
        PreferenceStore.put(this, KEY_USER, new Gson().toJson(userBean));
    }

    /** 退出登录：清除用户与 token。 */
    public void clearLoginInfo() {
        userBean = null;
        // Removing the stored user also drops the token, since getToken reads it from the user, so
        // isLogin turns false.
        PreferenceStore.remove(this, KEY_USER);
    }

    /** The login token of the saved user, "" when nobody is logged in. */
    public String getToken() {
        if (userBean == null || userBean.get_token() == null) {
            return "";
        }
        return userBean.get_token();
    }

    public boolean isLogin() {
        // A user with a null or empty token counts as logged out.
        return !TextUtils.isEmpty(getToken());
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    /** 会员：到期时间（秒）晚于现在。 */
    private boolean isVip() {
        // Multiplying by 1000L converts seconds to milliseconds in long math, so 1,700,000,000 s
        // becomes 1,700,000,000,000 ms without overflowing an int.
        return userBean != null && userBean.get_expire() * 1000L > System.currentTimeMillis();
    }

    /**
     * 会员权限判断：free 为 "1" 的内容直接打开；其余内容需要登录且会员未过期，否则提示并返回 false
     * （未登录时打开登录页，已登录而非会员时弹出开通会员的付款对话框）。
     * anchor and params describe the item that was tapped.
     */
    public boolean checkAccess(Activity activity, View anchor, String free, String params) {
        // The checks run in order: free content, then login, then membership. For example, free
        // "0" with an expired member shows the toast, opens the payment dialog and returns false.
        if ("1".equals(free)) {
            return true;
        }
        if (!isLogin()) {
            ToastUtils.showToast(activity, "请先登录！");
            activity.startActivity(new Intent(activity, LoginTypeActivity.class));
            return false;
        }
        if (isVip()) {
            return true;
        }
        ToastUtils.showToast(activity, "该内容为会员专享，请先开通会员");
        // The payment dialog needs a FragmentActivity; other activities only get the toast.
        if (activity instanceof FragmentActivity) {
            PaymentDialogFragment.showDialog((FragmentActivity) activity, PaymentDialogFragment.TYPE_VIP);
        }
        return false;
    }
}
