/*
 * Runs the screen for a small-class live room: it builds a SmallLivePresenter, gives it this
 * activity as its view, and wires video, reward, ballot-card, hands-up and panel modules into the
 * layout. onUserData is the hub: each ChatMessage goes to the video module, then the reward,
 * ballot-card, hands-up and panel handlers, and last to the chat presenter, where ban and quiz
 * flags decide whether chat input is allowed and which hint appears. Fields are filled across
 * several hooks: onBeforeExit creates the modules, onExit gives them views, and initSubModules and
 * initChatWindow make the rest. Later hooks dereference these fields without checks, so those
 * hooks must run first. Hints raised before the room shows are queued in pendingToasts. Leaving
 * always goes through exitRoom, which can hand back another episode that is live right now.
 */
package com.vallenix.tutor.live.small;

import android.app.Dialog;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.common.base.CacheDirs;
import com.vallenix.tutor.live.common.data.course.Episode;
import com.vallenix.tutor.live.common.helper.JsonUtil;
import com.vallenix.tutor.live.common.helper.ViewClickHelper;
import com.vallenix.tutor.live.common.interfaces.callback.ChatIconCallback;
import com.vallenix.tutor.live.common.util.ActivityUtils;
import com.vallenix.tutor.live.common.util.ColorResources;
import com.bramenia.android.common.util.ObjectFactory;
import com.vallenix.tutor.live.common.util.TimeUtil;
import com.vallenix.tutor.live.common.util.ToastUtil;
import com.vallenix.tutor.live.engine.LivePlayer;
import com.vallenix.tutor.live.engine.SmallEngine;
import com.vallenix.tutor.live.engine.SmallLiveEngine;
import com.vallenix.tutor.live.engine.small.userdata.Ban;
import com.vallenix.tutor.live.engine.small.userdata.BanInfo;
import com.vallenix.tutor.live.engine.small.userdata.BallotCardState;
import com.vallenix.tutor.live.engine.small.userdata.ChatMessage;
import com.vallenix.tutor.live.engine.small.userdata.ChatTextMessage;
import com.vallenix.tutor.live.engine.small.userdata.GiveReward;
import com.vallenix.tutor.live.engine.small.userdata.PageState;
import com.vallenix.tutor.live.engine.small.userdata.RewardState;
import com.vallenix.tutor.live.engine.small.userdata.RoomInfo;
import com.vallenix.tutor.live.engine.small.userdata.StudentEnterResult;
import com.vallenix.tutor.live.engine.small.userdata.Unban;
import com.vallenix.tutor.live.engine.small.userdata.UserEntry;
import com.vallenix.tutor.live.engine.small.userdata.UserRewardUpdated;
import com.vallenix.tutor.live.frog.FrogEpisodeLogger;
import com.vallenix.tutor.live.frog.FrogLogger;
import com.vallenix.tutor.live.helper.BallotCardHelper;
import com.vallenix.tutor.live.helper.ChatSwitchHelper;
import com.vallenix.tutor.live.helper.PermissionHelper;
import com.vallenix.tutor.live.helper.ScreenStateHelper;
import com.vallenix.tutor.live.helper.StatusTipHelper;
import com.vallenix.tutor.live.ui.LectureEnterRoomView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SmallLiveActivity extends BaseSmallActivity implements SmallLivePresenter.SmallLivePresenterView {
    /**
     * Created and passed to addLifecycleListener before super.onCreate runs; getEpisode and
     * getEpisodeId fall back to null and 0 while it is null, but most other methods use it
     * directly.
     */
    SmallLivePresenter livePresenter;

    private VideoFragment videoFragment;
    private VideoModule videoModule;

    private SmallChatFragment chatFragment;

    private RewardModule rewardModule;
    private BallotCardModule ballotCardModule;
    HandsUpModule handsUpModule;
    PanelModule panelModule;

    private TextView onlineCountView;

    private TextView statisticsView;
    ViewGroup lectureEnterView;
    LectureEnterRoomView lectureView;
    private ScreenStateHelper roomHelper;
    /**
     * Set by onPrepareLive and cleared by onRunLive, so media is resumed only after an earlier
     * pause request.
     */
    private boolean paused = false;
    // hints collected before the room is shown; null once they have been flushed
    List<String> pendingToasts = new ArrayList<>();
    /**
     * onExit routes clicks on these views to onClick; any other id that reaches onClick is passed
     * to the base class.
     */
    private int[] clickableIds = {R.id.live_hands_up_container, R.id.live_back};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setFormat(-3);
        SmallEngine.load(this, 3);
        // The logger and presenter are set up before super.onCreate, so they are already in place
        // for any lifecycle callbacks the base class issues from there.
        this.frogEventLogger = FrogLogger.create("smallLive");
        this.livePresenter = new SmallLivePresenter();
        addLifecycleListener(this.livePresenter);
        super.onCreate(savedInstanceState);
        if (this != null && this.roomHelper == null) {
            // The helper is built only once, with separate screen-on and screen-off listeners.
            // onDestroy unregisters it after super.onDestroy.
            this.roomHelper = new ScreenStateHelper(this, new ScreenOnListener(this), new ScreenOffListener(this));
        }
        this.roomHelper.register(false);
    }

    @Override
    protected final void initFullScreen() {
        ActivityUtils.setFullScreen(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.live_activity_small_live;
    }

    @Override
    public final void onBeforeExit() {
        super.onBeforeExit();
        // Creates the modules that onExit later gives views to, so this must run before onExit.
        // rewardModule and ballotCardModule read the episode id through the presenter attached
        // just above.
        this.videoModule = new VideoModule();
        this.livePresenter.attachView(this);
        this.rewardModule = new RewardModule(getEpisodeId());
        this.ballotCardModule = new BallotCardModule(getEpisodeId(), this.livePresenter.getTeamId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Handler() binds to the main looper because onResume runs on the main thread. Every
        // resume posts another FlushPendingHintsTask to run 400 ms later.
        new Handler().postDelayed(new FlushPendingHintsTask(this), 400L);
    }

    @Override
    public final void onExit() {
        super.onExit();
        this.onlineCountView = (TextView) findViewById(R.id.live_small_online_count);
        ViewClickHelper.setOnClickListeners(this.rootView, this.clickableIds, this);
        ViewGroup parent = (ViewGroup) this.rootView;
        // The overlay is inflated with no parent and then added as the root's last child, so it
        // draws above the children already in the layout; LectureEnterRoomController drives it
        // from there.
        this.lectureEnterView = (ViewGroup) View.inflate(getContext(), R.layout.live_view_lecture_enter_room, null);
        parent.addView(this.lectureEnterView);
        this.lectureView = new LectureEnterRoomController(this, this.lectureEnterView, parent);
        this.statisticsView = (TextView) findViewById(R.id.live_engine_statistics);
        this.statisticsView.setOnClickListener(new StatisticsClickListener(this));
        this.videoFragment = new VideoFragment();
        // The video fragment builds its views inside the root and is handed to videoModule, which
        // onBeforeExit must already have created.
        this.videoFragment.setup(parent);
        this.videoFragment.callback = new VideoFragmentCallback(this);
        this.videoModule.setVideoView(this.videoFragment);
        RewardPanel rewardPanel = new RewardPanel();
        rewardPanel.setup(parent);
        this.rewardModule.view = rewardPanel;
        BallotCardPanel ballotCardPanel = new BallotCardPanel();
        ballotCardPanel.setup(parent);
        this.ballotCardModule.view = ballotCardPanel;
        // The panel is bound back to its module only after module.view is set, so module and panel
        // refer to each other.
        this.ballotCardModule.view.bindModule(this.ballotCardModule);
    }

    @Override
    public final View getVideoView() {
        // Valid only after onExit has created videoFragment.
        return this.videoFragment.videoView;
    }

    @Override
    public void onClick(View v) {
        // With no presenter, any click leaves the room with reason englishLivePresenterNull and
        // exit code 0.
        if (this.livePresenter == null) {
            exitRoom("englishLivePresenterNull", 0, null);
            return;
        }
        int id = v.getId();
        if (id == R.id.live_hands_up_container) {
            // Disabling the view at once and posting HandsUpResetTask 3000 ms later stops repeated
            // taps within those 3 s from sending more hands-up requests, because a disabled view
            // fires no clicks.
            v.setEnabled(false);
            v.postDelayed(new HandsUpResetTask(this, v), 3000);
            if (this.handsUpModule != null) {
                this.handsUpModule.handsUp();
            }
            if (this.frogEventLogger != null) {
                this.frogEventLogger.extra("episodeId", Integer.valueOf(getEpisodeId())).extra("userId", Integer.valueOf(LiveAndroid.getUserSession().getUserId())).log("handsUp");
            }
        } else if (id == R.id.live_back) {
            exitRoom("backPressed", 0, null);
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected final void onLiveReady() {
        if (this.livePresenter != null) {
            this.livePresenter.startLive();
        }
        if (this.panelModule != null) {
            // If panelModule has not been created yet, liveStarted is not set by this call.
            this.panelModule.liveStarted = true;
        }
    }

    @Override
    protected final Episode getEpisode() {
        if (this.livePresenter == null) {
            return null;
        }
        return this.livePresenter.getEpisode();
    }

    @Override
    protected final int getEpisodeId() {
        if (this.livePresenter == null) {
            return 0;
        }
        return this.livePresenter.getEpisodeId();
    }

    @Override
    public final void showState(int state) {
        // The count is put into the localized template, e.g. state 12 fills the template's integer
        // placeholder with 12.
        this.onlineCountView.setText(String.format(ColorResources.getString(R.string.live_small_student_count), new Object[]{Integer.valueOf(state)}));
    }

    @Override
    public final BaseSmallPresenter getLivePresenter() {
        return this.livePresenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public final void initChatWindow() {
        // The chat presenter is attached to the new fragment before super.initChatWindow runs. It
        // shares the presenter's live engine, the loader manager, the event logger and the current
        // episode.
        this.chatFragment = new SmallChatFragment();
        SmallChatFragment smallChatFragment = this.chatFragment;
        SmallLiveEngine engine = this.livePresenter.engine;
        LoaderManager loaderManager = getLoaderManager();
        FrogEpisodeLogger frogEpisodeLogger = this.frogEventLogger;
        Episode episode = getEpisode();
        smallChatFragment.chatPresenter = new SmallLiveChatPresenter(engine, loaderManager, frogEpisodeLogger, episode);
        super.initChatWindow();
    }

    @Override
    protected final BaseSmallChatFragment getChatFragment() {
        return this.chatFragment;
    }

    @Override
    public final void hideStatusTip() {
        if (this.statusTipHelper != null) {
            this.statusTipHelper.hide();
        }
    }

    @Override
    public final void onChatClear() {
        // Clearing chat stops the video module and posts the full-width chat event through the
        // static helper.
        this.videoModule.stop();
        SmallLiveChatPresenter.refreshFullWidthChat();
    }

    @Override
    public final void onUserData(ChatMessage chatMessage) {
        // The video module sees every message first; the handlers below each inspect the same
        // message in turn.
        this.videoModule.handleUserData(chatMessage);
        RewardModule rewardModule = this.rewardModule;
        ChatMessage rewardData = chatMessage;
        // A null message skips reward handling. The break after the switch ends the loop after one
        // pass; only ROOM_INFO continues it, with its nested reward data as the new message.
        while (rewardData != null) {
            switch (rewardData.getType()) {
                case STUDENT_ENTER_RESULT:
                    // On entering the room, this user's rewards for the episode are requested
                    // asynchronously, and StudentEnterCallback handles the reply.
                    rewardModule.api.getUserRewards(rewardModule.episodeId).enqueue(new StudentEnterCallback(rewardModule));
                    break;
                case ROOM_INFO:
                    // room info carries its own reward data, which is handled in the next pass
                    rewardData = ((RoomInfo) rewardData).rewardData;
                    continue;
                case USER_REWARD_UPDATED: {
                    UserRewardUpdated userRewardUpdated = (UserRewardUpdated) rewardData;
                    rewardModule.logger.logEvent("userRewardUpdated", JsonUtil.toJson(userRewardUpdated));
                    rewardModule.view.updateReward(userRewardUpdated.reward);
                    break;
                }
                case GIVE_REWARD: {
                    GiveReward giveReward = (GiveReward) rewardData;
                    if (giveReward != null && giveReward.entry != null) {
                        UserEntry entry = giveReward.entry;
                        rewardModule.view.showGiveReward(entry, giveReward.extra);
                    }
                    break;
                }
                case REWARD_STATE: {
                    RewardState rewardState = (RewardState) rewardData;
                    // A positive rewardId starts an asynchronous ranking fetch handled by
                    // RankingCallback; an id of zero or below hides the ranking instead.
                    rewardModule.rewardId = rewardState.rewardId;
                    if (rewardState.rewardId > 0L) {
                        long rewardId = rewardState.rewardId;
                        if (rewardModule.rewardId == rewardId) {
                            rewardModule.api.service.getRanking(rewardId).enqueue(new RankingCallback(rewardModule, rewardId));
                        }
                        break;
                    }
                    rewardModule.view.hideRanking();
                    break;
                }
                default:
                    break;
            }
            break;
        }
        BallotCardModule ballotCardModule = this.ballotCardModule;
        if (chatMessage != null) {
            switch (chatMessage.getType()) {
                case BALLOT_CARD_STATE:
                    ballotCardModule.onStateChanged((BallotCardState) chatMessage);
                    break;
                case BALLOT_CARD_STATISTICS_UPDATED:
                    // Statistics refresh the card only once its view exists and either the student
                    // has answered or the stage is no longer STARTED, so an unanswered card in a
                    // running quiz is not refreshed.
                    if (ballotCardModule.viewInitialized && (ballotCardModule.answer != null || ballotCardModule.stageType != BallotCardState.BallotCardStageType.STARTED)) {
                        ballotCardModule.fetchStudentAnswer();
                        ballotCardModule.updateView();
                    }
                    break;
                case USER_REWARD_UPDATED: {
                    UserRewardUpdated userRewardUpdated = (UserRewardUpdated) chatMessage;
                    // The card locks when a reward of type 3 with a positive count comes from this
                    // card, e.g. sourceId equal to cardId and count 1. updateView runs even when
                    // the view is not yet initialized.
                    if (ballotCardModule.viewInitialized && userRewardUpdated.rewardType == 3 && userRewardUpdated.sourceId == ballotCardModule.cardId && userRewardUpdated.count > 0) {
                        ballotCardModule.view.setLocked(true);
                    }
                    ballotCardModule.updateView();
                    break;
                }
                case ROOM_INFO:
                    // Like the chat branch below, a ROOM_INFO without a pageState is skipped here.
                    if (((RoomInfo) chatMessage).pageState != null) {
                        ballotCardModule.onStateChanged(((RoomInfo) chatMessage).pageState.ballotCardState);
                    }
                    break;
                default:
                    break;
            }
        }
        // Neither module is null-checked, so initSubModules must have run before any user data
        // arrives.
        this.handsUpModule.onUserData(chatMessage);
        this.panelModule.onUserData(chatMessage);
        // chatFragment and its presenter come from initChatWindow, which must also have run by
        // now.
        SmallLiveChatPresenter smallLiveChatPresenter = this.chatFragment.chatPresenter;
        if (chatMessage != null) {
            // Set only for messages that can change whether chat is allowed; the block at the end
            // re-picks the hint only when it is true.
            boolean hintChanged;
            switch (chatMessage.getType()) {
                case START_BALLOT_CARD:
                case STOP_BALLOT_CARD:
                case PUBLISH_BALLOT_CARD:
                    // Starting, stopping or publishing a card all count as being in a quiz; only
                    // END_BALLOT_CARD clears the flag without asking BallotCardHelper.
                    smallLiveChatPresenter.inQuiz = true;
                    hintChanged = true;
                    break;
                case BALLOT_CARD_STATE:
                    smallLiveChatPresenter.inQuiz = BallotCardHelper.isInQuiz((BallotCardState) chatMessage);
                    hintChanged = true;
                    break;
                case END_BALLOT_CARD:
                    smallLiveChatPresenter.inQuiz = false;
                    hintChanged = true;
                    break;
                case BAN:
                    // Ban and Unban apply only when they target this user, and the message is then
                    // also added to the chat list; messages aimed at other users change nothing.
                    if (((Ban) chatMessage).userId == smallLiveChatPresenter.user.getId()) {
                        smallLiveChatPresenter.banned = true;
                        smallLiveChatPresenter.addMessage(chatMessage);
                        hintChanged = true;
                        break;
                    }
                    hintChanged = false;
                    break;
                case UNBAN:
                    if (((Unban) chatMessage).userId == smallLiveChatPresenter.user.getId()) {
                        smallLiveChatPresenter.banned = false;
                        smallLiveChatPresenter.addMessage(chatMessage);
                        hintChanged = true;
                        break;
                    }
                    hintChanged = false;
                    break;
                case BAN_INFO:
                    BanInfo banInfo = (BanInfo) chatMessage;
                    if (banInfo.userId == smallLiveChatPresenter.user.getId()) {
                        // Action 1 sets banned and action 2 clears it. Any other action, or
                        // another user's id, leaves the flag alone and does not refresh the hint.
                        if (banInfo.action == 1) {
                            smallLiveChatPresenter.banned = true;
                            hintChanged = true;
                            break;
                        } else if (banInfo.action == 2) {
                            smallLiveChatPresenter.banned = false;
                            hintChanged = true;
                            break;
                        }
                    }
                    hintChanged = false;
                    break;
                case PAGE_STATE:
                    PageState pageState = (PageState) chatMessage;
                    if (pageState.ballotCardState != null) {
                        smallLiveChatPresenter.inQuiz = BallotCardHelper.isInQuiz(pageState.ballotCardState);
                    }
                    hintChanged = true;
                    break;
                case ROOM_INFO:
                    RoomInfo roomInfo = (RoomInfo) chatMessage;
                    if (roomInfo.pageState != null && roomInfo.pageState.ballotCardState != null) {
                        smallLiveChatPresenter.inQuiz = BallotCardHelper.isInQuiz(roomInfo.pageState.ballotCardState);
                    }
                    hintChanged = true;
                    break;
                case STUDENT_ENTER_RESULT:
                    StudentEnterResult studentEnterResult = (StudentEnterResult) chatMessage;
                    // Entering the room restores the ban flag from userState and the quiz flag
                    // from the nested page state, each only when that part is present.
                    if (studentEnterResult.userState != null) {
                        smallLiveChatPresenter.banned = studentEnterResult.userState.banned;
                    }
                    if (studentEnterResult.roomInfo != null && studentEnterResult.roomInfo.pageState != null && studentEnterResult.roomInfo.pageState != null && studentEnterResult.roomInfo.pageState.ballotCardState != null) {
                        smallLiveChatPresenter.inQuiz = BallotCardHelper.isInQuiz(studentEnterResult.roomInfo.pageState.ballotCardState);
                    }
                    hintChanged = true;
                    break;
                case SEND_MESSAGE:
                    ChatTextMessage chatTextMessage = (ChatTextMessage) chatMessage;
                    // skip the echo of a message this client has sent itself
                    if (chatTextMessage.userId != smallLiveChatPresenter.user.getId() || chatTextMessage.senderId != smallLiveChatPresenter.senderId) {
                        smallLiveChatPresenter.addMessage(chatMessage);
                    }
                    hintChanged = false;
                    break;
                default:
                    hintChanged = false;
                    break;
            }
            if (hintChanged) {
                // Either restriction posts a HideKeyboardEvent on the default EventBus before the
                // hint is chosen.
                if (smallLiveChatPresenter.inQuiz || smallLiveChatPresenter.banned) {
                    SmallLiveChatPresenter.postFullWidthChatEvent();
                }
                // The hint is chosen in a fixed order: ban first, then quiz, then the global chat
                // switch. Input is enabled only when none of them applies, so a user who is banned
                // during a quiz sees the BAN hint.
                if (smallLiveChatPresenter.banned) {
                    smallLiveChatPresenter.hintListener.onChatHintChanged(false, SmallLiveChatPresenter.ChatHint.BAN);
                } else if (smallLiveChatPresenter.inQuiz) {
                    smallLiveChatPresenter.hintListener.onChatHintChanged(false, SmallLiveChatPresenter.ChatHint.IN_QUIZ);
                } else if (ChatSwitchHelper.isChatDisabled()) {
                    smallLiveChatPresenter.hintListener.onChatHintChanged(false, SmallLiveChatPresenter.ChatHint.DEFAULT);
                } else {
                    smallLiveChatPresenter.hintListener.onChatHintChanged(true, SmallLiveChatPresenter.ChatHint.DEFAULT);
                }
            }
        }
    }

    @Override
    public final String getLiveId() {
        return this.livePresenter.getLiveId();
    }

    @Override
    protected final void onPrepareLive() {
        // The flag is set even when the engine is missing or disconnected, so the next onRunLive
        // still clears it.
        this.paused = true;
        SmallLivePresenter smallLivePresenter = this.livePresenter;
        if (smallLivePresenter.engine != null && smallLivePresenter.engine.isConnected()) {
            smallLivePresenter.engine.pauseMedia(smallLivePresenter.getRoomId());
        }
    }

    @Override
    protected final void onRunLive() {
        // Media is resumed only after a prior pause and only on a connected engine; the flag is
        // cleared either way.
        if (this.paused) {
            this.paused = false;
            SmallLivePresenter smallLivePresenter = this.livePresenter;
            if (smallLivePresenter.engine != null && smallLivePresenter.engine.isConnected()) {
                smallLivePresenter.engine.resumeMedia(smallLivePresenter.getRoomId());
            }
        }
    }

    @Override
    public final void onVideoStop() {
        this.videoModule.start();
    }

    @Override
    protected final void onFinishLive() {
    }

    @Override
    public final void setEngine(LivePlayer player) {
        // The player is stored on videoModule, so onBeforeExit must have created the module before
        // this call.
        this.videoModule.player = player;
    }

    @Override
    public final void showLecture() {
        this.lectureView.showEnabled = true;
    }

    @Override
    public final void showPlayingBell(long class_during_time) {
        View playingBell = findViewById(R.id.live_playing_bell);
        if (playingBell != null) {
            ViewClickHelper.setText(playingBell, R.id.live_time, TimeUtil.formatDuration(class_during_time));
            // 0 is View.VISIBLE. The bell slides down from minus its height to 0 over 1200 ms; if
            // it has not been laid out yet its height is 0 and it simply appears.
            playingBell.setVisibility(0);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(new TranslateAnimation(0.0f, 0.0f, (float) (-playingBell.getHeight()), 0.0f));
            animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animationSet.setDuration(1200);
            playingBell.startAnimation(animationSet);
        }
    }

    @Override
    public final void hidePlayingBell() {
        View playingBell = findViewById(R.id.live_playing_bell);
        // 8 is View.GONE. Checking it first means repeated hides do not replay the slide-up
        // animation.
        if (playingBell != null && playingBell.getVisibility() != 8) {
            playingBell.setVisibility(8);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) (-playingBell.getHeight())));
            animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animationSet.setDuration(1200);
            playingBell.startAnimation(animationSet);
        }
    }

    @Override
    public final void showTcpConnecting() {
        this.statusTipHelper.dismissTip(StatusTipHelper.STATUS_TIP.TCP_CONNECTING);
    }

    @Override
    public final void showAudioConnecting(boolean on) {
        // Only the off state dismisses the tip here; onAudioState shows it again when state is 1.
        if (!on) {
            this.statusTipHelper.dismissTip(StatusTipHelper.STATUS_TIP.AUDIO_CONNECTING);
        }
    }

    @Override
    public final void onAudioState(int state) {
        if (state == 1) {
            this.statusTipHelper.showTip(StatusTipHelper.STATUS_TIP.AUDIO_CONNECTING);
        }
    }

    @Override
    public final void showToast(String hint) {
        ToastUtil.show(this, hint);
    }

    @Override
    public final void initSubModules() {
        // The hands-up module needs the presenter's engine and room id, so this must run after the
        // presenter is set up; both modules get the root view and this activity.
        this.handsUpModule = new HandsUpModule(this.rootView, this, this.livePresenter.engine, this.frogEventLogger, getEpisodeId(), this.livePresenter.getRoomId());
        this.panelModule = new PanelModule(this.rootView, this, this);
    }

    @Override
    public final void setStatisticsVisible(boolean visible) {
        // Shows the container with View.VISIBLE (0) or removes it from layout with View.GONE (8).
        findViewById(R.id.live_engine_statistics_container).setVisibility(visible ? 0 : 8);
    }

    @Override
    public final void setStatisticsText(String text) {
        this.statisticsView.setText(text);
    }

    @Override
    public final void showCountdown(long seconds) {
        this.statusTipHelper.showCountdown(seconds);
    }

    @Override
    public final void addOrShowHint(String hint) {
        // While pendingToasts is non-null, hints are queued in arrival order; once it is null,
        // each hint goes straight to the lecture view.
        if (this.pendingToasts == null) {
            this.lectureView.addHint(hint);
        } else {
            this.pendingToasts.add(hint);
        }
    }

    @Override
    public final void hideLectureView() {
        this.lectureView.hide();
    }

    @Override
    public final void showRoomReconnecting() {
        if (this.statusTipHelper != null) {
            this.statusTipHelper.showTip(StatusTipHelper.STATUS_TIP.ROOM_RECONNECTING);
        }
    }

    @Override
    public final void releaseResources() {
    }

    @Override
    public final Dialog createDialog(String title, String message) {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request 139 only refreshes barController, when present, and never reaches the base
            // class; all other request codes are passed on.
            case 139:
                if (this.barController != null) {
                    this.barController.refresh();
                    break;
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onDestroy() {
        this.livePresenter.destroy();
        this.videoModule.resetVideoView();
        // The module views are replaced with instances from ObjectFactory.create, so the modules
        // no longer point at the panels built for this activity.
        this.rewardModule.view = ObjectFactory.create(RewardModule.RewardView.class);
        this.ballotCardModule.view = ObjectFactory.create(BallotCardModule.BallotCardView.class);
        if (this.handsUpModule != null) {
            this.handsUpModule.release();
        }
        if (this.panelModule != null) {
            this.panelModule.release();
        }
        super.onDestroy();
        if (this.roomHelper != null) {
            this.roomHelper.unregister();
        }
        if (this.frogEventLogger != null) {
            this.frogEventLogger.extra("episodeId", Integer.valueOf(getEpisodeId())).log("exit");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant for request 104 raises a hand and a grant for 105 applies for the mic. Any
        // denial, whatever the request code, shows the settings dialog instead.
        if (PermissionHelper.isGranted(grantResults)) {
            switch (requestCode) {
                case 104:
                    this.handsUpModule.handsUp();
                    return;
                case 105:
                    this.handsUpModule.applyForMic();
                    return;
                default:
                    return;
            }
        }
        PermissionHelper.showDeniedDialog(this, "请在\"设置-应用-示例课堂-权限\"中开启麦克风权限,以正常使用上麦,语音等功能", null);
    }

    @Override
    public final void exitRoom(String from, int exitCode, Intent results) {
        Episode episode = null;
        SmallLivePresenter smallLivePresenter = this.livePresenter;
        Intent intent = new Intent();
        // Every exit result carries the presenter's episodeIds list.
        intent.putIntegerArrayListExtra("episodeIds", smallLivePresenter.episodeIds);
        // A replacement episode is looked for only when the exit code is 3000 and the presenter
        // has extras.
        if (smallLivePresenter.extras != null && exitCode == 3000) {
            // look for another episode that is live right now
            if (smallLivePresenter.episodes != null) {
                // Scans from the last episode backwards and takes the first other episode whose
                // open and end times strictly bracket server time; e.g. with openTime 100 and
                // endTime 200, now 150 qualifies but now 200 does not.
                for (int i = smallLivePresenter.episodes.size() - 1; i >= 0; i--) {
                    Episode episode2 = smallLivePresenter.episodes.get(i);
                    if (episode2.id != smallLivePresenter.getEpisodeId()) {
                        long now = LiveAndroid.getUserSession().getServerTime();
                        if (now > episode2.openTime && now < episode2.endTime) {
                            episode = episode2;
                            break;
                        }
                    }
                }
            }
            // A found episode is stored in extras as JSON and all extras are copied into the
            // intent. Otherwise any old liveEpisode key is removed and the extras are not
            // attached.
            if (episode != null) {
                smallLivePresenter.extras.putString("liveEpisode", JsonUtil.toJson(episode));
                intent.putExtras(smallLivePresenter.extras);
            } else {
                smallLivePresenter.extras.remove("liveEpisode");
            }
        }
        // Caller-supplied results get this intent's extras merged in; otherwise the new intent
        // itself becomes the result.
        if (results == null) {
            results = intent;
        } else {
            results.putExtras(intent);
        }
        super.exitRoom(from, exitCode, results);
    }

    @Override
    public final void drawStrokeEvent(ChatIconCallback callback) {
        SmallLivePresenter smallLivePresenter = this.livePresenter;
        File soundFile = new File(CacheDirs.getCacheDir(), "di.mp3");
        // The sound is copied from assets into the cache dir only if it is missing, and reused
        // after that. If the file is still missing after the copy, nothing plays and the callback
        // is never passed to a listener.
        if (!soundFile.exists()) {
            SmallLivePresenter.copyAsset(soundFile, "di.mp3");
        }
        if (soundFile.exists()) {
            Uri localUri = Uri.parse(soundFile.getAbsolutePath());
            MediaPlayer player = new MediaPlayer();
            // 3 is AudioManager.STREAM_MUSIC. prepare() blocks until the player is ready, and the
            // completion listener receives the presenter, the player and the callback.
            player.setAudioStreamType(3);
            try {
                player.setDataSource(LiveAndroid.getContext(), localUri);
                player.prepare();
                player.start();
                player.setOnCompletionListener(new MediaCompletionListener(smallLivePresenter, player, callback));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
