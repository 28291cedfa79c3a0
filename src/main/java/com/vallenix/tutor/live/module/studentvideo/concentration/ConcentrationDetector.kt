/*
 * Registers with the engine for focus signals during lesson stages and uploads each change to the
 * server at a limited rate. Detection starts only while the feature flag is on, student video is
 * on, the stage is a lesson and the app is in the foreground. Video, foreground and stage
 * callbacks re-check these conditions through resumeDetection or stopDetection. Focus callbacks
 * run on the main handler and pass through a throttle that keeps only the newest held record.
 */
package com.vallenix.tutor.live.module.studentvideo.concentration

import android.os.Handler
import com.vallenix.engine.sdk.api.ConcentrationCallback
import com.vallenix.tutor.engine.agent.audio.AclProtocol
import com.vallenix.tutor.live.common.util.TimeUtils
import com.vallenix.tutor.live.engine.common.userdata.UpdateStage
import com.vallenix.tutor.live.engine.interfaces.IStage
import com.vallenix.tutor.live.engine.interfaces.IStageInfo
import com.vallenix.tutor.live.helper.LiveAppConfigHelper
import com.vallenix.tutor.live.log.LazyLogger
import com.vallenix.tutor.live.module.roomstatus.RoomStatusContract
import com.vallenix.tutor.live.module.studentvideo.StudentVideoStateProvider
import com.vallenix.tutor.live.room.engine.LiveEngineProvider
import com.vallenix.tutor.live.room.roominterface.RoomInterface
import com.vallenix.tutor.live.room.roominterface.RoomState2
import com.bramenia.android.common.helper.ForegroundTracker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConcentrationDetector(
    private val roomInterface: RoomInterface<RoomState2>,
    studentVideoService: StudentVideoStateProvider,
    private val api: ConcentrationApiService,
    private val coroutineScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ConcentrationCallback {

    companion object {
        private const val UPLOAD_INTERVAL = 10_000L
    }

    /**
     * Server time of the most recent upload; 0 means none since the last reset, which lets the
     * next report go out at once.
     */
    private var lastUploadTime = 0L
    /**
     * Newest report held back by the throttle; non-null means a delayed flush is already
     * scheduled.
     */
    private var pendingInfo: ConcentrationInfo? = null
    private var concentrationActive = false
    private var studentVideoEnabled = false
    /**
     * Last focus value from the engine, reset to true on each start, so reportInitialState only
     * sends after an unfocused report.
     */
    private var stateReported = true
    private val featureEnabled = LiveAppConfigHelper.isConcentrationCheckEnabled()
    private var currentStageType = IStage.StageType.UNKNOWN
    private var inForeground = true
    private val mainHandler = Handler()

    init {
        studentVideoService.addStudentVideoStateChangedCallback {
            studentVideoEnabled = it
            if (it) {
                resumeDetection()
            } else {
                // Turning video off sends a focused record if the last state was unfocused, but
                // does not stop the engine callback.
                reportInitialState()
            }
        }
        ForegroundTracker.addStopListener(::onSwitchToBackground)
        ForegroundTracker.addStartListener(::onSwitchToForeground)
    }

    fun unregisterAppStateCallbacks() {
        ForegroundTracker.removeStopListener(::onSwitchToBackground)
        ForegroundTracker.removeStartListener(::onSwitchToForeground)
    }

    private fun getEngineService(): AclProtocol? {
        val provider = roomInterface.mediator.getService(LiveEngineProvider::class.java)
        return provider?.getLiveEngineService()
    }

    private fun getStageInfo(): IStageInfo? {
        return (roomInterface.roomDelegate as? RoomStatusContract.RoomStatusHandler<*>)?.roomInfo?.stageInfo
    }

    fun onStageUpdated(updateStage: UpdateStage) {
        if (!featureEnabled) {
            return
        }

        val prevStageType = currentStageType
        val info = getStageInfo()
        if (info?.stageList != null) {
            // Indexes the stage list with the index carried by the update, not the stage info's
            // own index.
            currentStageType = info
                .stageList[updateStage.currentStageIndex]
                .stageType
            // Only a transition into a lesson triggers a resume, so repeated lesson updates do not
            // re-register.
            if (prevStageType != IStage.StageType.LESSON && currentStageType == IStage.StageType.LESSON) {
                resumeDetection()
            }
            if (concentrationActive
                && prevStageType == IStage.StageType.LESSON
                && currentStageType != IStage.StageType.LESSON
            ) {
                stopDetection()
            }
        }
    }

    private fun onSwitchToBackground() {
        inForeground = false
        reportInitialState()
        stopDetection()
    }

    private fun onSwitchToForeground() {
        inForeground = true
        resumeDetection()
    }

    private fun startDetection() {
        resetDetectionState()

        val result = getEngineService()?.setConcentrationCallback(this)
        // A non-zero result or a missing engine leaves detection inactive, so stopDetection later
        // does nothing.
        concentrationActive = result == 0

        LazyLogger.logSecond("ConcentrationDetector/start") {
            putExtra("result", result ?: -1)
        }
    }

    private fun reportInitialState() {
        if (!stateReported) {
            onConcentrationStateChanged(focus = true)
        }
    }

    fun stopDetection() {
        if (featureEnabled && concentrationActive) {
            val result = getEngineService()?.getReceiveState()
            // Detection is marked inactive only when the engine returns 0; a null result keeps it
            // active.
            concentrationActive = concentrationActive && result != 0
            // Resetting to UNKNOWN makes the next loadCurrentStageType re-read the stage from room
            // info.
            currentStageType = IStage.StageType.UNKNOWN

            LazyLogger.logSecond("ConcentrationDetector/stop") {
                putExtra("result", result ?: -1)
            }
        }
    }

    private fun resumeDetection() {
        if (!featureEnabled) {
            return
        }

        loadCurrentStageType()
        if (studentVideoEnabled
            && currentStageType == IStage.StageType.LESSON
            && inForeground
        ) {
            startDetection()
        }
    }

    private fun resetDetectionState() {
        stateReported = true
        lastUploadTime = 0L
        pendingInfo = null
    }

    private fun loadCurrentStageType() {
        if (currentStageType != IStage.StageType.UNKNOWN) return

        val info = getStageInfo()
        currentStageType = if (info != null) {
            info.stageList[info.currentStageIndex].stageType ?: IStage.StageType.UNKNOWN
        } else {
            IStage.StageType.UNKNOWN
        }
    }

    override fun onConcentrationStateChanged(focus: Boolean) {
        // All state writes and the throttle run on the main handler's thread, whatever thread the
        // engine calls from.
        mainHandler.post {
            // Recorded before the lesson check, so reportInitialState sees the latest engine value
            // even when nothing is uploaded.
            stateReported = focus
            if (!checkLessonRoom()) {
                return@post
            }

            // 1 = focused, 2 = not focused
            reportConcentrationInfo(
                ConcentrationInfo(TimeUtils.getServerTime(), if (focus) 1 else 2)
            )
        }
    }

    private fun checkLessonRoom(): Boolean {
        return (roomInterface.roomDelegate as? RoomStatusContract.RoomStatusHandler<*>)?.let {
            stageTypeOf(it.roomInfo.stageInfo) == IStage.StageType.LESSON
        } ?: false
    }

    private fun stageTypeOf(stageInfo: IStageInfo): IStage.StageType {
        return stageInfo
            .stageList[stageInfo.currentStageIndex]
            .stageType
    }

    // Uploads at most once per interval; within the interval only the latest state is kept and sent later.
    private fun reportConcentrationInfo(info: ConcentrationInfo) {
        val time = TimeUtils.getServerTime()

        // && binds tighter than ||, so a report is held when one is already pending or the last
        // upload was under the interval ago; e.g. last upload 100000, report at 104000 is held
        // until about 110000.
        if (pendingInfo != null || lastUploadTime != 0L && time - lastUploadTime < UPLOAD_INTERVAL) {
            val firstPending = pendingInfo == null
            pendingInfo = info
            if (firstPending) {
                // Only the first held report schedules a flush; later ones just replace
                // pendingInfo, so one flush sends the newest state.
                scheduleClearPending(lastUploadTime + UPLOAD_INTERVAL - time)
            }
            return
        }
        uploadConcentrationInfo(info)
    }

    private fun uploadConcentrationInfo(info: ConcentrationInfo) {
        // Stamped before the request runs, so the throttle counts from the attempt even if the
        // upload fails.
        lastUploadTime = TimeUtils.getServerTime()

        coroutineScope.launch(ioDispatcher) {
            runCatching {
                val episodeId = roomInterface.roomBundle.episodeId
                val teamId = roomInterface.roomBundle.teamId
                api.upload(episodeId, teamId, info)
            }
        }
    }

    private fun scheduleClearPending(delayMillis: Long) {
        coroutineScope.launch {
            delay(delayMillis)
            // Flushing sets lastUploadTime again, opening a new interval for later reports.
            pendingInfo?.run { uploadConcentrationInfo(this) }
            pendingInfo = null
        }
    }
}
