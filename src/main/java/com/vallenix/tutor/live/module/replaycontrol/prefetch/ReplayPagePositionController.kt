/*
 * Starts prefetching replay data for one page. It parses the episode's media info into a replay
 * index, builds a prefetcher from the room's episode id, cache, offline flag and replay config,
 * and hands it a page cache map built from that index and the page. The prefetcher is kept so
 * release() can free it; release() before any start does nothing.
 */
package com.vallenix.tutor.live.module.replaycontrol.prefetch

import com.vallenix.tutor.live.common.data.episode.EpisodeReplayInfo
import com.vallenix.tutor.live.common.data.episode.ReplaySummaryInfo
import com.vallenix.tutor.live.engine.ReplayIndex
import com.vallenix.tutor.live.replay.ReplayPrefetcher
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.vallenix.tutor.live.room.roominterface.RoomInterface
import com.bramenia.android.common.util.ByteConverter

import java.nio.ByteBuffer

class ReplayPagePositionController constructor(private val roomInterface: RoomInterface<IRoom>) {

    private var replayTask: ReplayPrefetcher? = null

    fun start(i: Int, replayInfo: EpisodeReplayInfo, pageToInfo: ReplaySummaryInfo.PageToInfo) {
        startReplay(i, replayInfo, pageToInfo)
    }

    private fun startReplay(i: Int, info: EpisodeReplayInfo, pageToInfo: ReplaySummaryInfo.PageToInfo) {
        try {
            // mediaInfo is turned into bytes from offset 0 and parsed; if this throws, the catch
            // below swallows it and replayTask is left unchanged.
            val replayIndex = ReplayIndex.parse(ByteBuffer.wrap(ByteConverter.toBytes(info.mediaInfo, 0)))
            replayTask = ReplayPrefetcher(
                    roomInterface.roomBundle.episodeId, i, info,
                    roomInterface.roomEvents.replayState.prefetchCache, roomInterface.roomBundle.isOfflineMode,
                    roomInterface.roomEvents.replayState.replayConfig
            )
            replayTask?.prefetch(ReplayPrefetcher.buildPageCacheMap(replayIndex, pageToInfo))
        } catch (e: Exception) {
            // prefetch failures are ignored
        }
    }

    fun release() {
        replayTask?.release()
    }
}
