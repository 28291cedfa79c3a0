/*
 * Hands out one fixed Supports whose episodeId asks EpisodeState on every call, so each call reads
 * the current value rather than a cached one.
 */
package com.vallenix.tutor.live.common

import com.vallenix.tutor.live.helper.EpisodeState

/**
 * Entry to the room context that live logging reads (the episode that is open now).
 */
object LiveCommonSupportsInterface {

    interface Supports {
        /**
         * The id of the episode whose room is open, 0 when none is.
         */
        fun episodeId(): Int
    }

    private val supports: Supports = object : Supports {
        override fun episodeId(): Int = EpisodeState.getEpisodeId()
    }

    @JvmStatic
    fun supports(): Supports = supports
}
