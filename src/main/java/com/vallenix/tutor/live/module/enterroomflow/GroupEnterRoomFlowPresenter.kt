/*
 * Group-class enter-room flow that attaches the room view and adds a photo sign-in flag to the
 * required conditions.
 */
package com.vallenix.tutor.live.module.enterroomflow

import com.vallenix.tutor.live.room.roominterface.IRoom

/**
 * 小组课进教室流程
 */
class GroupEnterRoomFlowPresenter : EnterRoomFlowPresenter() {

    companion object {
        const val FLAG_PHOTO_SIGN_IN        = 1 shl 5    //拍照签到
    }

    override fun setupView() {
        v.attachRoomView(getRoomInterface<IRoom>(), this)
    }

    /**
     * Returns the three flags combined as one bit mask.
     */
    override fun requiredFlags() = FLAG_ENGINE_CONNECTED or FLAG_KEYNOTE_READY or FLAG_PHOTO_SIGN_IN
}
