/*
 * Keeps a local picture of the room's students and posts it on the default EventBus after changes.
 * Incoming user data is routed by its type. Student lists and records fill the store's info list.
 * MentorQAState, from room info or widget state, replaces the online users and the stroke holder.
 * Widget events toggle mute or stroke privilege. Every change except a single-record update ends
 * in post, which logs the online users and sends a LocalDataEvent holding the store itself.
 */
package com.vallenix.tutor.live.mentor.module.localstudentinfo

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.common.mvp.BaseRoomP
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetEvent
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState
import com.vallenix.tutor.live.engine.common.widget.event.AllMutedEvent
import com.vallenix.tutor.live.engine.common.widget.event.MuteAllRevokedEvent
import com.vallenix.tutor.live.engine.common.widget.event.MutedEvent
import com.vallenix.tutor.live.engine.common.widget.event.MutedRevokedEvent
import com.vallenix.tutor.live.engine.common.widget.event.StrokePrivilegeGrantedEvent
import com.vallenix.tutor.live.engine.common.widget.event.StrokePrivilegeRevokedEvent
import com.vallenix.tutor.live.engine.common.widget.state.MentorQAState
import com.vallenix.tutor.live.engine.common.widget.state.StrokeUser
import com.vallenix.tutor.live.engine.common.widget.state.getMentorQAState
import com.vallenix.tutor.live.engine.mentor.userdata.StudentInfo
import com.vallenix.tutor.live.engine.mentor.userdata.StudentInfoList
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers
import com.vallenix.tutor.live.room.roominterface.IRoom
import org.greenrobot.eventbus.EventBus

open class LocalStudentInfoPresenter : BaseRoomP(), UserDataHandlers.UserDataHandler {

    private val debugLog: IDebugLog = FrogLog.createLog(TAG)

    /**
     * The mutable store every handler writes into; events expose it to subscribers only through
     * the read-only LocalStudentInfoState type.
     */
    private val localStudentInfo = LocalStudentInfoStore()

    override fun onUserData(userData: IUserData?) {
        // Other types, and a null userData, match no branch and are ignored.
        when (userData) {
            is StudentInfoList -> onStudentInfoList(userData)
            is RoomInfo -> onRoomInfo(userData)
            is StudentInfo -> onStudentInfo(userData)
            is WidgetState<*> -> onWidgetState(userData)
            is WidgetEvent -> onWidgetEvent(userData)
        }
    }

    protected fun onStudentInfoList(studentInfoList: StudentInfoList?) {
        // A null list changes nothing and posts no event.
        studentInfoList ?: return

        localStudentInfo.updateStudentInfoList(studentInfoList)
        post(LocalDataEventType.STUDENT_LIST)
    }

    private fun onRoomInfo(roomInfo: RoomInfo) {
        // Room info without a MentorQAState leaves the online users and stroke holder unchanged.
        val mentorQAState = roomInfo.getMentorQAState()
        mentorQAState?.let {
            onMentorQAState(it)
        }
    }

    private fun onWidgetState(widgetState: WidgetState<*>) {
        return when (val widgetData = widgetState.widgetData) {
            is MentorQAState -> onMentorQAState(widgetData)
            else -> {}
        }
    }

    private fun onMentorQAState(mentorQAState: MentorQAState) {
        // The online users are replaced first, and that replacement also recomputes newUsers and
        // removedUsers against the previous list.
        localStudentInfo.updateOnlineUsers(mentorQAState.onlineUsers.toMutableList())
        localStudentInfo.setStrokeUser(mentorQAState.strokeUser)
        // The store is updated in every case, but WIDGET_STATE is posted only when the current
        // user is among the online users or the room is in replay mode.
        if (localStudentInfo.isSelfOnline() || getRoomInterface<IRoom>().roomBundle.isReplayMode) {
            post(LocalDataEventType.WIDGET_STATE)
        }
    }

    private fun onStudentInfo(studentInfo: StudentInfo) {
        // Replaces only an existing entry with the same userId and posts no event, so subscribers
        // see the change with the next posted event.
        localStudentInfo.updateStudentInfo(studentInfo)
    }

    private fun onWidgetEvent(widgetEvent: WidgetEvent) {
        when (val widgetData = widgetEvent.widgetData) {
            is MutedEvent -> mute(widgetData.userId, true)
            is AllMutedEvent -> allMute(true)
            is MutedRevokedEvent -> mute(widgetData.userId, false)
            is MuteAllRevokedEvent -> allMute(false)
            is StrokePrivilegeGrantedEvent -> strokePrivilegeGranted(widgetData.userId, true)
            is StrokePrivilegeRevokedEvent -> strokePrivilegeGranted(widgetData.userId, false)
            else -> Unit
        }
    }

    private fun mute(userId: Int, isMuted: Boolean) {
        // For an unknown userId, or a user who is not on mic, the mute flag stays as it is, yet
        // MUTE is still posted.
        localStudentInfo.onlineUsers.find { it.userId == userId }?.apply {
            if (onMic) {
                mute = isMuted
            }
        }
        post(LocalDataEventType.MUTE)
    }

    private fun allMute(isMuted: Boolean) {
        // Only users currently on mic are changed; users off mic keep their flag.
        localStudentInfo.onlineUsers.forEach {
            if (it.onMic) {
                it.mute = isMuted
            }
        }
        post(LocalDataEventType.MUTE)
    }

    private fun strokePrivilegeGranted(userId: Int, isGranted: Boolean) {
        // Granting replaces any earlier holder, so at most one stroke holder is kept; revoking
        // clears the holder whichever userId the event names.
        if (isGranted) {
            localStudentInfo.setStrokeUser(StrokeUser(userId, 0))
        } else {
            localStudentInfo.clearStrokeUser()
        }
        post(LocalDataEventType.STROKE)
    }

    protected fun post(type: LocalDataEventType) {
        debugLog.putField("type", type)
            .putField("localDate", localStudentInfo.onlineUsers)
            .warn("postLocalDataEvent")
        // The event holds the store instance, so later changes show through any event already
        // delivered.
        EventBus.getDefault().post(LocalDataEvent(type, localStudentInfo))
    }

    companion object {
        private const val TAG = "LocalStudentInfoPresenter"
    }
}
