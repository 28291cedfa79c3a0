/*
 * Runs the local student's microphone sending and the receiving of other students' audio in a
 * mentor live room, driven by mute and unmute events from the dispatcher and by permission
 * callbacks. attach registers this presenter as the mic dispatcher callback and starts a timer
 * that samples the engine every 200 ms; detach releases that timer. The private micState is shared
 * by every path, and MIC_LIMIT stops the mute events and permission callbacks from restarting
 * sending or changing the state. Events for the current user change sending; events for other
 * users change only receiving.
 */
package com.vallenix.tutor.live.mentor.module.studentaudio

import android.os.Handler
import android.os.Looper
import com.vallenix.tutor.engine.agent.audio.AclProtocol
import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.helper.AutoCountTimer
import com.vallenix.tutor.live.helper.PermissionDialogHelper
import com.vallenix.tutor.live.log.LazyLogger
import com.vallenix.tutor.live.mentor.module.dispatcher.DispatcherCallbackRegistry
import com.vallenix.tutor.live.mentor.module.dispatcher.MicDispatcherCallback
import com.vallenix.tutor.live.mentor.module.localstudentinfo.LocalStudentInfoState
import com.vallenix.tutor.live.mentor.module.studentaudio.MentorStudentAudioContract.MicState
import com.vallenix.tutor.live.module.userinfo.UserInfoReportService
import com.vallenix.tutor.live.room.annotation.ServiceBindings
import com.vallenix.tutor.live.room.engine.LiveEngineProvider
import com.vallenix.tutor.live.room.roominterface.getEpisodeId
import com.vallenix.tutor.live.room.roominterface.service

@ServiceBindings(providers = [AudioView::class])
class MentorLiveStudentAudioPresenter : MentorStudentAudioPresenter(), MicDispatcherCallback, AudioView {

    private val liveEngineServiceProvider: LiveEngineProvider by service()
    private val userInfoReportService: UserInfoReportService by service()
    private val dispatcher: DispatcherCallbackRegistry by service()

    /**
     * Written only through setMicAvailable, so the value reported to UserInfoReportService follows
     * the outcome of the last send attempt.
     */
    private var isMicAvailable = false
    /**
     * 记录麦状态
     */
    private var micState = MicState.NORMAL
    /**
     * Set by restoreAudioViewWhenReconnected and cleared by the next reconnect, so the mic tip is
     * restored at most once per request.
     */
    private var restoreAudioViewWhenReconnected = false
    /**
     * Read once when the presenter is built; if it is null, every self check below is false and
     * all events are handled as if they named another user.
     */
    private val currentUser = LiveAndroid.getCurrentUser()

    private fun getLiveEngineService(): AclProtocol? {
        return liveEngineServiceProvider.getLiveEngineService()
    }

    private fun setMicAvailable(isAvailable: Boolean) {
        isMicAvailable = isAvailable
        userInfoReportService.reportUserInfo(isAvailable)
    }

    /**
     * Keeps micState and the view in step, so state changes should go through here rather than
     * assign micState directly.
     */
    private fun setMicState(state: MicState) {
        micState = state
        v.showMicState(state)
    }

    /**
     * Sampling is skipped in every state except NORMAL, such as MUTED or MIC_LIMIT.
     */
    private fun shouldUpdateVolume(): Boolean {
        return micState == MicState.NORMAL
    }

    private val volumeHandler = Handler(Looper.getMainLooper())
    /**
     * With no engine service, the value passed to the view falls back to 0.
     */
    private val volumeRunnable = Runnable {
        if (!shouldUpdateVolume()) {
            return@Runnable
        }
        val engineService = getLiveEngineService()
        val volume = engineService?.getOffset() ?: 0
        v.setOnlineUserCount(volume)
    }
    /**
     * Timer on the main-thread handler with the 200 ms delay from the companion object.
     */
    private val volumeCountHelper = AutoCountTimer
            .create(volumeHandler, volumeRunnable)
            .setDelay(VOLUME_SAMPLING_INTERVAL_MS)

    override fun attach(view: MentorStudentAudioContract.MentorStudentAudioView) {
        super.attach(view)
        // Registers before the timer starts, so mute events reach this presenter from the moment
        // it is attached.
        dispatcher.setMicDispatcherCallback(this)
        volumeCountHelper.start()
    }

    override fun detach() {
        super.detach()
        volumeCountHelper.release()
    }

    override fun restoreAudioView() {
        v.showMicTip(micState)
    }

    override fun hideAudioView() {
        v.hideMicState()
    }

    override fun restoreAudioViewWhenReconnected() {
        restoreAudioViewWhenReconnected = true
    }

    /**
     * 禁麦
     * @param userId 目标userId
     */
    override fun onMutedEvent(userId: Int) {
        LazyLogger.logSecond("/mentorQA/onMuteEvent") {
            putExtra("muteType", "mute")
            putExtra("mentorQAUserId", userId)
        }
        // For self in any state but MIC_LIMIT, sending stops and the state becomes MUTED; for self
        // in MIC_LIMIT, the branch falls to audioStopReceive, which returns early for self, so
        // only the log remains.
        if (currentUser != null && userId == currentUser.id && micState != MicState.MIC_LIMIT) {
            // 停止指定学生音频数据流的采集和发送
            stopAudio()
            setMicState(MicState.MUTED)
        } else {
            audioStopReceive(userId)
        }
    }

    /**
     * 取消禁麦
     * @param userId 目标userId
     */
    override fun onMutedRevokedEvent(userId: Int) {
        LazyLogger.logSecond("/mentorQA/onMuteEvent") {
            putExtra("muteType", "muteRevoke")
            putExtra("mentorQAUserId", userId)
        }
        // startAudio sets micState through handleAudioResult, so no state is set here; the
        // MIC_LIMIT case for self again ends in the early return of audioStartReceive.
        if (currentUser != null && userId == currentUser.id && micState != MicState.MIC_LIMIT) {
            // 开始指定学生音频数据流的采集和发送
            startAudio()
        } else {
            audioStartReceive(userId)
        }
    }

    override fun onAllMutedEvent() {
        LazyLogger.logSecond("/mentorQA/onMuteEvent") {
                putExtra("muteType", "allMute")
        }
        // 停止音频数据流的采集和发送
        if(micState != MicState.MIC_LIMIT){
            stopAudio()
            setMicState(MicState.ALL_MUTED)
        }
        // 无论当前是否拿着麦，都停止接收全部学生的数据
        allAudioStopReceive()
    }

    /**
     * 取消全体禁麦
     */
    override fun onMuteAllRevokedEvent() {
        LazyLogger.logSecond("/mentorQA/onMuteEvent") {
            putExtra("muteType", "allMuteRevoke")
        }
        // Sending resumes only outside MIC_LIMIT, while receiving for all students resumes either
        // way.
        if(micState != MicState.MIC_LIMIT){
            // 开始音频数据流的采集和发送
            startAudio()
        }
        // 开始接收全部学生音频数据流
        allAudioStartReceive()
    }

    private fun startAudio() {
        val engineService = getLiveEngineService()
        // 3: Microphone;
        val result = engineService?.startAudioSend(3) ?: -1
        handleAudioResult(result)
        debugLog.putField("result", result).warn("startAudio")
    }

    private fun handleAudioResult(result: Int) {
        // Any non-negative result counts as success; for example -1 with record permission granted
        // gives MIC_ERROR, and without it gives NO_PERMISSION.
        if (result >= 0) {
            setMicAvailable(true)
            setMicState(MicState.NORMAL)
            logMicEvent()
        } else {
            if (PermissionDialogHelper.hasRecordAudioPermission()) {
                setMicAvailable(false)
                setMicState(MicState.MIC_ERROR)
            } else {
                setMicAvailable(false)
                setMicState(MicState.NO_PERMISSION)
            }
        }
    }

    private fun stopAudio() {
        val engineService = getLiveEngineService()
        // 3: Microphone;
        val result = engineService?.stopAudioSend(3)
        debugLog.putField("result", result).warn("stopAudio")
    }

    override fun onPermissionGranted() {
        debugLog.warn("onPermissionGranted")
        // Reports availability before the MIC_LIMIT check, so the report is sent even when the
        // state is left alone.
        userInfoReportService.reportUserInfo(true)
        // 增加权限回调逻辑容错
        if (micState == MicState.MIC_LIMIT) {
            return
        }
        val localStudentInfo = this.localStudentInfo
        // A null localStudentInfo counts as not muted, so sending is started.
        if (localStudentInfo?.isSelfMuted ?: false) {
            setMicState(MicState.MUTED)
        } else {
            setMicState(MicState.NORMAL)
            startAudio()
        }
    }

    override fun onPermissionDenied() {
        debugLog.warn("onPermissionDenied")
        // As with a grant, the report goes out even in MIC_LIMIT.
        userInfoReportService.reportUserInfo(false)
        if (micState == MicState.MIC_LIMIT) {
            return
        }
        setMicState(MicState.NO_PERMISSION)
    }

    override fun onMic() {
        setMicState(MicState.NORMAL)
    }

    override fun onMicLimit() {
        setMicState(MicState.MIC_LIMIT)
    }

    override fun processAudioReceive(localStudentInfo: LocalStudentInfoState, isInit: Boolean) {
        if (isInit) {
            initAudioReceive(localStudentInfo)
        } else {
            updateAudioReceive(localStudentInfo)
        }
    }

    /**
     * 开始指定学生音频数据流的接收及解码
     */
    override fun audioStartReceive(userId: Int) {
        // The local user's own stream is never started on the receiving side.
        if (currentUser != null && userId == currentUser.id) return
        val engineService = getLiveEngineService()
        val result = engineService?.startAudioReceive(userId, 3)
        debugLog.putField("mentorQAUserId", userId)
            .putField("result", result)
            .warn("audioStartReceive")
        val spatialAudioPos = getSpatialAudioPos(userId)
        // The spatial position is applied only when one is known for this user.
        spatialAudioPos ?: return
        setSpatialAudioPos(userId, spatialAudioPos)
    }

    /**
     * 停止指定学生音频数据流的接收及解码
     */
    override fun audioStopReceive(userId: Int) {
        // Same self guard as audioStartReceive, so muting self never stops receiving.
        if (currentUser != null && userId == currentUser.id) return
        val engineService = getLiveEngineService()
        // 3: Microphone;
        val result = engineService?.stopAudioReceive(userId, 3)
        debugLog.putField("mentorQAUserId", userId)
            .putField("result", result)
            .warn("audioStopReceive")
    }



    /**
     * 设置指定学生人声的空间位置
     */
    override fun setSpatialAudioPos(userId: Int, spatialAudioPos: Int) {
        if (currentUser != null && userId == currentUser.id) return
        val engineService = getLiveEngineService()
        if (engineService != null) {
            // 3: Microphone;
            val streamId = engineService.getStreamId(userId, 3)
            debugLog.putField("mentorQAUserId", userId)
                .putField("spatialAudioPos", spatialAudioPos)
                .warn("setSpatialAudioPos")
            val engineService2 = getLiveEngineService()
            // The engine's stream id is narrowed to Int before it is passed to computeSize.
            engineService2?.computeSize(streamId.toInt(), spatialAudioPos)
        }
    }

    override fun reconnect(localStudentInfo: LocalStudentInfoState) {
        // Stored first so that later permission callbacks read the latest muted flag.
        this.localStudentInfo = localStudentInfo
        if (restoreAudioViewWhenReconnected) {
            restoreAudioViewWhenReconnected = false
            restoreAudioView()
        }
        if (localStudentInfo.isSelfMuted) {
            // 被禁麦情况
            setMicState(MicState.MUTED)
        } else {
            // Without permission or under MIC_LIMIT, sending is not restarted and the current
            // state is kept.
            if (shouldNotRestoreAudioSend()) {
                return
            }
            startAudio()
        }
    }

    private fun shouldNotRestoreAudioSend(): Boolean {
        return micState == MicState.NO_PERMISSION || micState == MicState.MIC_LIMIT
    }

    private fun logMicEvent() {
        // Logged once, after a successful start of sending, with the episode and user ids.
        frogLogger.withParam("episodeId", getEpisodeId())
                .withParam("userId", currentUser?.id)
                .logOnce("webcamOn")
    }


    companion object {
        /**
         * Delay in milliseconds for the volume sampling timer.
         */
        private const val VOLUME_SAMPLING_INTERVAL_MS = 200L
    }
}
