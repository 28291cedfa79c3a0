/*
 * Sends a startLoad interaction entry with the episode, page and web app ids to the "live-student"
 * frog logger, gated by the same enabled flag that LarkWebAppLogger uses.
 */
package com.vallenix.tutor.live.module.webapp.log

import com.vallenix.tutor.live.download.webapp.WebAppBox
import com.vallenix.tutor.live.frog.FrogLoggerFactory

object FrogLoadLogger {
    private val frogLogger = FrogLoggerFactory.getLogger("live-student")

    @JvmStatic
    fun logStartLoad(webAppBox: WebAppBox, pageId: Int, episodeId: Int) {
        if (!LarkWebAppLogger.enabled) {
            return
        }

        frogLogger.withParam("episodeId", episodeId)
            .withParam("pageId", pageId)
            .withParam("webAppId", webAppBox.webAppId)
            .withParam("webAppInstanceId", webAppBox.webAppInstanceId)
            .logOnce("interaction/startLoad")
    }
}
