/*
 * Records a network outcome as a debug event under one shared event path. Both functions store the
 * url, the status code and the headers. One then stores the response body and the other an
 * exception name. A null header, body or exception name is stored as an empty string.
 */
package com.bramenia.tutor.infra.network

import com.bramenia.tutor.infra.debug.LogEvent

object DebugResponseLogger {

    @JvmStatic
    fun logResponse(url: String, statusCode: Int, headers: String?, response: String?) {
        LogEvent.logEvent("/debug/tutorResponse") { event ->
            event.put("url", url)
            event.put("statusCode", statusCode.toString())
            event.put("headers", headers.orEmpty())
            event.put("response", response.orEmpty())
        }
    }

    @JvmStatic
    fun logException(url: String, statusCode: Int, headers: String?, exceptionName: String?) {
        LogEvent.logEvent("/debug/tutorResponse") { event ->
            event.put("url", url)
            event.put("statusCode", statusCode.toString())
            event.put("headers", headers.orEmpty())
            event.put("exceptionName", exceptionName.orEmpty())
        }
    }
}
