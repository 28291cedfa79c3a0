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
     * 37 is binary 100101: FLAG_PHOTO_SIGN_IN (32) plus the bits for 4 and 1.
     */
    override fun requiredFlags() = 37    //包含 FLAG_PHOTO_SIGN_IN
}
