package com.bramenia.tutor.module.supportengine.player

/**
 * 播放器状态
 *
 */
internal enum class PlayerState {
    /**
     * Player 未准备就绪状态
     */
    UNPREPARED,
    /**
     * Player 播放状态
     */
    PLAYING,
    /**
     * Player 暂停状态
     */
    PAUSE
}
