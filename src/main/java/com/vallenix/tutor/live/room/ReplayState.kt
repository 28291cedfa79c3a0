/*
 * Holds replay episode info, an index and a config, each null or zero until set, plus a prefetch
 * cache built on first access.
 */
package com.vallenix.tutor.live.room

import com.vallenix.tutor.live.common.data.episode.EpisodeReplayInfo
import com.vallenix.tutor.live.common.data.episode.ReplayConfig
import com.vallenix.tutor.live.replay.cache.PrefetchReplayCache
import java.io.IOException

class ReplayState {

    var episodeReplayInfo: EpisodeReplayInfo? = null
    var replayIndex:Int = 0
    var replayConfig: ReplayConfig? = null

    //创建缓存失败时为 null
    val prefetchCache: PrefetchReplayCache? by lazy {
        try {
            PrefetchReplayCache()
        } catch (e: IOException) {
            // lazy stores this null, so a failed cache stays null for this object. Other
            // exceptions propagate, and the next access runs the initializer again.
            e.printStackTrace()
            null
        }

    }

}
