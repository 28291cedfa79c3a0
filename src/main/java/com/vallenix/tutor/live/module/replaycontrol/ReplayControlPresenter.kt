/*
 * Presenter that links the replay engine, room messages and phone state to the replay control
 * view. It fetches room services lazily from the mediator and registers engine and phone-state
 * callbacks in onServiceReady. Engine events (loading, media sync, timer ticks) update the view's
 * progress and play state. User commands (seek, pause, resume, speed) go to the engine, and the
 * view changes only when the engine call returns true. When episode replay info is ready, it sets
 * speed-play support and starts the page position controller, which detach releases.
 */
package com.vallenix.tutor.live.module.replaycontrol

import android.os.Message
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.common.mvp.RoomP
import com.vallenix.tutor.live.engine.EmptyLiveDataListener
import com.vallenix.tutor.live.engine.MediaInfo
import com.vallenix.tutor.live.mediator.a.ScreenLockListener
import com.vallenix.tutor.live.module.enterroomflow.EnterRoomStateController
import com.vallenix.tutor.live.module.menupanel.SlideMenu
import com.vallenix.tutor.live.module.phonestate.CallState
import com.vallenix.tutor.live.module.phonestate.CallStateProvider
import com.vallenix.tutor.live.module.replaycontrol.ReplayControlContract.ReplayControlPresenterApi
import com.vallenix.tutor.live.module.replaycontrol.ReplayControlContract.ReplayControlView
import com.vallenix.tutor.live.module.replaycontrol.prefetch.ReplayPagePositionController
import com.vallenix.tutor.live.room.EnterRoomStep
import com.vallenix.tutor.live.room.ReplayEngineManager
import com.vallenix.tutor.live.room.annotation.ServiceBindings
import com.vallenix.tutor.live.room.engine.ReplayController
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.vallenix.tutor.live.util.ValueObserver

/**
 * Registers this presenter as the provider of ReplayProgressListener, so pageDown, onSeek and
 * endProgress can reach the view.
 */
@ServiceBindings(providers = [ReplayProgressListener::class])
class ReplayControlPresenter : RoomP<ReplayControlView>(),
        ReplayControlPresenterApi, ReplayProgressListener {

    /**
     * Required services throw IllegalStateException on first access if the mediator lacks them, so
     * they must not be touched before the room interface is available.
     */
    private val replayEngineService: ReplayController by lazy {
        getRoomInterface<IRoom>().mediator.getService(ReplayController::class.java) ?:
        throw IllegalStateException("service [${ReplayController::class.simpleName}] not exists")
    }
    private val phoneStateService: CallStateProvider by lazy {
        getRoomInterface<IRoom>().mediator.getService(CallStateProvider::class.java) ?:
        throw IllegalStateException("service [${CallStateProvider::class.simpleName}] not exists")
    }
    private val enterRoomService: EnterRoomStateController by lazy {
        getRoomInterface<IRoom>().mediator.getService(EnterRoomStateController::class.java) ?:
        throw IllegalStateException("service [${EnterRoomStateController::class.simpleName}] not exists")
    }
    /**
     * Optional services stay null when missing, and their callers fall back to defaults.
     */
    private val slideMenuService: SlideMenu? by lazy {
        getRoomInterface<IRoom>().mediator.getService(SlideMenu::class.java)
    }
    private val replayLockScreenService: ScreenLockListener? by lazy {
        getRoomInterface<IRoom>().mediator.getService(ScreenLockListener::class.java)
    }

    /**
     * Created on first use, which is either start in initPageStepPosition or release in detach.
     */
    private val replayPagePositionController : ReplayPagePositionController by lazy {
        ReplayPagePositionController(getRoomInterface())
    }

    private val replayControllerCallback = object : EmptyLiveDataListener() {
        override fun onReplayLoadingStatus(isLoading: Boolean) {
            v.setLoading(isLoading)
        }

        // 尚未进入房间时，标记回放数据步骤已完成
        override fun onMediaInfo(mediaInfo: MediaInfo) {
            // Only marks the replay-data enter step before the room is entered, so media info that
            // arrives later leaves the enter flow unchanged.
            if (!enterRoomService.isRoomEntered) {
                getRoomInterface<IRoom>().roomController.updateEnterRoomStep(EnterRoomStep.GET_REPLAY_DATA, true)
            }
        }

        // Clears the loading indicator first, then shows progress only when the engine reports
        // that it started or updated progress.
        override fun onSyncMedia() {
            onReplayLoadingStatus(false)
            if (replayEngineService.startOrUpdateProgress()) {
                v.showPlayProgress(
                        replayEngineService.getPlayProgressInMs(),
                        replayEngineService.getDurationInMs())
            }
        }
    }

    override val viewClass: Class<ReplayControlView>
        get() = ReplayControlView::class.java

    override fun onServiceReady() {
        super.onServiceReady()
        // Registers the engine callbacks here because the services are only looked up once they
        // are ready.
        replayEngineService.addCallback(replayControllerCallback)
        replayEngineService.addCountTimerListener(object :ReplayEngineManager.CountTimerListener{
            override fun onCountTick(progress: Long, duration: Long) {
                onPlayTick(progress, duration)
            }
        })
        // Only OFFHOOK pauses playback, and no call state resumes it.
        phoneStateService.getCallState().addObserver(object: ValueObserver<CallState>{
            override fun onChanged(t: CallState) {
                if(t == CallState.OFFHOOK){
                    pausePlay()
                }
            }
        })
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Message 33 resumes when arg1 is 1 and pauses for any other arg1.
        when (msg.what) {
            0 -> resumePlay()
            8 -> onEpisodeReplayInfoReady()
            33 -> onReplayControl(msg.arg1==1)
        }
    }

    /**
     * Reports unlocked when no screen-lock service is registered.
     */
    override val isScreenLocked: Boolean
        get() = if (replayLockScreenService == null) false else replayLockScreenService!!.screenLocked()

    private fun onReplayControl(isResume: Boolean) {
        if (isResume) resumePlay() else pausePlay()
    }

    /**
     * 单元课件信息ready事件通知。 
     */
    private fun onEpisodeReplayInfoReady() {
        val replayState = getRoomInterface<IRoom>().roomEvents.replayState
        // Speed support is updated only when a replay config exists.
        replayState.replayConfig?.let { supportSpeedPlay(it.speedPlaySupported) }
        // The replay index is passed on as the data version for the page position controller.
        initPageStepPosition(replayState.replayIndex)
    }

    private fun initPageStepPosition(dataVersion : Int){
        val episodeReplayInfo = getRoomInterface<IRoom>().roomEvents.replayState.episodeReplayInfo
        // Does nothing unless both the episode replay info and its pageToInfo are present;
        // otherwise the controller is started and the view is told the current page.
        if(episodeReplayInfo != null){
            val pageToInfo = episodeReplayInfo.pageToInfo
            if(pageToInfo != null){
                replayPagePositionController.start(dataVersion, episodeReplayInfo, pageToInfo)
                v.onPageChanged(pageToInfo)
            }
        }
    }

    private fun supportSpeedPlay(isSupport : Boolean){
        v.setSpeedPlaySupported(isSupport)
    }


    override val isOffline: Boolean
        get() = getRoomInterface<IRoom>().roomBundle.isOfflineMode()

    override val episodeId: Int get() {
        val roomData = getRoomInterface<IRoom>().roomBundle
        return if (roomData != null) {
            roomData.episodeId
        }else {
            // Throws NullPointerException when the room bundle is null instead of returning a
            // default id.
            throw NullPointerException()
        }
    }

    override fun seekTo(point: Float) {
        replayEngineService.seekTo(point)
    }

    override fun seekTo(npt: Long) {
        replayEngineService.seekTo(npt)
    }

    /**
     * The seek preview is shown only when the engine accepts the drag.
     */
    override fun onDrag(point: Float, inc: Float) {
        if (replayEngineService.onDrag()) {
            val duration = replayEngineService.getDurationInMs()
            // For example, with point 0.25 and duration 120000 ms the preview shows 30000 ms, and
            // a positive inc marks a forward drag.
            v.showSeekProgress((point * duration).toInt().toLong(), duration, inc > 0)
        }
    }

    /**
     * False here means the view shows the playing state, while pause and end of progress pass
     * true.
     */
    override fun resumePlay() {
        if(replayEngineService.resumePlay()){
            v.setPlayingState(false)
        }
    }

    override fun pageDown() {
        v.onReplayEnded()
    }

    override fun onSeek(npt: Long) {
        v.onTimeSeek(npt)
    }

    /**
     * Shows the final progress and switches to the paused state only when the engine reports that
     * progress ended.
     */
    override fun endProgress() {
        if (replayEngineService.endProgress()) {
            v.showPlayProgress(
                    replayEngineService.getPlayProgressInMs(), replayEngineService.getDurationInMs())
            v.setPlayingState(true)
        }
    }

    override fun updateSpeed(speed: Float) {
        replayEngineService.setReplaySpeed(speed)
    }

    /**
     * OFFHOOK calls and message 33 with any arg1 other than 1 also arrive here.
     */
    override fun pausePlay() {
        if(replayEngineService.pausePlay()){
            v.setPlayingState(true)
        }
    }

    override val duration: Long get() = replayEngineService.getDurationInMs()

    /**
     * Every timer tick forces the playing state, so a tick that arrives after a pause shows
     * playing again.
     */
    private fun onPlayTick(playProgressInMs: Long, durationInMs: Long) {
        v.showPlayProgress(playProgressInMs, durationInMs)
        v.setPlayingState(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Clears the controls whenever the lifecycle owner stops.
        v.clearControls()
    }

    override fun menuPanelBack(): Boolean {
        // Returns false when no slide menu service exists, letting back handling continue.
        return slideMenuService?.onBackPress() ?: false
    }

    override fun detach() {
        super.detach()
        // Releases the page position controller after the base detach.
        replayPagePositionController.release()
    }

    override fun frogSpeedClick() {
        val roomData = getRoomInterface<IRoom>().roomBundle
        frogLogger.withParam("episodeId", roomData.episodeId)
                .withParam("userId", LiveAndroid.getSupports().getUserId())
                .logEvents("speedPlay")
    }

    /**
     * A playStatus of false is logged as "play" and true as "pause", and the event name depends on
     * the page direction.
     */
    override fun frogPageStep(playStatus: Boolean, isPageUp: Boolean) {
        val roomData = getRoomInterface<IRoom>().roomBundle
        frogLogger.withParam("episodeId", roomData.episodeId)
                .withParam("userId", LiveAndroid.getSupports().getUserId())
                .withParam("playStatus", if (!playStatus) "play" else "pause")
                .logEvents(if (isPageUp) "pageUp" else "pageDown")
    }

}
