/*
 * Checks whether the zip files of predownloaded web app bundles exist in a directory, and reports
 * the result at most once per instance. preloadBox checks one box and reports at once unless it is
 * the final batch; in that case preloadBoxes reports the combined result for that box and a list.
 * After any report, both methods return early.
 */
package com.vallenix.tutor.exp.webview.predownload

import com.vallenix.tutor.live.download.webapp.WebAppBox
import com.vallenix.tutor.live.download.webapp.WebAppBundle
import com.bramenia.android.common.events.QoeReporter

/**
 * Exp中预下载的课件类
 */
class PredownloadWebApps {
    private var allBoxesCached: Boolean = false
    private var allListBoxesCached: Boolean = false
    private var finalBatch: Boolean = false
    private var reported: Boolean = false

    fun preloadBox(webAppBox: WebAppBox, webAppDir: String,
                   _finalBatch: Boolean, episodeId: Int) {
        if (reported) {
            return
        }
        allBoxesCached = webAppBox.webAppBundles.all { WebAppBundle.checkZipFileExists(it, webAppDir) }
        finalBatch = _finalBatch
        // finalBatch 为 true 时由 preloadBoxes 统一上报
        if (!finalBatch) {
            reportResult(allBoxesCached, episodeId)
            reported = true
        }
    }

    fun preloadBoxes(webAppBoxList: List<WebAppBox>, webAppDir: String, episodeId: Int) {
        if (reported) {
            return
        }
        allListBoxesCached = webAppBoxList.all { webAppBox ->
            webAppBox.webAppBundles.all { WebAppBundle.checkZipFileExists(it, webAppDir) }
        }
        // allBoxesCached comes from an earlier preloadBox call; if none was made it is still
        // false, so the report is always failed.
        reportResult(allBoxesCached && allListBoxesCached, episodeId)
        reported = true
    }

    private fun reportResult(success: Boolean, episodeId: Int) {
        val result = if (success) "ok" else "failed"
        val params = mapOf("result" to result, "episodeId" to episodeId.toString())
        QoeReporter.EventReporter.trackEnd("/event/resource/predownload/webApp", params)
    }
}
