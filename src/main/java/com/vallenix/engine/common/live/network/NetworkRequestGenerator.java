/*
 * Builds the OkHttp client and the Retrofit instances used for API calls. The constructor sets up
 * one shared client that resolves hosts through HttpDns, keeps cookies through the default
 * CookieHandler and pings every 10 seconds. It also adds the device and app parameters to each
 * request's query string unless the request opts out by header. The timeout variant derives a new
 * client from the shared one, so it keeps the interceptor, DNS and cookies.
 */
package com.vallenix.engine.common.live.network;

import com.vallenix.engine.common.helper.GsonHelper;
import com.vallenix.engine.common.util.DataUtils;

import java.io.IOException;
import java.net.CookieHandler;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkRequestGenerator
{

    public static final String HEADER_KEY_IGNORE_COMMON_PARAMS = "Ignore-Common-Params";
    /**
     * Header in "name:value" form; a request that carries it with the value true skips the common
     * query parameters, and the value is matched ignoring case.
     */
    public static final String HEADER_IGNORE_COMMON_PARAMS = HEADER_KEY_IGNORE_COMMON_PARAMS + ":true";

    private OkHttpClient sGeneralClient;
    private Retrofit sGeneralRetrofit;
    private String sBaseUrl;

    public NetworkRequestGenerator(final String platform, final String model, final String UDID, final int productId, final String appVersion,
                                   final int userType, String baseUrl) {
        OkHttpClient.Builder builder = new OkHttpClient()
                .newBuilder()
                .dns(new HttpDns())
                .cookieJar(new JavaNetCookieJar(CookieHandler.getDefault()));
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                if(!"true".equalsIgnoreCase(request.header(HEADER_KEY_IGNORE_COMMON_PARAMS))) {
                    HttpUrl url = request
                            .url()
                            .newBuilder()
                            .addQueryParameter("platform", platform)
                            .addQueryParameter("UDID", UDID)
                            .addQueryParameter("model", model)
                            .addQueryParameter("version", appVersion)
                            .addQueryParameter("_productId", String.valueOf(productId))
                            .addQueryParameter("userType", DataUtils.getUserType(userType))
                            .build();
                    request = request
                            .newBuilder()
                            .url(url)
                            .build();
                }

                // The marker header is removed whether or not it was set, so the server never
                // receives it.
                return chain.proceed(request
                        .newBuilder()
                        .removeHeader(HEADER_KEY_IGNORE_COMMON_PARAMS)
                        .build());
            }
        });
        // OkHttp sends these pings only on HTTP/2 connections and web sockets.
        builder.pingInterval(10000L, TimeUnit.MILLISECONDS);
        sGeneralClient = builder.build();
        sGeneralRetrofit = new Retrofit.Builder()
                .client(sGeneralClient)
                .addConverterFactory(GsonConverterFactory.create(GsonHelper.getDeserializer()))
                .baseUrl(checkUrl(baseUrl) + "/")
                .build();

        sBaseUrl = baseUrl;

    }

    private String checkUrl(String baseUrl) {
        if (!baseUrl.startsWith("http"))
            return "http://" + baseUrl;
        else
            return baseUrl;
    }

    public Retrofit generalRetrofit()
    {
        return sGeneralRetrofit;
    }

    /**
     * Builds a new Retrofit on each call, against the constructor's base URL, with a client that
     * has the shared settings plus a whole-call timeout in milliseconds.
     */
    public Retrofit customRetrofit(long timeout)
    {
        OkHttpClient client = getClient(timeout);
        return new Retrofit.Builder().client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonHelper.getDeserializer()))
                .baseUrl(checkUrl(sBaseUrl) + "/").build();
    }

    /**
     * Unlike the constructor, this uses the base URL exactly as given, so it must already carry a
     * scheme and end in a slash.
     */
    public Retrofit customRetrofit(String baseUrl)
    {
        return new Retrofit.Builder()
                .client(sGeneralClient)
                .addConverterFactory(GsonConverterFactory.create(GsonHelper.getDeserializer()))
                .baseUrl(baseUrl)
                .build();
    }

    public OkHttpClient getClient() {
        return sGeneralClient;
    }

    public OkHttpClient getClient(long timeout)
    {
        return sGeneralClient.newBuilder().callTimeout(timeout, TimeUnit.MILLISECONDS).build();
    }


}
