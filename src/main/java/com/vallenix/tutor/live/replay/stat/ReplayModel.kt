/*
 * Integer codes for background or foreground replay playback.
 */
package com.vallenix.tutor.live.replay.stat

enum class  ReplayModel private constructor(val value: kotlin.Int) {

    UNKNOWN(-1),
    BACKGROUND(1), // 后台播放
    FOREGROUND(2); // 前台播放

    companion object {
    }
}
