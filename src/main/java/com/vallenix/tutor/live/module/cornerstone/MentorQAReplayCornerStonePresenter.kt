/*
 * Feeds replay data into the corner stone presenter. After the base setup in onServiceReady, it
 * registers a listener on ReplayController. Single user data items go through onUserData: room
 * snapshots are dispatched, and when flagged for reset, the room is rebuilt from them. A simulated
 * room list is reduced the same way and then followed by sendEvent19 on the room controller.
 */
package com.vallenix.tutor.live.module.cornerstone

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.engine.EmptyLiveDataListener
import com.vallenix.tutor.live.engine.ReplayStatusListener
import com.vallenix.tutor.live.engine.mentor.userdata.RoomSnapshot
import com.vallenix.tutor.live.room.engine.ReplayController
import com.vallenix.tutor.live.room.roominterface.IRoom

class MentorQAReplayCornerStonePresenter : LargeCornerStonePresenter() {
    private val replayEngineService by lazy {
        getRoomInterface<IRoom>().mediator.getService(ReplayController::class.java)
            ?: error("service [${ReplayController::class.simpleName}] not exists")
    }

    private val replayControllerCallback: ReplayStatusListener = object : EmptyLiveDataListener() {
        override fun onUserData(userData: IUserData) {
            this@MentorQAReplayCornerStonePresenter.onUserData(userData)
        }

        override fun onSimulatedRoom(userDataList: List<IUserData>) {
            resetRoom(ReplayRoomState(userDataList))
            getRoomInterface<IRoom>().roomController.sendEvent19()
        }
    }

    override fun onServiceReady() {
        super.onServiceReady()
        replayEngineService.addCallback(replayControllerCallback)
    }

    override fun onUserData(userData: IUserData?) {
        // Null input is ignored, and data other than a RoomSnapshot keeps the base handling.
        if (userData == null) return
        if (userData is RoomSnapshot) {
            dispatchUserDataIfNeeded(true, userData)
            if (userData.reset) {
                resetRoom(ReplayRoomState(userData))
            }
        } else {
            super.onUserData(userData)
        }
    }

    private fun resetRoom(roomState: ReplayRoomState) {
        // Pushes the reduced student info list, then the room config and then the room info,
        // passing false for the first item and true for the other two.
        innerOnUserData(roomState.updatePageStrokes(), false)
        innerOnUserData(roomState.getRoomConfig(), true)
        innerOnUserData(roomState.getRoomInfo(), true)
    }
}
