/*
 * Runs a one-to-one mentor video call inside a live room, from incoming room user data through to
 * audio and video tracks on the engine. Room user data arrives in onUserData, is parsed into a
 * MentorVideoCommunication for the widget with orgId 4 and widgetId 20, and updateStatus merges it
 * into currentCommunication and decides whether to call enter, exit or both. enter and exit drive
 * the engine through getLiveEngineService and keep mentorVideoStatus moving CLOSED → LOADING →
 * STREAMING or STREAMING_SOUND_ONLY → CLOSING → CLOSED. Most engine calls check that status first,
 * so the order in which it is set matters. attach must run before EventBus events are received,
 * and onServiceReady must run before engine callbacks arrive. Failures and timeouts end the call
 * and call restartRoom, which passes two sentinel codes to the engine; onEngineError and
 * isEngineErrorHandledByMentorVideo recognise those same codes.
 */
package com.vallenix.tutor.live.module.mentorvideo

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import com.vallenix.tutor.engine.agent.callback.live.CameraEventsListenerAdapter as CameraCallback
import com.vallenix.tutor.engine.agent.callback.live.LiveRoomCallback
import com.vallenix.tutor.engine.agent.data.AudioTrackInfo
import com.vallenix.tutor.engine.agent.data.VideoTrackInfo
import com.vallenix.tutor.engine.agent.audio.AclProtocol
import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.common.base.LiveRoomService
import com.vallenix.tutor.live.common.data.User
import com.vallenix.tutor.live.common.mvp.RoomP
import com.vallenix.tutor.live.common.poll.PollingTask
import com.vallenix.tutor.live.engine.ForwardingLiveCallback
import com.vallenix.tutor.live.engine.common.userdata.GroupUserEntry
import com.vallenix.tutor.live.engine.common.userdata.PersonalizedState
import com.vallenix.tutor.live.engine.common.userdata.StreamInfo
import com.vallenix.tutor.live.engine.common.userdata.WidgetGroupState
import com.vallenix.tutor.live.engine.common.userdata.WidgetPersonalizedState
import com.vallenix.tutor.live.engine.common.userdata.WidgetUserGroupState
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetEvent
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetKey
import com.vallenix.tutor.live.engine.common.widget.event.MentorVideoConnectWidgetEventData
import com.vallenix.tutor.live.engine.lecture.userdata.normal.StudentEnterResult
import com.vallenix.tutor.live.event.LiveAfterReleaseMicEvent
import com.vallenix.tutor.live.event.LiveBeforeOccupyMicEvent
import com.vallenix.tutor.live.event.LiveMicUser
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers
import com.vallenix.tutor.live.module.display.ShowViewEvent
import com.vallenix.tutor.live.module.fullwidthinput.BlankFillingQuizFragment
import com.vallenix.tutor.live.module.fullwidthinput.FullWidthChatFragment
import com.vallenix.tutor.live.module.group.chat.GroupChatPresenter
import com.vallenix.tutor.live.module.mentorvideo.data.MentorVideoState
import com.vallenix.tutor.live.module.mentorvideo.dispatch.RsCommandFilter
import com.vallenix.tutor.live.module.mentorvideo.dispatch.WebCommandFilter
import com.vallenix.tutor.live.module.reward.ForceCloseRewardEvent as DismissRewardEvent
import com.vallenix.tutor.live.module.ringplayer.RingPlayer
import com.vallenix.tutor.live.module.studentvideo.StudentVideoSwitchEvent
import com.vallenix.tutor.live.module.userinfo.UserInfoReportService
import com.vallenix.tutor.live.room.annotation.ServiceBindings
import com.vallenix.tutor.live.room.engine.LiveEngineProvider
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.vallenix.tutor.live.room.updateAudioTrackInfo
import com.vallenix.tutor.live.room.updateVideoTrackInfo
import com.google.protobuf.ByteString
import com.bramenia.android.common.helper.GsonHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlin.jvm.JvmOverloads

@ServiceBindings(
        providers = [WebCommandProvider::class])
/**
 * Presenter that also supplies webCommandFilter to the room through WebCommandProvider and
 * receives room user data through UserDataHandlers.UserDataHandler.
 */
class MentorVideoPresenter
    : RoomP<MentorVideoContract.MentorVideoView>(),
        UserDataHandlers.UserDataHandler, MentorVideoView, WebCommandProvider {
    private val logger: IDebugLog = FrogLog.createLog("MentorVideo")

    // Central state of the mentor side; enter only proceeds from CLOSED, and the disconnect
    // helpers only act in CLOSING.
    private var mentorVideoStatus: VideoStatus = VideoStatus.CLOSED
    // Tracked separately from the mentor status because the camera callbacks and the student
    // capture track change it on their own schedule.
    private var studentVideoStatus: VideoStatus = VideoStatus.CLOSED

    // Merged result of every accepted update; null means no call is known, and exit resets it to
    // null after tearing the call down.
    private var currentCommunication: MentorVideoCommunication? = null
    private var isMicOccupiedByOtherTasks = false // 此时麦克风有无其他任务占用

    // Set only while parsing the mentor entry and only when its video track info was built; the
    // mentor volume poll reads the audio level for this ssrc.
    private var mentorVideoTrackInfoSsrc: Int? = null
    private var mentorUserId: Int? = null // user id of mentor

    // Polls the engine's getOffset value for the student meter, but only while audio permission is
    // granted and the mentor side is not CLOSED; it reports 0 if no engine is available.
    private val studentVolumeManager = object : PollingTask() {
        override fun shouldPoll(): Boolean {
            return hasAudioPermission && mentorVideoStatus != VideoStatus.CLOSED
        }

        override fun nextValue(): Int {
            return getLiveEngineService()?.getOffset()
                    ?: 0
        }

        override fun onTick(value: Int) {
            v.setStudentVolume(value)
        }
    }

    // Polls the mentor audio level only while the mentor side is STREAMING or
    // STREAMING_SOUND_ONLY.
    private val mentorVolumeManager = object : PollingTask() {
        override fun shouldPoll(): Boolean {
            return mentorVideoStatus == VideoStatus.STREAMING || mentorVideoStatus == VideoStatus.STREAMING_SOUND_ONLY
        }

        override fun nextValue(): Int {
            // With no ssrc, or no engine, the tick value falls back to 0, so the meter reads
            // silent rather than keeping a stale level.
            return mentorVideoTrackInfoSsrc?.let {
                getLiveEngineService()?.getAudioLevel(it)
            } ?: run {
                0
            }
        }

        override fun onTick(value: Int) {
            v.setMentorVolume(value)
        }
    }

    // Resolved on first use, so the report service is only looked up once
    // reportAudioRecordAvailability actually runs.
    private val userInfoReportService: UserInfoReportService by lazy(UserInfoServiceLookup(this))

    private var hasAudioPermission = false
    // Invoked with the result of the permission request, or directly with true when another task
    // already holds the mic. The send track and the student volume poll start only here, and only
    // if a call is current and connectAudioSend succeeds.
    private val audioPermissionCheckCallback: (Boolean) -> Unit = { hasPermission ->
        hasAudioPermission = hasPermission

        reportAudioRecordAvailability(hasAudioPermission, "reportAudioRecordPermission")

        if (hasAudioPermission) {
            currentCommunication?.let {
                if (connectAudioSend(it)) {
                    studentVolumeManager.start()
                }
            }
        }
    }

    // Read once when the presenter is built; a null user makes every group entry be treated as the
    // mentor's in processGroupUserEntries.
    private val currentUser: User? = LiveAndroid.getCurrentUser()
    private var isShowStudentVideo = false
    // Starts on and is changed only by StudentVideoSwitchEvent; openStudentVideoIfNeeded and
    // closeStudentVideoIfNeeded both check it before touching the camera.
    private var groupStudentVideoSwitchedOn = true

    // Writes one warning whose fields always include the current status and currentCommunication;
    // the three optional values are added only when they are non-null.
    private fun log(
            firstLogEntry: String,
            updatedCommunication: MentorVideoCommunication? = null,
            secondLogEntry: String? = null,
            thirdLogEntry: String? = null
    ) {
        logger.putField("mentorVideoStatus", mentorVideoStatus).apply {
            putField("curCommunication", currentCommunication)
            if (updatedCommunication != null) {
                putField("updatedCommunication", updatedCommunication)
            }
            if (secondLogEntry != null) {
                putField("data", secondLogEntry)
            }
            if (thirdLogEntry != null) {
                putField("entry", thirdLogEntry)
            }
        }.warn(firstLogEntry)
    }

    // Logs the result twice, once to the structured log and once to logcat. It then reports it
    // together with the current camera permission from v.
    private fun reportAudioRecordAvailability(isAvailable: Boolean, entry: String) {
        log("audioRecordAvailability", secondLogEntry = isAvailable.toString(), thirdLogEntry = entry)
        Log.e("MentorVideo", "audioRecordAvailable : $isAvailable, entry : $entry")
        userInfoReportService.reportUserInfo(isAvailable, v.hasCameraPermission())
    }

    // The mic is only marked busy for other mic users; this presenter's own occupy event is posted
    // by connectAudioSend and is ignored here by the identity check.
    @Subscribe
    fun onEvent(event: LiveBeforeOccupyMicEvent) {
        if (event.liveMicUser !== LiveMicUser.MENTOR_VIDEO) {
            isMicOccupiedByOtherTasks = true
        }
    }

    // Clears the busy flag only when another mic user releases, mirroring the occupy handler
    // above.
    @Subscribe
    fun onEvent(event: LiveAfterReleaseMicEvent) {
        if (event.liveMicUser !== LiveMicUser.MENTOR_VIDEO) {
            isMicOccupiedByOtherTasks = false
        }
    }

    private val ringPlayer = RingPlayer()
    private fun ringBell() {
        ringPlayer.playBell(LiveResources.SoundResource.live_mentor_video_ring)
    }

    // Dispatches by runtime type. Both StudentEnterResult variants recurse with their
    // personalizedState, so a room entry ends up in processPersonalizedState. Other types and null
    // are ignored.
    override fun onUserData(data: IUserData?) {
        data?.run {
            when (this) {
                is StudentEnterResult -> {
                    onUserData(this.personalizedState)
                }
                is com.vallenix.tutor.live.engine.lecture.userdata.group.StudentEnterResult -> {
                    onUserData(this.personalizedState)
                }
                is PersonalizedState -> {
                    processPersonalizedState(this)
                }
                is WidgetPersonalizedState -> {
                    processWidgetPersonalizedState(this)
                }
                is WidgetGroupState -> {
                    processWidgetGroupState(this)
                }
                else -> {
                }
            }
        }
    }

    // True only for widget key orgId 4 and widgetId 20; a null key is rejected.
    private fun checkWidgetKey(widgetKey: WidgetKey?): Boolean {
        return widgetKey?.run {
            orgId == 4 && widgetId == 20
        } ?: false
    }

    // A state list with no entry for this widget means the mentor call is gone. If the call is not
    // already closing or closed, a synthetic update with state 100 and the current group id is
    // applied, which makes updateOngoingStatus take its 200 → 100 branch when the current state is
    // 200. Otherwise each entry is dispatched on its own.
    private fun processPersonalizedState(personalizedState: PersonalizedState) {
        personalizedState.widgetPersonalizedStateList?.let {
            if (isCommandForExitAfterMiddleReconnection(it) && mentorVideoStatus != VideoStatus.CLOSING && mentorVideoStatus != VideoStatus.CLOSED) {
                updateStatus(
                        MentorVideoCommunication().apply {
                            videoCommunicationState = 100
                            groupId = currentCommunication?.groupId ?: 0
                        }
                )
            } else {
                it.forEach { data ->
                    onUserData(data)
                }
            }
        }
    }

    /**
     * 根据personalizedState中的信息，判断是否是触发断麦。
     * @return true表示没有mentor video的状态信息，触发结束通话
     * */
    private fun isCommandForExitAfterMiddleReconnection(stateList: MutableList<WidgetPersonalizedState>): Boolean {
        // none() gives true for an empty list as well, so an empty state list also ends an active
        // call.
        return stateList.none {
            it.orgId == 4 && it.widgetId == 20
        }
    }

    // Builds a communication from a single group state and requires exactly two user entries. The
    // group id and state are parsed before the user count is checked, but the partly built
    // communication is discarded when the count is wrong.
    private fun processWidgetPersonalizedState(widgetPersonalizedState: WidgetPersonalizedState) {
        if (!checkWidgetKey(widgetPersonalizedState.widgetKey)) {
            return
        }

        // Exactly one group state is expected.
        if (widgetPersonalizedState.groupStates.size != 1) {
            log("RS data error", secondLogEntry = "groupStates.size is ${widgetPersonalizedState.groupStates.size}", thirdLogEntry = "parseWidgetPersonalizedState")
            return
        }

        val communication = MentorVideoCommunication()
        val groupState = widgetPersonalizedState.groupStates[0]
        processWidgetUserGroupState(communication, groupState)

        if (groupState.userInfos.size != 2) {
            log("RS data error", secondLogEntry = "userInfos.size is ${groupState.userInfos.size}", thirdLogEntry = "parseWidgetPersonalizedState")
            return
        }

        processGroupUserEntries(communication, groupState.userInfos)
    }

    // Entry index becomes the slot in the two-element groupUsers array. The entry whose userId
    // equals the current user's id supplies the student tracks, and any other entry supplies the
    // mentor tracks and mentorUserId. For example, with entries [1001 (mentor), 2002 (current
    // user)] the result is groupUsers [1001, 2002] and mentorUserId 1001.
    private fun processGroupUserEntries(communication: MentorVideoCommunication, groupUserEntries: List<GroupUserEntry>) {
        groupUserEntries.forEachIndexed { index, userInfo ->
            communication.groupUsers[index] = userInfo.userId.toLong()

            val studentUserId = userInfo.userId
            if (currentUser != null && studentUserId == currentUser.id) {
                val studentInfo: StreamInfo = userInfo.streamInfo
                // updateAudioTrackInfo and updateVideoTrackInfo can return null, in which case the
                // track stays null and the related connect or disconnect step is skipped later.
                communication.studentAudioTrackInfo = AudioTrackInfo().updateAudioTrackInfo(studentInfo)?.apply {
                    type = 2
                    groupId = communication.groupId
                }
                communication.studentVideoTrackInfo = VideoTrackInfo().updateVideoTrackInfo(studentInfo)?.apply {
                    type = 7
                    groupId = communication.groupId
                }
            } else {
                mentorUserId = userInfo.userId
                communication.mentorCameraAvailable = userInfo.cameraAvailable
                val mentorInfo: StreamInfo = userInfo.streamInfo
                communication.mentorAudioTrackInfo = AudioTrackInfo().updateAudioTrackInfo(mentorInfo)?.apply {
                    type = 2
                    groupId = communication.groupId
                }
                communication.mentorVideoTrackInfo = VideoTrackInfo().updateVideoTrackInfo(mentorInfo)?.apply {
                    type = 7
                    groupId = communication.groupId
                    // Assigned inside apply, so the ssrc is only recorded when the mentor video
                    // track info was actually built.
                    mentorVideoTrackInfoSsrc = ssrc.toInt()
                }
            }
        }

        log("preUpdateStatus", communication, thirdLogEntry = "parseGroupUserEntries")
        updateStatus(communication)
    }

    // Carries only the group id and the state, with no track infos; updateCurrentCommunication
    // skips null tracks, so the tracks already known are kept.
    private fun processWidgetGroupState(widgetGroupState: WidgetGroupState) {
        if (!checkWidgetKey(widgetGroupState.widgetKey)) {
            return
        }

        val communication = MentorVideoCommunication()

        widgetGroupState.groupId?.let {
            communication.groupId = it
        }
        widgetGroupState.data?.let {
            processMentorVideoState(communication, it)
        }

        log("preUpdateStatus", communication, thirdLogEntry = "parseWidgetGroupState")
        updateStatus(communication)
    }

    private fun processWidgetUserGroupState(communication: MentorVideoCommunication, widgetUserGroupState: WidgetUserGroupState) {
        widgetUserGroupState.groupId?.let {
            communication.groupId = it
        }
        widgetUserGroupState.data?.let {
            processMentorVideoState(communication, it)
        }
    }

    // Decodes the bytes as a JSON MentorVideoState. A null parse result gives state 100 and
    // hangUpReason 0, the same values a fresh MentorVideoCommunication starts with.
    private fun processMentorVideoState(communication: MentorVideoCommunication, byteString: ByteString) {
        GsonHelper.fromJson3(String(byteString.toByteArray()), MentorVideoState::class.java)
                .let {
                    communication.videoCommunicationState = it?.state ?: 100
                    communication.hangUpReason = it?.hangUpReason ?: 0
                }
    }

    // With no current call, the update is adopted as-is and enter runs only if its state is 200;
    // otherwise the existing call is compared in updateOngoingStatus. For example, a first update
    // with state 100 is only stored; a later update with state 200 for the same group then takes
    // the 100 → 200 branch and enters.
    private fun updateStatus(updatedCommunication: MentorVideoCommunication) {
        currentCommunication ?: run {
            updateCurrentCommunication(updatedCommunication)

            currentCommunication?.run {
                if (updatedCommunication.videoCommunicationState == 200) {
                    log("preEnter", secondLogEntry = "new communication", thirdLogEntry = "updateStatus")
                    enter()
                }
            }
            return
        }

        currentCommunication?.run {
            log("preUpdateOngoingStatus", secondLogEntry = "updating ongoing communication", thirdLogEntry = "updateStatus")
            updateOngoingStatus(this, updatedCommunication)
        }
    }

    // Only three transitions act: same group 100 → 200 (switch), same group 200 → 100 (end) and
    // any update with state 200 for a different group (switch). All other updates, such as 200 →
    // 200 for the same group, are neither merged nor acted on.
    private fun updateOngoingStatus(currentCommunication: MentorVideoCommunication, updatedCommunication: MentorVideoCommunication) {
        with(updatedCommunication) {
            if (currentCommunication.groupId == updatedCommunication.groupId) {
                if (currentCommunication.videoCommunicationState == 100 && updatedCommunication.videoCommunicationState == 200) {
                    log("preSwitch", updatedCommunication, "group id is unchanged, disconnected to connected", "updateOngoingStatus")
                    // exit runs before the merge because a real exit clears currentCommunication,
                    // so the merge then starts a fresh object from the update. When status is
                    // already CLOSED, exit returns early and the update merges into the existing
                    // object.
                    exit()
                    updateCurrentCommunication(updatedCommunication)
                    enter()
                } else if (currentCommunication.videoCommunicationState == 200 && updatedCommunication.videoCommunicationState == 100) {
                    log("preExit", updatedCommunication, "group id unchanged, connected to disconnected", "updateOngoingStatus")
                    // The merge happens before exit here because exit needs the track infos to
                    // stop them and then resets currentCommunication to null. A state-100 update
                    // keeps the old group id and tracks, so exit still has them.
                    updateCurrentCommunication(updatedCommunication)
                    // The explicit label is needed because the with block makes
                    // updatedCommunication the receiver; hangUpReason below is read from the
                    // merged current communication.
                    this@MentorVideoPresenter.currentCommunication?.run {
                        if (hangUpReason == 200) {
                            v.showConnectFailure()
                        }
                        exit()
                        restartRoom()
                        // Returns from updateOngoingStatus.
                        return
                    }
                }
            } else {
                if (updatedCommunication.videoCommunicationState == 200) {
                    log("preSwitch", updatedCommunication, "group id is changed", "updateOngoingStatus")
                    exit()
                    updateCurrentCommunication(updatedCommunication)
                    enter()
                }
            }
        }
    }

    // Bound to the main looper, so the force-exit runnable runs on the main thread.
    private val timeoutHandler = Handler(Looper.getMainLooper())
    // Scheduled by enter and removed only by exit and detach, so it ends the call
    // FORCE_EXIT_TIMEOUT_MS after enter unless the call has ended by then.
    private val forceExitRunnable = object : Runnable {
        override fun run() {
            log("preExit", thirdLogEntry = "timeout to force exit")
            exit()
            restartRoom()
        }
    }

    // Only message what 5 is handled; every other message is ignored.
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            5 -> onEngineError(msg)
        }
    }

    // The two sentinel codes passed by restartRoom are skipped. Any other code tears the call down
    // and then forces CLOSED and hides the videos at once, instead of waiting for onUDPConnected
    // to leave CLOSING.
    private fun onEngineError(msg: Message) {
        with(msg) {
            if (arg1 != MENTOR_VIDEO_RESTART_ROOM_SIMULATED_MEDIA_DISCONNECTED && arg1 != MENTOR_VIDEO_RESTART_ROOM_SIMULATED_COMMAND_DISCONNECTED) {
                log("preExit", thirdLogEntry = "handle message of network total disconnection")
                exit()
                disableFilters()
                mentorVideoStatus = VideoStatus.CLOSED
                v.hideVideos()
            }
        }
    }

    private fun scheduleForceExitTimeout() {
        // Removes any pending runnable first, so repeated scheduling never leaves two timeouts
        // queued.
        clearForceExitTimeout()
        timeoutHandler.postDelayed(forceExitRunnable, FORCE_EXIT_TIMEOUT_MS)
    }

    private fun clearForceExitTimeout() {
        timeoutHandler.removeCallbacks(forceExitRunnable)
    }

    // Enabled by enter, and disabled by detach, onEngineError and the -1002 path of
    // isEngineErrorHandledByMentorVideo; exit itself leaves them enabled.
    private val rsCommandFilter = RsCommandFilter()
    override val webCommandFilter = WebCommandFilter()

    private fun enableFilters() {
        rsCommandFilter.isEnabled = true
        webCommandFilter.isEnabled = true
    }

    private fun disableFilters() {
        rsCommandFilter.isEnabled = false
        webCommandFilter.isEnabled = false
    }

    private val liveEngineServiceProvider: LiveEngineProvider by lazy(RoomServiceLookup(this))

    // Adds rsCommandFilter to the engine every time the engine is fetched, so every engine call
    // made by this presenter goes through an engine that has the filter added.
    private fun getLiveEngineService(): AclProtocol? {
        liveEngineServiceProvider.getLiveEngineService()?.run {
            this.addFilter(rsCommandFilter)
            return this
        }
        return null
    }

    // Added to the engine provider in onServiceReady.
    private val liveControllerCallback: LiveRoomCallback = object : ForwardingLiveCallback() {
        // This callback is the usual way out of CLOSING. Until it, onEngineError, attach or detach
        // sets CLOSED, enter refuses to start a new call.
        override fun onUDPConnected() {
            if (mentorVideoStatus == VideoStatus.CLOSING) {
                mentorVideoStatus = VideoStatus.CLOSED
                v.hideVideos()
            }
        }

        // Moves LOADING to STREAMING only for a keyframe sent by the stored mentor user on track
        // type 7. A call with the mentor camera on stays LOADING until this happens.
        override fun onVideoKeyframeReceived(senderId: Int, videoTrackType: Int) {
            mentorUserId?.run {
                if (senderId == this && isMentorVideoTrackType(videoTrackType) && mentorVideoStatus == VideoStatus.LOADING) {
                    mentorVideoStatus = VideoStatus.STREAMING
                    if (isShowStudentVideo) {
                        mentorVolumeManager.start()
                    }
                    v.setVideoStatus(mentorVideoStatus)
                }
            }
        }

        private fun isMentorVideoTrackType(trackType: Int): Boolean {
            return trackType == 7
        }

        // On audio state 1 it sends a widget event carrying the current call's group id; with no
        // current call nothing is sent.
        override fun onAudioStateChanged(state: Int) {
            logger.putField("state", state).warn("liveControllerCallback/onAudioStateChanged")

            when (state) {
                1 -> {
                    currentCommunication?.let {
                        getLiveEngineService()?.sendUserData(
                                WidgetEvent.WidgetEventBuilder()
                                        .setWidgetData(
                                                MentorVideoConnectWidgetEventData(it.groupId)
                                        )
                                        .build()
                        )
                    }
                }
            }
        }
    }

    override fun onServiceReady() {
        super.onServiceReady()

        liveEngineServiceProvider.addCallback(liveControllerCallback)
    }

    // Already streaming counts as success. Otherwise the engine result 0 means success, and a
    // missing engine means failure.
    private fun startCommunication(communication: MentorVideoCommunication): Boolean {
        if (mentorVideoStatus == VideoStatus.STREAMING || mentorVideoStatus == VideoStatus.STREAMING_SOUND_ONLY) {
            return true
        }

        getLiveEngineService()?.run {
            subscribeUsers(communication.groupId, communication.groupUsers).run {
                return this == 0
            }
        }
        return false
    }

    // Same shortcut as startCommunication. A missing mentor audio track or a missing engine
    // returns false, which makes openWithCurrentCommunication fail the call.
    private fun connectAudioReceive(communication: MentorVideoCommunication): Boolean {
        if (mentorVideoStatus == VideoStatus.STREAMING || mentorVideoStatus == VideoStatus.STREAMING_SOUND_ONLY) {
            return true
        }

        communication.mentorAudioTrackInfo?.let {
            getLiveEngineService()?.run {
                this.startAudioReceiveTrack(it).run {
                    return this == 0
                }
            }
        }
        return false
    }

    // Has no status guard and is reached only through the permission callback. It posts the occupy
    // event before starting the send track, reports whether the start returned 0, and returns
    // false without any event when no student audio track is known.
    private fun connectAudioSend(communication: MentorVideoCommunication): Boolean {
        communication.studentAudioTrackInfo?.let {
            EventBus.getDefault().post(LiveBeforeOccupyMicEvent(LiveMicUser.MENTOR_VIDEO))

            var startAudioSendResult = false
            getLiveEngineService()?.run {
                this.startAudioSendTrack(it).run {
                    startAudioSendResult = this == 0
                }
            }
            reportAudioRecordAvailability(startAudioSendResult, "reportAudioStartSendResult")
            return startAudioSendResult
        }
        return false
    }

    // Unlike the audio shortcut, only STREAMING skips the start; in STREAMING_SOUND_ONLY the video
    // receive is started again.
    private fun connectVideoReceive(communication: MentorVideoCommunication): Boolean {
        if (mentorVideoStatus == VideoStatus.STREAMING) {
            return true
        }
        communication.mentorVideoTrackInfo?.let {
            getLiveEngineService()?.run {
                this.startVideoReceive(it, v.getMentorVideoView()).run {
                    return this == 0
                }
            }
        }
        return false
    }

    // Keyed on the student's own status. setCaptureDevice(true) is called before the track info is
    // checked, so it runs even when no student video track exists.
    private fun connectVideoSend(communication: MentorVideoCommunication): Boolean {
        if (studentVideoStatus == VideoStatus.STREAMING || studentVideoStatus == VideoStatus.STREAMING_SOUND_ONLY) {
            return true
        }
        getLiveEngineService()?.setCaptureDevice(true)
        communication.studentVideoTrackInfo?.let {
            getLiveEngineService()?.run {
                this.startVideoCaptureTrack(it, v.getStudentVideoView(), cameraEventsHandler).run {
                    return this == 0
                }
            }
        }
        return false
    }

    // Camera events move the student status: the first frame gives STREAMING, and errors or
    // unexpected closes give STREAMING_SOUND_ONLY.
    private val cameraEventsHandler: CameraCallback = object : CameraCallback() {
        override fun onFirstFrameAvailable() {
            studentVideoStatus = VideoStatus.STREAMING
            v.setStudentVideoStatus(studentVideoStatus)
        }

        override fun onCameraError(errorDescription: String?) {
            studentVideoStatus = VideoStatus.STREAMING_SOUND_ONLY
            v.setStudentVideoStatus(studentVideoStatus)
        }

        override fun onCameraClosed() {
            // A close during CLOSING was requested by closeStudentVideoIfNeeded, so it must not
            // flip the status back to STREAMING_SOUND_ONLY.
            if (studentVideoStatus == VideoStatus.CLOSING) {
                return
            }
            studentVideoStatus = VideoStatus.STREAMING_SOUND_ONLY
            v.setStudentVideoStatus(studentVideoStatus)
        }
    }

    // Runs last in closeWithCurrentCommunication and, like the other disconnect helpers, does
    // nothing unless the status is CLOSING. Success means getPlaybackMode for the group returns 0.
    private fun endCommunication(communication: MentorVideoCommunication): Boolean {
        if (mentorVideoStatus != VideoStatus.CLOSING) {
            return false
        }

        getLiveEngineService()?.run {
            return getPlaybackMode(communication.groupId) == 0
        }
        return false
    }

    // Stops the mentor receive track. Without audio permission the send track was never started by
    // the permission callback, so it returns the receive result alone. That early return sits
    // inside the mentor-track block, so with no mentor audio track the send stop is still tried.
    private fun disconnectAudio(communication: MentorVideoCommunication): Boolean {
        if (mentorVideoStatus != VideoStatus.CLOSING) {
            return false
        }

        var stopAudioReceiveResult = false
        communication.mentorAudioTrackInfo?.let {
            getLiveEngineService()?.run {
                stopAudioReceiveResult = this.stopAudioReceiveTrack(it) == 0
            }
            if (!hasAudioPermission) {
                return stopAudioReceiveResult
            }
        }

        var stopAudioSendResult = false
        communication.studentAudioTrackInfo?.let {
            getLiveEngineService()?.run {
                stopAudioSendResult = this.stopAudioSendTrack(it) == 0
            }
            // The release event is posted even if stopAudioSendTrack failed, as long as a student
            // audio track was known.
            EventBus.getDefault().post(LiveAfterReleaseMicEvent(LiveMicUser.MENTOR_VIDEO))
        }
        // True only when both stops returned 0; with no student audio track this is always false.
        return stopAudioSendResult && stopAudioReceiveResult
    }

    private fun disconnectVideoReceive(communication: MentorVideoCommunication): Boolean {
        if (mentorVideoStatus != VideoStatus.CLOSING) {
            return false
        }
        communication.mentorVideoTrackInfo?.let {
            getLiveEngineService()?.run {
                return this.stopVideoReceive(it) == 0
            }
        }
        return false
    }

    // Requires the student status to be CLOSING, which closeStudentVideoIfNeeded sets just before
    // calling this.
    private fun disconnectVideoSend(communication: MentorVideoCommunication): Boolean {
        if (studentVideoStatus != VideoStatus.CLOSING) {
            return false
        }
        communication.studentVideoTrackInfo?.let {
            getLiveEngineService()?.run {
                return this.stopVideoCaptureTrack(it) == 0
            }
        }
        return false
    }

    // Merges into the existing object or a new one. Non-null tracks overwrite, and null tracks
    // keep the old ones. groupId, camera flag and group users change only for state 200, while
    // state and hangUpReason always change. For example, current {groupId 7, state 200} merged
    // with {groupId 9, state 100, no tracks} becomes {groupId 7, state 100}.
    private fun updateCurrentCommunication(updatedCommunication: MentorVideoCommunication) {
        (currentCommunication ?: MentorVideoCommunication().also {
            currentCommunication = it
        }).apply {
            updatedCommunication.mentorAudioTrackInfo?.let { this.mentorAudioTrackInfo = it }
            updatedCommunication.mentorVideoTrackInfo?.let { this.mentorVideoTrackInfo = it }
            updatedCommunication.studentAudioTrackInfo?.let { this.studentAudioTrackInfo = it }
            updatedCommunication.studentVideoTrackInfo?.let { this.studentVideoTrackInfo = it }
            if (updatedCommunication.videoCommunicationState == 200) {
                this.groupId = updatedCommunication.groupId
                this.mentorCameraAvailable = updatedCommunication.mentorCameraAvailable
                this.groupUsers = updatedCommunication.groupUsers
            }
            this.videoCommunicationState = updatedCommunication.videoCommunicationState
            this.hangUpReason = updatedCommunication.hangUpReason
        }
    }

    @Subscribe
    fun onEvent(event: StudentVideoSwitchEvent) {
        groupStudentVideoSwitchedOn = event.on
    }

    // JvmOverloads also gives Java callers a no-argument init, which leaves the student video
    // hidden.
    @JvmOverloads
    fun init(isShowStudentVideo: Boolean = false) {
        this.isShowStudentVideo = isShowStudentVideo
    }

    // Sends the two sentinel codes to the engine with volume 0; these are the codes that
    // onEngineError skips and isEngineErrorHandledByMentorVideo claims.
    private fun restartRoom() {
        log("restartRoom")
        getLiveEngineService()?.setLocalVolume(MENTOR_VIDEO_RESTART_ROOM_SIMULATED_MEDIA_DISCONNECTED, 0)
        getLiveEngineService()?.setRemoteVolume(MENTOR_VIDEO_RESTART_ROOM_SIMULATED_COMMAND_DISCONNECTED, 0)
    }

    private val liveRoomService: LiveRoomService by lazy(CommonServiceLookup(this))

    // Claims both sentinel codes. Only the command code disables the filters and calls
    // liveRoomService.perform(); the media code is claimed with no action, and every other code is
    // left to the caller.
    fun isEngineErrorHandledByMentorVideo(errorCode: Int): Boolean {
        when (errorCode) {
            MENTOR_VIDEO_RESTART_ROOM_SIMULATED_MEDIA_DISCONNECTED -> return true
            MENTOR_VIDEO_RESTART_ROOM_SIMULATED_COMMAND_DISCONNECTED -> {
                disableFilters()
                liveRoomService.perform()
                return true
            }
            else -> return false
        }
    }

    override val viewClass: Class<MentorVideoContract.MentorVideoView>
        get() = MentorVideoContract.MentorVideoView::class.java

    // EventBus subscribers in this class receive events only between attach and detach.
    override fun attach(view: MentorVideoContract.MentorVideoView) {
        super.attach(view)
        mentorVideoStatus = VideoStatus.CLOSED
        EventBus.getDefault().register(this)
    }

    // Resets the shared state directly rather than through exit. It clears the call, ids, mic flag
    // and timeout, sets the meters to 0 and unregisters from EventBus last.
    override fun detach() {
        super.detach()

        mentorVideoStatus = VideoStatus.CLOSED
        disableFilters()
        currentCommunication = null
        mentorVideoTrackInfoSsrc = null
        mentorUserId = null
        isMicOccupiedByOtherTasks = false
        studentVolumeManager.resume()
        v.setStudentVolume(0)
        if (isShowStudentVideo) {
            mentorVolumeManager.resume()
            v.setMentorVolume(0)
        }
        clearForceExitTimeout()
        v.hide()
        EventBus.getDefault().unregister(this)
    }

    // Starts only from CLOSED. It enables the filters, starts the force-exit timer, cancels text
    // input, sets LOADING and dismisses the reward web app before any track is opened.
    private fun enter() {
        if (mentorVideoStatus != VideoStatus.CLOSED) {
            return
        }

        // 先静音课件
        getLiveEngineService()?.getTotalSize()
        // Message 34 is sent to the room controller before MuteKeynoteEvent is posted.
        getRoomInterface<IRoom>().roomController.sendEmptyMessage(34)
        muteCocosInteractiveKeynote()

        enableFilters()

        log("enter")
        scheduleForceExitTimeout()

        cancelKeyboardInputs()

        mentorVideoStatus = VideoStatus.LOADING
        v.setVideoStatus(mentorVideoStatus)
        // A missing user falls back to an empty avatar id.
        val avatarId = currentUser?.let { it.avatarId } ?: ""
        v.showAvatar(avatarId)
        dismissRewardWebApp()

        currentCommunication?.let {
            openWithCurrentCommunication(it)
        }
    }

    // All three start calls run before any result is checked, so a failure in one does not skip
    // the others. The permission request and the ring also happen before the check, even when the
    // call then fails.
    private fun openWithCurrentCommunication(communication: MentorVideoCommunication) {
        with(communication) {
            val startCommunicationResult = startCommunication(this)
            val connectAudioReceiveResult = connectAudioReceive(this)
            val videoConnectResult = if (mentorCameraAvailable) connectVideoReceive(this) else true

            if (isMicOccupiedByOtherTasks) {
                // Another task already holds the mic, so no permission prompt is shown and the
                // callback is treated as granted.
                audioPermissionCheckCallback(true)
            } else {
                v.requestAudioPermission(audioPermissionCheckCallback)
            }
            ringBell()

            if (startCommunicationResult && connectAudioReceiveResult && videoConnectResult) {
                // With the mentor camera off there is no keyframe to wait for, so the status goes
                // straight to STREAMING_SOUND_ONLY; with the camera on it stays LOADING.
                if (!mentorCameraAvailable) {
                    mentorVideoStatus = VideoStatus.STREAMING_SOUND_ONLY
                    if (isShowStudentVideo) {
                        mentorVolumeManager.start()
                    }
                    v.setVideoStatus(mentorVideoStatus)
                }
            } else {
                v.showConnectFailure()
                log("preExit", secondLogEntry = """enter failure, startCommunicationResult = $startCommunicationResult, connectAudioReceiveResult = $connectAudioReceiveResult, mentorHasVideo = $mentorCameraAvailable, videoConnectResult = $videoConnectResult""", thirdLogEntry = "enter")
                // exit proceeds here because the status is LOADING, and restartRoom then passes
                // the sentinel codes to the engine.
                exit()
                restartRoom()
                return
            }

            openStudentVideoIfNeeded(this)
        }
    }

    // Runs once per call; repeated calls while CLOSING or CLOSED do nothing, and in particular
    // leave currentCommunication in place.
    private fun exit() {
        if (mentorVideoStatus == VideoStatus.CLOSING || mentorVideoStatus == VideoStatus.CLOSED) {
            return
        }

        log("exit")

        // CLOSING must be set before the disconnect helpers run, because each of them returns
        // false unless the status is CLOSING.
        mentorVideoStatus = VideoStatus.CLOSING
        v.setVideoStatus(mentorVideoStatus)
        studentVolumeManager.stop()
        v.setStudentVolume(0)
        if (isShowStudentVideo) {
            mentorVolumeManager.stop()
            v.setMentorVolume(0)
        }
        currentCommunication?.let {
            closeWithCurrentCommunication(it)
        }
        clearForceExitTimeout()

        // The status is left at CLOSING; only onUDPConnected, onEngineError, attach or detach
        // return it to CLOSED.
        currentCommunication = null
        mentorVideoTrackInfoSsrc = null
        mentorUserId = null
    }

    // Audio stops first, then mentor video (only if the mentor camera was on), then the student
    // camera, and last the engine playback mode. Individual results are ignored, so one failure
    // does not stop the rest.
    private fun closeWithCurrentCommunication(communication: MentorVideoCommunication) {
        disconnectAudio(communication)

        if (communication.mentorCameraAvailable) {
            disconnectVideoReceive(communication)
        }
        closeStudentVideoIfNeeded(communication)

        endCommunication(communication)
    }

    // Does nothing unless init enabled the student video. Without camera permission, with the
    // group switch off, or if starting capture fails, the student tile shows STREAMING_SOUND_ONLY.
    private fun openStudentVideoIfNeeded(communication: MentorVideoCommunication) {
        if (!isShowStudentVideo) {
            return
        }
        if (v.hasCameraPermission() && groupStudentVideoSwitchedOn) {
            studentVideoStatus = VideoStatus.LOADING
            v.setStudentVideoStatus(studentVideoStatus)

            if (!connectVideoSend(communication)) {
                studentVideoStatus = VideoStatus.STREAMING_SOUND_ONLY
                v.setStudentVideoStatus(studentVideoStatus)
            }
        } else {
            studentVideoStatus = VideoStatus.STREAMING_SOUND_ONLY
            v.setStudentVideoStatus(studentVideoStatus)
        }
    }

    // CLOSING is set before stopping capture, so onCameraClosed ignores the resulting close.
    // Capture is only stopped when permission and the group switch allow it, matching the opening
    // conditions.
    private fun closeStudentVideoIfNeeded(communication: MentorVideoCommunication) {
        if (!isShowStudentVideo) {
            return
        }
        studentVideoStatus = VideoStatus.CLOSING
        v.setStudentVideoStatus(studentVideoStatus)
        if (!v.hasCameraPermission() || !groupStudentVideoSwitchedOn) {
            return
        }
        disconnectVideoSend(communication)
    }

    private fun muteCocosInteractiveKeynote() {
        EventBus.getDefault().post(MuteKeynoteEvent())
    }

    // Empty marker event posted by muteCocosInteractiveKeynote.
    class MuteKeynoteEvent

    // Posts one cancel event each to the blank-filling quiz, the full-width chat input and the
    // group chat.
    private fun cancelKeyboardInputs() {
        EventBus.getDefault().post(BlankFillingQuizFragment.BlankFillingQuizEvent(true))
        EventBus.getDefault().post(FullWidthChatFragment.FullWidthInputEvent(true))
        EventBus.getDefault().post(GroupChatPresenter.CancelInputEvent())
    }

    private fun dismissRewardWebApp() {
        EventBus.getDefault().post(DismissRewardEvent())
    }

    // Any ShowViewEvent shows v, whatever the call state.
    @Subscribe
    fun onEvent(event: ShowViewEvent) {
        v.show()
    }

    // Mentor status runs CLOSED → LOADING → STREAMING or STREAMING_SOUND_ONLY → CLOSING → CLOSED.
    // The student status uses the same values but is never set back to CLOSED here.
    enum class VideoStatus {
        /** Waiting for video stream */
        LOADING,
        /** Show remote video */
        STREAMING,
        /** Waiting for remote video so show stop video image with remote sound */
        STREAMING_SOUND_ONLY,
        /** Waiting for all streams to stop */
        CLOSING,
        /** Stopped */
        CLOSED
    }

    // Snapshot of one call as parsed from room data, and also the merged current call. groupUsers
    // has two slots, one per group entry, and a new instance has state 100 until parsed data says
    // otherwise.
    class MentorVideoCommunication(
            var groupId: Int = 0,
            var groupUsers: LongArray = LongArray(2),
            var mentorAudioTrackInfo: AudioTrackInfo? = null,
            var mentorVideoTrackInfo: VideoTrackInfo? = null,
            var studentAudioTrackInfo: AudioTrackInfo? = null,
            var studentVideoTrackInfo: VideoTrackInfo? = null,
            var videoCommunicationState: Int = 100,
            var mentorCameraAvailable: Boolean = false,
            var hangUpReason: Int = 0
    ) {
        /**
         * Compares the nine constructor fields one by one after an identity and class check.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as MentorVideoCommunication

            if (groupId != other.groupId) return false
            if (groupUsers != other.groupUsers) return false
            if (mentorAudioTrackInfo != other.mentorAudioTrackInfo) return false
            if (mentorVideoTrackInfo != other.mentorVideoTrackInfo) return false
            if (studentAudioTrackInfo != other.studentAudioTrackInfo) return false
            if (studentVideoTrackInfo != other.studentVideoTrackInfo) return false
            if (videoCommunicationState != other.videoCommunicationState) return false
            if (mentorCameraAvailable != other.mentorCameraAvailable) return false
            if (hangUpReason != other.hangUpReason) return false

            return true
        }

        /**
         * Standard 31-multiplier combination over the same nine fields, with null tracks counted
         * as 0 and the boolean as 1 or 0.
         */
        override fun hashCode(): Int {
            var result = groupId
            result = 31 * result + groupUsers.contentHashCode()
            result = 31 * result + (mentorAudioTrackInfo?.hashCode() ?: 0)
            result = 31 * result + (mentorVideoTrackInfo?.hashCode() ?: 0)
            result = 31 * result + (studentAudioTrackInfo?.hashCode() ?: 0)
            result = 31 * result + (studentVideoTrackInfo?.hashCode() ?: 0)
            result = 31 * result + videoCommunicationState
            result = 31 * result + (if (mentorCameraAvailable) 1 else 0)
            result = 31 * result + hangUpReason
            return result
        }

        /**
         * contentToString prints the user ids themselves instead of the array's identity.
         */
        override fun toString(): String {
            return "MentorVideoCommunication(groupId=$groupId, groupUsers=${groupUsers.contentToString()}, mentorAudioTrackInfo=$mentorAudioTrackInfo, mentorVideoTrackInfo=$mentorVideoTrackInfo, studentAudioTrackInfo=$studentAudioTrackInfo, studentVideoTrackInfo=$studentVideoTrackInfo, videoCommunicationState=$videoCommunicationState, mentorCameraAvailable=$mentorCameraAvailable, hangUpReason=$hangUpReason)"
        }
    }

    companion object {
        /**
         * 90 000 ms, that is 90 seconds after enter.
         */
        private const val FORCE_EXIT_TIMEOUT_MS = 90000L
        /**
         * Negative sentinels passed by restartRoom and recognised by onEngineError and
         * isEngineErrorHandledByMentorVideo.
         */
        const val MENTOR_VIDEO_RESTART_ROOM_SIMULATED_MEDIA_DISCONNECTED = -1001
        const val MENTOR_VIDEO_RESTART_ROOM_SIMULATED_COMMAND_DISCONNECTED = -1002
    }
}
