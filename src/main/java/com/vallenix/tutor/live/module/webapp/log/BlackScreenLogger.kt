/*
 * Reports a black screen event for a web app at most once until resetState runs, and only for a
 * live cast with a non-null box.
 */
package com.vallenix.tutor.live.module.webapp.log

import com.vallenix.tutor.live.download.webapp.WebAppBox
import com.bramenia.android.common.events.QoeReporter

class BlackScreenLogger(
    episodeId: Int,
    isLiveCast: Boolean
) : BaseWebAppLogger(episodeId, isLiveCast) {
    private var state = 0
    private val isLiveCast = isLiveCast

    fun logBlackScreen(pageId: Int, box: WebAppBox?) {
        if (!isLiveCast || box == null) {
            return
        }

        // State 4 marks a black screen that was already reported.
        if (state == 4) {
            return;
        }

        state = 4

        QoeReporter.EventReporter.trackEnd(
            "/event/inroom/webApp/blackScreen",
            buildProps(pageId, box)
        )
    }

    fun resetState() {
        state = 0
    }
}
