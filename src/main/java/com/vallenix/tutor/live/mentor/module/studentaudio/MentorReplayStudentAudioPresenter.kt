/*
 * Drives student audio during replay by mapping student user ids to stream ssrc values and passing
 * those to the mic control. After init registers it on EventBus, a student list rebuilds the
 * id-to-ssrc map. Widget-state changes start or stop audio only after message 0 marks the room as
 * entered. Starting a user also reapplies any spatial position the base class has registered for
 * it, and detach unregisters from EventBus.
 */
package com.vallenix.tutor.live.mentor.module.studentaudio

import android.os.Message
import com.vallenix.tutor.live.engine.mentor.userdata.StudentInfo
import com.vallenix.tutor.live.mentor.module.localstudentinfo.LocalDataEvent
import com.vallenix.tutor.live.mentor.module.localstudentinfo.LocalDataEventType
import com.vallenix.tutor.live.room.engine.MicCtrlProvider
import com.vallenix.tutor.live.room.roominterface.IRoom
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MentorReplayStudentAudioPresenter : MentorStudentAudioPresenter() {

    /**
     * Rebuilt from scratch on every student list; users with no ssrc have no entry, so start, stop
     * and position calls for them return without doing anything.
     */
    private var userId2Ssrc: MutableMap<Int, Int> = mutableMapOf()
    /**
     * Resolved on the first use of micCtrl; throws if the room's mediator has no MicCtrlProvider
     * service.
     */
    private val micCtrlProvider: MicCtrlProvider by lazy {
        this.getRoomInterface<IRoom>().mediator.getService(MicCtrlProvider::class.java)
                ?: throw IllegalStateException("service [${MicCtrlProvider::class.simpleName}] not exists")
    }
    private val micCtrl
        get() = this.micCtrlProvider.getMicCtrl()
    /**
     * Set by message 0; until then widget-state events only store the latest student info.
     */
    private var isEnterRoom = false

    fun init() {
        EventBus.getDefault().register(this)
    }

    private fun onStudentInfoList(studentList: List<StudentInfo>) {
        userId2Ssrc.clear()
        for (studentInfo in studentList) {
            // The elvis continue skips students lacking stream info or ssrc instead of storing a
            // value for them.
            userId2Ssrc[studentInfo.userId] = studentInfo.streamInfo?.ssrc?.toInt() ?: continue
        }
    }

    override fun onMutedEvent(userId: Int) {
        this.debugLog.warn("onMutedEvent")
        this.audioStopReceive(userId)
    }

    override fun onMutedRevokedEvent(userId: Int) {
        this.debugLog.warn("onMutedRevokedEvent")
        this.audioStartReceive(userId)
    }

    override fun onAllMutedEvent() {
        this.debugLog.warn("onAllMutedEvent")
        this.allAudioStopReceive()
    }

    override fun onMuteAllRevokedEvent() {
        this.debugLog.warn("onMuteAllRevokedEvent")
        this.allAudioStartReceive()
    }

    override fun audioStartReceive(userId: Int) {
        val ssrc = userId2Ssrc[userId] ?: return
        val result = this.micCtrl?.getWidthFor(ssrc)
        this.debugLog.putField("mentorQAUserId", userId)
            .putField("result", result)
            .warn("audioStartReceive")
        val spatialAudioPos = getSpatialAudioPos(userId) ?: return
        setSpatialAudioPos(userId, spatialAudioPos)
    }

    override fun audioStopReceive(userId: Int) {
        val ssrc = userId2Ssrc[userId] ?: return
        val result = this.micCtrl?.getHeightFor(ssrc)
        this.debugLog.putField("mentorQAUserId", userId)
            .putField("result", result)
            .warn("audioStopReceive")
    }

    override fun setSpatialAudioPos(userId: Int, spatialAudioPos: Int) {
        val ssrc = userId2Ssrc[userId] ?: return
        this.debugLog.putField("mentorQAUserId", userId)
            .putField("spatialAudioPos", spatialAudioPos)
            .warn("setSpatialAudioPos")
        this.micCtrl?.run {
            this.computeSize(ssrc, spatialAudioPos)
        }
    }

    @Subscribe
    fun onEvent(localDataEvent: LocalDataEvent) {
        // Stored before the type check, so every event type replaces the state that message 0 and
        // the mute-all methods later read.
        this.localStudentInfo = localDataEvent.localStudentInfo
        when (localDataEvent.type) {
            LocalDataEventType.STUDENT_LIST -> {
                this.onStudentInfoList(localDataEvent.localStudentInfo.studentInfos)
            }
            LocalDataEventType.WIDGET_STATE -> {
                if (isEnterRoom) {
                    updateAudioReceive(localDataEvent.localStudentInfo)
                }
            }
            else -> {

            }
        }
    }

    /**
     * Does not call the base handler, so the base class's what-5 position reset is not reached
     * through this presenter.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            0 -> {
                isEnterRoom = true
                localStudentInfo?.let {
                    this.initAudioReceive(it)
                }
            }
        }
    }

    override fun detach() {
        super.detach()
        EventBus.getDefault().unregister(this)
    }
}
