/*
 * Saves each business info entry of the episode's replay info to local storage, one file per type
 * and key. Null entries and entries whose body fetch returns null are skipped. A write failure is
 * logged and the loop moves on to the next entry, so one bad entry does not stop the rest.
 */
package com.vallenix.tutor.live.replay.unit.download2

import com.vallenix.tutor.live.module.biz.BizApi
import com.vallenix.tutor.live.replay.ReplayDownloadHelper
import com.vallenix.tutor.live.replay.ReplayOfflineDownloadTask
import com.vallenix.tutor.live.replay.unit.ReplayTaskBase
import java.io.IOException

class BizInfoDownloadUnit(assist: ReplayDownloadHelper) : ReplayTaskBase(assist) {

    override fun execute() = download()

    protected fun download() {
        downloadBizInfos()
    }

    private fun downloadBizInfos() {
        assist.episodeReplayInfo?.bizInfos?.forEach {
            if (it == null) return@forEach

            val type = it.type
            val key = it.key
            // The elvis `return@forEach` only skips this entry; it does not leave
            // downloadBizInfos.
            val body = BizApi.getBizBody(type, key, assist.episodeId) ?: return@forEach

            val fileName = assist.storageHelper.getBizPath(assist.episodeId, type, key)
            try {
                ReplayDownloadHelper.writeFileAtomically(fileName, body.bytes())
            } catch (e: Exception) {
                if (e is ReplayOfflineDownloadTask.DownloadErrorException || e is IOException) {
                    assist.failLog.withParam("episodeId", assist.episodeId).logEvents("httpServerError")
                }
                assist.debugLog.error("downloadBizInfos, ensuredSaveRawData", e)
            }
        }
    }
}
