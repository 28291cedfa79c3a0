/*
 * Both helpers read the same four values from an IWebAppContext: the id from its webAppBox, the
 * current version, the minimum version and the entry url. They differ only in where the values go:
 * an IDebugLog chain for info lines, or an EventBuilder filled inside an error block.
 */
package com.vallenix.tutor.live.webview

import com.vallenix.tutor.live.frog.IDebugLog
import com.bramenia.android.track.EventBuilder

/**
 * Adds the web app that a web view shows (id, versions, entry url) to its log events, so each
 * web view event can be matched to the web app version that produced it.
 */
object FrogReporter {

    /**
     * Puts the web app fields on [log] and returns it, for chaining.
     */
    fun withWebAppContext(log: IDebugLog, webAppContext: IWebAppContext): IDebugLog {
        // A null webAppBox passes a null id. Here the id keeps its own type, while
        // attachWebAppContext turns it into a string.
        return log.putField("webAppId", webAppContext.webAppBox?.webAppId)
                .putField("webAppVersion", webAppContext.currentVersion)
                .putField("webAppMinVersion", webAppContext.minVersion)
                .putField("entryUrl", webAppContext.entryUrl)
    }

    /**
     * Puts the web app fields on [event]; returns null, so it can end an event's build block
     * without setting the event's message.
     */
    fun attachWebAppContext(event: EventBuilder, webAppContext: IWebAppContext): String? {
        event.putExtra("webAppId", webAppContext.webAppBox?.webAppId?.toString())
        event.putExtra("webAppVersion", webAppContext.currentVersion)
        event.putExtra("webAppMinVersion", webAppContext.minVersion)
        event.putExtra("entryUrl", webAppContext.entryUrl)
        return null
    }

    /**
     * Same as [attachWebAppContext].
     */
    fun putWebAppInfo(event: EventBuilder, webAppContext: IWebAppContext): String? {
        return attachWebAppContext(event, webAppContext)
    }
}
