/*
 * Plays back a recorded large English class. It builds a LargeRoomInterface from the launch intent
 * extras, registers room services and a playback logger, then pairs each presenter on its
 * injection-root holder with a view built over the root layout. Injection through RoomInjector
 * comes first, and most modules then follow the same order: init, build the view, attach. Room
 * entry is driven by perform, which either restarts the entry flow from the version check or
 * reconnects the engine. Handler messages with what 0 and 5 ask for storage permission and show
 * the error dialog. Playback is paused on exit, and the engine is destroyed on release.
 */
package com.vallenix.tutor.live.primary.large.english;

import android.Manifest;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.RewardMaskView;
import com.vallenix.tutor.live.audio.PermissionRequester;
import com.vallenix.tutor.live.common.base.ResultListener;
import com.vallenix.tutor.live.common.helper.ClickBinder;
import com.vallenix.tutor.live.common.helper.RoleHelper;
import com.vallenix.tutor.live.common.util.PermissionRationaleHandler;
import com.vallenix.tutor.live.frog.FrogLoggerFactory;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.helper.ErrorMessages;
import com.vallenix.tutor.live.module.dynamicface.DynamicFaceModuleView;
import com.vallenix.tutor.live.module.englishquiz.EnglishQuizModuleView;
import com.vallenix.tutor.live.module.fullattendance.FullAttendanceRankPresenter;
import com.vallenix.tutor.live.module.fullattendance.FullAttendanceRankView;
import com.vallenix.tutor.live.module.keynote.mvp.KeynoteMvpViewImpl;
import com.vallenix.tutor.live.module.keynote.mvp.MultiQuizPageFilter;
import com.vallenix.tutor.live.module.large.ballot.BallotWidgetSwitcher;
import com.vallenix.tutor.live.module.large.chat.ReplayChatModuleView;
import com.vallenix.tutor.live.module.large.mic.MicModuleView;
import com.vallenix.tutor.live.module.large.pollvote.LazyPollVoteView;
import com.vallenix.tutor.live.module.large.quiz.QuizRankPanel;
import com.vallenix.tutor.live.module.large.teachervideo.ReplayTeacherVideoModuleView;
import com.vallenix.tutor.live.module.large.teamrank.TeamRankView;
import com.vallenix.tutor.live.module.large.videomic.VideoMicModule;
import com.vallenix.tutor.live.module.lark.LiveLarkHelper;
import com.vallenix.tutor.live.module.mark.MarkPanelPresenter;
import com.vallenix.tutor.live.module.mark.adminreplay.AdminReplayMarkViewImpl;
import com.vallenix.tutor.live.module.nocoinreward.NoCoinRewardDialogView;
import com.vallenix.tutor.live.module.playvideo.FilePlayVideoView;
import com.vallenix.tutor.live.module.replaycheckversion.ActivityReplayVersionView;
import com.vallenix.tutor.live.module.replaycontrol.ReplayControlModuleView;
import com.vallenix.tutor.live.module.replayloadepisode.ReplayLoadEpisodeViewImpl;
import com.vallenix.tutor.live.module.replaylock.ReplayLockScreenView;
import com.vallenix.tutor.live.module.reward.mvp.RewardWebPresenter;
import com.vallenix.tutor.live.module.roomstatus.RoomStatusView;
import com.vallenix.tutor.live.module.stroke.StrokePadContainer;
import com.vallenix.tutor.live.module.webapp.mvp.LiveWebAppPresenter;
import com.vallenix.tutor.live.primary.module.replayquiz.ReplayQuizView;
import com.vallenix.tutor.live.primary.module.speaking.mvp.ReplaySpeakingView;
import com.vallenix.tutor.live.room.annotation.InjectionRoot;
import com.vallenix.tutor.live.room.annotation.RoomInjector;
import com.vallenix.tutor.live.room.annotation.ServiceBindings;
import com.vallenix.tutor.live.room.large.LargeRoomInterface;
import com.vallenix.tutor.live.webview.ILiveBrowser;

/**
 * 英语大班课回放页面。
 */
@ServiceBindings(providers = ResultListener.class)
public class PLargeEnglishReplayActivity extends
        PBaseLargeEnglishActivity implements ResultListener {

    private IDebugLog debugLog5 = FrogLog.createLog("pLargeEnglishReplay");

    /**
     * Holds every presenter this screen wires up. The annotation marks it as the root for
     * RoomInjector, and initPresenters calls RoomInjector.inject on this activity before any of
     * these presenters is initialized or attached.
     */
    @InjectionRoot
    private PLargeEnglishRoomReplayPresenters presenters;

    public PLargeEnglishReplayActivity() {
        // The holder is created in the constructor, so it exists before any lifecycle callback.
        // Its PresenterHolder constructor also assigns roomHelper, which setupRoomServices later
        // gives a logger.
        presenters = new PLargeEnglishRoomReplayPresenters();
    }
    /**
     * Succeeds only when the intent extras yield online students and the base preparation also
     * succeeds. The && short-circuits, so with no online students the base method is never called
     * and false is returned; the room interface is rebuilt on every call.
     */
    @Override
    protected boolean prepareRoomInterface() {
        roomInterface = new LargeRoomInterface(getIntent().getExtras());
        return roomInterface.hasOnlineStudents() && super.prepareRoomInterface();
    }

    /**
     * Room services are set up before the base module setup, so roomId, frogLogger and the room
     * controller listener are already in place when super.initLiveModules runs.
     */
    @Override
    protected void initLiveModules() {
        setupRoomServices();
        super.initLiveModules();
    }

    /**
     * Registers the Lark helper on this activity's lifecycle, enters the Lark room keyed by the
     * episode id, and picks the playback logger by mode. For example, offline mode selects the
     * logger named xiaoLargeOfflinePlayback and online mode selects xiaoLargeOnlinePlayback.
     */
    private void setupRoomServices() {
        getLifecycle().addObserver(LiveLarkHelper.getInstance());
        // roomId is taken from the episode id. It later keys the full-attendance rank presenter
        // and the in-class reward web view.
        roomId = roomInterface.getRoomData().getEpisodeId();
        LiveLarkHelper.enterRoom(roomId);
        frogLogger = FrogLoggerFactory.getLogger(getRoomData().isOfflineMode() ? "xiaoLargeOfflinePlayback" : "xiaoLargeOnlinePlayback");
        debugLog5.warn("isOffline", getRoomData().isOfflineMode());
        presenters.roomHelper.setLogger(frogLogger);

        roomInterface.getRoomController().addListener(this);
    }

    /**
     * Hands the holder to the base class as a PresenterHolder, so
     * PLargeEnglishRoomReplayPresenters has to be a PresenterHolder subtype.
     */
    @Override
    protected PresenterHolder getRoomViewBinding() {
        return presenters;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_p_activity_large_english_replay;
    }

    /**
     * Falls back to an empty course name when the room data has no live episode, so the
     * description view always receives a non-null string.
     */
    @Override
    protected void initCourseDesc() {
        super.initCourseDesc();
        String courseName = "";
        if(getRoomData().getLiveEpisode() != null) {
            courseName = getRoomData().getLiveEpisode().getName();
        }
        ClickBinder.setText(findViewById(R.id.live_course_desc), courseName);
    }

    /**
     * 绑定view和presenter。
     */
    @Override
    protected void initPresenters() {
        // Injection runs before any presenter on the holder is touched. The version-check and
        // episode replay-info presenters are attached before super.initPresenters, and every other
        // module is attached after it.
        RoomInjector.inject(this);
        presenters.networkChangePresenter.init(this);
        presenters.versionPresenter.attach(new ActivityReplayVersionView(this, presenters.versionPresenter));
        ReplayLoadEpisodeViewImpl replayLoadEpisodeView = new ReplayLoadEpisodeViewImpl(this, presenters.episodeReplayInfoPresenter,
                getToolbarHelper());
        presenters.episodeReplayInfoPresenter.attach(replayLoadEpisodeView);
        super.initPresenters();
        // 控制条
        ReplayControlModuleView controlModuleView = new ReplayControlModuleView(getRootView(), statusTipHelper, getToolbarHelper(), presenters.controlPresenter);
        presenters.controlPresenter.attach(controlModuleView);
        // kptview处理
        presenters.keynotePresenter.setUpdateStrategy(new MultiQuizPageFilter());
        // The keynote view is attached only after the MultiQuizPageFilter update strategy has been
        // installed on the keynote presenter.
        KeynoteMvpViewImpl keynoteMvpView = new KeynoteMvpViewImpl(getRootView(), statusTipHelper, presenters.keynotePresenter);
        presenters.keynotePresenter.attach(keynoteMvpView);

        TeamRankView teamRankView = new TeamRankView(this, getRootView(), presenters.teamRankPresenter, statusTipHelper);
        presenters.teamRankPresenter.attach(teamRankView);
        // The full-attendance presenter receives its rank presenter, keyed by roomId and the room
        // data's episode id, before its view is attached.
        presenters.fullAttendancePresenter.init(new FullAttendanceRankPresenter(roomId, getRoomData().getEpisodeId()));
        FullAttendanceRankView fullAttendanceRankView = new FullAttendanceRankView(this, getRootView(), presenters.fullAttendancePresenter, statusTipHelper);
        presenters.fullAttendancePresenter.attach(fullAttendanceRankView);
        presenters.quizPresenter.init();
        QuizRankPanel quizRankPanel = new QuizRankPanel(getRootView(), presenters.quizPresenter, statusTipHelper);
        presenters.quizPresenter.attach(quizRankPanel);
        presenters.replayQuizPresenter.init();
        // Unlike most modules here, the English quiz view takes the room mediator and needs setup
        // over the root view before it is attached to the replay quiz presenter.
        EnglishQuizModuleView moduleView2 = new EnglishQuizModuleView(this, roomInterface.getMediator(), statusTipHelper);
        moduleView2.setup(getRootView());
        presenters.replayQuizPresenter.attach(moduleView2);
        NoCoinRewardDialogView noCoinRewardDialogView = new NoCoinRewardDialogView(this);
        presenters.noCoinRewardPresenter.attach(noCoinRewardDialogView);
        presenters.chatPresenter.init(getLoaderManager());
        ReplayChatModuleView replayChatModuleView = new ReplayChatModuleView(this,
                (ViewGroup) findViewById(R.id.live_chat_wrapper), presenters.chatPresenter,
                findViewById(R.id.live_chat_msg_filter_on_header_bar),
                (ViewStub) findViewById(R.id.live_chat_msg_filter_view_ab_test_guide_viewstub), getToolbarHelper());
        presenters.chatPresenter.attach(replayChatModuleView);
        presenters.videoMicPresenter.init();
        // The slim-replay flag from the room data reaches the video-mic presenter before its view
        // exists.
        presenters.videoMicPresenter.setSlimLecture(getRoomData().isReplaySlim());
        VideoMicModule videoMicModule = new VideoMicModule(presenters.videoMicPresenter, getRootView());
        presenters.videoMicPresenter.attach(videoMicModule);
        // 课件播放
        presenters.playVideoPresenter.init();
        FilePlayVideoView filePlayVideoView = new FilePlayVideoView();
        filePlayVideoView.setup(getRootView());
        filePlayVideoView.setStatusTipHelper(statusTipHelper);
        // In offline mode, status tips from the courseware video view are suppressed.
        filePlayVideoView.setStatusTipSuppressed(getRoomData().isOfflineMode());
        presenters.playVideoPresenter.attach(filePlayVideoView);
        presenters.teacherVideoPresenter.init();
        ReplayTeacherVideoModuleView moduleView = new ReplayTeacherVideoModuleView(
                findViewById(R.id.live_container), presenters.teacherVideoPresenter, getToolbarHelper());
        moduleView.setStatusTipHelper(statusTipHelper);
        presenters.teacherVideoPresenter.attach(moduleView);
        presenters.speakingPresenter.init(statusTipHelper);
        presenters.speakingPresenter.attach(new ReplaySpeakingView(getRootView()));
        StrokePadContainer strokePad = new StrokePadContainer(getRootView());
        presenters.strokePresenter.attach(strokePad);
        attachRoomStatus();
        presenters.webAppPresenter.init(this);
        // LiveWebAppPresenter is used here as the view half: it is the object attached to
        // presenters.webAppPresenter.
        LiveWebAppPresenter webAppPresenter = new LiveWebAppPresenter(getRootView(), presenters.webAppPresenter, statusTipHelper);
        presenters.webAppPresenter.attach(webAppPresenter);


        // 初始化投票
        LazyPollVoteView lazyPollVoteView = new LazyPollVoteView((ViewStub) findViewById(R.id.live_poll_vote_area));
        // The poll-vote view receives the ViewStub itself rather than an inflated layout, so the
        // vote area's views exist only once the stub is inflated.
        presenters.pollVote.attach(lazyPollVoteView);
        presenters.micPresenter.init();
        MicModuleView micModuleView = new MicModuleView(presenters.micPresenter, getRootView());
        presenters.micPresenter.attach(micModuleView);
        final View bar = findViewById(R.id.live_exercise_bar);
        presenters.multiQuizPresenter.init();
        ReplayQuizView replayQuizView = new ReplayQuizView(presenters.multiQuizPresenter, this, bar);
        presenters.multiQuizPresenter.attach(replayQuizView);

        // 初始化课上打赏网页
        presenters.inClassRewardPresenter.init();
        // RewardWebPresenter serves as the view of the in-class reward presenter. It is built with
        // the room-reward browser scene, the reward web-app container, the room mask and roomId,
        // and its last argument is null.
        RewardWebPresenter webPresenter = new RewardWebPresenter(
                ILiveBrowser.BizScene.ROOM_REWARD, this,
                ((FrameLayout) getRootView().findViewById(R.id.live_reward_webapp_container)),
                (RewardMaskView) getRootView().findViewById(R.id.live_room_mask),
                roomId, null);
        presenters.inClassRewardPresenter.attach(webPresenter);

        presenters.ballotPresenter.init(getToolbarHelper());
        BallotWidgetSwitcher ballotWidgetSwitcher = new BallotWidgetSwitcher(
                (ViewGroup) findViewById(R.id.live_ballot_container),
                (ViewGroup) findViewById(R.id.live_understand_ballot_container),
                presenters.ballotPresenter);
        presenters.ballotPresenter.attach(ballotWidgetSwitcher);
        // Every user gets the mark panel; the admin replay mark view is added only when RoleHelper
        // reports an admin.
        attachMarkPresenter();
        //学员没有权限
        if (RoleHelper.isAdmin()) {
            attachAdminMarkPresenter();
        }

        // dynamic face
        DynamicFaceModuleView dynamicFaceModuleView = new DynamicFaceModuleView(
                (FrameLayout) findViewById(R.id.live_dynamic_face_container));
        presenters.dynamicFacePresenter.attach(dynamicFaceModuleView);

        // lock screen
        ReplayLockScreenView replayLockView = new ReplayLockScreenView(presenters.lockScreenPresenter,
                getToolbarHelper(), getRootView());
        presenters.lockScreenPresenter.attach(replayLockView);

        // Entry QoE tracking and the engine manager are initialized last, after every view is
        // attached.
        presenters.enterRoomQoePresenter.init();
        presenters.engineManager.init();
    }

    private void attachRoomStatus() {
        presenters.roomStatusPresenter.init();
        RoomStatusView roomStatusView = new RoomStatusView(this, presenters.roomStatusPresenter);
        presenters.roomStatusPresenter.attach(roomStatusView);
    }

    /**
     * The request runs one second after being posted on the root view. It then asks for
     * READ_EXTERNAL_STORAGE, with a rationale handler bound to this activity, and is triggered by
     * a handler message whose what is 0.
     */
    private void requestStoragePermission() {
        getRootView().postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionRequester
                        .from(PLargeEnglishReplayActivity.this)
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .setRationaleAction(new PermissionRationaleHandler(PLargeEnglishReplayActivity.this))
                        .start();
            }
        }, 1000);
    }

    /**
     * For past replays, the error id and failure count are ignored and a fixed
     * course-fetch-failure message with exit and re-fetch button labels is returned. Otherwise the
     * base dialog info is used.
     */
    @Override
    protected ErrorMessages.ErrorMessage createErrorDialogInfo(int errorId, int failTime) {
        if (getRoomData().isPastReplay()) {
            return new ErrorMessages.ErrorMessage("课程获取失败", "退出", "重新获取");
        } else {
            return super.createErrorDialogInfo(errorId, failTime);
        }
    }
    /**
     * If the room has not been entered yet, entry restarts from the beginning: the flow flag is
     * reset, the replay controller is released, and the replay version is checked again. Once the
     * room is entered, only an engine reconnect is attempted.
     */
    @Override
    protected void perform() {
        if (!presenters.enterRoomFlowPresenter.isRoomEntered()) {
            presenters.enterRoomFlowPresenter.resetFlag();
            presenters.engineManager.releaseReplayCtrl();
            presenters.versionPresenter.checkReplayVersion();
        } else {
            presenters.engineManager.reconnect();
        }
    }

    @Override
    protected void exitActivity() {
        pausePlayer();
        super.exitActivity();
    }

    private void attachAdminMarkPresenter() {
        AdminReplayMarkViewImpl adminReplayMarkView = new AdminReplayMarkViewImpl(presenters.adminMarkPresenter,
                getRootView(), getToolbarHelper());
        presenters.adminMarkPresenter.attach(adminReplayMarkView);
    }

    private void attachMarkPresenter() {
        // The mark presenter is initialized with true, the status tip helper and a null third
        // argument. MarkPanelPresenter is then attached as its view.
        presenters.markPresenter.init(true,statusTipHelper, null);
        MarkPanelPresenter markPanelPresenter = new MarkPanelPresenter(presenters.markPresenter, getRootView(), getToolbarHelper());
        presenters.markPresenter.attach(markPanelPresenter);
    }

    /**
     * The engine manager is destroyed before the base release runs; the null check skips that
     * teardown when no engine manager is present.
     */
    @Override
    protected void releaseResources() {
        if(presenters.engineManager != null){
            presenters.engineManager.destroy();
        }
        super.releaseResources();
    }

    /**
     * Declared by ResultListener, the provider type named in this class's ServiceBindings. Results
     * pass through to the base implementation unchanged.
     */
    @Override
    public void onResult(String type, int code, Intent data) {
        super.onResult(type,code,data);
    }

    /**
     * The base class handles every message first, and this override adds two cases. A what of 0
     * schedules the delayed storage-permission request. A what of 5 shows the error dialog, with
     * arg1 as the error id and arg2 as the failure count. Any other what value does nothing more
     * here.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0: {
                requestStoragePermission();
                break;
            }
            case 5: {
                dispatchMessageArgs(msg.arg1, msg.arg2);
                break;
            }
            default:
        }
    }
    /**
     * Bridges message arguments to showErrorDialog. For example, a message with arg1 3 and arg2 2
     * shows the dialog with errorId 3 and failTime 2.
     */
    private void dispatchMessageArgs(int errorId, int failTime) {
        showErrorDialog(errorId, failTime);
    }

    private void pausePlayer() {
        presenters.controlPresenter.pausePlay();
    }
}
