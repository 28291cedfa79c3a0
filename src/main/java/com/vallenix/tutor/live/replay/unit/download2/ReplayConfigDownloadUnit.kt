/*
 * Fetches the replay config, stores it on assist and writes it under the current episode's id and
 * dataVersion. Every exception is caught, so a config failure never ends the surrounding download.
 * Download errors and IOExceptions are also logged as httpServerError.
 */
package com.vallenix.tutor.live.replay.unit.download2

import com.vallenix.tutor.live.network.api.ReplayApi
import com.vallenix.tutor.live.replay.ReplayDownloadHelper
import com.vallenix.tutor.live.replay.ReplayOfflineDownloadTask
import com.vallenix.tutor.live.replay.unit.ReplayTaskBase
import com.bramenia.android.common.helper.GsonHelper
import java.io.IOException

/**
 * 下载回放配置
 */
class ReplayConfigDownloadUnit(assist: ReplayDownloadHelper) : ReplayTaskBase(assist) {

    override fun execute() {
        // Episode info must already be set because the file path uses its id and dataVersion.
        // Without it nothing is fetched.
        val replayInfo = assist.episodeReplayInfo ?: return
        try {
            val replayConfig = ReplayDownloadHelper.parseResponse(ReplayApi().getReplayConfig(assist.episodeId).execute(),
                    "downloadReplayConfig")
            assist.replayConfig = replayConfig
            ReplayDownloadHelper.writeFileAtomically(assist.storageHelper.getReplayConfigPath(replayInfo.id, replayInfo.dataVersion),
                    GsonHelper.toJson(replayConfig).toByteArray())
        } catch (e: Exception) {
            if (e is ReplayOfflineDownloadTask.DownloadErrorException || e is IOException) {
                assist.failLog.withParam("episodeId", assist.episodeId).logEvents("httpServerError")
            }
            assist.debugLog.error("downloadReplayConfig", e)
        }
    }
}
