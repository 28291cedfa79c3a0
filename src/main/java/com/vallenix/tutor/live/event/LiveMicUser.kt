package com.vallenix.tutor.live.event

/**
 * 麦使用者. 使用场景: 预处理麦的请求原由
 */
enum class LiveMicUser {
    /** 在麦上的 */
    ON_MIC,
    /** 在视频麦上的 */
    ON_VIDEO_MIC,
    /** 发言时 */
    SPEAKING,
    /**
     * Mic user for a mentor video session.
     */
    MENTOR_VIDEO,
    /** 分组通信 */
    GROUP_COMMUNICATION,
}
