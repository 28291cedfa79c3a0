/*
 * Tracks whether the student may type in the small-room chat, and sends and receives chat
 * messages. User data from the live engine updates the ban and quiz flags and caches chat entries,
 * and setInWebApp adds a third block. Every change funnels into updateInput, which closes the
 * full-width input and sets the view's enabled state and hint. init must run first, because
 * sendMessage and the ban checks read the user it loads and the per-instance request id that
 * onUserData uses to drop echoes of our own messages.
 */
package com.vallenix.tutor.live.module.small.chat;

import android.app.LoaderManager;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.data.User;
import com.vallenix.tutor.live.common.helper.ChatRestrictionHelper;
import com.vallenix.tutor.live.engine.ControllerCallback;
import com.vallenix.tutor.live.engine.LiveControllerCallback;
import com.vallenix.tutor.live.engine.LiveEngineController;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.small.userdata.BallotCardState;
import com.vallenix.tutor.live.engine.small.userdata.Ban;
import com.vallenix.tutor.live.engine.small.userdata.BanInfo;
import com.vallenix.tutor.live.engine.small.userdata.PageState;
import com.vallenix.tutor.live.engine.small.userdata.QuizConfig;
import com.vallenix.tutor.live.engine.small.userdata.SendMessage;
import com.vallenix.tutor.live.engine.small.userdata.StudentEnterResult;
import com.vallenix.tutor.live.engine.small.userdata.Unban;
import com.vallenix.tutor.live.engine.small.userdata.singlequestionquiz.SingleQuestionQuizState;
import com.vallenix.tutor.live.frog.FrogLogger2;
import com.vallenix.tutor.live.helper.QuizStateHelper;
import com.vallenix.tutor.live.module.chat.FullWidthInputActivity;
import com.vallenix.tutor.live.module.cornerstone.CornerstoneContract;
import com.vallenix.tutor.live.room.small.SmallRoom;
import com.vallenix.tutor.live.util.NicknameUtils;
import com.bramenia.android.common.util.ServiceLocator;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class SmallLiveChatPresenter
        extends BaseSmallChatPresenter<SmallLiveChatContract.IView>
        implements CornerstoneContract.Presenter {
    private FrogLogger2 logger;
    /**
     * Defaults to the instance from ServiceLocator; setLiveEngineCtrl can replace it before
     * messages are sent.
     */
    private LiveEngineController liveEngineCtrl = ServiceLocator.get(LiveEngineController.class);
    // 测验期间编辑框不可编辑
    private boolean inQuiz;
    // 为 true 时编辑框不可编辑
    private boolean inWebApp;

    private String inWebAppDisableReason;

    private boolean isBanned;

    private User user;

    /**
     * Random per-presenter request id stamped on every outgoing SendMessage; together with the
     * user id it identifies this instance's own echoes in onUserData, and it stays 0 until init
     * runs.
     */
    private int uuid;

    private ControllerCallback<IUserData> liveControllerCallback;

    public void init(LoaderManager loaderManager, FrogLogger2 logger) {
        super.init(loaderManager);
        this.logger = logger;
        user = LiveAndroid.getUser();
        uuid = UUID.randomUUID().hashCode();
    }

    public void setLiveEngineCtrl(LiveEngineController liveEngineCtrl) {
        this.liveEngineCtrl = liveEngineCtrl;
    }

    @Override
    protected Class<SmallLiveChatContract.IView> getViewClass() {
        return SmallLiveChatContract.IView.class;
    }

    /**
     * Checks the same four conditions as updateInput, so it returns false exactly when updateInput
     * would disable the input.
     */
    public boolean canChat() {
        return !isBanned && !inQuiz && !inWebApp && !ChatRestrictionHelper.isChatRestricted();
    }

    public void sendMessage(String content) {
        SendMessage m = new SendMessage();
        m.setUserId(user.getId());
        // A missing nickname is filled with a default derived from the user id and written back
        // onto the shared User, so later messages reuse it.
        if (TextUtils.isEmpty(user.nickname)) {
            user.nickname = NicknameUtils.getDefaultNickname(user.id);
        }
        m.setNickname(user.nickname);
        m.setContent(content);
        m.setRequestId(uuid);
        liveEngineCtrl.sendUserData(m);
        if (logger != null) {
            logger.extra("episodeId", getEpisodeId())
                    .extra("userId", user.getId())
                    .logEvent("sendMessage");
        }
        // The message is cached and shown locally right away instead of waiting for the server
        // echo, which onUserData then skips.
        addMsgToCache(m);
        getV().updateMessages(4, null);
    }

    public void onError() {
        finishLiveChat();
    }

    protected void finishLiveChat() {
        EventBus.getDefault().post(new FullWidthInputActivity.InputBarEvent(0, true));

    }

    /**
     * The hint follows a fixed precedence: ban, then quiz, then web app, then the
     * ChatRestrictionHelper restriction, so a student banned during a quiz sees BAN. Only the
     * first three flags close the full-width input; a restriction alone just disables the field.
     */
    private void updateInput() {
        if (inQuiz || isBanned || inWebApp) {
            finishLiveChat();
        }
        if (isBanned) {
            getV().setInputEnabled(false, ChatHint.BAN);
        } else if (inQuiz) {
            getV().setInputEnabled(false, ChatHint.IN_QUIZ);
        } else if (inWebApp) {
            getV().setInputEnabled(false, ChatHint.IN_WEB_APP);
        } else if (ChatRestrictionHelper.isChatRestricted()) {
            getV().setInputEnabled(false, ChatHint.DEFAULT);
        } else {
            getV().setInputEnabled(true, ChatHint.DEFAULT);
        }
    }

    @Override
    public void onUserData(IUserData iUserData) {
        if (iUserData == null) {
            return;
        }
        boolean updateInput = false;
        switch (iUserData.getType()) {
            case 1013: // SendMessage
                SendMessage sm = (SendMessage) iUserData;
                // Messages from other users, or from this user with a different request id, are
                // cached; only exact echoes of sendMessage are dropped because they were cached
                // already.
                if (sm.getUserId() != user.getId() || sm.getRequestId() != uuid) {
                    addMsgToCache(iUserData);
                } // 自己的消息不要接收
                break;

            case 1031: // Ban
                Ban ban = (Ban) iUserData;
                // Ban and Unban aimed at other users are neither cached nor change the input
                // state.
                if (ban.getUserId() == getUserId()) {
                    isBanned = true;
                    addMsgToCache(iUserData);
                    updateInput = true;
                }
                break;
            case 1033: // Unban
                Unban unBan = (Unban) iUserData;
                if (unBan.getUserId() == getUserId()) {
                    isBanned = false;
                    addMsgToCache(iUserData);
                    updateInput = true;
                }
                break;
            case 1035: // BanInfo
                BanInfo banInfo = (BanInfo) iUserData;
                if (banInfo.getUserId() == getUserId()) {
                    // Code 1 sets the ban and code 2 clears it; any other code leaves isBanned and
                    // the input unchanged.
                    if (banInfo.getCode() == 1) {
                        isBanned = true;
                        updateInput = true;
                    } else if (banInfo.getCode() == 2) {
                        isBanned = false;
                        updateInput = true;
                    }
                }

                break;

            case 1003: // PageState
                updateInput = true;
                PageState state = (PageState) iUserData;

                // Rooms whose quiz config is unified or an English quiz take quiz state from
                // SingleQuestionQuizState, and all others, including a null config, from
                // BallotCardState. A missing sub-state keeps the previous inQuiz value while the
                // input is still refreshed.
                if (null != getQuizConfig() && (getQuizConfig().isSmallRoomUnified() || getQuizConfig().isEnglishQuiz())) {
                    if (state.getSingleQuestionQuizState() != null) {
                        inQuiz = QuizStateHelper.isInQuiz(state.getSingleQuestionQuizState());
                    }
                } else {
                    if (state.getBallotCardState() != null) {
                        inQuiz = QuizStateHelper.isInQuiz(state.getBallotCardState());
                    }
                }
                break;
            case 1005: // StudentEnterResult
                StudentEnterResult studentEnterResult = (StudentEnterResult) iUserData;
                // Applies a ban that was already set when the student entered; without a state the
                // previous value stays.
                if (studentEnterResult.getStudentState() != null) {
                    isBanned = studentEnterResult.getStudentState()
                            .isBan(); // 老师在我进房间前禁言了
                }
                updateInput = true;
                break;
            case 1078:
                inQuiz = true;
                updateInput = true;
                break;
            case 1076: // SingleQuestionQuizState
                updateInput = true;
                inQuiz = QuizStateHelper.isInQuiz((SingleQuestionQuizState) iUserData);
                break;

            // Codes 1068, 1069, 1070 and 1078 force inQuiz on, while 1071 and 1079 clear it.
            case 1068:
            case 1069:
            case 1070:
                inQuiz = true;
                updateInput = true;
                break;
            case 1066: // BallotCardState
                updateInput = true;
                inQuiz = QuizStateHelper.isInQuiz((BallotCardState) iUserData);
                break;
            case 1071:
                inQuiz = false;
                updateInput = true;
                break;
            case 1079:
                inQuiz = false;
                updateInput = true;
                break;
            // Type 10000 is both added to the chat cache and triggers an input refresh.
            case 10000:
                addMsgToCache(iUserData);
                updateInput = true;
                break;
            default:
                break;
        }

        // updateInput runs once after the switch, so each message causes at most one view update.
        if (updateInput) {
            updateInput();
        }
    }

    public boolean inQuiz() {
        return inQuiz;
    }

    public boolean isBanned() {
        return isBanned;
    }

    /**
     * Both values are kept for isInWebApp and getInWebAppDisableReason, and the input is refreshed
     * immediately.
     */
    public void setInWebApp(boolean inWebApp, String inWebAppDisableReason) {
        this.inWebApp = inWebApp;
        this.inWebAppDisableReason = inWebAppDisableReason;
        updateInput();
    }

    boolean isInWebApp() {
        return inWebApp;
    }

    String getInWebAppDisableReason() {
        return inWebAppDisableReason;
    }

    private int getUserId() {
        return user.getId();
    }

    /**
     * Reads the QuizConfig from the current room cast to SmallRoom; the result may be null, which
     * onUserData checks.
     */
    private QuizConfig getQuizConfig() {
        return ((SmallRoom) getRoomInterface().getRoom()).getQuizConfig();
    }

    @Override
    public void handleMessage(Message msg) {
        // Only messages matching both what 20 and arg1 139 are forwarded, with the Intent from obj
        // and the request code from arg2 going to the view.
        if (msg.what == 20 &&
                msg.arg1 == 139) {
            Intent intent = (Intent) msg.obj;
            int requestCode = msg.arg2;
            getV().handleActivityResult(intent, requestCode);
        }
    }

    /**
     * Each constant carries the hint text the view shows when the input is set with it.
     */
    public enum ChatHint {
        DEFAULT(""), BAN("你已被禁言"), IN_QUIZ("测验期间不能发言"), IN_WEB_APP("测验中禁用讨论区");

        private String hint;

        private ChatHint(String hint) {
            this.hint = hint;
        }

        public final String getHint() {
            return hint;
        }
    }

    /**
     * Created lazily once and reused; any engine error routes to onError, which closes the
     * full-width input.
     */
    public ControllerCallback<IUserData> getLiveControllerCallback() {
        if (liveControllerCallback == null) {
            liveControllerCallback = new LiveControllerCallback<IUserData>() {

                @Override
                public final void onError(int errCode, int retrySuggestion) {
                    SmallLiveChatPresenter.this.onError();
                }
            };
        }
        return liveControllerCallback;
    }
}
