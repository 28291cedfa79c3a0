/*
 * Integer codes for a replay that is playing or paused.
 */
package com.vallenix.tutor.live.replay.stat

enum class  ReplayStatus private constructor(val value: kotlin.Int) {

    UNKNOWN(-1),
    PLAYING(1), // 播放
    PAUSE(2); // 暂停

    companion object {
    }
}
