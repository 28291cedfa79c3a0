/*
 * Downloads every chat image message in the episode's replay info through OssUploader and stores
 * the bytes under a path built from the episode id and resource id. Each image has its own try
 * block, so a failed download or write is logged and the remaining images are still fetched.
 */
package com.vallenix.tutor.live.replay.unit.download2

import com.vallenix.tutor.live.replay.ReplayDownloadHelper
import com.vallenix.tutor.live.replay.ReplayOfflineDownloadTask
import com.vallenix.tutor.live.replay.unit.ReplayTaskBase
import com.bramenia.android.oss.OssUploader
import com.bramenia.android.oss.TutorImageOSS
import java.io.IOException

class ChatImageDownloadUnit(assist: ReplayDownloadHelper) : ReplayTaskBase(assist) {

    override fun execute() = download()

    protected fun download() {
        downloadChatImageMessages()
    }

    private fun downloadChatImageMessages() {
        assist.episodeReplayInfo?.imageMessageInfos?.forEach {
            val resourceId = it.resourceId
            try {
                val imageResponse = ReplayDownloadHelper.parseResponse(OssUploader.requireInstance().downloadResource(
                        TutorImageOSS.getResizedUrl(resourceId, 0, 0)).execute(),
                        "downloadChatImageMessageInfos")

                val fileName =
                        assist.storageHelper.getImageMessagePath(assist.episodeId, resourceId)
                ReplayDownloadHelper.writeFileAtomically(fileName, imageResponse.bytes())
            } catch (e: Exception) {
                // Only DownloadErrorException and IOException are also counted in failLog as
                // httpServerError, tagged with the episode id; any other exception reaches
                // debugLog alone.
                if (e is ReplayOfflineDownloadTask.DownloadErrorException || e is IOException) {
                    assist.failLog.withParam("episodeId", assist.episodeId).logEvents("httpServerError")
                }
                assist.debugLog.error("downloadChatImageMessageInfos", e)
            }
        }
    }

}
