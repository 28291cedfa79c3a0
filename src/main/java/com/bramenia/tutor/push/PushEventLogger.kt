/*
 * Records push received and clicked events through one shared route builder. The event path
 * depends on whether the app is in the foreground, and each event carries the task id, the stored
 * push channel and the extension.
 */
package com.bramenia.tutor.push

import android.content.Context
import com.vallenix.android.solar.push.PushPreferences
import com.bramenia.android.common.helper.ForegroundTracker
import com.bramenia.tutor.infra.frog.RouteBuilder
import kotlin.jvm.JvmStatic

object PushEventLogger {

    private val eventLogger = RouteBuilder.create()

    @JvmStatic
    fun logReceived(context: Context, pushTaskId: String?, pushExtension: String?) {
        val foreground = ForegroundTracker.isInForeground()
        // In the foreground the linkPush path is used, otherwise the inAppPush path; logClicked
        // makes the same choice for click events.
        val url = if (foreground) "event/linkPush/received" else "event/inAppPush/received"
        logEvent(context, url, pushTaskId, pushExtension)
    }

    @JvmStatic
    fun logClicked(context: Context, pushTaskId: String?, pushExtension: String?) {
        val foreground = ForegroundTracker.isInForeground()
        val url = if (foreground) "click/linkPush/open" else "click/inAppPush/open"
        logEvent(context, url, pushTaskId, pushExtension)
    }

    private fun logEvent(context: Context, url: String, pushTaskId: String?, pushExtension: String?) {
        val channel = PushPreferences.getChannel(context)
        // A null task id is sent as the number -1 and a null extension as an empty string.
        eventLogger.put("pushTaskId", pushTaskId ?: -1)
            .put("pushChannel", channel)
            .put("pushExtension", pushExtension ?: "")
            .openUrl(url)
    }
}
