/*
 * Presents group-class chat: it takes chat messages from both the live engine radio callback and
 * the user-data stream, filters them, and hands them to the view either as mentor messages or as
 * per-member status bubbles. It also tracks why the user may not chat: a personal ban, a
 * teacher-wide ban, an active web interaction, or a showing wandering message. All of these feed
 * isChatAllowed and chatNotAllowedReason. Outgoing text is echoed locally and then sent as a
 * SendMessage carrying team and group ids. init must run before any message or send, attach and
 * detach pair the EventBus registration, and onServiceReady hooks the engine callback.
 */
package com.vallenix.tutor.live.module.group.chat

import android.os.Message
import com.vallenix.tutor.engine.agent.callback.live.LiveRoomCallback
import com.vallenix.tutor.engine.agent.radiodata.IRadioMessage
import com.vallenix.tutor.engine.agent.radiodata.RadioMessageMeta
import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.common.ext.toFlagString
import com.vallenix.tutor.live.common.helper.RoleHelper
import com.vallenix.tutor.live.common.mvp.RoomP
import com.vallenix.tutor.live.engine.ForwardingLiveCallback
import com.vallenix.tutor.live.engine.common.userdata.SendMessage
import com.vallenix.tutor.live.engine.common.userdata.UserEntry
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState
import com.vallenix.tutor.live.engine.common.widget.config.GlobalWidgetConfig
import com.vallenix.tutor.live.engine.common.widget.state.WebInteractionStateWidgetData
import com.vallenix.tutor.live.engine.lecture.common.Role
import com.vallenix.tutor.live.engine.lecture.userdata.AllBan
import com.vallenix.tutor.live.engine.lecture.userdata.Ban
import com.vallenix.tutor.live.engine.lecture.userdata.Unban
import com.vallenix.tutor.live.engine.lecture.userdata.group.DirectMessageDown
import com.vallenix.tutor.live.engine.lecture.userdata.group.StudentEnterResult
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.FrogLogger
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers
import com.vallenix.tutor.live.module.group.GroupInfo
import com.vallenix.tutor.live.module.group.IntegrateMemberInfo
import com.vallenix.tutor.live.module.large.chat.MessageSender
import com.vallenix.tutor.live.room.annotation.ServiceBindings
import com.vallenix.tutor.live.room.engine.LiveEngineProvider
import com.vallenix.tutor.live.room.roominterface.IRoom
import com.vallenix.tutor.live.room.roominterface.getTeamId
import com.bramenia.android.common.util.StringUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.UUID

@ServiceBindings(providers = [MessageSender::class])
class GroupChatPresenter : RoomP<ChatContract.ChatView>(), UserDataHandlers.UserDataHandler, GroupInfo.GroupInfoCallback, ChatContract.ChatState, MessageSender {

    /**
     * Assigned only in init; any receive, send or member update before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var groupInfo: GroupInfo

    private val debugLog: IDebugLog = FrogLog.createLog("GroupChatPresenter")

    /** user ban field, make sure only handle those events that belong to current user.  */
    private var isBaned = false

    /** all users banned by the teacher.  */
    private var teacherAllBan = false

    /**
     * When false, only non-mentor messages are dropped; mentor messages are still shown.
     */
    private var enableReceiveMembersChat = true

    /**
     * True while any web-interaction widget index is in the INTERACTING state; together with
     * teacherAllBan it forms isAllBaned.
     */
    private var inWebInteraction = false
    /**
     * Every assignment, including the reset from the dismiss callback, is forwarded to the room
     * controller.
     */
    private var wanderingMessageShowing = false
        set(value) {
            field = value
            getRoomInterface<IRoom>().roomController.sendEvent48(field)
        }

    /**
     * Resolved on first use and throws if the mediator has no LiveEngineProvider, so it must not
     * be touched before services are available.
     */
    private val liveEngineServiceProvider : LiveEngineProvider by lazy {
        getRoomInterface<IRoom>().mediator.getService(LiveEngineProvider::class.java)
                ?: throw IllegalStateException("service [${LiveEngineProvider::class.simpleName}] not exists")
    }

    /**
     * Only SendMessage radio payloads are handled; they take the same path as SendMessage user
     * data.
     */
    private val liveControllerCallback: LiveRoomCallback = object : ForwardingLiveCallback() {
        override fun onRadioMessage(sourceData: RadioMessageMeta, message: IRadioMessage?) {
            if (message is SendMessage) {
                onReceiveMessage(message)
            }
        }
    }

    /**
     * Handed to the view with each direct message, so closing it clears the flag and restores the
     * chat button.
     */
    private val wanderingMessageDismissCallback: () -> Unit = {
        wanderingMessageShowing = false
        v.enableChatButton()
    }

    /**
     * Comes from RoomConfig; speechInputAllowed starts true and changes only through message 49.
     */
    private var speechInputEnable = false
    private var speechInputAllowed = true


    override val episodeId: Int get() = getRoomInterface<IRoom>().roomBundle.episodeId
    private val lessonId: Int get() = getRoomInterface<IRoom>().roomBundle.lessonId


    override fun getEnableReceiveMembersChat(): Boolean = enableReceiveMembersChat

    override fun setEnableReceiveMembersChat(enableReceiveMembersChat: Boolean) {
        this.enableReceiveMembersChat = enableReceiveMembersChat
    }

    override fun onServiceReady() {
        super.onServiceReady()
        liveEngineServiceProvider.addCallback(liveControllerCallback)
    }

    /**
     * Own echoes are skipped because sendMessage already showed them locally. Senders not found in
     * groupInfo are silently dropped.
     */
    private fun onReceiveMessage(msg: SendMessage) {
        if (msg.userId == userId) {
            return
        }

        if (isMentorMessage(msg)) {
            v.showSendMessage(msg)

        } else {
            if (!enableReceiveMembersChat) {
                return
            }

            val userId = msg.userId
            val index = groupInfo.getMemberIndex(userId) ?: return

            v.showMemberStatus(msg.content, index, msg.richMessageType)
        }
    }

    /**
     * A mentor message must match our team and either our group or group 0, so a mentor message
     * with groupId 0 reaches every group in the team.
     */
    private fun isMentorMessage(msg: SendMessage) = msg.sendRole === Role.MENTOR
            && msg.teamId == getTeamId()
            && (msg.groupId == groupInfo.groupId || msg.groupId == 0)

    /**
     * Admins can never chat here, and speech permission is not part of this check.
     */
    override val isChatAllowed: Boolean get() {
        return !RoleHelper.isAdmin() && !isBaned && !isAllBaned && !wanderingMessageShowing
    }

    override fun sendMessage(messageStr: String?): Boolean {
        return sendMessage(messageStr, 0)
    }

    /**
     * The text is shown at member slot 0 before any check, so it stays visible even when this
     * returns false because the user or the engine service is missing.
     */
    override fun sendMessage(msg: String?, richMessageType: Int): Boolean {
        if (msg == null) {
            return false
        }
        v.showMemberStatus(msg, 0, richMessageType)

        val user = LiveAndroid.getCurrentUser()
        if (user == null) {
            debugLog.info("getUserInfoNull")
            return false
        }

        val builder = SendMessage.SendMessageBuilder()
        builder.setUserId(user.id)
        // A blank nickname falls back to the default one derived from the user id.
        if (!StringUtils.isBlank(user.nickname)) {
            builder.setNickname(user.nickname)
        } else {
            builder.setNickname(UserEntry.getDefaultNickname(user.id))
        }
        builder.setContent(msg)
        builder.setSendMessageId(UUID.randomUUID().toString())

        // Set team info.
        getRoomInterface<IRoom>().roomBundle.team?.let {
            builder.setTeamId(it.id)
            builder.setTeamName(it.name)
        }
        // A groupId of -1 is never copied into the message.
        if (groupInfo.groupId != -1) {
            builder.setGroupId(groupInfo.groupId)
        }

        builder.setRichMessageType(richMessageType)

        val sendMessage = builder.build()

        // A null engine service counts as a failed send.
        return liveEngineServiceProvider.getLiveEngineService()?.sendUserData(sendMessage) ?: false
    }

    override fun getFrog(): FrogLogger = frogLogger

    /**
     * Image messages are always rejected, and no send-rate limit is applied.
     */
    override fun sendImageMessage(imageResourceIdOnOSS: String, imageWidth: Int, imageHeight: Int): Boolean = false
    override fun updateLastSendTime() { }
    override fun isSendTooFrequently(): Boolean = false
    override fun onFakeStudentEnter(userId: Int) { }

    /**
     * Registers for member updates, which arrive in onMemberUpdate.
     */
    fun init(groupInfoHolder: GroupInfo) {
        this.groupInfo = groupInfoHolder
        groupInfoHolder.registerInfoCallback(this)
    }

    override fun attach(view: ChatContract.ChatView) {
        super.attach(view)

        val mentor = getRoomInterface<IRoom>().roomBundle?.team?.mentor
        // With no mentor, the announcement is shown with empty name and avatar strings.
        v.showAnnouncement(mentor?.nickname ?: "", mentor?.teacherAvatarId ?: "")

        // Needed for onEvent to receive RoomActionReconnection; detach unregisters before the base
        // detach.
        EventBus.getDefault().register(this)
    }

    override fun detach() {
        EventBus.getDefault().unregister(this)
        super.detach()
    }

    override val viewClass: Class<ChatContract.ChatView>
        get() = ChatContract.ChatView::class.java

    private val userId: Int
        get() = LiveAndroid.getSupports().userId

    /**
     * Each branch handles one payload type and returns, so only the first match runs.
     */
    override fun onUserData(userData: IUserData?) {
        if (userData == null) {
            return
        }

        if (userData is StudentEnterResult) {
            // Replays the nested AllBan through this method, so the all-ban state is restored
            // before the personal ban below.
            userData.roomInfo?.allBan?.let {
                onUserData(it)
            }

            // restore ban or unban state
            userData.studentState?.let {
                isBaned = it.isBan
                if (isBaned) {
                    // The flag passed is false when an all-ban is also active.
                    v.onBan(!isAllBaned)
                }

                // Web-interaction state is restored only when studentState is present, using the
                // last widget whose data is a WebInteractionStateWidgetData.
                @Suppress("RemoveExplicitTypeArguments")
                onWebInteractionWidgetData( userData.roomInfo
                                                ?.pageState
                                                ?.widgetStateList
                                                ?.lastOrNull { it.widgetData is WebInteractionStateWidgetData }
                                                ?.widgetData as? WebInteractionStateWidgetData)
            }
            return
        }

        if (userData is Ban) {
            if (userData.userId == userId) {
                isBaned = true
                // Under an all-ban the view already shows the banned state, so only the flag
                // changes.
                if (!isAllBaned) {
                    v.onBan(!isAllBaned)
                }
            }
            return
        }

        if (userData is Unban) {
            if (userData.userId == userId) {
                isBaned = false
                // The view is always told, with false when an all-ban still applies.
                v.onUnban(!isAllBaned)
            }
            return
        }

        if (userData is AllBan) {
            val allBan = userData
            teacherAllBan = allBan.isAllBan
            onAllBanUpdate()
            return
        }
        if (userData is SendMessage) {
            onReceiveMessage(userData)
            return
        }

        if (userData is WidgetState<*>) {
            when (val widgetData = userData.widgetData) {
                is WebInteractionStateWidgetData -> onWebInteractionWidgetData(widgetData)
            }
            return
        }

        if (userData is DirectMessageDown) {
            handleWanderingMessage(userData)
            return
        }

        if (userData is RoomConfig) {
            // A missing config or voice section disables speech input.
            speechInputEnable = GlobalWidgetConfig.getGlobalWidgetConfig(userData)?.voiceChatConfig?.enabled ?: false
            v.setSpeechEnabled(speechInputEnable)
        }
    }

    private fun handleWanderingMessage(message: DirectMessageDown) {
        val type = message.messageType
        // only message type 1 is shown as a wandering message
        if (type != 1) {
            return
        }

        v.disableChatButton(false)
        v.handleDirectMessage(message, wanderingMessageDismissCallback)

        // Set after the view is updated, which also fires the setter's room event.
        wanderingMessageShowing = true
    }

    private fun onWebInteractionWidgetData(data: WebInteractionStateWidgetData?) {
        if (data == null) return
        val state = data.index2State

        // Example: states {0: INTERACTING, 1: anything else} give true, while a null or empty map
        // gives false.
        inWebInteraction = if (state.isNullOrEmpty()) false else state.values.any {
            it.state == WebInteractionStateWidgetData.StateType.INTERACTING.value
        }

        onAllBanUpdate()
    }

    /**
     * Reflects only the combined all-ban state; the personal ban flag is not consulted here.
     */
    private fun onAllBanUpdate() {
        if (isAllBaned) {
            v.onBan()

        } else {
            v.onUnban()
        }
    }

    private val isAllBaned: Boolean
        get() = teacherAllBan || inWebInteraction

    /**
     * Checked in priority order, so a teacher ban wins over a quiz. BAN is the fallback for every
     * other case, including admins.
     */
    override val chatNotAllowedReason: ChatNotAllowedReason get() {
        if (teacherAllBan) {
            return ChatNotAllowedReason.ALL_BAN
        }

        if (inWebInteraction) {
            return ChatNotAllowedReason.ON_QUIZ
        }

        if (wanderingMessageShowing) {
            return ChatNotAllowedReason.WANDERING_MESSAGE_SHOWING
        }

        return ChatNotAllowedReason.BAN
    }

    override fun onMemberUpdate(newMember: IntegrateMemberInfo) {
        // The argument is ignored; every member is redrawn from groupInfo, using its list position
        // as the slot index.
        val members = groupInfo.membersList

        for ((index, member) in members.withIndex()) {
            v.showRichNotice(member.nickname, member.avatarId, index, member.order)
        }
    }

    override fun isSpeechInputEnable(): Boolean {
        return speechInputEnable
    }

    override fun isSpeechInputAllowed(): Boolean {
        return speechInputAllowed
    }

    override fun frogSpeechInputInfo(url: String) {
        // Tags the speech-input log with the lesson ids, a fixed class type and the speech flag,
        // with url as the event name.
        frogLogger.withParam("episodeid", episodeId)
                  .withParam("lessonid", lessonId)
                  .withParam("classtype", "groupclass")
                  .withParam("voiceinputsupported", speechInputEnable.toFlagString())
                  .logEvents(url)
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // speech input status change
            49 -> {
                if (speechInputEnable) {
                    speechInputAllowed = msg.arg1 > 0
                    v.setMemberChatVisible(isChatAllowed && speechInputAllowed)
                }
            }
        }
    }

    @Subscribe
    fun onEvent(event: RoomActionReconnection) {
        v.clearChatHistory()
    }

    /**
     * Carries no data; posting it to the default EventBus clears the chat history.
     */
    class RoomActionReconnection

    class CancelInputEvent
}
