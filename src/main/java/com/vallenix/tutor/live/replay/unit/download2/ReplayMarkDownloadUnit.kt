/*
 * Saves the user's screenshot marks for one episode's replay, plus a resized copy of each marked
 * image. The mark list is fetched and written as JSON, then walked to download every image it
 * names. Each image is stored under a path built from the episode and the image id. Errors are
 * caught and logged in both steps, so a failed image never stops the ones after it.
 */
package com.vallenix.tutor.live.replay.unit.download2

import com.vallenix.tutor.live.network.api.MarkApi
import com.vallenix.tutor.live.replay.ReplayDownloadHelper
import com.vallenix.tutor.live.replay.ReplayOfflineDownloadTask
import com.vallenix.tutor.live.replay.unit.ReplayTaskBase
import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.android.common.util.ScreenUtils
import com.bramenia.android.common.util.StringUtils
import com.bramenia.android.oss.OssUploader
import com.bramenia.android.oss.TutorImageOSS
import java.io.IOException

/**
 * 下载回放的用户笔记相关信息
 */
class ReplayMarkDownloadUnit(assist: ReplayDownloadHelper) : ReplayTaskBase(assist) {

    override fun execute() = download()

    protected open fun download() {
        downloadReplayMarks()
    }

    /**
     * 下载回放课件截图打点信息
     */
    private fun downloadReplayMarks() {
        try {
            val response = MarkApi().getUserMarks2(assist.episodeId).execute()
            val marks = ReplayDownloadHelper.parseResponse(response, "downloadReplayMarksData")
            val path = assist.storageHelper.getUserReplayMarkListPath(assist.episodeId)
            // The list is written before any image is fetched, so it stays on disk even if some
            // images fail.
            ReplayDownloadHelper.writeFileAtomically(path, GsonHelper.toJson(marks).toByteArray())
            marks?.forEach {
                // Null entries and entries with a blank imageId are skipped. The non-null
                // assertion below depends on this check.
                if (null != it && StringUtils.isNotBlank(it.imageId)) {
                    downloadReplayMarkImage(it.imageId!!)
                }
            }
        } catch (e: Exception) {
            if (e is ReplayOfflineDownloadTask.DownloadErrorException
                    || e is IOException) {
                assist.failLog.withParam("episodeId", assist.episodeId).logEvents("httpServerError")
            }
            assist.debugLog.error("downloadReplayMarksData", e)
        }
    }

    /**
     * 下载截图打点图片
     * @param imageId 图片id
     */
    private fun downloadReplayMarkImage(imageId: String) {
        try {
            // Blocking fetch of a resized form of the image, with the 108dp size converted to
            // pixels for the current screen.
            val response = OssUploader.requireInstance().downloadResource(TutorImageOSS.getResizedUrl(imageId, 0, ScreenUtils.dp2px(108f))).execute()
            val body = ReplayDownloadHelper.parseResponse(response, "downloadReplayMarkImage")
            val path = assist.storageHelper.getReplayMarkImagePath(assist.episodeId, imageId)
            // The whole response body is read into memory and written in one go.
            ReplayDownloadHelper.writeFileAtomically(path, body.bytes())
        } catch (e: Exception) {
            if (e is ReplayOfflineDownloadTask.DownloadErrorException
                    || e is IOException) {
                assist.failLog.withParam("episodeId", assist.episodeId).logEvents("httpServerError")
            }
            assist.debugLog.error("downloadReplayMarkImage", e)
        }
    }
}
