/*
 * Builds and sends QoE tracking events for a web app session, and drops every event when the
 * session is not a live cast. Subclasses fill the shared props through buildProps and pass them
 * with an action to report. report then adds a timestamp, foreground status for start, fileReady
 * and end, build info in test mode, and the first background time on end.
 */
package com.vallenix.tutor.live.module.webapp.log

import com.vallenix.tutor.live.download.webapp.WebAppBox
import com.bramenia.android.common.configuration.Config
import com.bramenia.android.common.events.QoeReporter
import com.bramenia.android.common.helper.ForegroundTracker
import com.bramenia.android.common.util.TimeUtils

open class BaseWebAppLogger(
    private val episodeId: Int,
    private val isLiveCast: Boolean
) {
    /**
     * Null means the app was in the foreground when the logger was built, and 0 means it was
     * already in the background; recordFirstBackground only fills a null value, so a 0 stays.
     */
    private var firstBackgroundTimestamp: Long? = if (ForegroundTracker.isInForeground()) {
        null
    } else {
        0L
    }

    /**
     * Only the first call while the value is null stores a time, and later calls change nothing.
     */
    fun recordFirstBackground() {
        if (firstBackgroundTimestamp == null) {
            firstBackgroundTimestamp = TimeUtils.now()
        }
    }

    /**
     * It writes into the props and actionProps maps it is given, so a map passed by the caller
     * gains these keys.
     */
    fun report(
        traceId: String,
        props: MutableMap<String, String> = mutableMapOf(),
        action: String,
        actionProps: MutableMap<String, String> = mutableMapOf(),
        result: String? = null,
        url: String
    ) {
        if (!isLiveCast) {
            return
        }

        val now = TimeUtils.now()

        result?.let {
            props["result"] = it
        }

        if (Config.isTestMode()) {
            Config.getChannel()?.let {
                props["commitInfo"] = it
            }
            props["buildVersion"] = Config.getVersionCode().toString()
        }

        actionProps["timestamp"] = now.toString()

        if (action == "start" || action == "fileReady" || action == "end") {
            actionProps["status"] = if (ForegroundTracker.isInForeground()) { "foreground" } else { "background"}
        }

        if (action == "end" && firstBackgroundTimestamp != null) {
            props["timestampFirstInBackground"] = firstBackgroundTimestamp.toString()
        }

        QoeReporter.EventReporter.track(
            url,
            action,
            traceId,
            props, actionProps
        )
    }

    open fun buildProps(pageId: Int, box: WebAppBox?): MutableMap<String, String> {
        return mutableMapOf<String, String>().apply {
            put("pageId", pageId.toString())
            // A null box turns these three values into the string "null", because Kotlin's
            // toString on null gives that text.
            put("webAppId", box?.webAppId.toString())
            put("webAppInstanceId", box?.webAppInstanceId.toString())
            put("webAppVersion", box?.webAppVersion.toString())
            put("episodeId", episodeId.toString())
        }
    }
}
