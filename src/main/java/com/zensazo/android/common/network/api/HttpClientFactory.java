package com.zensazo.android.common.network.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Makes the OkHttp clients of the common network code. The clients share one connection pool
 * and dispatcher; each gets its own ping interval.
 */
public final class HttpClientFactory {

    private static final long CONNECT_TIMEOUT_SECONDS = 15;

    private static final OkHttpClient BASE = new OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build();

    private HttpClientFactory() {
    }

    /**
     * A client whose web sockets ping the server every pingIntervalMillis milliseconds and fail
     * when a pong does not come back in time; 0 sends no pings.
     */
    public static OkHttpClient create(long pingIntervalMillis) {
        return BASE.newBuilder()
                .pingInterval(pingIntervalMillis, TimeUnit.MILLISECONDS)
                .build();
    }
}
