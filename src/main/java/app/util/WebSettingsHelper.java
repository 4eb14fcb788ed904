/*
 * Applies one fixed browser configuration either to a platform WebView's WebSettings or to a
 * com.tencent.smtt.sdk WebSettings, returning the same object so the call can wrap a getSettings()
 * result.
 */
package app.util;

import android.webkit.WebSettings;

import com.galvator.mbsf.MainApplication;

public class WebSettingsHelper {

    public static WebSettings applyWebSettings(WebSettings settings) {
        // Pinch zoom stays available through the built-in controls while the on-screen zoom
        // buttons are hidden.
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        // Pages are always fetched from the network even though the application cache is enabled
        // and pointed at the app cache directory with no size cap.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode opens pages zoomed out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setAppCachePath(MainApplication.context.getCacheDir().getAbsolutePath());
        settings.setGeolocationEnabled(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // File access stays allowed, but scripts in file URLs may not read other files or other
        // origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowContentAccess(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        return settings;
    }

    /**
     * 处理tbs内核的webSetting
     */
    public static com.tencent.smtt.sdk.WebSettings applyX5WebSettings(com.tencent.smtt.sdk.WebSettings settings) {
        // Same settings as applyWebSettings except that no application cache path or size and no
        // plugin state are set; the platform int constants are passed through.
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setGeolocationEnabled(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowContentAccess(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        return settings;
    }

}
