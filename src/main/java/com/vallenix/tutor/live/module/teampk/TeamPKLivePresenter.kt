/*
 * Extends the team PK presenter for live rooms. It subscribes to the default EventBus between
 * attach and detach. When a room event with code 10 arrives, it marks the class as started and
 * hides a grouping display if the cached state is GROUPED.
 */
package com.vallenix.tutor.live.module.teampk

import com.vallenix.tutor.live.engine.common.widget.state.TeamPKState
import com.vallenix.tutor.live.room.RoomEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TeamPKLivePresenter : TeamPKPresenter() {


    override fun attach(view: TeamPKContract.TeamPKViewContract) {
        super.attach(view)
        EventBus.getDefault().register(this)
    }

    override fun detach() {
        EventBus.getDefault().unregister(this)
        super.detach()
    }

    @Subscribe
    fun onRoomAction(roomAction: RoomEvent) {
        // room action 10 marks the start of the class
        if (roomAction.code == 10) {
            roomStarted = true
            if (latestState?.getState() == TeamPKState.State.GROUPED) {
                hide()
            }
        }
    }
}
