/*
 * Writes a snapshot of the shared ApiClient OkHttp dispatcher to a debug log at warn level: the
 * running call count and each running URL, then the queued call count and each queued URL.
 */
package com.vallenix.tutor.live.util;

import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.network.api.ApiClient;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * okHttpCalls: okHttpCalls运行情况
 *
 */

public class OkHttpCallsLogger {

    public static void logOkHttpCalls(final IDebugLog debugLog) {
        OkHttpClient okHttpClient = ApiClient.getClient();
        // Nothing is logged when ApiClient has no client; debugLog must be non-null.
        if (okHttpClient != null && okHttpClient.dispatcher() != null) {
            // 执行中的运行请求数([REQUEST_URL])
            debugLog.warn("logOkHttpCallsInfo", "runningCallsCount", okHttpClient.dispatcher().runningCallsCount());
            // The counts and the lists are read in separate calls, so a list may not match the
            // count logged just before it.
            for (Call call : okHttpClient.dispatcher().runningCalls()) {
                debugLog.warn("logOkHttpCallsInfo", "runningCallUrl", call.request().url());
            }

            // 等待中的运行请求数([REQUEST_URL])
            debugLog.warn("logOkHttpCallsInfo", "queuedCallsCount", okHttpClient.dispatcher().queuedCallsCount());
            for (Call call : okHttpClient.dispatcher().queuedCalls()) {
                debugLog.warn("logOkHttpCallsInfo", "queuedCallUrl", call.request().url());
            }
        }
    }

}
