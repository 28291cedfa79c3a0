/*
 * Replay variant that restarts qoeEnterRoom right after the base initialisation.
 */
package com.vallenix.tutor.live.module.enterroomflow

class ReplayEnterRoomQoePresenter: EnterRoomQoePresenter() {

    override fun init() {
        super.init()
        qoeEnterRoom.restart()
    }
}
