/*
 * Builds the app's Retrofit ServiceApi on top of a single OkHttpClient that every RetrofitClient
 * instance shares through a static field. The client is created lazily with double-checked locking
 * on the class, so concurrent constructors build it only once. It has a disk cache, adds the
 * c=1003 common parameter, retries, uses long timeouts and no proxy. Each instance then builds its
 * own Retrofit with the server base URL, the decrypting Gson converters and RxJava2 call adapters.
 */
package network;

import com.google.gson.Gson;
import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.api.ServiceApi;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitClient {

    public final ServiceApi service;
    /**
     * volatile makes the fully built client visible to other threads after the locked assignment.
     */
    public static volatile OkHttpClient client;

    public RetrofitClient() {
        // HttpLoggingInterceptor拦截器里提供了四种日志级别由枚举类Level定义：
        //
        // 1 NONE：不记录请求和响应的任何内容
        //
        // 2 BASIC：仅记录请求方法、URL、响应状态代码和执行时间
        //
        // 3 HEADERS：记录基本信息以及请求和响应标头
        //
        // 4 BODY：记录基本信息以及请求和响应正文

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();

        // The logger is created on every construction but only used by the one constructor call
        // that builds the client.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        if (client == null) {
            synchronized (RetrofitClient.class) {
                if (client == null) {
                    // 1024 * 1024 * 100 = 104857600 bytes, a 100 MiB cache kept in an HttpCache
                    // folder under the app's cache directory.
                    final int size = 1024 * 1024 * 100;
                    final File cacheDirectory = new File(MainApplication.instance.getCacheDir(), "HttpCache");
                    final Cache cache = new Cache(cacheDirectory, size);
                    // Interceptors run in the order added, so the logger sees each request before
                    // CommonParamsInterceptor appends its parameter.
                    client = new OkHttpClient.Builder()
                            .cache(cache)
                            .addInterceptor(httpLoggingInterceptor)
                            .addInterceptor(new CommonParamsInterceptor())
                            .retryOnConnectionFailure(true)
                            .connectTimeout(60, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .proxySelector(new NoProxySelector())
                            .build();
                }
            }
        }

        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(com.galvator.mbsf.api.ServerConfig.baseUrl)
                .client(client)
                .addConverterFactory(new GsonConverterFactory(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // retrofit.create builds the ServiceApi implementation, so each RetrofitClient instance
        // holds its own service object.
        service = retrofit.create(ServiceApi.class);
    }

}
