/*
 * Drives per-member indicators for a group in a live room, pushing online state, speaking, volume,
 * titles and the all-correct reward out through v. Input arrives from room user data, radio
 * messages, GroupInfo callbacks, a teammate communication lifecycle, call-state changes and
 * EventBus events. init must run before user data or callbacks arrive, because groupInfo and repo
 * are lateinit. Answers are collected per interaction index in a SparseArray, and once every
 * member is right the reward is timed against a web load reward through a small status machine.
 * Two main-looper tickers poll audio levels: one for the on-mic user and one for online teammates
 * while communication is open.
 */
package com.vallenix.tutor.live.module.group.memberstate

import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import com.vallenix.tutor.engine.agent.callback.live.LiveRoomCallback
import com.vallenix.tutor.engine.agent.radiodata.IRadioMessage
import com.vallenix.tutor.engine.agent.radiodata.RadioMessageMeta
import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.common.mvp.RoomP
import com.vallenix.tutor.live.engine.ForwardingLiveCallback
import com.vallenix.tutor.live.engine.common.userdata.RoomBroadcast
import com.vallenix.tutor.live.engine.common.userdata.RoomOnMicState
import com.vallenix.tutor.live.engine.common.userdata.unified.PageState
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState
import com.vallenix.tutor.live.engine.common.widget.config.getGroupUserConfig
import com.vallenix.tutor.live.engine.common.widget.state.WebInteractionStateWidgetData
import com.vallenix.tutor.live.engine.lecture.userdata.RoomApplyMicState
import com.vallenix.tutor.live.engine.lecture.userdata.StyleConfig
import com.vallenix.tutor.live.engine.lecture.userdata.UserStyleState
import com.vallenix.tutor.live.engine.lecture.userdata.WebInteractionUserState
import com.vallenix.tutor.live.engine.lecture.userdata.group.NotifyStudentApplyMicState
import com.vallenix.tutor.live.engine.lecture.userdata.group.NotifyStudentOnlineState
import com.vallenix.tutor.live.engine.lecture.userdata.group.NotifyStudentStyle
import com.vallenix.tutor.live.engine.lecture.userdata.group.StudentEnterResult
import com.vallenix.tutor.live.engine.radio.message.WebInteractionUserStateMessage
import com.vallenix.tutor.live.helper.AutoCountTimer
import com.vallenix.tutor.live.mediator.a.CallbackRegistrar
import com.vallenix.tutor.live.mediator.a.ModuleLifecycleListener
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers
import com.vallenix.tutor.live.module.group.GroupInfo
import com.vallenix.tutor.live.module.group.IntegrateMemberInfo
import com.vallenix.tutor.live.module.phonestate.CallState
import com.vallenix.tutor.live.module.phonestate.CallStateProvider
import com.vallenix.tutor.live.module.reward.WebLoadRewardCallbackConfigEvent
import com.vallenix.tutor.live.module.reward.WebLoadRewardEvent
import com.vallenix.tutor.live.room.engine.LiveEngineProvider
import com.vallenix.tutor.live.room.roominterface.getEpisodeId
import com.vallenix.tutor.live.util.ValueObserver
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Takes updates from two paths: onUserData for room data and onMemberUpdate/onFakeStudentEnter as
 * the GroupInfo callback registered in init.
 */
class GroupMemberStatePresenter : RoomP<GroupMemberStateContract.GroupMemberStateView>(),
        UserDataHandlers.UserDataHandler, GroupInfo.GroupInfoCallback {

    /**
     * Posted on EventBus each time an interaction index is reported as INTERACTING; it carries no
     * data.
     */
    class WebInteractionStartEvent

    /**
     * Moves NOT_SHOWN to SHOWING on WebLoadRewardEvent, then to SHOWING to SHOWN when the posted
     * callback fires; a new INTERACTING state resets it to NOT_SHOWN.
     */
    enum class WebLoadRewardStatus {
        NOT_SHOWN, SHOWING, SHOWN
    }

    /**
     * Page id from the latest PageState, 0 until the first one; answer states whose keynotePageId
     * differs are dropped.
     */
    private var currentPage = 0
    /**
     * Combined with currentPage as the repo record key, so the all-right reward is saved and
     * checked once per page and quiz index.
     */
    private var currentQuizIndex = 0
    private lateinit var groupInfo: GroupInfo
    private lateinit var repo: GroupMemberStateContract.GroupMemberStateWebApi
    /**
     * Per interaction index, whether it has ended and each user's correctness; emptied on every
     * page change.
     */
    private val webInteractionIndex2InfoMap = SparseArray<WebInteractionInfo>()
    /**
     * null while nobody is on mic; onMicState compares against it to restore the previous user's
     * speaking state.
     */
    private var currentOnMicUserId: Int? = null
    private var volumeTimer = MicVolumeTimer()
    private var groupCommunicationDuration: Long = 0
    /**
     * Resolved on first use, which is the addCallback in onServiceReady.
     */
    private val groupCommunicationService: CallbackRegistrar by lazy(MediaServiceProvider(this))
    private var groupCommunicationVolumeTimer: CommunicationVolumeTimer? = null
    /**
     * Set only by onShow/onHide; onPause and onResume leave it alone, so a later IDLE call state
     * can still restart polling.
     */
    private var isOpenTeammateCommunicating: Boolean = false
    /**
     * Shared by both volume tickers; detach drops every pending message on it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val liveEngineServiceProvider: LiveEngineProvider by lazy(RoomServiceProvider(this))
    private var styleConfig: StyleConfig? = null
    private var firstEnterRoomStudentUserStyleState: UserStyleState? = null

    /**
     * Looked up on every access; when it yields null, call-state observation is simply not set up.
     */
    private val phoneStateService: CallStateProvider?
        get() = service(CallStateProvider::class.java)

    /**
     * Hooks up the three service sources once services exist; none of them is removed in detach.
     */
    override fun onServiceReady() {
        super.onServiceReady()
        liveEngineServiceProvider.addCallback(liveControllerCallback)
        phoneStateService?.getCallState()?.addObserver(callStateObserver)
        groupCommunicationService.addCallback(groupCommunicationCallback)
    }

    private val liveControllerCallback: LiveRoomCallback = object : ForwardingLiveCallback() {
        // Only WebInteractionUserStateMessage with a non-null state is handled; all other radio
        // messages are ignored.
        override fun onRadioMessage(sourceData: RadioMessageMeta, message: IRadioMessage?) {
            if (message is WebInteractionUserStateMessage) {
                message.webInteractionUserState?.let { onWebInteractionUserState(it) }
            }
        }
    }

    /**
     * True from the start of the reward countdown until it fires or is cleared; lets the web load
     * reward callback show the reward early.
     */
    private var isDuringShowAllAnswerRightCountdown = false

    /**
     * onShow/onHide open and close teammate communication; onPause/onResume only stop and restart
     * polling.
     */
    private val groupCommunicationCallback: ModuleLifecycleListener = object : ModuleLifecycleListener {
        override fun onShow() {
            isOpenTeammateCommunicating = true
            startReceiveCommunicationVolume()
        }

        override fun onHide() {
            stopReceiveCommunicationVolume()
            isOpenTeammateCommunicating = false
        }

        override fun onPause() {
            stopReceiveCommunicationVolume()
        }

        override fun onResume() {
            startReceiveCommunicationVolume()
        }
    }

    private val callStateObserver: ValueObserver<CallState> = object : ValueObserver<CallState> {
        override fun onChanged(value: CallState) {
            handleCallState(value)
        }

        // While communication is open, an OFFHOOK call pauses teammate volume polling and IDLE
        // restarts it; other states do nothing.
        fun handleCallState(state: CallState) {
            when (state) {
                CallState.OFFHOOK -> {
                    if (isOpenTeammateCommunicating) {
                        stopReceiveCommunicationVolume()
                    }
                }

                CallState.IDLE -> {
                    if (isOpenTeammateCommunicating) {
                        startReceiveCommunicationVolume()
                    }
                }

                else -> {
                }
            }
        }
    }

    /**
     * A handler separate from the tickers' handler, so clearing the countdown removes only this
     * runnable.
     */
    private val showAllAnswerCountdownHandler = Handler()

    private val showAllAnswerRightRunnable = object : Runnable {
        override fun run() {
            showAllAnswerRightReward()
        }
    }

    private var webLoadRewardStatus: WebLoadRewardStatus = WebLoadRewardStatus.NOT_SHOWN

    private fun startShowAllAnswerRightCountdown() {
        isDuringShowAllAnswerRightCountdown = true
        // Fires showAllAnswerRightReward after 5000 ms unless cleared first.
        showAllAnswerCountdownHandler.postDelayed(showAllAnswerRightRunnable, SHOW_ALL_ANSWER_RIGHT_COUNTDOWN_PERIOD)
    }

    private fun clearShowAllAnswerRightCountdown() {
        isDuringShowAllAnswerRightCountdown = false
        showAllAnswerCountdownHandler.removeCallbacks(showAllAnswerRightRunnable)
    }

    private fun showAllAnswerRightReward() {
        // Saving the record first makes later hasRecord checks skip this page and quiz; the clear
        // also resets the countdown flag.
        repo.saveRecord(currentPage, currentQuizIndex)
        v.showPkAnswer()
        clearShowAllAnswerRightCountdown()
    }

    private fun hideAllAnswerRightReward() {
        v.hidePkAnswer()
        clearShowAllAnswerRightCountdown()
    }

    override fun attach(view: GroupMemberStateContract.GroupMemberStateView) {
        super.attach(view)
        // Registration makes the @Subscribe onEvent method receive WebLoadRewardEvent; detach
        // undoes it first.
        EventBus.getDefault().register(this)
    }

    override fun detach() {
        EventBus.getDefault().unregister(this)
        // Stops the pending countdown and both tickers before the super call, so no delayed work
        // reaches v after detach.
        clearShowAllAnswerRightCountdown()
        volumeTimer.release()
        groupCommunicationVolumeTimer?.release()
        handler.removeCallbacksAndMessages(null)
        super.detach()
    }

    /**
     * Records one user's answer for the current page, stops that member's speaking indicator and
     * re-checks all-right; users with no member index are ignored entirely.
     */
    private fun onWebInteractionUserState(webInteractionUserState: WebInteractionUserState) {
        if (currentPage != webInteractionUserState.keynotePageId) {
            return
        }
        val userId = webInteractionUserState.userId
        // Updated before the member check, so even a non-member's state moves the quiz index used
        // for records.
        currentQuizIndex = webInteractionUserState.index

        groupInfo.getMemberIndex(userId)?.let {
            val info = webInteractionIndex2InfoMap.getOrInsert(webInteractionUserState.index)
            info.answerResults[userId] = webInteractionUserState.correct
            groupInfo.getMemberIndex(userId)?.let {
                v.stopSpeaking(it)
            }
            showAllAnswerRightIfNeed(info)
        }
    }

    fun init(groupInfo: GroupInfo) {
        this.groupInfo = groupInfo
        groupInfo.registerInfoCallback(this)
        // The repository is keyed by episode id, which is why record checks only need page and
        // quiz index.
        repo = GroupStateRepository(getEpisodeId())
    }

    override val viewClass: Class<GroupMemberStateContract.GroupMemberStateView>
        get() = GroupMemberStateContract.GroupMemberStateView::class.java

    companion object {
        private const val LOW_VOLUME = 2
        private const val VOLUME_COUNT_PERIOD = 200L
        private const val SHOW_ALL_ANSWER_RIGHT_COUNTDOWN_PERIOD = 5 * 1000L
    }

    /**
     * Only INTERACTING indices trigger a fetch; the page is captured before suspending, and
     * results are discarded if the page changed, the interaction closed or no results came back.
     */
    private fun getWebInteractionStateIfNeed(index: Int, state: WebInteractionStateWidgetData.StateType) {
        if (state != WebInteractionStateWidgetData.StateType.INTERACTING) {
            return
        }
        val page = currentPage
        launch {
            val webInteractionState = repo.fetchWebInteraction(groupInfo.groupId, page, index)
            webInteractionState?.also {
                if (currentPage != it.keynotePageId) {
                    return@launch
                }
                val webInfo = webInteractionIndex2InfoMap.get(it.index)
                if (webInfo.hasClosed) {
                    return@launch
                }
                val userId2Results = it.userId2Results ?: return@launch
                if (page != currentPage) {
                    return@launch
                }
                for ((userId, correct) in userId2Results) {
                    // Fetched results overwrite any answers already recorded from radio messages
                    // for the same users; unlike the radio path, no all-right check runs here.
                    webInteractionIndex2InfoMap.getOrInsert(it.index).answerResults[userId] = correct
                    groupInfo.getMemberIndex(userId)?.let {
                        v.stopSpeaking(it)
                    }
                }
            }
        }
    }

    @Subscribe
    fun onEvent(event: WebLoadRewardEvent) {
        webLoadRewardStatus = WebLoadRewardStatus.SHOWING
        setWebLoadRewardCallback {
            if (isDuringShowAllAnswerRightCountdown) {
                showAllAnswerRightReward()
            }
        }
    }

    /**
     * Wraps b so the status is SHOWN before b runs; whoever consumes
     * WebLoadRewardCallbackConfigEvent decides when it fires.
     */
    private fun setWebLoadRewardCallback(b: () -> Unit) {
        EventBus.getDefault().post(WebLoadRewardCallbackConfigEvent {
            webLoadRewardStatus = WebLoadRewardStatus.SHOWN
            b()
        })
    }

    /**
     * Returns the launched job; a member with no entry in answerResults counts as wrong. Example:
     * members A and B with results {A=true} stops; {A=true, B=true} proceeds. An empty member list
     * passes.
     */
    private fun showAllAnswerRightIfNeed(d: WebInteractionInfo) = launch {
        if (repo.hasRecord(currentPage, currentQuizIndex)) {
            return@launch
        }
        for (groupMember in groupInfo.membersList) {
            if (d.answerResults[groupMember.userId] != true) {
                return@launch
            }
        }

        //全对上报
        frogLogger.extra("episodeid", getEpisodeId()).logEvent("/event/mvpClassroom/allRight")

        // NOT_SHOWN waits 5 s, SHOWING defers the reward until the web load reward ends, SHOWN
        // shows it at once.
        when (webLoadRewardStatus) {
            WebLoadRewardStatus.NOT_SHOWN -> startShowAllAnswerRightCountdown()
            WebLoadRewardStatus.SHOWING -> {
                clearShowAllAnswerRightCountdown()
                setWebLoadRewardCallback {
                    showAllAnswerRightReward()
                }
            }
            WebLoadRewardStatus.SHOWN -> showAllAnswerRightReward()
        }
    }

    override fun onUserData(userData: IUserData?) {
        if (userData == null) {
            return
        }

        // Page state is applied before the widget list so currentPage is set when the HTTP fetch
        // captures it; only the last web interaction widget in the list is used.
        if (userData is StudentEnterResult) {
            onUserData(userData.roomInfo?.pageState)
            onUserData(userData.userStyleState)
            val widgetData = userData.roomInfo?.pageState?.widgetStateList?.lastOrNull {
                it.widgetData is WebInteractionStateWidgetData
            }?.widgetData
            onWebInteractionWidgetData(widgetData as? WebInteractionStateWidgetData, true)
        } else if (userData is RoomInfo) {
            onUserData(userData.roomOnMicState)
        } else if (userData is UserStyleState) {
            // Own style always goes to slot 0, and also feeds the fake-student title cache through
            // the local user id.
            v.setChatTitle(0, userData)
            updateFakeStudentTitleIfNeeded(LiveAndroid.supports.userId, userData)
        } else if (userData is RoomOnMicState) {
            onMicState(userData.onMicUser?.userId)
        } else if (userData is RoomApplyMicState) {
            onRoomApplyMicState(userData)
        } else if (userData is PageState) {
            // Example: 0 to 5 sets the page without onPageChanged; 5 to 6 runs onPageChanged; 6 to
            // 6 does nothing.
            if (currentPage != 0 && currentPage != userData.pageId) {
                onPageChanged()
            }
            currentPage = userData.pageId
        } else if (userData is NotifyStudentOnlineState) {
            // The members list is updated and polling restarted even when the user turns out not
            // to be a member.
            updateGroupListOnLineState(userData)
            val memberIndex = groupInfo.getMemberIndex(userData.userId) ?: return
            if (userData.online) {
                v.setMemberOnline(memberIndex)
                if (isOpenTeammateCommunicating) {
                    v.showSpeaking(memberIndex)
                }
            } else {
                if (isOpenTeammateCommunicating) {
                    v.hideChat(memberIndex)
                }
                v.setMemberOffline(memberIndex)
            }
        } else if (userData is NotifyStudentApplyMicState) {
            val memberIndex = groupInfo.getMemberIndex(userData.userId) ?: return
            // Applying for the mic clears that member's chat; withdrawing restarts speaking unless
            // the member is the one on mic.
            if (userData.applyMic) {
                v.clearMemberChat(memberIndex)
            } else if (currentOnMicUserId != userData.userId) {
                v.startSpeaking(memberIndex)
            }
        } else if (userData is NotifyStudentStyle) {
            val memberIndex = groupInfo.getMemberIndex(userData.userId) ?: return
            v.setChatTitle(memberIndex, userData.userStyleState)
            updateFakeStudentTitleIfNeeded(userData.userId, userData.userStyleState)
        } else if (userData is RoomBroadcast) {
            when (userData.roomBroadcastType) {
                // Only broadcast type 10000 is handled, showing its content; other types are
                // ignored.
                10000 -> {
                    v.showEncourage(userData.content)
                }
            }
        } else if (userData is WidgetState<*>) {
            val widgetData = userData.widgetData
            if (widgetData is WebInteractionStateWidgetData) {
                onWebInteractionWidgetData(widgetData)
            }
        } else if (userData is RoomConfig) {
            onRoomConfig(userData)
        }
    }

    private fun updateGroupListOnLineState(userData: NotifyStudentOnlineState) {
        groupInfo.membersList.forEach { groupMember ->
            if (groupMember.userId == userData.userId) {
                groupMember.isOnline = userData.online
            }
        }
        restartGroupCommunicationVolume()
    }

    /**
     * Stops the current ticker and starts a fresh one, so new online flags take effect on the next
     * tick.
     */
    private fun restartGroupCommunicationVolume() {
        groupCommunicationVolumeTimer?.stop()
        groupCommunicationVolumeTimer = CommunicationVolumeTimer()
        groupCommunicationVolumeTimer?.start()
    }

    /**
     * Shows speaking for every online member, then starts a new ticker; runs on onShow, onResume
     * and IDLE.
     */
    private fun startReceiveCommunicationVolume() {
        groupInfo.membersList.forEach { groupMember ->
            if (groupMember.isOnline) {
                val memberIndex = groupInfo.getMemberIndex(groupMember.userId)
                memberIndex?.let { v.showSpeaking(memberIndex) }
            }
        }
        groupCommunicationVolumeTimer = CommunicationVolumeTimer()
        groupCommunicationVolumeTimer?.start()
    }

    private fun stopReceiveCommunicationVolume() {
        groupCommunicationVolumeTimer?.stop()
        v.refreshChats()
    }

    /**
     * For each index: optional fetch, INTERACTING posts the start event and resets reward status,
     * then the closed flag is updated.
     */
    private fun onWebInteractionWidgetData(data: WebInteractionStateWidgetData?, needHttpGetState: Boolean = false) {
        data ?: return
        data.index2State?.apply {
            forEach { (index, info) ->
                if (needHttpGetState) {
                    getWebInteractionStateIfNeed(index, info.stateType)
                }
                if (info.stateType == WebInteractionStateWidgetData.StateType.INTERACTING) {
                    notifyOnWebStartInteracting()
                    webLoadRewardStatus = WebLoadRewardStatus.NOT_SHOWN
                }
                // An index first seen already ended is stored closed without touching v; this
                // keeps entry into the room from clearing indicators.
                if (webInteractionIndex2InfoMap.get(index) == null && info.isEnd()) {
                    webInteractionIndex2InfoMap.put(index, WebInteractionInfo(true))
                } else {
                    webInteractionIndex2InfoMap.getOrInsert(index).let {
                        // Only a transition from open to ended clears speaking, hides the reward
                        // and cancels the countdown; hasClosed follows isEnd each time, so an
                        // index can reopen.
                        if (!it.hasClosed && info.isEnd()) {
                            v.stopAllSpeaking()
                            v.hidePkAnswer()
                            clearShowAllAnswerRightCountdown()
                        }
                        it.hasClosed = info.isEnd()
                    }
                }
            }
        }
    }

    private fun onPageChanged() {
        // If any interaction is still open, speaking and the reward are cleared once; the map is
        // emptied in every case.
        val size = webInteractionIndex2InfoMap.size()
        for (i in 0 until size) {
            if (!webInteractionIndex2InfoMap.valueAt(i).hasClosed) {
                v.stopAllSpeaking()
                hideAllAnswerRightReward()
                break
            }
        }
        webInteractionIndex2InfoMap.clear()
    }

    private fun onRoomApplyMicState(roomApplyMicState: RoomApplyMicState) {
        // When mic applying is switched off, every member slot is told to start speaking again.
        if (!roomApplyMicState.isOn) {
            groupInfo.membersList.forEachIndexed { index, _ ->
                v.startSpeaking(index)
            }
        }
    }

    /**
     * Example: mic moves from A to B, so A starts speaking, B is cleared and the ticker keeps
     * running; moving to null restores A and stops the ticker.
     */
    private fun onMicState(userId: Int?) {
        if (currentOnMicUserId != userId) {
            groupInfo.getMemberIndex(currentOnMicUserId)?.let {
                v.startSpeaking(it)
            }
        }
        groupInfo.getMemberIndex(userId)?.let {
            v.clearSpeaking(it)
        }
        if (userId == null) {
            volumeTimer.stop()
        } else {
            volumeTimer.start()
        }

        currentOnMicUserId = userId
    }

    /**
     * Inserts an open, empty entry on first access, so callers always get the stored instance.
     */
    private fun SparseArray<WebInteractionInfo>.getOrInsert(index: Int): WebInteractionInfo {
        if (this.get(index) == null) {
            this.put(index, WebInteractionInfo())
        }
        return this.get(index)
    }

    /**
     * Polls the on-mic user's level every 200 ms; start is ignored while already started.
     */
    inner class MicVolumeTimer : Runnable {

        private var started: Boolean = false
        private var ticker: AutoCountTimer = AutoCountTimer.create(handler, this).setDelay(VOLUME_COUNT_PERIOD)

        fun start() {
            if (started) {
                return
            }
            started = true
            ticker.start()
        }

        fun stop() {
            ticker.stop()
            started = false
        }

        fun release() {
            stop()
            ticker.release()
        }

        override fun run() {
            val userId = currentOnMicUserId ?: return
            val memberIndex = groupInfo.getMemberIndex(userId) ?: return
            // The local user reads getOffset, others getAudioLevel by user id; null or at most 2
            // counts as low, so 3 is not low.
            val volume = if (currentOnMicUserId != LiveAndroid.supports.userId) {
                liveEngineServiceProvider.getLiveEngineService()?.getAudioLevel(userId)
            } else {
                liveEngineServiceProvider.getLiveEngineService()?.getOffset()
            }
            v.setMemberVolume(memberIndex, volume == null || volume <= LOW_VOLUME)
        }
    }

    /**
     * Polls online teammates every 200 ms while communication is open; the local user is skipped.
     */
    inner class CommunicationVolumeTimer : Runnable {
        private var started: Boolean = false
        private var ticker: AutoCountTimer = AutoCountTimer.create(handler, this).setDelay(VOLUME_COUNT_PERIOD)

        fun start() {
            if (started) {
                return
            }
            started = true
            ticker.start()
        }

        fun stop() {
            ticker.stop()
            started = false
        }

        fun release() {
            stop()
            ticker.release()
        }

        override fun run() {
            if (!isOpenTeammateCommunicating) {
                return
            }
            groupInfo.membersList.forEach { groupMember ->
                if (groupMember.isOnline) {
                    if (groupMember.userId != LiveAndroid.supports.userId) {
                        // This return leaves run itself, so one member without an index ends the
                        // tick for the rest.
                        val memberIndex = groupInfo.getMemberIndex(groupMember.userId) ?: return
                        // A missing stream ssrc becomes 0 and a null level becomes 0; any level
                        // above 0 calls showMuted, and at most 2 is reported as low.
                        val ssrc = groupMember.streamInfo?.ssrc ?: 0L
                        val volume = liveEngineServiceProvider.getLiveEngineService()?.getAudioLevel(ssrc.toInt()) ?: 0
                        if (volume > 0){
                            v.showMuted(memberIndex)
                        }
                        v.setMemberVolume(memberIndex, volume <= LOW_VOLUME)
                    }
                }
            }
        }
    }

    /**
     * Reapplies the member's full state, then re-clears the on-mic user's speaking, since
     * startSpeaking above may have set it.
     */
    override fun onMemberUpdate(newMember: IntegrateMemberInfo) {
        val memberIndex = groupInfo.getMemberIndex(newMember.userId) ?: return
        val userStyleState = newMember.userStyleState
        v.setChatTitle(memberIndex, userStyleState)
        updateFakeStudentTitleIfNeeded(newMember.userId, newMember.userStyleState)
        if (newMember.isOnline) {
            v.setMemberOnline(memberIndex)
        } else {
            v.setMemberOffline(memberIndex)
        }
        if (newMember.isApplyMic) {
            v.clearMemberChat(memberIndex)
        } else {
            v.startSpeaking(memberIndex)
        }
        v.showGroupName(groupInfo.groupName)

        groupInfo.getMemberIndex(currentOnMicUserId)?.let {
            v.clearSpeaking(it)
        }
        if ( isOpenTeammateCommunicating && newMember.isOnline) {
            v.showSpeaking(memberIndex)
        }
    }

    private fun onRoomConfig(roomConfig: RoomConfig) {
        styleConfig = roomConfig.styleConfig
        styleConfig?.apply {
            // The style version is passed to v as a Long.
            v.setChatStyle(version.toLong())
        }
        groupCommunicationDuration = roomConfig.getGroupUserConfig()?.groupCommunicationDuration ?: 0
    }

    /**
     * Posted from onWebInteractionWidgetData for every INTERACTING index, so one widget update can
     * post several events.
     */
    private fun notifyOnWebStartInteracting() {
        EventBus.getDefault().post(WebInteractionStartEvent())
    }

    /**
     * Shows the cached first-enter style on the entering student's slot; nothing happens until a
     * style has been cached.
     */
    override fun onFakeStudentEnter(userId: Int) {
        groupInfo.getMemberIndex(userId)?.let {
            firstEnterRoomStudentUserStyleState?.apply {
                v.setChatTitle(it, this)
            }
        }
    }

    /**
     * Caches the style when it belongs to the first-enter student, then copies the cached style
     * onto the fake student's slot if it exists.
     */
    private fun updateFakeStudentTitleIfNeeded(userId: Int, userStyleState: UserStyleState?) {
        userStyleState ?: return
        val firstEnterRoomStudentUserId = groupInfo.firstEnterRoomStudentUserId
        if (firstEnterRoomStudentUserId != null && userId == firstEnterRoomStudentUserId) {
            firstEnterRoomStudentUserStyleState = userStyleState
        }
        groupInfo.fakeStudentUserId?.let {
            groupInfo.getMemberIndex(it)?.let {
                firstEnterRoomStudentUserStyleState?.apply {
                    v.setChatTitle(it, this)
                }
            }
        }
    }

    /**
     * The entry stored per interaction index; answerResults maps user id to correctness.
     */
    private data class WebInteractionInfo(var hasClosed: Boolean = false,
                                          val answerResults: HashMap<Int, Boolean> = HashMap())
}
