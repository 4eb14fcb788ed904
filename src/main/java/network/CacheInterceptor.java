/*
 * Makes OkHttp answer from its cache when the device is offline and rewrites response caching
 * headers in both cases.
 */
package network;

import app.util.NetworkUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response;

        Request request = chain.request();
        // When NetworkUtils.isNetworkAvailable() is false, FORCE_CACHE serves only cached data, and OkHttp answers 504 if
        // nothing is stored.
        if (!NetworkUtils.isNetworkAvailable()) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }

        Response originalResponse = chain.proceed(request);

        // Availability is checked again after the call returns, so a connection change during the
        // request picks the other branch.
        if (NetworkUtils.isNetworkAvailable()) {
            // 读接口上的@Headers里的配置
            String cacheControlStr = request.cacheControl().toString();
            response = originalResponse.newBuilder()
                    .header("Cache-Control", cacheControlStr)
                    .removeHeader("Pragma")
                    .build();
        } else {
            // 60 * 60 * 24 * 7 = 604800 seconds, so cached responses up to one week stale may be
            // used offline.
            String cacheControlStr = "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 7;
            response = originalResponse.newBuilder()
                    .header("Cache-Control", cacheControlStr)
                    .removeHeader("Pragma")
                    .build();
        }
        return response;
    }
}
