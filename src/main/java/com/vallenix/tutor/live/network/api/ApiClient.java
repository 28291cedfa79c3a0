/*
 * Builds and holds the single OkHttp client and Retrofit instance that the API classes here use to
 * create their service interfaces. The client adds common query parameters and a User-Agent to
 * requests, logs them, applies an optional provider interceptor and, in test builds, rewrites
 * hosts, over HTTP/1.1 with HttpDnsResolver for name lookup. Both objects sit in static fields,
 * are built when the class loads and are rebuilt together by refresh, so NetworkConfig's provider
 * must be usable before this class is first touched.
 */
package com.vallenix.tutor.live.network.api;

import android.os.Build;

import com.vallenix.tutor.live.common.helper.RoleHelper;
import com.vallenix.tutor.live.network.NetworkConfig;
import com.vallenix.tutor.live.network.dns.HttpDnsResolver;
import com.vallenix.tutor.live.network.interceptor.HostRewriteInterceptor;
import com.vallenix.tutor.live.network.interceptor.LoggerInterceptor;
import com.bramenia.android.common.configuration.Config;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.DeviceUtil;
import com.bramenia.android.common.util.StorageInfo;
import com.bramenia.android.common.util.TimeUtils;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {

    /**
     * API classes call create on this in their constructors, so service objects made before a
     * refresh stay bound to the old instance.
     */
    private static Retrofit retrofit;
    private static OkHttpClient client;

    static {
        // Runs at class load and reads NetworkConfig's provider while building the client.
        refresh();
    }

    /**
     * The client is built first because the new Retrofit is bound to it.
     */
    public static void refresh() {
        client = createHttpClient(true);
        retrofit = createRetrofit(client);
    }


    /**
     * The only caller passes true, so the client speaks HTTP/1.1 only. Cookies are kept in the
     * provider's store and all of them are accepted.
     */
    private static OkHttpClient createHttpClient(boolean http1Only) {
        CookieManager cookieManager = new CookieManager(NetworkConfig.getProvider().getCookieStore(), CookiePolicy.ACCEPT_ALL);
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder()
                .cookieJar(new JavaNetCookieJar(cookieManager));
        if (http1Only) {
            builder.protocols(Arrays.asList(Protocol.HTTP_1_1));
        }
        final SSLSocketFactory socketFactory = NetworkConfig.getProvider().getSslSocketFactory();
        if (socketFactory != null) {
            builder.sslSocketFactory(socketFactory);
        }
        // Read once per client build, so a changed user agent only applies after refresh.
        final String userAgent = NetworkConfig.getProvider().getUserAgent(null);
        builder.addInterceptor(new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // A request skips the common parameters by carrying the header
                // Ignore-Common-Params with the value true, in any letter case.
                if (!"true".equalsIgnoreCase(request.header("Ignore-Common-Params"))) {
                    // Adds the SDK level as platform (e.g. android_30), the free and total storage
                    // figures as UDID and QUDID, device model, app version, product id, current
                    // role name, and the current time as cTraceId.
                    HttpUrl httpUrl = request.url()
                            .newBuilder()
                            .addQueryParameter("platform", "android_" + Build.VERSION.SDK_INT)
                            .addQueryParameter("UDID", String.valueOf(StorageInfo.getFreeStorage()))
                            .addQueryParameter("QUDID", String.valueOf(StorageInfo.getTotalStorage()))
                            .addQueryParameter("model", DeviceUtil.getModel())
                            .addQueryParameter("version", NetworkConfig.getProvider().getVersion())
                            .addQueryParameter("_productId", String.valueOf(NetworkConfig.getProvider().getProductId()))
                            .addQueryParameter("userType", RoleHelper.getRoleName())
                            .addQueryParameter("cTraceId", String.valueOf(TimeUtils.now()))
                            .build();
                    request = request.newBuilder().url(httpUrl).build();
                }

                // The marker header is removed whether or not the request opted out, so it never
                // reaches the server; User-Agent replaces any value already set.
                request = request.newBuilder()
                        .removeHeader("Ignore-Common-Params")
                        .header("User-Agent", userAgent)
                        .build();
                return chain.proceed(request);
            }
        });
        // OkHttp runs application interceptors in the order they were added, so the logger sees
        // the request with its common parameters, before the provider interceptor and host rewrite
        // change it.
        builder.addInterceptor(new LoggerInterceptor());

        Interceptor interceptor = NetworkConfig.getProvider().getInterceptor();
        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }

        if (Config.isTestBuild()) {
            builder.addInterceptor(new HostRewriteInterceptor());
        }

        // Only the connect timeout is set here; read and write timeouts keep OkHttp's defaults.
        builder.connectTimeout(10000, TimeUnit.MILLISECONDS);
        builder.dns(HttpDnsResolver.INSTANCE);
        return builder.build();
    }

    private static Retrofit createRetrofit(OkHttpClient client) {
        // Retrofit asks converter factories in the order added, so UnitConverterFactory is tried
        // for each type before Gson. The slash is appended because Retrofit rejects a base URL
        // whose path does not end in one.
        return new Retrofit.Builder()
                .client(client)
                .addConverterFactory(UnitConverterFactory.INSTANCE)
                .addConverterFactory(
                        GsonConverterFactory.create(GsonHelper.getAdapterGson())
                )
                .baseUrl(ApiUrls.getHost() + "/")
                .build();
    }

    public static Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * 创建指定接口路径的Retrofit
     *
     * @param baseUrl 接口服务地址
     */
    public static Retrofit createRetrofitForBaseUrl(String baseUrl) {
        // Shares the current client and its interceptors but registers only the Gson converter;
        // baseUrl must end with a slash.
        return new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonHelper.getAdapterGson()))
                .baseUrl(baseUrl)
                .build();
    }

    public static OkHttpClient getClient() {
        return client;
    }
}
