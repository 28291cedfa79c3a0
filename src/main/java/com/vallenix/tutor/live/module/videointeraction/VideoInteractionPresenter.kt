/*
 * Turns room user data into the playback and ranking of a video interaction. Page and widget-state
 * updates are reduced to a stored config and state, and processVideoInteractionState sends them to
 * a per-rank-type rank presenter and to start, stop or prefetch steps. Nothing is processed until
 * roomEntered is true; MSG_ROOM_LOAD_COMPLETE sets it and replays the stored pair. Subclasses
 * supply the controller, the source type, the permission check, the sync-position lookup and the
 * start step, which may call doStartVideoInteraction. Its async callbacks act only while the state
 * they carry is still the latest one.
 */
package com.vallenix.tutor.live.module.videointeraction

import android.os.Message
import com.vallenix.tutor.live.common.mvp.BaseP
import com.vallenix.tutor.live.data.SourceType
import com.vallenix.tutor.live.download.DownloadUtils
import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState
import com.vallenix.tutor.live.engine.common.widget.config.VideoInteractionConfig
import com.vallenix.tutor.live.engine.common.widget.config.VideoInteractionRankType
import com.vallenix.tutor.live.engine.common.widget.state.VideoInteractionState
import com.vallenix.tutor.live.engine.interfaces.IRoomInfo
import com.vallenix.tutor.live.engine.lecture.userdata.PageState
import com.vallenix.tutor.live.frog.FrogLogger
import com.vallenix.tutor.live.frog.FrogLoggerFactory
import com.vallenix.tutor.live.module.cornerstone.CornerstoneContract
import com.vallenix.tutor.live.module.videointeraction.model.RepositoryErrorCallback
import com.vallenix.tutor.live.module.videointeraction.model.RepositoryResultCallback
import com.vallenix.tutor.live.module.videointeraction.model.VideoInteractionRepository
import com.vallenix.tutor.live.module.videointeraction.rank.ScoreRankListener
import com.vallenix.tutor.live.module.videointeraction.rank.ScoreRankPresenter
import com.vallenix.tutor.live.module.videointeraction.rank.TeamStarRankListener
import com.vallenix.tutor.live.module.videointeraction.rank.TeamStarRankPresenter
import com.vallenix.tutor.live.module.videointeraction.rank.VideoInteractionRankPresenter
import com.vallenix.tutor.live.primary.module.speaking.mvp.presenter.SpeakingPresenter
import com.vallenix.tutor.live.room.large.BaseLargeRoom
import com.vallenix.tutor.live.room.small.SmallRoom

/**
 * init must run before anything that touches repository, videoInteractionController or
 * speakingPresenter, because all three are lateinit and only init assigns them.
 */
abstract class VideoInteractionPresenter : BaseP<VideoInteractionContract.IView>(), CornerstoneContract.CornerstoneLifecycleListener, VideoInteractionContract.VideoInteractionCallbacks {
    companion object {
        /**
         * handleMessage reads this message.what value to mark the room as entered.
         */
        private const val MSG_ROOM_LOAD_COMPLETE = 1
    }
    private var roomId: Int = 0
    private var teamId: Int = 0
    protected var isOffline: Boolean = false
    /**
     * Gate for processVideoInteractionState; while false, incoming config and state are only
     * stored.
     */
    private var roomEntered = false
    protected val log: FrogLogger = FrogLoggerFactory.create("VideoInteraction")
    protected var roomStartTime: Long = 0
    /**
     * Rank presenters are cached by rank type and kept for the presenter's lifetime; detach clears
     * their views but leaves them in the map.
     */
    private val rankPresenters: MutableMap<VideoInteractionRankType, VideoInteractionRankPresenter<*>> = mutableMapOf()
    /**
     * Compared in isCurrentInteraction, so async callbacks can tell whether their state has been
     * replaced.
     */
    protected var latestState: WidgetState<VideoInteractionState>? = null
    protected var latestConfig: VideoInteractionConfig? = null
    private var latestPageId = 0

    internal lateinit var repository: VideoInteractionRepository
    protected lateinit var videoInteractionController: VideoInteractionController
    internal lateinit var speakingPresenter: SpeakingPresenter

    /**
     * Offline rooms start with roomEntered set, so their states are processed at once without the
     * load-complete message. The controller is created before it is handed to roomInterface2.a.
     */
    open fun init(speakingPresenter: SpeakingPresenter) {
        roomId = roomInterface.roomBundle.roomId()
        teamId = roomInterface.roomBundle.teamId()
        isOffline = roomInterface.roomBundle.isOffline()
        roomEntered = isOffline
        this.speakingPresenter = speakingPresenter
        videoInteractionController = createVideoInteractionController()
        repository = VideoInteractionRepository(roomId, isOffline)
        roomInterface.roomInterface2.a(videoInteractionController)
    }

    abstract fun createVideoInteractionController(): VideoInteractionController

    /**
     * Stops the controller, drops each rank presenter's view and cancels any downloads still
     * queued in the repository's downloader.
     */
    override fun detach() {
        super.detach()
        videoInteractionController.stopInteraction()
        rankPresenters.values.forEach { it.view = null }
        DownloadUtils.cancel(repository.downloader.tasks)
    }

    override val viewClass: Class<VideoInteractionContract.IView> get() = VideoInteractionContract.IView::class.java

    /**
     * Both PageState types, from the lecture and small-room engines, take the same path. IRoomInfo
     * only records the start time.
     */
    override fun onUserData(userData: IUserData?) {
        if (userData is IRoomInfo) {
            roomStartTime = userData.startTime
        } else if (userData is PageState) {
            latestPageId = userData.pageId
            latestConfig = getVideoInteractionConfig(latestPageId)
            // The lookup may yield null; onPageChanged passes it on, and processing then stops the
            // interaction and hides the rank.
            VideoInteractionStateUtils.findVideoInteractionState(userData.widgetStateList).let { widgetState ->
                onPageChanged(widgetState)
            }
        } else if (userData is com.vallenix.tutor.live.engine.small.userdata.PageState) {
            latestPageId = userData.pageId

            latestConfig = getVideoInteractionConfig(latestPageId)
            onPageChanged(VideoInteractionStateUtils.findVideoInteractionState(userData.widgetStateList))
        } else if (userData is WidgetState<*>) {
            // The type argument is erased at runtime, so the check is on widgetData; this is what
            // makes the unchecked cast below hold.
            if (userData.widgetData is VideoInteractionState) {
                @Suppress("UNCHECKED_CAST")
                onVideoInteractionState(userData as WidgetState<VideoInteractionState>)
            }
        }
    }


    private fun onPageChanged(state: WidgetState<VideoInteractionState>?) {
        // The permission check runs only once the room is entered, the page config has at least
        // one speaking card and the state is INIT; the state is forwarded in every case.
        if (roomEntered && latestConfig?.videoInteractionSpeakingCards?.isNotEmpty() == true) {
            if (state?.widgetData?.state == VideoInteractionState.State.INIT) {
                checkPermission()
            }
        }
        onVideoInteractionState(state)
    }

    private fun onVideoInteractionState(state: WidgetState<VideoInteractionState>?) {
        // Stored even before the room is entered, so handleMessage can replay it later.
        latestState = state
        processVideoInteractionState(latestConfig, state)
    }

    private fun processVideoInteractionState(config: VideoInteractionConfig?, state: WidgetState<VideoInteractionState>?) {
        if (!roomEntered) return
        // A page without a video-interaction config, or with no state, resets the controller and
        // calls requestRank on every cached rank presenter.
        if (config == null || state == null) {
            stopVideoInteraction()
            hideRank()
        } else {
            // Null when the view lacks a root or a tip helper; the rank step is then skipped, but
            // the state switch below still runs.
            getRankPresenter(config.rankType)?.let { presenter ->
                presenter.bizCache.updateBiz(state)
                if (state.widgetData.state != VideoInteractionState.State.RANK) {
                    presenter.requestRank()
                } else if(config.rankSupported) {
                    presenter.widgetState = state
                    presenter.config = config
                    presenter.videoInteractionId = state.widgetData.videoInteractionId
                    presenter.refreshRank(state)
                }
            }

            when (state.widgetData.state) {
                VideoInteractionState.State.INIT -> {
                    stopVideoInteraction()
                    // INIT resets the controller and prefetches video info through the
                    // repository's own callbacks, not the start handlers.
                    repository.fetchVideoInfo(config.transcodedVideoId, RepositoryResultCallback(repository), RepositoryErrorCallback)
                }

                VideoInteractionState.State.RANK,
                VideoInteractionState.State.END -> {
                    stopVideoInteraction()
                    DownloadUtils.cancel(repository.downloader.tasks)
                }

                VideoInteractionState.State.ING -> {
                    // A count mismatch is only logged and does not block the start. For example, 3
                    // config cards against 2 state card ids logs configCardSize 3 and
                    // stateCardSize 2.
                    if (config.videoInteractionSpeakingCards?.size != state.widgetData.cardIds?.size) {
                        log.logEvent("ConfigAndStateCardSizeDifferentError", "configCardSize", config.videoInteractionSpeakingCards?.size, "stateCardSize", state.widgetData.cardIds?.size)
                    }

                    startVideoInteraction(config, state.widgetData)
                }
            }
        }
    }

    /**
     * A failed creation is not cached, so a later call tries again.
     */
    private fun getRankPresenter(rankType: VideoInteractionRankType): VideoInteractionRankPresenter<*>? {
        rankPresenters[rankType]?.let { return it }
        return createRankPresenter(rankType)?.apply { rankPresenters[rankType] = this }
    }

    private fun createRankPresenter(rankType: VideoInteractionRankType): VideoInteractionRankPresenter<*>? {
        // Both lookups must succeed, or no presenter is made. The team-star listener also gets
        // teamId; the score listener does not.
        val rootView = v.rootView ?: return null
        val tipsHelper = v.statusTipHelper ?: return null
        return when (rankType) {
            VideoInteractionRankType.TEAM_STAR_RANK -> TeamStarRankPresenter(
                    roomInterface.roomBundle,
                    log,
                    getSourceType()
            ).apply {
                setView(TeamStarRankListener(rootView, this, tipsHelper, teamId))
            }
            VideoInteractionRankType.SCORE_RANK -> ScoreRankPresenter(
                    roomInterface.roomBundle,
                    log,
                    getSourceType()
            ).apply {
                setView(ScoreRankListener(rootView, this, tipsHelper))
            }
        }
    }

    private fun hideRank() {
        rankPresenters.values.forEach { it.requestRank() }
    }


    protected abstract fun startVideoInteraction(config: VideoInteractionConfig, videoInteractionState: VideoInteractionState)

    /**
     * The loading view shows before the fetch. Both handlers carry this presenter, the state and
     * the config, so their results can be checked against latestState.
     */
    protected fun doStartVideoInteraction(config: VideoInteractionConfig, videoInteractionState: VideoInteractionState) {
        v.showVideoLoading()
        repository.fetchVideoInfo(
                config.transcodedVideoId,
                VideoInfoReadyHandler(this, videoInteractionState, config),
                VideoInfoErrorHandler(this, videoInteractionState, config)
        )
    }

    protected abstract fun getVideoInteractionSyncPosition(syncInfo: VideoInteractionRequest, onPosition: ((Long) -> Unit), onError: (() -> Unit))

    protected abstract fun getSourceType(): SourceType

    /**
     * Uses equality on widgetData, so an equal state from a later update still counts as current.
     */
    protected fun isCurrentInteraction(videoInteractionState: VideoInteractionState) = latestState?.widgetData == videoInteractionState

    private fun stopVideoInteraction() {
        videoInteractionController.resetState()
    }

    /**
     * Only BaseLargeRoom and SmallRoom hosts provide widget configs; any other host gives null,
     * which makes processing stop the interaction. The first widget whose data is a
     * VideoInteractionConfig is used.
     */
    private fun getVideoInteractionConfig(pageId: Int): VideoInteractionConfig? {
        val roomWidgetHost = roomInterface.roomWidgetHost
        val widgetConfigList = when (roomWidgetHost) {
            is BaseLargeRoom -> roomWidgetHost.getWidgetConfigList(pageId)
            is SmallRoom -> roomWidgetHost.getWidgetConfigList(pageId)
            else -> null
        }
        return widgetConfigList?.firstOrNull { it.widgetData is VideoInteractionConfig }?.widgetData as? VideoInteractionConfig
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            MSG_ROOM_LOAD_COMPLETE -> {
                // The room counts as entered from now on, and the last stored config and state are
                // processed at once.
                roomEntered = true
                processVideoInteractionState(latestConfig, latestState)
            }
        }
    }

    /**
     * True whenever the controller is in any state but IDLE.
     */
    fun ignoreTeacherLeavedStatus(): Boolean {
        return videoInteractionController.state != VideoInteractionController.State.IDLE
    }

    /**
     * Has an effect only in large rooms; for other hosts the safe cast yields null.
     */
    private fun updateRoomStatus() {
        (roomInterface.roomWidgetHost as? BaseLargeRoom)?.updateRoomStatus()
    }

    /**
     * Internal hook that refreshes large-room status when the controller stops.
     */
    internal fun onControllerStop() {
        updateRoomStatus()
    }

    abstract fun checkPermission()

    // Applies the fetched sync position to the request if the interaction is still current
    internal class VideoInteractionPresenterAClosure(
            private val handler: VideoInfoReadyHandler,
            private val request: VideoInteractionRequest
    ) : (Long) -> Unit {
        // A position that arrives after the state has been replaced is dropped. Otherwise it is
        // set on the request before the controller starts, and room status is refreshed
        // afterwards.
        override fun invoke(position: Long) {
            if (handler.presenter.isCurrentInteraction(handler.state)) {
                request.syncPosition = position
                handler.presenter.videoInteractionController.startInteraction(request)
                handler.presenter.updateRoomStatus()
            }
        }
    }

    // Shows the error dialog whose retry restarts the interaction if it is still current
    internal class VideoInteractionPresenterAClosure2(private val handler: VideoInfoReadyHandler) : () -> Unit {
        /**
         * Nothing is shown for a stale state.
         */
        override fun invoke() {
            if (handler.presenter.isCurrentInteraction(handler.state)) {
                handler.presenter.v.showGetResultErrorDialog {
                    // Checked again on retry because the state may change while the dialog is
                    // open; a retry restarts from doStartVideoInteraction with the stored config
                    // and state.
                    if (handler.presenter.isCurrentInteraction(handler.state)) {
                        handler.presenter.doStartVideoInteraction(handler.config, handler.state)
                    }
                }
            }
        }
    }
}
