/*
 * Stores a server clock time parsed from a response date string, but only when the date is
 * non-blank, the url is non-null, the request was a GET, the call took under 2000 ms and the url
 * names a service host. A parsed time of zero is dropped. A gap of over ten minutes from the local
 * clock is logged before the time is saved. Any exception during parsing or saving is sent as a
 * log event and written to the error log instead of being rethrown.
 */
package com.bramenia.tutor.infra.api.base

import com.bramenia.android.common.util.TimeUtils
import com.bramenia.tutor.infra.debug.LogEvent
import com.zensazo.android.common.app.env.Logger2
import kotlin.math.abs

object NetTimeSync {

    @JvmStatic
    fun syncServerTime(
        url: String?,
        isGet: Boolean,
        serverDate: String?,
        networkTimeMs: Long
    ) {
        if (serverDate.isNullOrBlank()) {
            return
        } else if (url == null) {
            return
        } else if (!isGet) {
            return
        } else if (networkTimeMs >= 2000) {
            return
        } else if (!isServiceHost(url)) {
            return
        }
        //刷新服务器时间
        try {
            val serverTimeMs = TimeUtils.parseServerTime(serverDate)
            // Zero means parsing gave no usable time, so the saved server time is left as it was.
            if (serverTimeMs == 0L) {
                return
            } else {
                //接口时间差过大
                reportExcessiveSkew(url, serverTimeMs, TimeUtils.currentTime())
                // The skew is reported first, and the time is saved whether or not the skew was
                // too large.
                TimeUtils.saveServerTime(serverTimeMs)
            }
        } catch (t: Exception) {
            LogEvent.create("/debug/network/syncTime/failed")
                    .put("url", url)
                    .put("isGet", isGet)
                    .put("networkTimeMs", networkTimeMs)
                    .put("serverDate", serverDate)
                    .put("exception", t.message)
                    .send()
            Logger2.error(TimeUtils::class.java, t)
        }
    }

    private fun isServiceHost(url: String): Boolean {
        return url.contains("tutor-service.example") || url.contains("tutor-service-biz.example")
    }

    private fun reportExcessiveSkew(url: String, serverTimestamp: Long, systemTimestamp: Long) {
        // The limit is 10 * 60 * 1000 = 600000 ms in either direction. For example, a server
        // 700000 ms ahead is logged, while 500000 ms is not.
        if (abs(serverTimestamp - systemTimestamp) > 10 * 60 * 1000) {
            LogEvent.create("/debug/syncTime/excessive")
                    .put("url", url)
                    .put("systemTimestamp", systemTimestamp)
                    .put("serverTimestamp", serverTimestamp)
                    .send()
        }
    }
}
