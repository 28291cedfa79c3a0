package com.vallenix.tutor.live.network;

import com.bramenia.android.common.util.ObjectFactory;

import java.net.CookieStore;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.Interceptor;

/**
 * Global holder for network settings. The default provider comes from ObjectFactory; setProvider
 * replaces it for every later caller of getProvider.
 */
public class NetworkConfig {
    public interface NetworkConfigProvider {
        boolean isDebug();

        int getTimeoutSeconds();

        String appendParam(String path);

        String resolveUrl(String api);

        String getBaseUrl();

        String getAppKey();

        CookieStore getCookieStore();

        SSLSocketFactory getSslSocketFactory();

        Interceptor getInterceptor();

        /**
         * Host name of the API server.
         */
        String getHost();

        boolean isTestEnvironment();

        /**
         * The host that requests for the given host go to instead, or null to leave them as they
         * are.
         */
        String getUrlFor(String host);

        /**
         * User agent for API requests: customPart (may be null) followed by the app's part.
         */
        String getUserAgent(String customPart);

        /**
         * User agent for a web view whose own user agent is webViewUserAgent; null keeps it.
         */
        String transformUserAgent(String webViewUserAgent);

        String getVersion();

        int getProductId();
    }

    /**
     * Static and not synchronized. Set the provider before any API objects are built, since they
     * read it when created.
     */
    private static NetworkConfigProvider provider = ObjectFactory.create(NetworkConfigProvider.class);

    public static void setProvider(NetworkConfigProvider provider) {
        NetworkConfig.provider = provider;
    }

    public static NetworkConfigProvider getProvider() {
        return provider;
    }
}
