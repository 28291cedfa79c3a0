/*
 * Writes a replay config as JSON into the replay cache, at a path keyed by the config's episode id
 * and the given data version.
 */
package com.vallenix.tutor.live.module.replayloadepisode

import com.vallenix.tutor.live.common.data.episode.ReplayConfig
import com.vallenix.tutor.live.helper.ReplayCache
import com.vallenix.tutor.live.replay.ReplayDownloadHelper
import com.vallenix.tutor.live.replay.ReplayOfflineDownloadTask
import com.bramenia.android.common.helper.GsonHelper

suspend fun saveReplayConfigTask(config: ReplayConfig, dataVersion: Int) {
    try {
        ReplayDownloadHelper.writeFileAtomically(
                ReplayCache.getDefault().getReplayConfigPath(config.episodeId, dataVersion),
                GsonHelper.toJson(config).toByteArray()
        )
    } catch (e: ReplayOfflineDownloadTask.DownloadErrorException) {
        // Only DownloadErrorException is caught and printed; other exceptions reach the caller.
        e.printStackTrace()
    }
}
