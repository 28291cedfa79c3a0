/*
 * Saves an episode's replay info as JSON and its media info as raw bytes into the replay cache,
 * both keyed by episode id and data version.
 */
package com.vallenix.tutor.live.module.replayloadepisode

import com.vallenix.tutor.live.common.data.episode.EpisodeReplayInfo
import com.vallenix.tutor.live.helper.ReplayCache
import com.vallenix.tutor.live.replay.ReplayDownloadHelper
import com.vallenix.tutor.live.replay.ReplayOfflineDownloadTask
import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.android.common.util.ByteConverter

suspend fun saveEpisodeInfoTask(info: EpisodeReplayInfo) {
    try {
        ReplayDownloadHelper.writeFileAtomically(
                ReplayCache.getDefault().getReplayInfoPath(info.id, info.dataVersion),
                GsonHelper.toJson(info).toByteArray()
        )
        // This runs only after the JSON write succeeds; if the first write throws, the media file
        // is not written.
        ReplayDownloadHelper.writeFileAtomically(
                ReplayCache.getDefault().getMediaInfoPath(info.id, info.dataVersion),
                ByteConverter.toBytes(info.mediaInfo, 0)
        )
    } catch (e: ReplayOfflineDownloadTask.DownloadErrorException) {
        e.printStackTrace()
    }
}
