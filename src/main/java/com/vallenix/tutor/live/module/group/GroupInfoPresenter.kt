/*
 * Keeps the local picture of the user's group, filled from user-data pushes handled by onUserData.
 * StudentEnterResult and IntegrateGroupState feed two merge paths: a JSON group-user widget state
 * that sets name, order and the fake flag, and a student state list that sets presence, mic and
 * stream fields. Both merge into membersList keyed by userId, with the caller's own entry placed
 * at index 0 by init. New entries reach registered callbacks once a nonzero groupId is known. A
 * PhotoSignInPlaceholder event starts a main-looper timer that sends join requests until a groupId
 * arrives.
 */
package com.vallenix.tutor.live.module.group

import android.os.Handler
import android.os.Looper
import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.common.mvp.BaseRoomP
import com.vallenix.tutor.live.engine.common.userdata.WidgetGroupState
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetEvent
import com.vallenix.tutor.live.engine.common.widget.event.ApplyToJoinGroup
import com.vallenix.tutor.live.engine.common.widget.state.GroupUser
import com.vallenix.tutor.live.engine.common.widget.state.GroupUserState
import com.vallenix.tutor.live.engine.lecture.userdata.group.GroupStudentState
import com.vallenix.tutor.live.engine.lecture.userdata.group.IntegrateGroupState
import com.vallenix.tutor.live.engine.lecture.userdata.group.StudentEnterResult
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.helper.BackdoorLogHelper
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers
import com.vallenix.tutor.live.module.photosignin.PhotoSignInPlaceholder
import com.vallenix.tutor.live.room.engine.LiveEngineProvider
import com.vallenix.tutor.live.room.roominterface.RoomState2
import com.vallenix.tutor.live.room.roominterface.getTeamId
import com.bramenia.android.common.helper.GsonHelper
import kotlin.text.Charsets
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class GroupInfoPresenter : BaseRoomP(), GroupInfo, UserDataHandlers.UserDataHandler {

    /**
     * Zero means no group yet; broadcastMemberInfo and EnterGroupTimer both test for it.
     */
    override var groupId: Int = 0
    override var groupName: String = ""
    override var firstEnterRoomStudentUserId: Int? = null
    override var fakeStudentUserId: Int? = null
    override val membersList: MutableList<IntegrateMemberInfo> = ArrayList()
    /**
     * Valid only after init has added the own entry; before that, index 0 throws. This class only
     * appends, so the own entry stays first.
     */
    override val selfInfo: IntegrateMemberInfo
        get() = membersList[0]
    private var hasStartedEpisode = false
    /**
     * Number of leading membersList entries already sent to callbacks.
     */
    private var hasBroadcastMemberCount = 0

    /**
     * Resolved on first use, so a missing service throws inside enterGroup rather than at
     * construction.
     */
    private val liveEngineServiceProvider by lazy {
        getRoomInterface<RoomState2>().mediator.getService(LiveEngineProvider::class.java)
                ?: throw IllegalStateException("service [${LiveEngineProvider::class.simpleName}] not exists")
    }
    private val infoCallbacks = mutableListOf<GroupInfo.GroupInfoCallback>()


    companion object {
        private const val TAG = "GroupInfoPresenter"
        private const val RETRY_TIMES = 3
        private const val RETRY_INTERVAL = 3000L // ms
    }

    private val debugLog: IDebugLog = FrogLog.createLog(TAG)
    private val enterGroupTimer = EnterGroupTimer()


    /**
     * Must run before any user data arrives so the own entry lands at index 0; the EventBus
     * registration is what delivers onSignInClose, and onDestroy undoes it.
     */
    fun init() {
        val selfInfo = IntegrateMemberInfo(LiveAndroid.supports.userId)
        membersList.add(selfInfo)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onUserData(iUserData: IUserData?) {
        if (iUserData == null) {
            return
        }
        if (iUserData is StudentEnterResult) {
            // 学生进入时，组内成员必有刷新
            hasBroadcastMemberCount = 0
            iUserData.roomInfo?.let(this::onRoomInfo)
            debugLog.putField("onStudentRenterResultGroupId", iUserData.groupId)
                    .warn("onUserData")

            // A widget state carrying its own groupId, processed next, overrides this value.
            groupId = iUserData.groupId
            // Only the last matching widget state in the list is applied.
            processWidgetGroupState(
                    iUserData.widgetGroupStateList?.findLast { it.isGroupUserState() }
            )
            // Runs after the widget state, so the student list's nickname wins over the widget's.
            processGroupStudentStateList(iUserData.groupStudentStateList)
            broadcastMemberInfo()
        } else if (iUserData is IntegrateGroupState) {
            iUserData.widgetGroupState?.takeIf { it.isGroupUserState() }
                    ?.let(this::processWidgetGroupState)
            // No counter reset on this path, so only members appended by this message are
            // broadcast.
            processGroupStudentStateList(iUserData.groupStudentStateList)
            broadcastMemberInfo()
        }
    }

    override fun registerInfoCallback(infoCallback: GroupInfo.GroupInfoCallback) {
        if (!infoCallbacks.contains(infoCallback)) {
            infoCallbacks += infoCallback
        }
    }

    override fun getMemberIndex(userId: Int?): Int? {
        for (index in membersList.indices) {
            if (membersList[index].userId == userId) {
                return index
            }
        }
        return null
    }

    private fun onRoomInfo(roomInfo: RoomInfo) {
        hasStartedEpisode = roomInfo.startTime > 0
    }

    /**
     * Nothing is sent and the counter stays put while groupId is 0, so members gathered earlier go
     * out on the first broadcast after a group is known.
     */
    private fun broadcastMemberInfo() {
        if (groupId == 0) {
            return
        }
        // Example: 5 members with 3 already sent gives 2, so the last two entries go to every
        // callback and the counter becomes 5.
        val updateCount = membersList.size - hasBroadcastMemberCount
        hasBroadcastMemberCount = membersList.size
        for (info in membersList.takeLast(updateCount)) {
            for (callback in infoCallbacks) {
                callback.onMemberUpdate(info)
            }
        }
    }

    /**
     * A null list changes nothing but is still logged.
     */
    private fun processGroupStudentStateList(groupStudents: List<GroupStudentState>?) {
        groupStudents?.forEach {
            addOrUpdate(membersList, it)
        }
        debugLog.putField("GroupStudentStateList", groupStudents).warn("processGroupStudentStateList")
    }

    private fun processWidgetGroupState(widgetGroupState: WidgetGroupState?) {
        widgetGroupState?.groupId?.let {
            groupId = it
        }
        // The data is turned into UTF-8 text and parsed as GroupUserState JSON; if parsing yields
        // null, name and members stay unchanged.
        widgetGroupState?.data?.toByteArray()?.let {
            GsonHelper.fromJson3(String(it, Charsets.UTF_8),
                    GroupUserState::class.java)?.let { groupState ->
                // update group name
                groupState.groupName?.let { name ->
                    groupName = name
                }
                // update member info
                groupState.groupUsers?.forEachIndexed { index, groupUser ->
                    addOrUpdate(membersList, index, groupUser)
                }
                debugLog.putField("widgetGroupStateGroupId", widgetGroupState.groupId)
                        .putField("widgetGroupStateData", String(it, Charsets.UTF_8))
                        .warn("processWidgetGroupState")
            }
        }

    }

    /**
     * Only states with this orgId and widgetId pair are parsed as group-user states.
     */
    private fun WidgetGroupState.isGroupUserState(): Boolean = orgId == 1 && widgetId == 9

    /**
     * Asks to join using the own userId and team id; if the engine service is null, nothing is
     * sent but both log lines are still written.
     */
    private fun enterGroup() {
        val userId = LiveAndroid.getSupports().userId
        val teamId = getTeamId()

        val applyToJoinGroup = ApplyToJoinGroup(userId, teamId)
        val aeWidgetDataEvent = WidgetEvent.WidgetEventBuilder().setWidgetData(applyToJoinGroup)
        liveEngineServiceProvider.getLiveEngineService()?.sendUserData(aeWidgetDataEvent.build())

        BackdoorLogHelper.addBackdoorLog("GroupInfoPresenter: send enter group message")

        debugLog.warn("enterGroup")
    }

    @Subscribe
    fun onSignInClose(close: PhotoSignInPlaceholder) {
        enterGroupTimer.start()
    }

    /**
     * retryCount is never reset, so at most RETRY_TIMES join requests are sent over the
     * presenter's life, even if start is called again.
     */
    inner class EnterGroupTimer : Runnable {

        private var retryCount = 0
        private val handler = Handler(Looper.getMainLooper())

        fun start() {
            handler.post(this)
        }

        override fun run() {
            // 只有在还没进组的时候才进组
            if (retryCount < RETRY_TIMES && groupId == 0) {
                retryCount++
                enterGroup()
                handler.postDelayed(this, RETRY_INTERVAL)
            }
        }
    }

    /**
     * Matches by userId or appends a new entry; the list position in GroupUserState becomes the
     * member's order.
     */
    private fun addOrUpdate(members: MutableList<IntegrateMemberInfo>, index: Int,
                            newStudent: GroupUser) {
        var info = members.firstOrNull { it.userId == newStudent.userId }
        if (info == null) {
            info = IntegrateMemberInfo()
            members.add(info)
        }
        val nickname = newStudent.nickname ?: ""
        info.userId = newStudent.userId
        info.avatarId = newStudent.avatarId ?: ""
        // An empty nickname keeps the existing one instead of erasing it.
        if (nickname.isNotEmpty()) {
            info.nickname = nickname
        }
        info.order = index

        // The fake flag is only ever set here, never cleared; the callback fires once, for the
        // first fake user seen.
        if (newStudent.fake) {
            info.isOnline = true
            info.fake = true
            if (fakeStudentUserId == null) {
                fakeStudentUserId = info.userId
                for (callback in infoCallbacks) {
                    callback.onFakeStudentEnter(info.userId)
                }
            }
        }

        // Set once, to the userId of the first GroupUser processed.
        if (firstEnterRoomStudentUserId == null) {
            firstEnterRoomStudentUserId = newStudent.userId
        }
    }

    /**
     * Overwrites nickname, presence, mic, style and stream unconditionally; order and the fake
     * flag stay untouched.
     */
    private fun addOrUpdate(members: MutableList<IntegrateMemberInfo>,
                            newStudent: GroupStudentState) {
        var info = members.firstOrNull { it.userId == newStudent.userId }
        if (info == null) {
            info = IntegrateMemberInfo()
            members.add(info)
        }
        info.userId = newStudent.userId
        info.nickname = newStudent.nickname
        info.isOnline = newStudent.isOnline
        info.isApplyMic = newStudent.isApplyMic

        info.userStyleState = newStudent.userStyleState
        info.streamInfo = newStudent.streamInfo
    }
}
