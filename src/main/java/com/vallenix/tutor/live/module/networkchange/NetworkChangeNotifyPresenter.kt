/*
 * Starts network-change monitoring for a live room and forwards the monitor's callbacks to the
 * room controller and a result service. init stores the activity and starts the monitor only when
 * the activity is non-null, an episode is loaded, the room is not offline and the network state
 * was not yet notified. onDestroy stops the monitor. The helper, the replay flag and the service
 * are lazy, so each is built on first use from the room interface.
 */
package com.vallenix.tutor.live.module.networkchange

import android.app.Activity
import com.vallenix.tutor.live.common.base.ResultListener as CommonRoomService
import com.vallenix.tutor.live.common.mvp.BaseRoomP
import com.vallenix.tutor.live.helper.NetworkChangeMonitor as NetworkChangeNotifyHelper
import com.vallenix.tutor.live.room.roominterface.IRoom

class NetworkChangeNotifyPresenter : BaseRoomP() {

    private var activity: Activity? = null

    fun init(activity: Activity?) {
        this.activity = activity
        checkNetworkChangeNotify()
    }

    private fun checkNetworkChangeNotify() {
        if (activity == null) return
        val roomBundle = getRoomInterface<IRoom>().roomBundle
        if (roomBundle.liveEpisode == null) return
        val isOfflineMode = roomBundle.isOfflineMode
        val isNetworkFirstNotify = roomBundle.isNetworkStateNotified
        if (!isOfflineMode && !isNetworkFirstNotify) {
            initNetworkChangeNotify()
        }
    }

    private val isReplay by lazy { getRoomInterface<IRoom>().roomBundle.isReplayMode }

    private val roomService by lazy {
        // Throws when the mediator has no such service; because the property is lazy, this only
        // happens when onPausePlay first fires.
        getRoomInterface<IRoom>().mediator.getService(CommonRoomService::class.java)
                ?: throw IllegalStateException("service [${CommonRoomService::class.simpleName}] not exists")
    }

    private val networkChangeNotifyHelper by lazy {
        NetworkChangeNotifyHelper(activity, object : NetworkChangeNotifyHelper.NetworkChangeListener() {
            override fun onNetworkChanged(connected: Boolean) {
                getRoomInterface<IRoom>().roomController.sendEvent20(connected)
            }

            override fun onPausePlay() {
                roomService.onResult("switchTo3G", 0, null)
            }

            override fun onMobileWarningShown() {
                getRoomInterface<IRoom>().roomController.sendEvent21()
            }

            override fun onContinuePlay() {
                getRoomInterface<IRoom>().roomController.sendEvent22()
            }
        })
    }

    private fun initNetworkChangeNotify() {
        networkChangeNotifyHelper.startNetworkMonitor(isReplay)
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyNetworkChangeNotify()
    }

    /**
     * onDestroy always reaches this line, so the lazy helper is created here, from the stored
     * activity, even when monitoring never started.
     */
    private fun destroyNetworkChangeNotify() {
        networkChangeNotifyHelper.stopNetworkMonitor()
    }
}
