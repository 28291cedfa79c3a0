/*
 * Drives the group mic indicator during replay from incoming user data: room config supplies a
 * duration, and group PK state decides whether the mic shows as disabled or is hidden. A
 * main-thread handler holds at most one pending delayed hide. Each new PK state cancels it, and so
 * does detach. The delay therefore always comes from the most recent state.
 */
package com.vallenix.tutor.live.module.group.communication

import android.os.Handler
import android.os.Looper
import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.common.mvp.RoomP
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState
import com.vallenix.tutor.live.engine.common.widget.config.getGroupUserConfig
import com.vallenix.tutor.live.engine.common.widget.state.GroupCommunicationState
import com.vallenix.tutor.live.engine.common.widget.state.GroupPKState
import com.vallenix.tutor.live.engine.common.widget.state.findGroupPKState
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers

class GroupCommunicationReplayPresenter : RoomP<GroupCommunicationContract.GroupCommunicationView>(), UserDataHandlers.UserDataHandler,
        GroupCommunicationContract.GroupCommunicationPresenter {
    /**
     * Set from room config, or 0 when the config has no group user config. It is read only when a
     * hide is posted, so config that arrives later does not move a hide already scheduled.
     */
    private var groupCommunicationDuration: Long = 0
    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun detach() {
        super.detach()
        handler.removeCallbacksAndMessages(null)
    }

    override val viewClass: Class<GroupCommunicationContract.GroupCommunicationView>
        get() = GroupCommunicationContract.GroupCommunicationView::class.java

    override fun onUserData(data: IUserData?) {
        if (data != null) {
            if (data is RoomConfig) {
                val groupUserConfig = data.getGroupUserConfig()
                groupCommunicationDuration = groupUserConfig?.groupCommunicationDuration ?: 0
            } else if (data is WidgetState<*>) {
                val widgetData = data.widgetData
                if (widgetData is GroupPKState) {
                    handleWidgetState(widgetData)
                }

            } else if (data is RoomInfo) {
                // A room snapshot may carry no PK state; null still goes through and hides the
                // mic.
                val widgetData = data.findGroupPKState()
                handleWidgetState(widgetData)
            }
        }
    }

    private fun handleWidgetState(widgetData: GroupPKState?) {
        handler.removeCallbacksAndMessages(null)
        val communicationState = widgetData?.groupCommunicationState
        val state = communicationState?.state ?:0

        if (GroupCommunicationState.State.fromValue(state) == GroupCommunicationState.State.ING) {

            v.showMicDisabled()
            // The delay is the duration plus 10000 ms; for example, a duration of 20000 hides the
            // mic 30000 ms later.
            handler.postDelayed({ v.hideMic() }, groupCommunicationDuration + 10000)
        } else {
            v.hideMic()
        }
    }
}
