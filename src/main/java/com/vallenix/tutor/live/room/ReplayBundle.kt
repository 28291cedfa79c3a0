package com.vallenix.tutor.live.room

/**
 * Each bundle owns one replay state and one index, created with it and never replaced.
 */
class ReplayBundle {

    fun getReplayState(): ReplayState {
        return replayState
    }

    private val replayState = ReplayState()

    fun getReplayIndex(): ReplayIndex {
        return replayIndex
    }

    private val replayIndex = ReplayIndex()

}
