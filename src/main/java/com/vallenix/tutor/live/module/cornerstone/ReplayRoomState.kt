/*
 * Reduces replay user data into a room state. Each item goes through RoomStateReducer's
 * handleUserData before the type-specific handling here. A snapshot replaces room info, room
 * config and the student list, and it caches the page's stroke infos. Later items change the held
 * room info in place. Widget events only touch the MentorQA state among the global widget states,
 * toggling mute for one user or for all users and setting the single stroke user.
 */
package com.vallenix.tutor.live.module.cornerstone

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.engine.common.userdata.TeacherInfo
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetEvent
import com.vallenix.tutor.live.engine.common.widget.event.AllMutedEvent
import com.vallenix.tutor.live.engine.common.widget.event.MuteAllRevokedEvent
import com.vallenix.tutor.live.engine.common.widget.event.MutedEvent
import com.vallenix.tutor.live.engine.common.widget.event.MutedRevokedEvent
import com.vallenix.tutor.live.engine.common.widget.event.StrokePrivilegeGrantedEvent
import com.vallenix.tutor.live.engine.common.widget.event.StrokePrivilegeRevokedEvent
import com.vallenix.tutor.live.engine.common.widget.state.MentorQAState
import com.vallenix.tutor.live.engine.common.widget.state.StrokeUser
import com.vallenix.tutor.live.engine.mentor.userdata.RoomSnapshot
import com.vallenix.tutor.live.engine.mentor.userdata.StudentInfoList

class ReplayRoomState : RoomStateReducer {
    /**
     * Stays null until a snapshot or a student info list is handled, and is read through
     * updatePageStrokes.
     */
    private var studentInfoList: StudentInfoList? = null

    constructor(userdata: List<IUserData>) : super(userdata)

    constructor(userdata: IUserData) : super(userdata)

    fun updatePageStrokes() = studentInfoList

    override fun handleUserData(data: IUserData) {
        super.handleUserData(data)
        when (data) {
            is RoomSnapshot -> applySnapshot(data)
            is StudentInfoList -> updateStudentInfoList(data)
            is TeacherInfo -> applyTeacherInfo(data)
            is WidgetEvent -> applyWidgetEvent(data)
        }
    }

    private fun applySnapshot(snapshot: RoomSnapshot) {
        setRoomInfo(snapshot.roomInfo)
        // A snapshot without a student room config sets the room config to null.
        setRoomConfig(snapshot.studentRoomConfig?.roomConfig)
        studentInfoList = snapshot.studentInfoList

        // Runs after setRoomInfo so the strokes come from this snapshot, and it is skipped if the
        // room info, page state or stroke list is null.
        getRoomInfo()?.pageState?.strokeInfoList?.forEach(::cacheStrokeInfo)
    }

    private fun updateStudentInfoList(data: StudentInfoList) {
        studentInfoList = data
    }

    private fun applyTeacherInfo(data: TeacherInfo) {
        // Both updates are skipped while no room info is set, for example when teacher info
        // arrives before any snapshot.
        getRoomInfo()?.isTeacherCameraAvailable = data.isCameraAvailable
        getRoomInfo()?.isTeacherVideoSending = data.isVideoSending
    }

    /**
     * Returns without change when there is no room info or no global widget state holds a
     * MentorQAState, and only the first match is updated.
     */
    private fun applyWidgetEvent(widgetEvent: WidgetEvent) {
        ((getRoomInfo()?.globalWidgetStates
            ?.firstOrNull { it.widgetData is MentorQAState }
            ?.widgetData as? MentorQAState)
            ?: return).also { applyWidgetEventToState(it, widgetEvent) }
    }

    private fun applyWidgetEventToState(state: MentorQAState, widgetEvent: WidgetEvent) {
        when (val event = widgetEvent.widgetData) {
            is MutedEvent -> setUserMute(state, event.userId, true)
            is AllMutedEvent -> setAllMute(state, true)
            is MutedRevokedEvent -> setUserMute(state, event.userId, false)
            is MuteAllRevokedEvent -> setAllMute(state, false)
            is StrokePrivilegeGrantedEvent -> setStrokePrivilege(state, event.userId, true)
            is StrokePrivilegeRevokedEvent -> setStrokePrivilege(state, event.userId, false)
        }
    }

    private fun setUserMute(state: MentorQAState, userId: Int, mute: Boolean) {
        // Only the first online user with that id changes, and unknown ids are ignored.
        state.onlineUsers.firstOrNull { it.userId == userId }?.mute = mute
    }

    private fun setAllMute(state: MentorQAState, mute: Boolean) {
        state.onlineUsers.forEach { it.mute = mute }
    }

    private fun setStrokePrivilege(state: MentorQAState, strokeUserId: Int, grant: Boolean) {
        if (grant) {
            // Granting replaces the stroke user, so one user holds the privilege at a time, while
            // revoking resets it to user 0 whatever id is given.
            state.strokeUser = StrokeUser(strokeUserId, 0)
        } else {
            state.strokeUser = StrokeUser(0, 0)
        }
    }
}
