/*
 * Supplies room objects for the tutorial room: room data read from the launch Bundle and one
 * Interaction, both fixed at construction, while each factory call returns a new binder or state.
 */
package com.vallenix.tutor.live.tutorial

import android.os.Bundle
import com.vallenix.tutor.live.room.Interaction
import com.vallenix.tutor.live.room.RoomData
import com.vallenix.tutor.live.room.RoomState
import com.vallenix.tutor.live.room.roominterface.RoomInterface
import com.vallenix.tutor.live.room.roominterface.RoomInterfaceBinder

class TutorialRoomInterface(bundle: Bundle) : RoomInterface {

    override val roomData: RoomData = RoomData(bundle)
    override val interaction: Interaction = Interaction()

    /**
     * 创建RoomInterfaceBinder
     */
    override fun createRoomInterface(): RoomInterfaceBinder = TutorialRoomInterfaceBinder()

    /**
     * 创建RoomState
     */
    override fun createRoomState(): RoomState = RoomState()
}
