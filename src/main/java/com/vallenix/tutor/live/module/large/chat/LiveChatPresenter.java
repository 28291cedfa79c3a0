/*
 * Runs the live-room public chat: it sends the local user's text and image messages through the
 * engine service, and it collects incoming chat, system, ban and delete messages from engine radio
 * callbacks and from user-data dispatch. It also keeps the flags (banned, all-banned, quiz, web
 * app) that decide whether the user may chat. Most flag changes are followed by
 * updateKeyboardStatus, which posts a ChatAllowedEvent on the default EventBus, and states that
 * forbid chat also call finishLiveChat. The engine callback is registered in onServiceReady, so
 * radio messages only arrive after the engine provider service is ready. The chat style comes from
 * room config and is applied to the view when it attaches.
 */
package com.vallenix.tutor.live.module.large.chat;

import android.os.Message;

import com.vallenix.engine.sdk.api.EngineSdk;
import com.vallenix.tutor.engine.agent.audio.AclProtocol;
import com.vallenix.tutor.engine.agent.callback.live.LiveRoomCallback;
import com.vallenix.tutor.engine.agent.radiodata.RadioMessageMeta;
import com.vallenix.tutor.engine.agent.radiodata.IRadioMessage;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.helper.RoleHelper;
import com.vallenix.tutor.live.engine.ForwardingLiveCallback;
import com.vallenix.tutor.live.engine.common.userdata.DeleteSendMessage;
import com.vallenix.tutor.live.engine.common.userdata.SendMessage;
import com.vallenix.tutor.live.engine.common.userdata.SystemMessage;
import com.vallenix.tutor.live.engine.common.userdata.UserEntry;
import com.vallenix.tutor.live.engine.common.userdata.singlequestionquiz.SingleQuestionQuizState;
import com.vallenix.tutor.live.engine.common.userdata.unified.PageState;
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig;
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo;
import com.vallenix.tutor.live.engine.common.userdata.unified.StudentRoomConfig;
import com.vallenix.tutor.live.engine.interfaces.ISingleQuestionQuizState;
import com.vallenix.tutor.live.engine.lecture.userdata.AllBan;
import com.vallenix.tutor.live.engine.lecture.userdata.Ban;
import com.vallenix.tutor.live.engine.lecture.userdata.StyleConfig;
import com.vallenix.tutor.live.engine.lecture.userdata.TeamInfo;
import com.vallenix.tutor.live.engine.lecture.userdata.Unban;
import com.vallenix.tutor.live.engine.lecture.userdata.UserStyleState;
import com.vallenix.tutor.live.engine.lecture.userdata.livequiz.LiveQuizState;
import com.vallenix.tutor.live.engine.lecture.userdata.normal.StudentEnterResult;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.log.UrlLogFactory;
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers;
import com.vallenix.tutor.live.module.fullwidthinput.FullWidthChatFragment;
import com.vallenix.tutor.live.room.annotation.ServiceBindings;
import com.vallenix.tutor.live.room.engine.LiveEngineProvider;
import com.bramenia.android.common.configuration.Config;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.StringUtils;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * 专门处理直播间公屏的逻辑
 */

@ServiceBindings(providers = {MessageSender.class, ChatControl.class})
public class LiveChatPresenter extends BaseChatPresenter<ChatView.ChatPresenter>
        implements UserDataHandlers.UserDataHandler, MessageSender
{
    private static final String TAG = "LiveChatPresenter";
    // Style config from the latest RoomConfig; it is kept so that attach can apply its version
    // when the view attaches after the config has arrived.
    private StyleConfig styleConfig;
    // Style type from the latest UserStyleState; it is stamped only on the locally cached copy of
    // sent messages, not on the copy sent to the engine.
    private int currentUserChatStyle;

    // Set after the first TeamInfo so the join notice is added once per presenter; clearChatState
    // does not reset it.
    private boolean isShowChatJoinMsg = false;
    private IDebugLog logger = FrogLog.createLog(TAG);
    // Time of the last send, as recorded by callers through updateLastSendTime; it starts at 0, so
    // the first frequency check passes.
    private long lastSendTime = 0;
    private static final long MIN_SEND_INTERVAL_MILLISECOND = 2000;

    // When true, attach skips the debug engine-version system message even in test mode.
    public boolean isUnitTest = false;

    private LiveEngineProvider getLiveEngineCtrlProvider()
    {
        return service(LiveEngineProvider.class);
    }

    @Override
    public void onServiceReady()
    {
        super.onServiceReady();
        // Registers the engine callback once services are ready; until then onError and
        // onRadioMessage here receive nothing.
        getLiveEngineCtrlProvider().addCallback(liveControllerCallback);
    }

    @Override
    public void attach(ChatView.ChatPresenter view)
    {
        super.attach(view);
        //获取聊天样式
        if (styleConfig != null)
        {
            getV().setStyleId(styleConfig.getVersion());
        }

        addDebugInfoToChatMassage();
    }

    public static class InWebAppEvent
    {
        public boolean inWebApp;
        public String inWebAppDisableReason;

        public InWebAppEvent(boolean inWebApp, String inWebAppDisableReason)
        {
            this.inWebApp = inWebApp;
            this.inWebAppDisableReason = inWebAppDisableReason;
        }
    }

    public static class ChatAllowedEvent
    {
        public final boolean chatAllowed;

        public ChatAllowedEvent(boolean chatAllowed)
        {
            this.chatAllowed = chatAllowed;
        }
    }

    @Override
    protected Class<ChatView.ChatPresenter> getViewClass()
    {
        return ChatView.ChatPresenter.class;
    }

    // Image messages use rich type 1 with empty text; the resource id and size are copied into the
    // message only for that type.
    @Override
    public boolean sendImageMessage(@NotNull String imageResourceId, int imageWidth, int imageHeight)
    {
        // image
        return sendMessage("", 1, imageResourceId, imageWidth, imageHeight);
    }

    @Override
    public boolean sendMessage(String message)
    {
        // text
        return sendMessage(message, 0, null,
                0, 0);
    }

    @Override
    public boolean sendMessage(String message, int richMessageType)
    {
        return sendMessage(message, richMessageType, null, 0, 0);
    }

    // Builds one message, sends it through the engine service and also caches a local copy so the
    // sender sees it at once. Returns false when there is no current user or no engine service,
    // and the local copy is cached even when the send returns false. Send timing is not recorded
    // here; callers use updateLastSendTime.
    private boolean sendMessage(String message, int richMessageType, String imageResourceId,
                                int imageWidth, int imageHeight)
    {
        if (user == null)
        {
            UrlLogFactory.fromUrl(TAG + "/sendMessage" + "/err").withString("err", "current user is null").dispatch();
            return false;
        }

        SendMessage.SendMessageBuilder builder = new SendMessage.SendMessageBuilder();
        builder.setUserId(user.getId());
        // A blank nickname falls back to the default nickname derived from the user id.
        if (!StringUtils.isBlank(user.nickname))
        {
            builder.setNickname(user.nickname);
        }
        else
        {
            builder.setNickname(UserEntry.getDefaultNickname(user.getId()));
        }
        builder.setContent(message);
        // A random UUID identifies the message; the local copy built later from the same builder
        // keeps the same id.
        builder.setSendMessageId(UUID.randomUUID().toString());
        builder.setRichMessageType(richMessageType);
        if (team != null)
        {
            builder.setTeamId(team.getId());
            builder.setTeamName(team.getName());
        }

        // 图片消息需要设置额外数据
        if (richMessageType == 1)
        {
            builder.setImageResourceId(imageResourceId);
            builder.setImageWidth(imageWidth);
            builder.setImageHeight(imageHeight);
        }

        final SendMessage sendMessage = builder.build();

        boolean result;
        AclProtocol liveEngineService = getLiveEngineCtrlProvider().getLiveEngineService();
        if (liveEngineService != null)
        {
            result = liveEngineService.sendUserData(sendMessage);
        }
        else
        {
            result = false;
        }

        // The style type is set after the engine copy is built, so only the locally shown and
        // logged copy carries the user's chat style.
        builder.setStyleType(currentUserChatStyle);
        final SendMessage logSendMessage = builder.build();
        logger.putField("styleType", currentUserChatStyle).putField("message", logSendMessage).warn("sendMessage");
        // The user's own messages echoed back from the engine are filtered out in onRadioMessage
        // and onUserData, so this cached copy is the one the user sees.
        addMsgToCache(logSendMessage);
        if (getV() != null)
        {
            getV().onDataNotify(4, null);
        }
        return result;
    }

    @Override
    public void updateLastSendTime()
    {
        lastSendTime = System.currentTimeMillis();
    }

    @Override
    public boolean isSendTooFrequently()
    {
        // True while less than 2000 ms have passed since the last recorded send; e.g. a last send
        // at 10000 and now 11500 gives 1500 < 2000, so the send is too frequent.
        return System.currentTimeMillis() - lastSendTime < MIN_SEND_INTERVAL_MILLISECOND;
    }

    protected void finishLiveChat()
    {
        // Posts a FullWidthInputEvent with true on the default EventBus; called on engine errors
        // and whenever a state that forbids chat begins.
        EventBus.getDefault().post(new FullWidthChatFragment.FullWidthInputEvent(true));
    }

    /**
     * 注册聊天室引擎事件
     */
    private final LiveRoomCallback liveControllerCallback = new ForwardingLiveCallback()
    {
        // Every engine error, whatever its code or type, ends in finishLiveChat.
        @Override
        public void onError(int errCode, int errType)
        {
            LiveChatPresenter.this.onError(errCode, errType);
        }

        @Override
        public void onRadioMessage(RadioMessageMeta meta, IRadioMessage msg)
        {
            LiveChatPresenter.this.onRadioMessage(msg);
        }
    };

    private void onError(int errCode, int errType)
    {
        finishLiveChat();
    }

    private void onRadioMessage(IRadioMessage msg)
    {
        // Chat from other users is cached, while the local user's own chat is skipped because
        // sendMessage already cached it. With no current user, no SendMessage is cached.
        if (msg instanceof SendMessage)
        {
            SendMessage sendMsg = (SendMessage) msg;
            if (user != null && sendMsg.getUserId() != user.getId())
            {
                addMsgToCache(sendMsg);
            }
        }
        else if (msg instanceof SystemMessage)
        {
            // System messages are cached whoever sent them; other radio message types are ignored.
            addMsgToCache((SystemMessage) msg);
        }
    }

    private void updateKeyboardStatus()
    {
        // Reloads the view and broadcasts whether chat is allowed under the current flags.
        getV().onLoadMore();
        EventBus.getDefault().post(new ChatAllowedEvent(isChatAllowed()));
    }

    boolean isChatAllowed()
    {
        // Chat needs all five conditions: not admin, not banned, not all-banned, not in a quiz and
        // not in a web app. Any one of them blocks chat.
        return !RoleHelper.isAdmin() && !isBanned() && !isAllBanned() && !isInQuiz() && !isInWebApp();
    }

    @Override
    public void onUserData(IUserData msg)
    {
        super.onUserData(msg);
        // Base handling runs first; when chat is disabled or the message is null, nothing below
        // runs.
        if (!isChatEnabled())
        {
            return;
        }
        if (msg == null)
        {
            return;
        }
        switch (msg.getType())
        {
            case 142:
            {
                SendMessage sendMsg = (SendMessage) msg;
                if (user != null && sendMsg.getUserId() != user.getId())
                {//这里过滤人自己的消息，用自己发送的为主
                    addMsgToCache(msg);
                }
                break;
            }
            case 138:
                finishLiveChat();
                break;
            case 128:
            {
                // RoomInfo is a full snapshot, so all chat flags are reset before its all-ban and
                // page state are applied again. The page state is re-dispatched through onUserData
                // so that its quiz states take their own branches.
                clearChatState();
                RoomInfo roomInfo = (RoomInfo) msg;
                if (roomInfo.getAllBan() != null)
                {
                    setIsAllBanned(roomInfo.getAllBan().isAllBan());
                }
                if (roomInfo.getPageState() != null)
                {
                    onUserData(roomInfo.getPageState());
                }
                updateKeyboardStatus();
                break;
            }
            case 144:
            case 208:
                updateKeyboardStatus();
                break;
            case 180:
            {
                // Ban and unban change flags only when they target the current user, compared with
                // the id from LiveAndroid supports, but the notice is cached for everyone.
                long userId = ((Ban) msg).getUserId();
                if (userId == getUserId())
                {
                    setIsBanned(true);
                    finishLiveChat();
                    updateKeyboardStatus();
                }
                addMsgToCache(msg);//这里做统一处理
                break;
            }
            case 182:
            {
                long userId = ((Unban) msg).getUserId();
                if (userId == getUserId())
                {
                    setIsBanned(false);
                    updateKeyboardStatus();
                }
                addMsgToCache(msg);//这里做统一处理
                break;
            }
            case 223:
                // Applies to every user, so there is no user check; finishLiveChat runs whether
                // the all-ban is turned on or off.
                setIsAllBanned(((AllBan) msg).isAllBan());
                finishLiveChat();
                addMsgToCache(msg);//这里做统一处理
                updateKeyboardStatus();
                break;
            case 225:
            {
                TeamInfo teamInfo = (TeamInfo) msg;
                // The online count shown is taken from the first TeamInfo only.
                if (!isShowChatJoinMsg)
                {
                    addJoinChatMsgToCache(teamInfo.getOnlineStuCount());
                    isShowChatJoinMsg = true;
                }
                break;
            }
            case 10000:
                addMsgToCache(msg);//这里做统一处理
                break;
            case 240:
            {
                // Re-dispatches whichever quiz states the page state carries, so each goes through
                // its own branch below.
                PageState pageState = (PageState) msg;
                if (pageState.getLiveQuizState() != null)
                {
                    onUserData(pageState.getLiveQuizState());
                }
                if (pageState.getSingleQuestionQuizState() != null)
                {
                    onUserData(pageState.getSingleQuestionQuizState());
                }
                break;
            }
            case 243:
            {
                LiveQuizState quizState = (LiveQuizState) msg;
                // A running quiz blocks chat and closes the input; any other state clears the
                // flag.
                if (quizState.getState() == LiveQuizState.State.ING)
                {
                    setInMultiQuiz(true);
                    finishLiveChat();
                    updateKeyboardStatus();
                }
                else
                {
                    setInMultiQuiz(false);
                    updateKeyboardStatus();
                }
                break;
            }
            case 302:
            {
                SingleQuestionQuizState quizState = (SingleQuestionQuizState) msg;
                if (quizState.getState() == ISingleQuestionQuizState.State.ING)
                {
                    setInSingleQuiz(true);
                    finishLiveChat();
                    updateKeyboardStatus();
                }
                else
                {
                    setInSingleQuiz(false);
                    updateKeyboardStatus();
                }
                break;
            }
            case 10021:
            {
                DeleteSendMessage deleteMsg = (DeleteSendMessage) msg;
                // Deletions of other users' messages are forwarded to the view; deletions of the
                // local user's own messages are ignored here.
                if (null != user && deleteMsg.getUserId() != user.getId())
                {//这里过滤人自己的消息(用自己发送的为主)
                    removeMsg(deleteMsg);
                    logger.putField("deleteMessage", deleteMsg).warn("deleteMessage");
                }
            }
            break;
            case 260:
            {
                onRoomConfig((RoomConfig) msg);
            }
            break;
            case 310:
            {
                UserStyleState userStyleState = (UserStyleState) msg;
                onUserStyleState(userStyleState);
                logger.putField("styleType", userStyleState.getStyleType()).warn("USER_STYLE_STATE");
            }
            break;
            case 252:
            {
                // The entry result sets the banned flag without calling updateKeyboardStatus, then
                // re-dispatches the user style state to the style branch.
                StudentEnterResult enterResult = (StudentEnterResult) msg;
                if (enterResult.getStudentState() != null)
                {
                    setIsBanned(enterResult.getStudentState().isBan());
                }
                if (enterResult.getUserStyleState() != null)
                {
                    onUserData(enterResult.getUserStyleState());
                }
            }
            break;
            case 266:
            {
                // Unwraps the room config and re-dispatches it to the room config branch; a null
                // config stops at the null check above.
                onUserData(((StudentRoomConfig) msg).getRoomConfig());
                break;
            }
        }
    }

    private void removeMsg(DeleteSendMessage msg)
    {
        getV().onDataNotify(7, msg);
    }

    // Stores the style config for later attaches and pushes its version to the current view; a
    // null config leaves the stored one unchanged.
    private void onRoomConfig(RoomConfig roomConfig)
    {
        if (roomConfig == null)
        {
            return;
        }
        styleConfig = roomConfig.getStyleConfig();
        if (null != styleConfig)
        {
            getV().setStyleId(styleConfig.getVersion());
        }
    }

    private void onUserStyleState(UserStyleState userStyleState)
    {
        if (userStyleState == null)
        {
            return;
        }
        currentUserChatStyle = userStyleState.getStyleType();
    }

    // Resets every chat-blocking flag to false; used before a RoomInfo snapshot is applied.
    // setInWebApp also calls updateKeyboardStatus, so the allowed event is posted twice here.
    public void clearChatState()
    {
        setInSingleQuiz(false);
        setInMultiQuiz(false);
        setInWebApp(false, null);
        setIsAllBanned(false);
        setIsBanned(false);
        updateKeyboardStatus();
    }

    /**
     * 组装 join 消息，并添加到消息列表中
     *
     * @param onlineStuCount 在线人数
     */
    private void addJoinChatMsgToCache(int onlineStuCount)
    {
        // Without a team there is nothing to announce. The notice uses a fixed user id of -5 and
        // the format string filled with the team name and online count.
        if (team == null)
        {
            return;
        }
        SendMessage sendMessage;
        SendMessage.SendMessageBuilder builder = new SendMessage.SendMessageBuilder();
        builder.setUserId(-5);
        if (user != null)
        {
            builder.setNickname(user.nickname);
        }
        builder.setContent(String.format(ResourceUtils.getString(LiveResources.StringRes.live_join_chat_format),
                team.getName(), onlineStuCount));
        builder.setSendMessageId(UUID.randomUUID().toString());
        sendMessage = builder.build();
        addMsgToCache(sendMessage);
    }

    private void addDebugInfoToChatMassage()
    {
        // Only in test mode and outside unit tests is a system message with the engine SDK version
        // added on attach.
        if (Config.isTestMode() && !isUnitTest)
        {
            SystemMessage systemMessage = new SystemMessage();
            systemMessage.setMessage("[debug] engine:" + EngineSdk.version());
            addMsgToCache(systemMessage);
        }
    }

    private int getUserId()
    {
        return LiveAndroid.getSupports().getUserId();
    }

    // Web app state is held here rather than in the base flags; it is set from handleMessage and
    // from InWebAppEvent.
    private boolean inWebApp;
    private String inWebAppDisableReason;

    // Entering a web app closes the input through finishLiveChat after the allowed state is
    // broadcast; leaving it only broadcasts.
    private void setInWebApp(boolean inWebApp, String inWebAppDisableReason)
    {
        this.inWebApp = inWebApp;
        this.inWebAppDisableReason = inWebAppDisableReason;
        updateKeyboardStatus();
        if (inWebApp)
        {
            finishLiveChat();
        }
        logger.putField("inWebApp", inWebApp).putField("inWebAppDisableReason", this.inWebAppDisableReason)
                .warn("setInWebApp");
    }

    boolean isInWebApp()
    {
        return inWebApp;
    }

    String getInWebAppDisableReason()
    {
        return inWebAppDisableReason;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 32:
                // arg1 > 0 maps to inWebApp false, and any other value maps to true; obj is cast
                // to a String reason, so it must be a String or null.
                setInWebApp(!(msg.arg1 > 0), (String) msg.obj);
                break;
            case 24:
                // Refreshes the message list only when arg1 is positive.
                if (msg.arg1 > 0)
                {
                    refreshMessages();
                }
                break;
        }
    }

    // EventBus route to the same web app state that handleMessage sets.
    @Subscribe
    public void onEvent(InWebAppEvent event)
    {
        setInWebApp(event.inWebApp, event.inWebAppDisableReason);
    }
}
