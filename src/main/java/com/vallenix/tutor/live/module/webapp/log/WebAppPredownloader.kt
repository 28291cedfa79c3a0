package com.vallenix.tutor.live.module.webapp.log

import com.vallenix.tutor.live.download.webapp.WebAppBundle
import com.vallenix.tutor.live.download.webapp.WebAppInfo2
import com.bramenia.android.common.events.QoeReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Checks in a background coroutine whether every zip for the given web apps is already on disk,
 * then reports the outcome to QoE and, if Lark logging is enabled, to Lark.
 */
class WebAppPredownloader {
    /**
     * The first job to run sets this flag, and later jobs see it and return without checking or
     * reporting.
     */
    private var isStarted = false

    fun predownload(
        webAppDirName: String,
        webAppBoxes: List<WebAppInfo2>,
        episodeId: Int
    ): Job {
        return GlobalScope.launch(Dispatchers.IO) {
            if (isStarted) {
                return@launch
            }
            isStarted = true

            // Each WebAppInfo2 is iterated item by item, and the first missing zip ends the check
            // with false; an empty list gives true.
            val result = withContext(context = Dispatchers.Default) {
                // 只要有一个missing就返回false
                webAppBoxes.forEach {
                    it.forEach {
                        if (!WebAppBundle.checkZipFileExists(it, webAppDirName)) {
                            return@withContext false
                        }
                    }
                }
                return@withContext true
            }

            QoeReporter.EventReporter.trackEnd(
                "/event/resource/predownload/webApp",
                mapOf(
                    "result" to if (result) {
                        "ok"
                    } else {
                        "failed"
                    },
                    "episodeId" to episodeId.toString()
                )
            )

            LarkWebAppLogger.logPredownload(result)
        }
    }
}
