package com.vallenix.tutor.live.module.speakermute

/**
 * 存各个 Module 哪个需要麦克风开启/关闭
 */
enum class MuteModule {
    /**
     * 进房间流程
     */
    ENTER_ROOM_FLOW, // 进房间流程

    /**
     * 拍照签到
     */
    PHOTO_SIGN_IN // 拍照签到
}
