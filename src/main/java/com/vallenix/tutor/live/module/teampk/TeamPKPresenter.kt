/*
 * Drives the team PK widget from room data. Each TeamPKState from onUserData is cached in
 * latestState and, once the room counts as entered, dispatched by state kind. A handler then
 * either hides the widget, shows round scores directly, or launches a coroutine that fetches
 * grouping, result or rank data from the repository before showing it. At most one fetch job runs
 * at a time, because each launch and each hide cancels the previous one. init must run before
 * states are handled so that the repository exists, and message 0 replays the cached state when
 * entry happens.
 */
package com.vallenix.tutor.live.module.teampk

import android.os.Message
import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.common.mvp.RoomP
import com.vallenix.tutor.live.engine.common.userdata.unified.PageState
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState
import com.vallenix.tutor.live.engine.common.widget.config.findTeamPKConfig
import com.vallenix.tutor.live.engine.common.widget.state.TeamPKState
import com.vallenix.tutor.live.engine.common.widget.state.findTeamPKState
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.jsinterface.plugin.WebRoomPlugin
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers
import com.vallenix.tutor.live.module.teampk.model.TeamPKRepositoryImpl
import com.vallenix.tutor.live.module.teampk.model.getScoreInfo
import com.vallenix.tutor.live.room.RoomBundle
import com.vallenix.tutor.live.room.roominterface.getTeamId
import com.vallenix.tutor.live.room.roominterface.isOffline
import com.vallenix.tutor.live.room.roominterface.RoomState2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class TeamPKPresenter : RoomP<TeamPKContract.TeamPKViewContract>(),
    UserDataHandlers.UserDataHandler, TeamPKContract.TeamPKPresenterContract {
    /**
     * Set by init or setRepoForTest; the fetching and round-marking handlers throw if neither has
     * run first.
     */
    protected  lateinit var repository: TeamPKContract.TeamPKRepository
    /**
     * The single in-flight fetch job; replaced by launchStateJob and cancelled by hide.
     */
    private var runningStateJob: Job? = null
    /**
     * Kept even before room entry so that handleMessage and retryCurrentState can replay it; also
     * the reference for detecting a state change.
     */
    protected var latestState: TeamPKState? = null

    /**
     * Gates all rendering in onTeamPKState; true from the start when offline, otherwise set by
     * message 0.
     */
    private var roomEntered = false
    /**
     * While true, grouping is never shown.
     */
    protected var roomStarted = false
    /**
     * Passed to the rank fetch; false when the room config has no team PK entry.
     */
    private var closePkNewRank = false
    private val log: IDebugLog = FrogLog.createLog("TeamPK")

    override val viewClass: Class<TeamPKContract.TeamPKViewContract>
        get() = TeamPKContract.TeamPKViewContract::class.java

    open fun init() {
        // Offline rooms count as entered at once, so states render without waiting for message 0.
        roomEntered = isOffline()
        val roomBundle: RoomBundle = getRoomInterface<RoomState2>().roomBundle
        repository = TeamPKRepositoryImpl(roomBundle, this)
    }

    override fun attach(view: TeamPKContract.TeamPKViewContract) {
        super.attach(view)
        v.register2()
    }

    override fun detach() {
        v.unregister2()
        super.detach()
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // the room has been entered
            0 -> {
                roomEntered = true
                latestState?.let {
                    onTeamPKState(it, false)
                }
            }
            else -> super.handleMessage(msg)
        }
    }

    override fun onUserData(userData: IUserData?) {
        when {
            userData is RoomInfo -> {
                // A start time of 0 or less means the class has not started, which keeps grouping
                // visible.
                roomStarted = userData.startTime > 0
                userData.findTeamPKState()?.let { onTeamPKState(it, false) }
            }
            userData is RoomConfig -> {
                closePkNewRank = userData.findTeamPKConfig()?.closePkNewRank ?: false
                log.putField("closePkNewRank", closePkNewRank).warn("config")
            }
            // Widget pushes are the only path that passes immediate as true; RoomInfo snapshots
            // and replays are non-immediate.
            userData is WidgetState<*> && userData.widgetData is TeamPKState -> {
                onTeamPKState(userData.widgetData as TeamPKState, true)
            }
            userData is PageState -> {
                if (roomEntered) {
                    v.hideExceptRound()
                }
            }
        }
    }

    private fun onTeamPKState(state: TeamPKState, immediate: Boolean) {
        // Compares only the state kind, so a repeated GROUPED push with new data gives false and
        // the shown UI is updated without being hidden first.
        val stateChanged = state.getState() != latestState?.getState()
        latestState = state
        if (!roomEntered) {
            return
        }
        when (state.getState()) {
            TeamPKState.State.INIT, TeamPKState.State.RANK_CLOSED, TeamPKState.State.GROUP_FAIL -> {
                hide()
            }
            TeamPKState.State.GROUPED -> {
                onGrouped(state, stateChanged, immediate)
            }
            TeamPKState.State.ROUNDING -> {
                onRounding(state)
            }
            TeamPKState.State.ROUND_END -> {
                onRoundEnd(state, immediate)
            }
            TeamPKState.State.GAME_SETTLED -> {
                onResult(state, stateChanged)
            }
            TeamPKState.State.RANK_OPENED -> {
                onRank(state, stateChanged, immediate)
            }
        }
    }

    protected fun hide() {
        // Cancelling first stops a pending fetch from showing stale content after the hide.
        runningStateJob?.cancel()
        v.hideAll()
    }

    /**
     * Re-dispatches the cached state as non-immediate; does nothing if no state has arrived yet.
     */
    override fun retryCurrentState() {
        latestState?.let { onTeamPKState(it, false) }
    }

    /**
     * Cancelling the previous job keeps a slow fetch for an old state from overwriting the UI of a
     * newer one; the job runs in the presenter's own coroutine scope.
     */
    protected fun launchStateJob(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit)  {
        runningStateJob?.cancel()
        runningStateJob = launch(context, block = block)
    }

    private fun inTheGame(state: TeamPKState): Boolean {
        // Keys are team ids as text, so team 42 must appear under "42"; a missing map means the
        // team is not in the game.
        return state.codedTeamIdToPKInfos?.containsKey(getTeamId().toString()) ?: false
    }

    private fun onGrouped(state: TeamPKState, stateChanged: Boolean, immediate: Boolean) {
        // Grouping is shown only before the class starts and only to students whose team takes
        // part.
        if (!inTheGame(state) || roomStarted) {
            hide()
            return
        }
        // A fresh transition clears the previous state's UI; a repeated GROUPED state keeps it
        // while the new fetch runs.
        if (stateChanged) {
            hide()
        }
        launchStateJob {
            val groupingInfo = repository.fetchGroupingInfo(state)
            if (groupingInfo != null) {
                v.showGrouping(groupingInfo, immediate)
            } else {
                v.showCommonRetry()
            }
        }
    }

    private fun onRounding(state: TeamPKState) {
        if (!shouldShowRounding(state)) {
            hide()
            return
        }
        val scoreInfo = state.getScoreInfo(getTeamId())
        if (scoreInfo != null) {
            // Passes false here, while onRoundEnd passes true for the same score data.
            v.showRound(scoreInfo, false)
        } else {
            log.info("roundingDataFailure", state.codedTeamIdToPKInfos.toString())
            hide()
        }
    }

    protected open fun shouldShowRounding(state: TeamPKState): Boolean {
        if (!inTheGame(state)) {
            return false
        }
        // Unless the state asks to show PK directly, a round appears only after it has been marked
        // displayed; for example, round 3 stays hidden until onRoundSubmit marks 3.
        if (!state.directShowPK && !repository.isDisplayed(state.round)) {
            return false
        }
        return true
    }

    private fun onRoundEnd(state: TeamPKState, immediate: Boolean) {
        // The round-end view appears only for live pushes; replays and RoomInfo snapshots hide it.
        if (!inTheGame(state) || !immediate) {
            hide()
            return
        }
        val scoreInfo = state.getScoreInfo(getTeamId())
        if (scoreInfo != null) {
            v.showRound(scoreInfo, true)
        } else {
            log.info("roundingDataFailure", state.codedTeamIdToPKInfos.toString())
            hide()
        }
    }

    /**
     * Acts only while the cached state is ROUNDING; marking the round first lets the following
     * onRounding pass shouldShowRounding.
     */
    private fun onRoundSubmit() {
        latestState?.let {
            if (it.getState() == TeamPKState.State.ROUNDING) {
                repository.markDisplayed(it.round)
                onRounding(it)
            }
        }
    }

    override fun onRewardEvent() {
        onRoundSubmit()
    }

    override fun onWebFinishEvent(webRoomEvent: WebRoomPlugin.PluginEvent<*, *>) {
        // Only this plugin event type counts as a round submission; other types are ignored.
        if (webRoomEvent.typeCode == 513) {
            onRoundSubmit()
        }
    }

    private fun onResult(state: TeamPKState, stateChanged: Boolean) {
        if (!inTheGame(state)) {
            hide()
            return
        }
        if (stateChanged) {
            hide()
        }
        launchStateJob {
            val resultInfo = repository.fetchResult(state)
            if (resultInfo != null) {
                v.showResult(resultInfo)
            } else {
                v.showCommonRetryAgain()
            }
        }
    }

    private fun onRank(state: TeamPKState, stateChanged: Boolean, immediate: Boolean) {
        // Unlike the other states, rank is shown to every student, so no team check comes before
        // the fetch.
        if (stateChanged) {
            hide()
        }
        // The previous result plays only for a participant on a fresh live transition into
        // RANK_OPENED; a replay after entry has immediate false and shows the rank without it.
        val isResultPlaying = inTheGame(state) && stateChanged && immediate
        showRank(state, isResultPlaying)
    }

    private fun showRank(state: TeamPKState, playPreviousResult: Boolean) {
        launchStateJob {
            // The tip covers the fetch and is hidden before either outcome is shown.
            v.showTip()

            val rankInfo = repository.fetchRankInfo(state, closePkNewRank)

            v.hideTip()

            if (rankInfo != null) {
                log.putField("rankType", rankInfo.rankType).warn("showRank")
                v.showRank(rankInfo, playPreviousResult)
            } else {
                // Retrying calls showRank with the same arguments, which cancels the current job
                // and fetches again.
                v.showRankRetry {
                    showRank(state, playPreviousResult)
                }
            }
        }
    }


    /**
     * Lets tests supply a repository without calling init or needing a room bundle.
     */
    fun setRepoForTest(repo: TeamPKContract.TeamPKRepository) {
        this.repository = repo
    }

    fun setRoomEnteredForTest(roomEntered: Boolean) {
        this.roomEntered = roomEntered
    }

    fun setRoomStartedForTest(roomStarted: Boolean) {
        this.roomStarted = roomStarted
    }
}
