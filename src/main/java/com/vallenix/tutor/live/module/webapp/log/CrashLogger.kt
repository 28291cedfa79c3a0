/*
 * Reports a web app crash through EventReporter with props built from the page and box, but only
 * for live casts and only when a box is given.
 */
package com.vallenix.tutor.live.module.webapp.log

import com.vallenix.tutor.live.download.webapp.WebAppBox
import com.bramenia.android.common.events.EventReporter

class CrashLogger(episodeId: Int, private val isLiveCast: Boolean) : BaseWebAppLogger(episodeId, isLiveCast) {

    fun logCrash(pageId: Int, webAppBox: WebAppBox?) {
        if (!isLiveCast || webAppBox == null) return
        EventReporter.instance.trackEnd("/event/inroom/webApp/crash", buildProps(pageId, webAppBox))
    }
}
