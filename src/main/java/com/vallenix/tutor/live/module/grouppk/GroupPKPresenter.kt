/*
 * Presenter for the group PK feature in a live room. It takes room user data and radio round
 * messages, stores this student's group details in the repository, and decides when to show or
 * hide round scores, rank boards and award screens. Group PK states that arrive before the
 * group-user widget state has been decoded are held in a single pending slot and replayed
 * afterwards. An award-victory start that arrives while the full-attendance rank is on screen is
 * deferred until that rank has stayed for 2000 ms. init() must run before any user data that
 * reaches the repository, and attach/detach pair EventBus registration with cancelling the running
 * state job.
 */
package com.vallenix.tutor.live.module.grouppk

import android.os.Message
import com.vallenix.tutor.engine.agent.callback.live.LiveRoomCallback
import com.vallenix.tutor.engine.agent.radiodata.IRadioMessage
import com.vallenix.tutor.engine.agent.radiodata.RadioMessageMeta
import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.common.mvp.RoomP
import com.vallenix.tutor.live.engine.ForwardingLiveCallback
import com.vallenix.tutor.live.engine.common.userdata.StageInfo
import com.vallenix.tutor.live.engine.common.userdata.UpdateStage
import com.vallenix.tutor.live.engine.common.userdata.WidgetGroupState
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState
import com.vallenix.tutor.live.engine.common.widget.config.GroupUserConfig
import com.vallenix.tutor.live.engine.common.widget.config.getGroupUserConfig
import com.vallenix.tutor.live.engine.common.widget.state.GroupCommunicationState
import com.vallenix.tutor.live.engine.common.widget.state.GroupPKState
import com.vallenix.tutor.live.engine.common.widget.state.GroupUserState
import com.vallenix.tutor.live.engine.common.widget.state.findGroupPKState
import com.vallenix.tutor.live.engine.interfaces.IStage
import com.vallenix.tutor.live.engine.interfaces.IStageInfo
import com.vallenix.tutor.live.engine.lecture.userdata.GroupPKRankItem
import com.vallenix.tutor.live.engine.lecture.userdata.GroupPKRoundInfo
import com.vallenix.tutor.live.engine.lecture.userdata.group.IntegrateGroupState
import com.vallenix.tutor.live.engine.lecture.userdata.group.StudentEnterResult
import com.vallenix.tutor.live.engine.radio.message.GroupPKRoundMessage
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers
import com.vallenix.tutor.live.module.group.memberstate.GroupMemberStatePresenter
import com.vallenix.tutor.live.module.grouppk.model.GroupPKRankModel
import com.vallenix.tutor.live.module.photosignin.PhotoSignInPlaceholder
import com.vallenix.tutor.live.module.roomstatus.RoomStatusContract
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.vallenix.tutor.live.module.userinfo.UserInfoReportService
import com.vallenix.tutor.live.room.engine.LiveEngineProvider
import com.bramenia.android.common.helper.GsonHelper
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Serves both as the room presenter for GroupPKView and as a user-data handler, so room user data
 * and EventBus events both lead into the same flag-driven state machine.
 */
class GroupPKPresenter : RoomP<GroupPKContract.GroupPKView>(), UserDataHandlers.UserDataHandler {
    data class GroupInfo(
            val name: String,
            val initialScore: Int,
            val teamGroupId: Int
    )

    /**
     * Logger created under TAG; every fetch and show step writes named fields to it before calling
     * warn.
     */
    internal val debugLog: IDebugLog = FrogLog.createLog(TAG)

    /**
     * Both services are resolved lazily through loaders that are given this presenter, so the
     * lookup runs on first access; onServiceReady is the first place the engine provider is used.
     */
    private val liveEngineServiceProvider: LiveEngineProvider by lazy(RoomServiceLoader(this))
    private val userInfoReportService: UserInfoReportService by lazy(UserInfoServiceLoader(this))
    /**
     * Set only by init(). Any routed user data that touches it before init(), such as a
     * RoomConfig, throws UninitializedPropertyAccessException.
     */
    internal lateinit var repository: GroupPKContract.GroupPKModel
    /**
     * Stage type taken from room info; the pre-class check in onEvent(PhotoSignInPlaceholder)
     * depends on it, and it stays UNKNOWN until a RoomInfo with stage info arrives.
     */
    private var curStageType = IStage.StageType.UNKNOWN

    /**
     * One-slot buffer for a GroupPKState that arrived before the group-user state was decoded; a
     * later arrival overwrites an earlier one, so only the newest state is replayed.
     */
    private var pendingGroupPKState: GroupPKState? = null
    /**
     * Award-victory start that is held back while isDuringFullAttendanceAndFinalRank is true; it
     * is replayed through onGroupPKState when the rank's minimum stay ends.
     */
    private var pendingAwardVictoryStartPKState: GroupPKState? = null
    /**
     * Keeps the room-info origin of the pending state, so a replayed SHOW_ROUND_RANK from a room
     * snapshot is still skipped.
     */
    private var isPendingGroupPKStateFromRoomInfo = false
    private var isSignInCloseReceived = false
    /**
     * Becomes true after the first successful group-user decode and is never reset in this class;
     * until then every GroupPKState is buffered.
     */
    private var isWidgetGroupStateReceived = false
    /**
     * Internal and mutable. It is true from the moment the full-attendance round rank is shown
     * until 2000 ms after its callback fires.
     */
    internal var isDuringFullAttendanceAndFinalRank = false
    /**
     * These START flags make the matching END states do nothing once their START was handled. No
     * code in this class clears them, so they cover the rest of the presenter's life.
     */
    private var isAwardVictoryStartReceived = false
    private var isAwardOthersStartReceived = false
    /**
     * Set when the victory screen has been shown in the praise stage; the comfort stage reads it
     * so the victory group is not shown twice.
     */
    private var isAwardWhenPraiseVictoryGroupShown = false
    private var isOpenTeammateCommunicating = false
    /**
     * The three flags read by checkPermissionIfNeeded must all line up before the
     * record-permission request is made.
     */
    private var isEnterRoomFlowViewGone = false
    /**
     * Set once any ring stage update arrives. After that, the pre-class PK info is no longer shown
     * on sign-in close.
     */
    private var isRinged = false
    /**
     * Holds at most one state coroutine; launchStateJob cancels the old one before storing the new
     * one, and detach cancels it.
     */
    private var runningStateJob: Job? = null

    /**
     * Only GroupPKRoundMessage carrying non-null round info reaches the repository; every other
     * radio message is ignored here.
     */
    private val liveControllerCallback: LiveRoomCallback = object : ForwardingLiveCallback() {
        override fun onRadioMessage(sourceData: RadioMessageMeta, message: IRadioMessage?) {
            if (message is GroupPKRoundMessage) {
                message.groupPKRoundInfo?.let {
                    onGroupPKRoundInfo(it)
                }
            }
        }
    }

    override val viewClass: Class<GroupPKContract.GroupPKView> get() = GroupPKContract.GroupPKView::class.java

    override fun onServiceReady() {
        super.onServiceReady()
        // The callback is registered only once services are ready, because the lazy provider is
        // first touched here.
        liveEngineServiceProvider.addCallback(liveControllerCallback)
    }

    override fun attach(view: GroupPKContract.GroupPKView) {
        super.attach(view)
        // Registration makes the two @Subscribe onEvent methods live; detach unregisters before
        // super.detach so no event reaches a detached view.
        EventBus.getDefault().register(this)
    }

    override fun detach() {
        EventBus.getDefault().unregister(this)
        runningStateJob?.cancel()
        super.detach()
    }

    /**
     * Dispatches by runtime type; unmatched types are dropped, and a WidgetState is used only when
     * its widgetData is a GroupPKState, which then takes the default non-room-info path.
     */
    override fun onUserData(userData: IUserData) {
        when (userData) {
            is StudentEnterResult -> onStudentEnterResult(userData)
            is RoomConfig -> onGroupUserConfig(userData.getGroupUserConfig())
            is IntegrateGroupState -> onIntegrateGroupState(userData)
            is UpdateStage -> onUpdateStage(userData)
            is RoomInfo -> onRoomInfo(userData)
            is WidgetState<*> -> (userData.widgetData as? GroupPKState)?.let { onGroupPKState(it) }
        }
    }

    /**
     * Message 0 records that the enter-room flow view is gone and retries the permission check; 5
     * hides the PK info and the quiz round; 37 carries a Boolean that is reported through the
     * user-info service.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            0 -> {
                isEnterRoomFlowViewGone = true
                checkPermissionIfNeeded()
            }
            5 -> {
                v.hidePKInfo()
                v.hidePKRoundInteractionQuiz()
            }
            37 -> reportAudioRecordAvailability(msg.obj as Boolean)
        }
    }

    fun init() {
        repository = GroupPKRankModel(getRoomInterface<IRoom>().roomBundle, this)
    }

    private fun onStudentEnterResult(studentEnterResult: StudentEnterResult) {
        // the last group-user state in the list wins
        val groupUserState = studentEnterResult.widgetGroupStateList?.lastOrNull { isGroupUserState(it) }

        // If the PK state has no communication state, the value falls back to 0 and is mapped
        // through fromValue; the flag is true only for ING.
        studentEnterResult.roomInfo?.let {
            it.findGroupPKState()?.let { groupPKState ->
                isOpenTeammateCommunicating = GroupCommunicationState.State.fromValue(groupPKState.groupCommunicationState?.state
                        ?: 0) == GroupCommunicationState.State.ING
            }
        }

        // The group-user state is processed after the communication flag is set, and processing
        // may replay a pending PK state.
        groupUserState?.let { processWidgetGroupState(it) }
    }

    private fun onRoomInfo(roomInfo: RoomInfo) {
        roomInfo.stageInfo?.let(::onStageInfo)
        // Marked as coming from room info, so a SHOW_ROUND_RANK snapshot is ignored while
        // SHOW_FINAL_RANK and award states still act.
        roomInfo.findGroupPKState()?.let { onGroupPKState(it, true) }
    }

    private fun onStageInfo(stageInfo: StageInfo) {
        curStageType = getStageType(stageInfo, stageInfo.currentStageIndex)
    }

    private fun onGroupUserConfig(groupUserConfig: GroupUserConfig?) {
        // Each config field is applied only when present, so a null config or missing field leaves
        // the repository unchanged.
        groupUserConfig?.availableGroupNames?.let { repository.setGroupNames(it) }
        groupUserConfig?.groupPKUnitSize?.let { repository.setTeamCount(it) }
    }

    private fun onIntegrateGroupState(integrateGroupState: IntegrateGroupState) {
        integrateGroupState.widgetGroupState?.let(::processWidgetGroupState)
    }

    private fun onUpdateStage(updateStage: UpdateStage) {
        // Hard cast: a room status handler of another type throws ClassCastException. Its room
        // info supplies the stage list for the new index.
        val roomStatusHandler = getRoomInterface<IRoom>().roomStatusHandler as RoomStatusContract.RoomStatusHandler<*>
        if (updateStage.isRing) {
            isRinged = true
            // PK info is hidden on a ring only when the new stage is LESSON; isRinged is set for
            // any ring regardless.
            if (getStageType(roomStatusHandler.roomInfo.stageInfo, updateStage.currentStageIndex) == IStage.StageType.LESSON) {
                v.hidePKInfo()
                debugLog.warn("hidePKInfo")
            }
        }
    }

    /**
     * A widget group state counts as group-user state only for the exact orgId and widgetId pair
     * tested here.
     */
    private fun isGroupUserState(state: WidgetGroupState): Boolean {
        return state.orgId == 1 && state.widgetId == 9
    }

    /**
     * The payload bytes are decoded to a String with the platform default charset and parsed as
     * JSON into GroupUserState; a null payload or a failed parse returns without setting the
     * received flag.
     */
    private fun processWidgetGroupState(state: WidgetGroupState) {
        state.data?.let { byteString ->
            GsonHelper.fromJson3(String(byteString.toByteArray()), GroupUserState::class.java)?.let {
                repository.setRoundIndex(it.teamId)
                repository.setRoundCount(it.teamGroupId)
                repository.setSelfName(it.groupName ?: "")
                repository.setAwardIndex(it.teamGroupPKUnitId)
                isWidgetGroupStateReceived = true

                // The pending state is flushed only after the flag is true, so the replay passes
                // the buffering check; it is cleared after replay.
                pendingGroupPKState?.let {
                    onGroupPKState(it, isPendingGroupPKStateFromRoomInfo)
                    pendingGroupPKState = null
                }
            }
        }
    }

    /**
     * Example: with a three-stage list, index 2 returns that stage's type, while index 3 or an
     * empty or null list gives UNKNOWN.
     */
    private fun getStageType(stageInfo: IStageInfo, currentStageIndex: Int): IStage.StageType {
        val stageList = stageInfo.stageList
        if (stageList.isNullOrEmpty()) {
            return IStage.StageType.UNKNOWN
        }
        if (currentStageIndex >= stageList.size) {
            return IStage.StageType.UNKNOWN
        }
        return stageList[currentStageIndex].stageType
    }

    private fun checkPermissionIfNeeded() {
        // Needs the enter-room view gone, sign-in closed, and no teammate communication in
        // progress; the grant result is sent back through the room controller.
        if (isEnterRoomFlowViewGone && isSignInCloseReceived && !isOpenTeammateCommunicating) {
            v.requestRecordPermission { granted ->
                getRoomInterface<IRoom>().roomController.sendEvent37(granted)
            }
        }
    }

    @Subscribe
    fun onEvent(event: PhotoSignInPlaceholder) {
        // Sign-in close is recorded first, so the permission check can pass if message 0 has
        // already arrived.
        isSignInCloseReceived = true
        checkPermissionIfNeeded()
        // PK info is shown only before class, while the repository is not running, and only if no
        // ring has come; repository.stop() runs before the group infos are read.
        if (!repository.isRunning() && curStageType == IStage.StageType.PRE_CLASS) {
            repository.stop()
            val thisGroupInfo = repository.thisGroupInfo
            val otherGroupInfos = repository.otherGroupInfos
            if (!isRinged) {
                v.showPKInfo(thisGroupInfo, otherGroupInfos)
                debugLog.warn("showPKInfo")
            }
        }
    }

    private fun reportAudioRecordAvailability(audioRecordAvailable: Boolean) {
        userInfoReportService.reportUserInfo(audioRecordAvailable)
    }

    /**
     * States wait in the pending slot until group identity exists, because every fetch relies on
     * repository group data.
     */
    private fun onGroupPKState(state: GroupPKState, isFromRoomInfo: Boolean = false) {
        if (!isWidgetGroupStateReceived) {
            pendingGroupPKState = state
            isPendingGroupPKStateFromRoomInfo = isFromRoomInfo
            return
        }

        when (state.stateEnum) {
            GroupPKState.State.SHOW_ROUND_RANK -> {
                // Round ranks from a room-info snapshot are skipped, so a late joiner is not shown
                // a past round; SHOW_FINAL_RANK has no such guard.
                if (!isFromRoomInfo) {
                    fetchAndShowPKRound(state.pkRoundType, state.pkRoundKey, state.pkSettleTime)
                }
            }
            GroupPKState.State.SHOW_FINAL_RANK -> {
                fetchAndShowPKRound(state.pkRoundType, state.pkRoundKey, state.pkSettleTime)
            }
            GroupPKState.State.AWARD_VICTORY_START -> {
                isAwardVictoryStartReceived = true
                // While the full-attendance rank is still within its minimum stay, the start is
                // parked instead of covering the rank.
                if (isDuringFullAttendanceAndFinalRank) {
                    pendingAwardVictoryStartPKState = state
                } else {
                    fetchAndShowAward(
                            state.pkRoundType,
                            state.pkRoundKey,
                            state.pkSettleTime,
                            AwardStage.PRAISE_VICTORY_GROUP
                    )
                }
            }
            GroupPKState.State.AWARD_VICTORY_END -> {
                // END still shows the award if its START was never seen, for example after
                // entering late, so the award appears once either way.
                if (!isAwardVictoryStartReceived) {
                    fetchAndShowAward(
                            state.pkRoundType,
                            state.pkRoundKey,
                            state.pkSettleTime,
                            AwardStage.PRAISE_VICTORY_GROUP
                    )
                }
            }
            GroupPKState.State.AWARD_OTHERS_START -> {
                isAwardOthersStartReceived = true
                fetchAndShowAward(
                        state.pkRoundType,
                        state.pkRoundKey,
                        state.pkSettleTime,
                        AwardStage.COMFORT_OTHER_GROUP
                )
            }
            GroupPKState.State.AWARD_OTHERS_END -> {
                if (!isAwardOthersStartReceived) {
                    fetchAndShowAward(
                            state.pkRoundType,
                            state.pkRoundKey,
                            state.pkSettleTime,
                            AwardStage.COMFORT_OTHER_GROUP
                    )
                }
            }
            GroupPKState.State.END -> {
                v.hideAward()
            }
            else -> {
            }
        }
    }

    private fun onGroupPKRoundInfo(info: GroupPKRoundInfo) {
        repository.updateRoundInfo(info)
    }

    /**
     * Cancels any running state job and then launches and keeps the new block, so a later show
     * supersedes a pending delayed action.
     */
    private fun launchStateJob(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit) {
        runningStateJob?.cancel()
        runningStateJob = launch(context, block = block)
    }

    private fun fetchAndShowPKRound(pkRoundType: Int, pkRoundKey: String?, pkSettleTime: Long) {
        // A null round key drops the request before logging or launching.
        pkRoundKey ?: return

        debugLog.putField("pkRoundType", pkRoundType)
                .putField("pkRoundKey", pkRoundKey)
                .putField("pkSettleTime", pkSettleTime)
                .warn("fetchAndShowPKRound")

        launch(block = FetchPKRoundDelayed(this, pkRoundType, pkRoundKey, pkSettleTime))
    }

    /**
     * Example: a round already synced with FULL_ATTENDANCE gives FULL_ATTENDANCE_DISPLAYED; any
     * other type already synced gives INTERACTIVE_QUIZ_DISPLAYED with a log; a round not seen
     * gives NOT_DISPLAYED.
     */
    internal suspend fun checkRoundAlreadyDisplayed(pkRoundType: Int, pkRoundKey: String, pkSettleTime: Long): RoundDisplayedResult {
        val displayed = repository.checkRound(pkRoundType, pkRoundKey, pkSettleTime)
        val isFullAttendance = GroupPKState.PKRoundType.fromValue(pkRoundType) == GroupPKState.PKRoundType.FULL_ATTENDANCE
        if (displayed) {
            return if (isFullAttendance) {
                RoundDisplayedResult.FULL_ATTENDANCE_DISPLAYED
            } else {
                debugLog.putField("pkRoundType", pkRoundType)
                        .putField("pkRoundKey", pkRoundKey)
                        .putField("pkSettleTime", pkSettleTime)
                        .warn("fetchAndShowPKRound/alreadyShown")
                RoundDisplayedResult.INTERACTIVE_QUIZ_DISPLAYED
            }
        }
        return RoundDisplayedResult.NOT_DISPLAYED
    }

    internal fun showPKRound(isRoundWindowDisplayed: RoundDisplayedResult, pkRoundType: Int, pkRoundKey: String, pkSettleTime: Long, pkRoundInfo: GroupPKRoundInfo) {
        // A full-attendance round that was already shown jumps straight to the final rank without
        // animation; otherwise the round rank plays. Round info is stored only for full
        // attendance, but sync runs for every type.
        when (GroupPKState.PKRoundType.fromValue(pkRoundType)) {
            GroupPKState.PKRoundType.INTERACTION -> showPKRoundForInteractionQuiz(pkRoundInfo)
            GroupPKState.PKRoundType.FULL_ATTENDANCE -> {
                if (isRoundWindowDisplayed == RoundDisplayedResult.FULL_ATTENDANCE_DISPLAYED) {
                    showFinalRankWithoutTransition(pkRoundInfo)
                } else {
                    showPKRoundForFullAttendance(pkRoundInfo)
                }
                repository.setRoundInfo(pkRoundInfo)
            }
            else -> {
            }
        }
        repository.sync(pkRoundType, pkRoundKey, pkSettleTime)
        debugLog.putField("pkRoundInfo", pkRoundInfo).warn("showPKRound")
    }

    private fun showPKRoundForInteractionQuiz(pkRoundInfo: GroupPKRoundInfo) {
        // Null items show nothing and start no hide job; otherwise round, total and rank scores
        // are shown, and the delayed hide block replaces any running state job.
        pkRoundInfo.items?.let {
            v.showRoundScores(repository.toRoundScores(it),
                    repository.toTotalScores(it),
                    repository.toRankScores(it))
            launchStateJob(block = HideLoadingAfterDelay(this))
        }
    }

    private fun showPKRoundForFullAttendance(pkRoundInfo: GroupPKRoundInfo) {
        pkRoundInfo.items?.let {
            val roundScores = repository.toRoundScores(it)
            val rankScores = repository.toRankScores(it)
            isDuringFullAttendanceAndFinalRank = true
            // The lambda runs when the rank view invokes it. It then waits
            // FINAL_ROUND_MIN_STAY_DURATION (2000 ms) before clearing the flag and replaying a
            // parked award start.
            v.showRoundRank(roundScores, rankScores, {
                launch {
                    delay(FINAL_ROUND_MIN_STAY_DURATION)
                    isDuringFullAttendanceAndFinalRank = false
                    pendingAwardVictoryStartPKState?.let {
                        onGroupPKState(it)
                        pendingAwardVictoryStartPKState = null
                    }
                }
            })
        }
    }

    private fun showFinalRankWithoutTransition(pkRoundInfo: GroupPKRoundInfo) {
        // Final rank only, with animation off, for a full-attendance round that was already
        // displayed.
        pkRoundInfo.items?.let {
            v.showFinalRank(repository.toRankScores(it), animated = false)
        }
    }

    @Subscribe
    fun onEvent(event: GroupMemberStatePresenter.WebInteractionStartEvent) {
        v.hidePKRoundInteractionQuiz()
        debugLog.putField("reason", "onWebInteractingEvent")
                .warn("hidePKRound")
    }

    private fun fetchAndShowAward(pkRoundType: Int, pkRoundKey: String?, pkSettleTime: Long, awardStage: AwardStage) {
        // Same null-key guard as the round fetch; the award stage travels with the fetch and picks
        // which show method gets the rank items.
        pkRoundKey ?: return

        debugLog.putField("pkRoundType", pkRoundType)
                .putField("pkRoundKey", pkRoundKey)
                .putField("pkSettleTime", pkSettleTime)
                .putField("awardStage", awardStage)
                .warn("fetchAndShowAward")
        launch(block = FetchAwardDelayed(this, pkRoundType, pkRoundKey, pkSettleTime, awardStage))
    }

    internal fun showAwardWhenPraiseVictoryGroup(groupPKRankItems: List<GroupPKRankItem>) {
        // A single victory group shows one winner; otherwise the award groups are shown. Either
        // way, the praise stage is marked as shown.
        if (repository.isVictory(groupPKRankItems)) {
            v.showVictoryGroup(repository.findVictoryGroup(groupPKRankItems))
        } else {
            v.showVictoryGroups(repository.findAwardGroups(groupPKRankItems))
        }
        isAwardWhenPraiseVictoryGroupShown = true
    }

    internal fun showAwardWhenComfortOtherGroups(groupPKRankItems: List<GroupPKRankItem>) {
        // With a single victor, the winner is shown here only if the praise stage never showed it;
        // without one, the own-group award is shown.
        if (repository.isVictory(groupPKRankItems)) {
            if (!isAwardWhenPraiseVictoryGroupShown) {
                v.showVictoryGroup(repository.findVictoryGroup(groupPKRankItems))
            }
        } else {
            v.showOwnGroupAward(repository.findVictoryGroup(groupPKRankItems))
        }
    }

    /**
     * The award phase being fetched: praise of the winning group, then comfort for the other
     * groups.
     */
    enum class AwardStage {
        PRAISE_VICTORY_GROUP,
        COMFORT_OTHER_GROUP
    }


    /**
     * Result of checkRoundAlreadyDisplayed; only FULL_ATTENDANCE_DISPLAYED changes how showPKRound
     * renders.
     */
    enum class RoundDisplayedResult {
        INTERACTIVE_QUIZ_DISPLAYED,
        FULL_ATTENDANCE_DISPLAYED,
        NOT_DISPLAYED,
    }

    companion object {
        /**
         * Durations in milliseconds, e.g. 2000L means the full-attendance rank stays at least two
         * seconds before a parked award start is replayed.
         */
        private const val FINAL_ROUND_MIN_STAY_DURATION = 2000L
        private const val FETCH_AND_SHOW_PK_ROUND_TIMEOUT = 3000L
        private const val PK_ROUND_INTERACTION_QUIZ_FORCE_HIDE_DELAY = 8000L
        private const val TAG = "GroupPKPresenter"
    }
}
