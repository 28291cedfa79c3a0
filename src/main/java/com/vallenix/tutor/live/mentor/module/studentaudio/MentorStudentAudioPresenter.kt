/*
 * Base presenter that turns widget events and student-state updates into per-user audio start/stop
 * calls and spatial audio positions, leaving the audio work to subclasses. Mute, unmute, mute-all,
 * unmute-all and stroke-privilege events arrive through onUserData and go to abstract hooks.
 * initAudioReceive and updateAudioReceive store the latest LocalStudentInfoState and walk its user
 * lists, giving each on-mic user a position from a running counter via IndexMapper. The position
 * map and counter are cleared on detach and on message 5.
 */
package com.vallenix.tutor.live.mentor.module.studentaudio

import android.os.Message
import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.common.mvp.RoomP
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetEvent
import com.vallenix.tutor.live.engine.common.widget.event.AllMutedEvent
import com.vallenix.tutor.live.engine.common.widget.event.MuteAllRevokedEvent
import com.vallenix.tutor.live.engine.common.widget.event.MutedEvent
import com.vallenix.tutor.live.engine.common.widget.event.MutedRevokedEvent
import com.vallenix.tutor.live.engine.common.widget.event.StrokePrivilegeGrantedEvent
import com.vallenix.tutor.live.engine.common.widget.state.QAUser
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.mentor.module.dispatcher.IndexMapper
import com.vallenix.tutor.live.mentor.module.localstudentinfo.LocalStudentInfoState
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers

abstract class MentorStudentAudioPresenter : RoomP<MentorStudentAudioContract.MentorStudentAudioView>(), UserDataHandlers.UserDataHandler {

    protected var localStudentInfo: LocalStudentInfoState? = null
    protected val debugLog: IDebugLog = FrogLog.createLog(TAG)
    /**
     * Next index handed to IndexMapper; counts registrations since the last reset, not users
     * currently online.
     */
    private var onlineUserCount = 0
    /**
     * Filled in registration order; subclasses read it through getSpatialAudioPos.
     */
    private val userId2SpatialAudioPos: MutableMap<Int, Int> = mutableMapOf()

    override val viewClass: Class<MentorStudentAudioContract.MentorStudentAudioView>
        get() = MentorStudentAudioContract.MentorStudentAudioView::class.java

    override fun detach() {
        super.detach()
        // Clears positions after the parent detach so numbering starts from zero again.
        resetSpatialAudioPos()
    }

    override fun onUserData(userData: IUserData?) {
        when (userData) {
            is WidgetEvent -> onWidgetEvent(userData)
        }
    }

    private fun onWidgetEvent(widgetEvent: WidgetEvent) {
        when (val widgetData = widgetEvent.widgetData) {
            is MutedEvent -> {
                this.onMutedEvent(widgetData.userId)
            }
            is MutedRevokedEvent -> {
                this.onMutedRevokedEvent(widgetData.userId)
            }
            is AllMutedEvent -> {
                this.onAllMutedEvent()
            }
            is MuteAllRevokedEvent -> {
                this.onMuteAllRevokedEvent()
            }
            // 授予白板权限时，按解除静音处理
            is StrokePrivilegeGrantedEvent -> {
                this.onMutedRevokedEvent(widgetData.userId)
            }
        }
    }

    /**
     * Called by the list walkers below and by widget event dispatch; subclasses decide what start,
     * stop and position mean for a user.
     */
    abstract fun audioStartReceive(userId: Int)

    abstract fun audioStopReceive(userId: Int)

    abstract fun setSpatialAudioPos(userId: Int, spatialAudioPos: Int)

    abstract fun onMutedEvent(userId: Int)

    abstract fun onMutedRevokedEvent(userId: Int)

    abstract fun onAllMutedEvent()

    abstract fun onMuteAllRevokedEvent()

    protected fun initAudioReceive(localStudentInfo: LocalStudentInfoState) {
        // Stored first because the mute-all and reorder methods read onlineUsers from this field.
        this.localStudentInfo = localStudentInfo
        this.audioStartReceiveWhenUserChanged(localStudentInfo.onlineUsers)
    }

    protected fun updateAudioReceive(localStudentInfo: LocalStudentInfoState) {
        this.localStudentInfo = localStudentInfo

        // New users are started before removed users are stopped; only the removal step can
        // trigger renumbering.
        this.audioStartReceiveWhenUserChanged(localStudentInfo.newUsers)
        this.audioStopReceiveWhenUserChanged(localStudentInfo.removedUsers)
    }

    private fun audioStartReceiveWhenUserChanged(users: List<QAUser>?) {
        users@ for (user in users ?: return) {
            if (!user.onMic) {
                continue@users
            }
            // Registered before the mute check, so a muted on-mic user still takes a position slot
            // but is not started.
            registerSpatialAudioPos(user)

            if (user.mute) {
                continue@users
            }
            this.audioStartReceive(user.userId)
        }
    }

    private fun audioStopReceiveWhenUserChanged(users: List<QAUser>?) {
        for (user in users ?: return) {
            if (!user.onMic) {
                return
            }
            this.audioStopReceive(user.userId)
        }

        // Null already returned above; this keeps an empty removal list from triggering
        // renumbering.
        if (users.isNullOrEmpty()) {
            return
        }

        // 有人下麦时，重新计算在麦者的声音方位
        reorderSpatialAudioPos()
    }

    // 记录该 User 对应的声音方位
    private fun registerSpatialAudioPos(user: QAUser) {
        // With the counter at 0 the first user gets IndexMapper.mapIndex(0) and the next gets
        // mapIndex(1); registering the same user again overwrites its entry but still advances the
        // counter.
        userId2SpatialAudioPos[user.userId] = IndexMapper.mapIndex(onlineUserCount)
        onlineUserCount++
    }

    // 重置声音方位信息
    private fun resetSpatialAudioPos() {
        userId2SpatialAudioPos.clear()
        onlineUserCount = 0
    }

    // 重新计算在麦者的声音方向，并重新设置
    private fun reorderSpatialAudioPos() {
        // Re-registers on-mic users in onlineUsers order and pushes each new position to the
        // subclass, so positions are recomputed from 0 rather than patched.
        resetSpatialAudioPos()
        for (user in localStudentInfo?.onlineUsers ?: return) {
            if (!user.onMic) {
                return
            }
            registerSpatialAudioPos(user)
            this.setSpatialAudioPos(user.userId, user.userId.let { userId2SpatialAudioPos[it] } ?: 2)
        }
    }

    /**
     * Null for a user not registered since the last reset.
     */
    protected fun getSpatialAudioPos(userId: Int): Int? = userId2SpatialAudioPos[userId]

    protected fun allAudioStartReceive() {
        // Walks the stored onlineUsers and does nothing if no state has been stored yet.
        for (user in this.localStudentInfo?.onlineUsers ?: return) {
            if (!user.onMic) {
                return
            }
            this.audioStartReceive(user.userId)
        }
    }

    protected fun allAudioStopReceive() {
        for (user in this.localStudentInfo?.onlineUsers ?: return) {
            if (!user.onMic) {
                return
            }
            this.audioStopReceive(user.userId)
        }
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // Clears all positions without notifying the subclass.
            5 -> {
                this.resetSpatialAudioPos()
            }
        }
    }

    open fun getSpatialAudioPosInfo(): String {
        // Map text for debugging, shown as userId=position pairs.
        return this.userId2SpatialAudioPos.toString()
    }

    fun setLocalStudentInfoForTest(localStudentInfo: LocalStudentInfoState) {
        // Sets state directly without starting or stopping any audio.
        this.localStudentInfo = localStudentInfo
    }

    companion object {
        private const val TAG = "MentorQAStudentAudio"
    }
}
