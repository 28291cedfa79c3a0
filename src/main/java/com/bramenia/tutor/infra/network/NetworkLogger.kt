/*
 * Sends API traffic to LogEvent under two paths. A response event carries the url, code, headers
 * and body. An error event carries the error name in place of the body and is sent with high
 * priority. logException adds no behaviour of its own.
 */
package com.bramenia.tutor.infra.network

import com.bramenia.tutor.infra.debug.LogEvent

/**
 * Writes API responses and failures to the app's log (the common log that the offline log upload
 * collects). Callers log only while the offline-log switch
 * ([UserAgentBuilder.WebViewFlag]) is on.
 */
object NetworkLogger {

    private const val PATH_RESPONSE = "/network/api/response"
    private const val PATH_ERROR = "/network/api/error"

    /** A response that came back: its url, HTTP code, headers and body. */
    @JvmStatic
    fun logResponse(url: String?, code: Int, headers: String?, body: String?) {
        // Each call builds and sends one event; nothing is batched here.
        LogEvent.create(PATH_RESPONSE)
            .put("url", url)
            .put("code", code)
            .put("headers", headers)
            .put("body", body)
            .send()
    }

    /** A request that failed: its url, the code it failed with, headers if any, the error's class. */
    @JvmStatic
    fun logError(url: String?, code: Int, headers: String?, errorName: String?) {
        // Only errors are marked high priority; responses go out at normal priority.
        LogEvent.create(PATH_ERROR)
            .put("url", url)
            .put("code", code)
            .put("headers", headers)
            .put("error", errorName)
            .withHighPriority()
            .send()
    }

    /** Same as [logError], for a request that threw before any response. */
    @JvmStatic
    fun logException(url: String?, code: Int, headers: String?, errorName: String?) =
        logError(url, code, headers, errorName)
}
