/*
 * Replay presenter that never shows rounding and instead simulates the grouping intro. A message
 * with what 9 and obj 0L arms a flag. The next RoomInfo user data then hides everything and reads
 * the team PK state. It fetches grouping info and shows it without animation for two seconds. It
 * then shows this team's round scores with animation, if there are any.
 */
package com.vallenix.tutor.live.module.teampk

import android.os.Message
import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo
import com.vallenix.tutor.live.engine.common.widget.state.TeamPKState
import com.vallenix.tutor.live.engine.common.widget.state.findTeamPKState
import com.vallenix.tutor.live.module.teampk.model.getScoreInfo
import com.vallenix.tutor.live.room.roominterface.getTeamId
import kotlinx.coroutines.delay

/**
 * 回放presenter
 *
 */
internal class TeamPKReplayPresenter : TeamPKPresenter() {
    /**
     * Set only by message 9 with obj 0L and cleared by the first RoomInfo. One message therefore
     * triggers at most one simulation.
     */
    private var hasPendingSimulateGrouping = false

    override fun onUserData(userData: IUserData?) {
        // 收到RoomInfo后才开始模拟分组
        if (hasPendingSimulateGrouping && userData is RoomInfo) {
            hasPendingSimulateGrouping = false
            v.hideAll()
            // If the RoomInfo has no team PK state, the flag is still cleared and the screen stays
            // empty.
            userData.findTeamPKState()?.let(this::startSimulateGrouping)
        } else {
            super.onUserData(userData)
        }
    }

    private fun startSimulateGrouping(state: TeamPKState) {
        launchStateJob {
            // A null grouping result ends the job, and the already hidden view stays empty.
            val groupingInfo = repository.fetchGroupingInfo(state) ?: return@launchStateJob
            v.showGrouping(groupingInfo, false)
            delay(2 * 1000L)
            val showedRound = state.getScoreInfo(getTeamId())
            if (showedRound != null) {
                v.showRound(showedRound, true)
            }
        }
    }

    override fun handleMessage(msg: Message) { when (msg.what) {
        // obj为0时，等待下一个RoomInfo再模拟分组
        9 -> {
            // Message 9 never reaches super. obj must be a Long for this cast, and a nonzero value
            // is simply ignored.
            if (msg.obj as Long == 0L) {
                hasPendingSimulateGrouping = true
            }
        }
        else -> super.handleMessage(msg)
    } }

    /**
     * Always false here, so the base presenter's rounding check never passes during replay.
     */
    override fun shouldShowRounding(state: TeamPKState) = false
}
