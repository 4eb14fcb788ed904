/*
 * Reports whether the active network is connected, reading the system service through the
 * application instance, so it must be called after MainApplication.onCreate has set instance.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galvator.mbsf.MainApplication;

/**
 * 网络是否可用（CacheInterceptor 据此决定是否只读缓存）。
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) MainApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
