package com.vallenix.tutor.live.module.foreignvideo

/**
 * Playback stages of the presenter, from initial through waiting and loading to playing.
 */
enum class FileVideoPlayStatus {
    /**
     * presenter初始状态
     */
    INIT,
    /**
     * 准备播放资源
     */
    WAITING,
    /**
     * 加载资源
     */
    LOADING,
    /**
     * 开始播放
     */
    PLAYING
}
