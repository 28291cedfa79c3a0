/*
 * Supplies the network layer's configuration, mostly by passing calls on to
 * LiveAndroid.getSupports(). The interceptor comes from ActorManager and the user agents from
 * UserAgentBuilder. getHost is the only method that builds a value from another: it cuts the base
 * URL down to scheme and authority.
 */
package com.vallenix.tutor.live.provider;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.network.NetworkConfig.NetworkConfigProvider;
import com.bramenia.android.module.hollywood_actor.ActorManager;
import com.bramenia.tutor.infra.network.UserAgentBuilder;

import android.net.Uri;

import java.net.CookieStore;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.Interceptor;

public class LiveNetworkConfigProvider implements NetworkConfigProvider {
    private static LiveNetworkConfigProvider instance;

    /**
     * Creates the single instance lazily, checking again under the class lock.
     */
    public static LiveNetworkConfigProvider getInstance() {
        if (instance == null) {
            synchronized (LiveNetworkConfigProvider.class) {
                if (instance == null) {
                    instance = new LiveNetworkConfigProvider();
                }
            }
        }
        return instance;
    }

    private LiveNetworkConfigProvider() {

    }

    @Override
    public String getBaseUrl() {
        return LiveAndroid.getSupports().getBaseUrl();
    }

    @Override
    public String getAppKey() {
        return LiveAndroid.getSupports().getAppKey();
    }

    @Override
    public String resolveUrl(String s) {
        return LiveAndroid.getSupports().getEnvironmentUrl(s);
    }

    @Override
    public CookieStore getCookieStore() {
        return LiveAndroid.getSupports().getCookieStore();
    }

    @Override
    public SSLSocketFactory getSslSocketFactory() {
        return LiveAndroid.getSupports().getSslSocketFactory();
    }

    @Override
    public Interceptor getInterceptor() {
        return ActorManager.INSTANCE.getInterceptor();
    }

    @Override
    public String appendParam(String s) {
        // The host (AppHost) has no parameter hook; nothing calls this.
        return s;
    }

    @Override
    public boolean isDebug() {
        return LiveAndroid.getSupports().isDebug();
    }

    /**
     * The same 10 s that ApiClient gives its connections.
     */
    @Override
    public int getTimeoutSeconds() {
        return 10;
    }

    @Override
    public String getHost() {
        String baseUrl = getBaseUrl();
        return baseUrl == null ? null : Uri.parse(baseUrl).getScheme() + "://" + Uri.parse(baseUrl).getEncodedAuthority();
    }

    @Override
    public boolean isTestEnvironment() {
        return LiveAndroid.getSupports().isTestEnvironment();
    }

    @Override
    public String getUrlFor(String host) {
        return LiveAndroid.getSupports().getUrlFor(host);
    }

    @Override
    public String getUserAgent(String customPart) {
        // The same builder serves both user-agent methods; the flag is false when building from a
        // custom part and true when transforming a WebView agent string.
        return UserAgentBuilder.getUserAgent(customPart, false);
    }

    @Override
    public String transformUserAgent(String webViewUserAgent) {
        return UserAgentBuilder.getUserAgent(webViewUserAgent, true);
    }

    @Override
    public String getVersion() {
        return LiveAndroid.getSupports().getAppVersion();
    }

    @Override
    public int getProductId() {
        return LiveAndroid.getSupports().getProductId();
    }
}
