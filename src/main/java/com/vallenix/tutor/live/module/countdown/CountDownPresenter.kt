/*
 * Reads the episode start time from the room bundle on attach. When a RoomInfo update has a start
 * time of zero or less, it shows a countdown to that stored time. It hides the countdown when an
 * EventBus RoomEvent with code 10 arrives, and again on detach. It stays registered with EventBus
 * only while attached.
 */
package com.vallenix.tutor.live.module.countdown

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.common.mvp.RoomP
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers
import com.vallenix.tutor.live.room.RoomEvent
import com.vallenix.tutor.live.room.roominterface.IRoom
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CountDownPresenter : RoomP<CountDownContract.View2>(), UserDataHandlers.UserDataHandler, CountdownPresenter {


    private var startTime: Long = 0


    override val viewClass: Class<CountDownContract.View2>
        get() = CountDownContract.View2::class.java

    override fun attach(view: CountDownContract.View2) {
        super.attach(view)
        EventBus.getDefault().register(this)
        val roomBundle = getRoomInterface<IRoom>().roomBundle
        // Captured after super.attach so the room interface is reachable, because onUserData
        // counts down to this value.
        this.startTime = roomBundle.liveEpisode.startTime
    }

    override fun detach() {
        super.detach()
        v.hide()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(roomAction: RoomEvent) {
        // 10: the episode has ended
        if (roomAction.code == 10) {
            v.hide()

        }
    }

    override fun onUserData(userData: IUserData) {
        if (userData is RoomInfo) {
            // A non-positive start time in the update triggers the countdown, but the target is
            // the time captured at attach, not the update's value.
            if (userData.startTime <= 0) {
                v.showCountDown(startTime)
            }
        }
    }
}
