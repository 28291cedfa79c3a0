/*
 * Runs group voice chat for a live room, opening and closing it from group PK widget states that
 * arrive as user data. Opening the mic needs a positive group id, a loaded room, a signed-in room
 * and a host activity. The handler messages, the back-to-front switch and member updates each
 * retry the mic once the session is open. While a session is open, the presenter receives audio
 * from group members, pauses on a phone call, resumes when the call goes idle and polls the mic
 * volume into the view. The shared flags decide which steps run. init must be called before any
 * path that reads groupInfo.
 */
package com.vallenix.tutor.live.module.group.communication

import android.Manifest
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.fragment.app.FragmentActivity
import com.vallenix.tutor.engine.agent.audio.AclProtocol
import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.common.data.User
import com.vallenix.tutor.live.common.mvp.RoomP
import com.vallenix.tutor.live.engine.ForwardingLiveCallback
import com.vallenix.tutor.live.common.permission.PermissionRationaleHandler
import com.vallenix.tutor.engine.agent.callback.live.LiveRoomCallback
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState
import com.vallenix.tutor.live.engine.common.widget.config.getGroupUserConfig
import com.vallenix.tutor.live.engine.common.widget.state.GroupCommunicationState
import com.vallenix.tutor.live.engine.common.widget.state.GroupPKState
import com.vallenix.tutor.live.engine.common.widget.state.findGroupPKState
import com.vallenix.tutor.live.engine.lecture.userdata.StudentState
import com.vallenix.tutor.live.engine.lecture.userdata.group.NotifyStudentOnlineState
import com.vallenix.tutor.live.engine.lecture.userdata.group.StudentEnterResult
import com.vallenix.tutor.live.event.LiveAfterReleaseMicEvent
import com.vallenix.tutor.live.event.LiveBeforeOccupyMicEvent
import com.vallenix.tutor.live.event.LiveMicUser
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.FrogLogger
import com.vallenix.tutor.live.frog.FrogLoggerFactory
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.helper.AutoCountTimer
import com.vallenix.tutor.live.helper.PermissionDialogHelper
import com.vallenix.tutor.live.mediator.a.CallbackRegistrar
import com.vallenix.tutor.live.mediator.a.ModuleLifecycleListener
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers
import com.vallenix.tutor.live.module.group.GroupInfo
import com.vallenix.tutor.live.module.group.IntegrateMemberInfo
import com.vallenix.tutor.live.module.phonestate.CallState
import com.vallenix.tutor.live.module.phonestate.CallStateProvider
import com.vallenix.tutor.live.audio.PermissionRequester
import com.vallenix.tutor.live.room.annotation.ServiceBindings
import com.vallenix.tutor.live.room.engine.LiveEngineProvider
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.vallenix.tutor.live.util.ValueObserver
import com.bramenia.android.common.util.ResourceUtils
import org.greenrobot.eventbus.EventBus

/**
 * 直播组语音通话
 */
@ServiceBindings(providers = [CallbackRegistrar::class])
class GroupCommunicationLivePresenter() : RoomP<GroupCommunicationContract.GroupCommunicationView>
(), CallbackRegistrar, UserDataHandlers.UserDataHandler, GroupCommunicationContract.GroupCommunicationPresenter,
        GroupInfo.GroupInfoCallback {

    /**
     * Main-thread handler holding the delayed close task; the volume timer is also created with
     * it, and handleWidgetState and detach clear everything posted to it.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val logger: FrogLogger = FrogLoggerFactory.getLogger("")
    private val debugLogger: IDebugLog = FrogLog.createLog("GroupCommunication")

    private lateinit var groupInfo: GroupInfo
    private var currentUser: User? = null

    /**
     * Start time of the last open state seen; handleWidgetState compares the next open state
     * against it to tell a repeat of the same session from a new one.
     */
    private var startTime: Long = 0
    /**
     * Stored backstage result, read before it is overwritten so that only a change between calls
     * triggers a mic retry.
     */
    private var onBackStage: Boolean = false
    private var isRestart: Boolean = false
    private var groupCommunicationSupported: Boolean = false
    /**
     * Taken from the room config on enter, 0 when absent; the auto-close delay is this plus 10000
     * ms, e.g. 60000 gives 70000.
     */
    private var groupCommunicationDuration: Long = 0 //可通话时长

    /**
     * True from an open (ING) widget state until stopGroupCommunication; the pause, restart,
     * member and online handlers do nothing while it is false.
     */
    private var isOpenGroupCommunicating = false
    private var roomLoadedCompleted = false
    private var roomSigned = false
    private var groupCummunicationCallback: ModuleLifecycleListener? = null

    private var volumeCountHelper: AutoCountTimer? = null
    /**
     * Set by the first positive volume reading, cleared on close or permission denial; null makes
     * the logged voiceDuration 0.
     */
    private var groupCommunicationStartTime: Long? = null
    private var liveCallback: ForwardingLiveCallback? = null


    private fun getLiveEngineCtrlProvider(): LiveEngineProvider? {
        return service(LiveEngineProvider::class.java)
    }

    private fun getPhoneStateService(): CallStateProvider? {
        return service(CallStateProvider::class.java)
    }

    private fun getLiveEngineCtrl(): AclProtocol? {
        return getLiveEngineCtrlProvider()?.getLiveEngineService()
    }

    /**
     * Registers an engine callback that hides the mic on error, keeping it in liveCallback so
     * detach can remove it, then subscribes to phone call state; callStateObserver is built at
     * construction, so it exists by now.
     */
    override fun onServiceReady() {
        super.onServiceReady()

        getLiveEngineCtrlProvider()?.addCallback(object : ForwardingLiveCallback() {
            override fun onError(errorCode: Int, kickReason: Int) {
                v.hideMic()
            }
        }.also { liveCallback = it })
        getPhoneStateService()?.getCallState()?.addObserver(callStateObserver)
    }

    /**
     * Run by the volume timer to push the engine's current level to the view.
     */
    private val volumeRunnable = Runnable {
        v.setMicVolume(getUserVolume())
    }

    /**
     * Registers this presenter for member updates; groupInfo is lateinit, so any earlier read of
     * it throws.
     */
    fun init(groupInfo: GroupInfo) {
        this.groupInfo = groupInfo
        this.groupInfo.registerInfoCallback(this)
        this.currentUser = LiveAndroid.getCurrentUser()

    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    override fun addCallback(callback: ModuleLifecycleListener) {
        groupCummunicationCallback = callback
    }

    /**
     * Undoes the registrations made in onServiceReady, releases the volume timer and drops a
     * pending close task so it cannot touch the view after detach.
     */
    override fun detach() {
        super.detach()

        liveCallback?.let { getLiveEngineCtrlProvider()?.removeCallback(it) }
        liveCallback = null
        getPhoneStateService()?.getCallState()?.removeObserver(callStateObserver)
        volumeCountHelper?.release()
        handler.removeCallbacksAndMessages(null)
    }


    override val viewClass: Class<GroupCommunicationContract.GroupCommunicationView>
        get() = GroupCommunicationContract.GroupCommunicationView::class.java

    /**
     * Messages 0 and 23 each record one prerequisite of tryApplyMic and then retry it, so
     * whichever of the two arrives last while a session is open gets the mic opened.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            //房间加载完成  可以获取房间信息
            0 -> {
                roomLoadedCompleted = true

                if (isOpenGroupCommunicating) {
                    tryApplyMic()
                }
            }


            23 -> {
                // Only arg1 == 1 counts as signed; any other value clears the flag.
                roomSigned = msg.arg1 == 1
                //已登陆 申请一次麦克风

                if (isOpenGroupCommunicating) {
                    tryApplyMic()
                }
            }


            //允许 语音权限
            37 -> {
                // obj must be a Boolean; this path starts sending directly and does not check
                // roomSigned.
                if (msg.obj as Boolean) {
                    if (isOpenGroupCommunicating && roomLoadedCompleted) {
                        //申请麦克风
                        startGroupCommunication()
                    }
                }
            }

            //暂停通话 但不停止发送录音流
            34 -> {
                // Passes false so receiving, the volume meter and the mic view stop while sending
                // continues; the phone call path stops sending too.
                handlePauseCommunication(false)
            }
        }
    }

    /**
     * WidgetState is handled only when its data is a GroupPKState; other user data types fall
     * through.
     */
    override fun onUserData(userData: IUserData?) {
        when (userData) {
            //widget update
            is WidgetState<*> -> {
                val widgetData = userData.getWidgetData()
                if (widgetData is GroupPKState) {
                    handleWidgetState(widgetData)
                }

            }

            //学生在线状态改变
            is NotifyStudentOnlineState -> {
                handleStuentOnLineState(userData)
            }
            //学生 enter
            is StudentEnterResult -> {
                handleStudentEnterResult(userData)
            }

            //学生 前后台状态改变
            is StudentState -> {
                handleStudentState(userData)
            }
        }

    }

    /**
     * 处理学生后台状态
     */
    private fun handleStudentState(data: StudentState) {

        // The retry fires when the stored flag is set and checkupBackstage(false) reports true,
        // and only while a session is open.
        if (isOpenGroupCommunicating && onBackStage && data.checkupBackstage(false)) {
            debugLogger.warn("groupRoom/groupCommunication/fromBackStage")
            tryApplyMic()
        }


        // Stored after the check so the next call compares against this result.
        onBackStage = data.checkupBackstage(true)
    }

    /**
     * 处理学生 enter信息
     */
    private fun handleStudentEnterResult(studentEnterResult: StudentEnterResult) {
        // A missing config means unsupported with duration 0; the enter result may also carry a
        // current PK state, which is applied so a late joiner enters a session that is already
        // open.
        val config = studentEnterResult.roomConfig?.getGroupUserConfig()
        groupCommunicationSupported = config?.groupCommunicationSupported ?: false
        groupCommunicationDuration = config?.groupCommunicationDuration ?: 0
        val roomInfo = studentEnterResult.roomInfo


        roomInfo?.let {
            val state = it.findGroupPKState()
            if (null != state) {
                handleWidgetState(state)
            }
        }
    }


    //申请麦克风
    private fun tryApplyMic() {
        // 如果activity为null 就不能申请权限 那么不应继续
        val activity = v.getActivity() ?: return

        // If any prerequisite is missing, the method returns without doing anything, and a later
        // message, the back-to-front switch or a member update retries it.
        if (groupInfo.groupId > 0 && roomLoadedCompleted && roomSigned) {
            if (isOpenGroupCommunicating) {
                getLiveEngineCtrl()?.run {
                    // Announces the group as mic user before the engine call;
                    // stopGroupCommunication posts the matching release event.
                    EventBus.getDefault().post(LiveBeforeOccupyMicEvent(LiveMicUser.GROUP_COMMUNICATION))
                    val uid = currentUser?.id ?: 0
                    var blocklist = getRoommateIds()
                    // 0 means the mic opened; any other return is handled as a missing permission,
                    // leading to a RECORD_AUDIO request.
                    val retCode = startGroupAudio(uid, blocklist, groupInfo.groupId)

                    // Records the mic state in the room controller right after the engine call,
                    // before any permission result.
                    getRoomInterface<IRoom>().roomController.setGroupMicOpened(retCode == 0)
                    logger.withParam("episodeId", getEpisodeId())
                    //开麦成功
                    if (retCode == 0) {
                        v.showMicWithTip()
                        volumeCountStart()
                        logger.withParam("openStatus", 1)
                        logger.withTag("/event/groupClass/groupVoiceStart")
                        //开麦失败
                    } else {
                        v.showMicDisabled()
                        //请求权限
                        PermissionRequester.from(activity as FragmentActivity)
                                .setPermissions(Manifest.permission.RECORD_AUDIO)
                                .setRationaleAction(PermissionRationaleHandler(activity))
                                .setGrantedCallback { permissions ->
                                    debugLogger.putField("audioPermission", "granted").warn("groupRoom/groupCommunication/tryApplyMic")
                                    // Grant retries the engine through startGroupCommunication,
                                    // whose startSendAudio shows the settings dialog on a nonzero
                                    // return.
                                    startGroupCommunication()
                                    getRoomInterface<IRoom>().roomController.setGroupMicOpened(true)
                                    logger.withParam("openStatus", 1)
                                    logger.withTag("/event/groupClass/groupVoiceStart")
                                }
                                .setDeniedCallback { permissions ->
                                    debugLogger.putField("audioPermission", "denied").warn("groupRoom/groupCommunication/tryApplyMic")
                                    // Denial clears the start time, so a later close logs
                                    // voiceDuration 0.
                                    groupCommunicationStartTime = null
                                    groupCommunicationFailed()
                                    getRoomInterface<IRoom>().roomController.setGroupMicOpened(false)
                                    logger.withParam("openStatus", 0)
                                    logger.withTag("/event/groupClass/groupVoiceStart")
                                }
                                .start()
                    }
                }
            }
        }
    }


    /**
     * isRestart chooses resetMic for a repeat of the same session and showMicWithTip for a new
     * one, so the tip is not shown twice.
     */
    private fun startGroupCommunication() {
        if (isRestart) {
            v.resetMic()
        } else {
            v.showMicWithTip()
        }
        //开始语音通话
        startSendAudio()

        volumeCountStart()

    }

    //麦克风开启失败
    private fun groupCommunicationFailed() {
        // Shows the mic as disabled; the settings dialog appears only when an activity is
        // available.
        v.showMicDisabled()

        v.getActivity()?.let {
            PermissionDialogHelper.showGoToSettingsDialog(
                    it,
                    null,
                    ResourceUtils.getString(R.string.live_permission_no_audio_message)
            )
        }


    }


    //暂停通话（手机打电话等等）
    private fun handlePauseCommunication(isStopSendAudio: Boolean = true) {
        // Does nothing when closed; the call-state path uses the default true and also stops
        // sending.
        if (isOpenGroupCommunicating) {
            groupCummunicationCallback?.onPause()
            stopReceiveAudio(groupInfo.membersList)

            if (isStopSendAudio) {
                stopSendAudio()
            }
            v.showMicDisabled()
            volumeCountStop()
        }
    }


    //重新开始
    private fun handleRestartCommunication() {
        // Runs on every IDLE notification while open, whether or not a pause came before it,
        // reversing the pause steps.
        if (isOpenGroupCommunicating) {
            startSendAudio()
            groupCummunicationCallback?.onResume()
            startReceiveAudio(groupInfo.membersList)
            v.resetMic()
            volumeCountStart()
        }
    }

    private fun handleWidgetState(groupPKState: GroupPKState) {
        // Clears any pending close task first, so each widget update reschedules it and an older
        // timer cannot close a newer session.
        handler.removeCallbacksAndMessages(null)


        val groupCommunicationState = groupPKState.groupCommunicationState
        // A missing state becomes 0 and is parsed with fromValue; any value other than ING takes
        // the close branch.
        val state = groupCommunicationState?.state ?: 0
        val isOpenGroup = GroupCommunicationState.State.fromValue(state) == GroupCommunicationState.State.ING
        if (isOpenGroup) {


            debugLogger.putField("state", "open").warn("groupRoom/groupCommunication/handleWidgetState")
            // Same start time again means a restart, e.g. a start time of 1000 seen earlier and
            // again now gives isRestart true, so startGroupCommunication resets the mic.
            isRestart = groupCommunicationState != null && startTime == groupCommunicationState.startTime
            startTime = groupCommunicationState?.startTime ?: 0

            isOpenGroupCommunicating = true
            tryApplyMic()

            // Receiving starts right away, whatever the result of the mic attempt.
            startReceiveAudio(groupInfo.membersList)

            //无论消息是否到达  一定追加10秒整理时间
            handler.postDelayed({
                debugLogger.putField("state", "close").warn("groupRoom/groupCommunication/delayCloseTask")
                // The timed close runs the same stop as an explicit close but logs no end event.
                stopGroupCommunication()
                groupCummunicationCallback?.onHide()
            }, groupCommunicationDuration + 10 * 1000)

            groupCummunicationCallback?.onShow()

        } else {
            debugLogger.putField("state", "close").warn("groupRoom/groupCommunication/handleWidgetState")
            val curTime = System.currentTimeMillis()
            // voiceDuration is now minus the first spoken moment, e.g. 25000 - 10000 = 15000, or 0
            // when nothing was measured.
            logger.withParam("episodeId", getEpisodeId()).withParam("voiceDuration", curTime - (groupCommunicationStartTime ?: curTime))
                    .withTag("/event/groupClass/groupVoiceEnd")
            isRestart = false
            stopGroupCommunication()
            groupCummunicationCallback?.onHide()
        }
    }


    //结束组语音通话
    private fun stopGroupCommunication() {
        // Posted on every close, even when the mic was never opened.
        EventBus.getDefault().post(LiveAfterReleaseMicEvent(LiveMicUser.GROUP_COMMUNICATION))
        groupCommunicationStartTime = null
        isOpenGroupCommunicating = false
        stopSendAudio()
        volumeCountStop()
        stopReceiveAudio(groupInfo.membersList)
        v.hideMic()
    }


    //学生在线状态改变 （notify）
    private fun handleStuentOnLineState(state: NotifyStudentOnlineState) {
        //已断开语音通话 不用继续
        if (!isOpenGroupCommunicating) {
            return
        }

        //上线则开始接收该学生的录音流 否则停止接收
        if (state.online) {
            startReceiveAudio(state.userId)
        } else {
            stopReceiveAudio(state.userId)
        }

    }


    //开始发送录音流
    private fun startSendAudio() {
        //没有组信息 就不Track
        if (groupInfo.groupId <= 0) {
            return
        }
        debugLogger.warn("groupRoom/groupCommunication/startSendAudio")

        // retCode is null when no engine is available; that is not treated as a failure.
        val retCode = getLiveEngineCtrl()?.run {
            val uid = currentUser?.id ?: 0
            var blocklist = getRoommateIds()
            this.startGroupAudio(uid, blocklist, groupInfo.groupId)
        }

        if (retCode != null && retCode != 0) {
            groupCommunicationFailed()
        }

    }

    //停止发送录音流
    private fun stopSendAudio() {
        debugLogger.warn("groupRoom/groupCommunication/stopSendAudio")
        // Goes through setAudioGain with the group id; unlike startSendAudio, this method has no
        // check on the group id.
        getLiveEngineCtrl()?.setAudioGain(4, groupInfo.groupId)
    }

    //开始接收组员录音流
    private fun startReceiveAudio(usrs: List<IntegrateMemberInfo>?) {
        usrs?.forEach { stuInfo ->
            if (stuInfo.isOnline && stuInfo.userId != (currentUser?.id ?: 0) && !stuInfo.fake) {
                startReceiveAudio(stuInfo.userId)
            }
        }
    }

    //开始接收录音流
    private fun startReceiveAudio(userId: Int) {
        getLiveEngineCtrl()?.setEngineParam(userId, 4, groupInfo.groupId)
    }

    //停止接收组员录音流
    private fun stopReceiveAudio(usrs: List<IntegrateMemberInfo>?) {
        usrs?.forEach { stuInfo ->
            if (stuInfo.userId != (currentUser?.id ?: 0) && !stuInfo.fake) {
                stopReceiveAudio(stuInfo.userId)
            }
        }
    }

    //停止接收录音流
    private fun stopReceiveAudio(userId: Int) {
        getLiveEngineCtrl()?.configureStream(userId, 4, groupInfo.groupId)
    }


    //获取所有房友
    private fun getRoommateIds(): LongArray {
        // The array follows membersList order and includes the current user if listed; an empty
        // list gives an empty array.
        var blocklist = LongArray(groupInfo.membersList.size)
        groupInfo.membersList.withIndex().forEach {
            blocklist[it.index] = it.value.userId.toLong()
        }
        return blocklist
    }

    //启动音量测算
    private fun volumeCountStart() {
        // Created once and reused; volumeCountStop only stops it, and detach releases it.
        if (null == volumeCountHelper) {
            volumeCountHelper = AutoCountTimer.create(
                    handler,
                    volumeRunnable
            ).setDelay(100)
        }
        volumeCountHelper?.start()

    }

    //关闭音量测算
    private fun volumeCountStop() {
        volumeCountHelper?.stop()
    }

    //获取用户音量
    private fun getUserVolume(): Int {
        getLiveEngineCtrl()?.apply {
            val volumLevel = getOffset()
            // Only the first positive reading stamps the start; later readings leave it unchanged.
            if (volumLevel > 0 && null == groupCommunicationStartTime) {
                groupCommunicationStartTime = System.currentTimeMillis()
            }
            // This return leaves getUserVolume from inside apply; the method returns 0 when there
            // is no engine.
            return volumLevel
        }
        return 0
    }

    /**
     * An update to the current user's own record, or to a member without streamInfo, retries the
     * whole mic setup; otherwise it only starts receiving from that member.
     */
    override fun onMemberUpdate(newMember: IntegrateMemberInfo) {
        if (!isOpenGroupCommunicating) {
            return
        }

        //重新申请麦克风
        if (newMember.userId == currentUser?.id || newMember.streamInfo == null) {
            tryApplyMic()
        } else {
            startReceiveAudio(newMember.userId)
        }
    }

    //空实现
    override fun onFakeStudentEnter(userId: Int) {
    }


    private val callStateObserver = object : ValueObserver<CallState> {
        // Only IDLE and OFFHOOK trigger a change; every other call state is ignored.
        override fun onChanged(value: CallState) {

            when (value) {
                CallState.IDLE -> {
                    handleRestartCommunication()
                }

                CallState.OFFHOOK -> {
                    handlePauseCommunication()
                }

                else -> {
                }
            }
        }
    }

    /**
     * The !! throws NullPointerException when roomBundle is null.
     */
    private fun getEpisodeId() = getRoomInterface<IRoom>()?.roomBundle!!.episodeId

}
