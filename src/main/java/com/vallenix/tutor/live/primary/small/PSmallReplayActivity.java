/*
 * Runs a small-class replay room. It builds the room interface from the intent extras and sets up
 * logging for offline or online playback. Inside initPresenters it wires each replay presenter
 * from SmallReplayPresenters to its view. The replay engine manager takes callbacks from the
 * cornerstone, teacher-video and role-play presenters, and handler message 3 passes its replay
 * controller on to the mic, teacher-video and role-play presenters. Handler messages also open the
 * error dialog (5) and load avatars (8). Cancelling that dialog either rechecks the replay
 * version, before the room is entered, or reconnects the engine, after entry; finishing pauses
 * playback, and releasing destroys the engine.
 */
package com.vallenix.tutor.live.primary.small;

import android.content.Intent;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.RewardMaskView;
import com.vallenix.tutor.live.common.base.ResultListener;
import com.vallenix.tutor.live.common.helper.ClickBinder;
import com.vallenix.tutor.live.common.helper.RoleHelper;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.FrogLoggerFactory;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.helper.AvatarHelper;
import com.vallenix.tutor.live.helper.ErrorMessages;
import com.vallenix.tutor.live.module.englishquiz.EnglishQuizModuleView;
import com.vallenix.tutor.live.module.fullattendance.FullAttendanceRankPresenter;
import com.vallenix.tutor.live.module.fullattendance.FullAttendanceRankView;
import com.vallenix.tutor.live.module.keynote.mvp.KeynoteMvpViewImpl;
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
import com.vallenix.tutor.live.module.small.chat.ReplayChatHistoryView;
import com.vallenix.tutor.live.module.small.reward.RewardPanel;
import com.vallenix.tutor.live.module.small.teachervideo.TeacherVideoModuleView;
import com.vallenix.tutor.live.module.stroke.StrokePadContainer;
import com.vallenix.tutor.live.module.webapp.mvp.LiveWebAppPresenter;
import com.vallenix.tutor.live.primary.module.speaking.mvp.ReplaySpeakingView;
import com.vallenix.tutor.live.room.annotation.InjectionRoot;
import com.vallenix.tutor.live.room.annotation.RoomInjector;
import com.vallenix.tutor.live.room.annotation.ServiceBindings;
import com.vallenix.tutor.live.room.small.SmallRoomInterface;
import com.vallenix.tutor.live.webview.ILiveBrowser;

/**
 * Registers this activity as the provider of ResultListener; onResult only forwards to the base
 * class.
 */
@ServiceBindings(providers = {
        ResultListener.class
})
public class PSmallReplayActivity extends PBaseSmallActivity implements ResultListener {
    // Used once, in initJoinPoints, to record whether the room runs in offline mode.
    private IDebugLog debugLog = FrogLog.createLog("pSmallReplay");

    // The injection root: RoomInjector.inject(this) in initPresenters targets this field, and
    // getRoomComponent returns the same object to the base class.
    @InjectionRoot
    private SmallReplayPresenters presenters = new SmallReplayPresenters();
    private int[] closeViewIds;

    // Only the back button closes the room; initViews routes clicks on these ids to this
    // activity.
    public PSmallReplayActivity() {
        closeViewIds = new int[]{R.id.live_back};
    }

    @Override
    protected boolean prepareRoomInterface() {
        // The extras of the launching intent are the only input to the room interface.
        roomInterface =
                new SmallRoomInterface(getIntent().getExtras());
        // Because of short-circuit evaluation, the base class's preparation is skipped entirely
        // when isLive() is false, and the method returns false.
        return roomInterface.isLive() && super.prepareRoomInterface();
    }

    @Override
    protected void initLiveModules() {
        // Runs before the base module setup, so roomId, the logger and the controller listener are
        // already set when super.initLiveModules runs.
        initJoinPoints();

        super.initLiveModules();
    }

    private void initJoinPoints() {
        // Ties the LiveLarkHelper singleton to this activity's lifecycle before the room is
        // reported as entered.
        getLifecycle().addObserver(LiveLarkHelper.getInstance());

        // roomId is the episode id; it is later used for full attendance, the in-class reward web
        // view and avatar loading.
        roomId = roomInterface.getRoomData().getEpisodeId();
        LiveLarkHelper.enterRoom(roomId);


        // For example, offline mode gives the logger "smallOfflinePlayback" and online mode gives
        // "smallOnlinePlayback".
        logger = FrogLoggerFactory.getLogger(getRoomData().isOfflineMode() ?
                "smallOfflinePlayback" :
                "smallOnlinePlayback");
        debugLog.warn("isOffline", getRoomData().isOfflineMode());
        // Works before injection because roomPresenter is created in the BaseSmallPresenters
        // constructor.
        presenters.roomPresenter.setLogger(logger);

        // Registers this activity as a listener on the room controller.
        roomInterface.getRoomController().addListener(this);
    }

    @Override
    protected BaseSmallPresenters getRoomComponent() {
        return presenters;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_p_activity_small_replay;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Sends clicks on the close ids, currently only the back button, to this activity's click
        // handling.
        ClickBinder.setOnClickListenerByIds(getContentRoot(), closeViewIds, this);
    }

    @Override
    protected void initPresenters() {
        // Must come first: the SmallReplayPresenters fields have no initializers, so every
        // presenter used below is null until injection fills it.
        RoomInjector.inject(this);

        presenters.networkChangePresenter.init(this);

        // The version and episode-info views are attached before super.initPresenters; every other
        // view is attached after it.
        presenters.versionPresenter
                .attach(new ActivityReplayVersionView(this, presenters.versionPresenter));
        final ReplayLoadEpisodeViewImpl replayLoadEpisodeView = new ReplayLoadEpisodeViewImpl(
                this, presenters.episodeInfoPresenter, getHeaderBarController());
        presenters.episodeInfoPresenter.attach(replayLoadEpisodeView);

        // The views built after this call use statusTipHelper and headerBarController.
        super.initPresenters();

        // 回放控制
        final ReplayControlModuleView replayControlView = new ReplayControlModuleView(
                getContentRoot(),
                statusTipHelper,
                headerBarController,
                presenters.controlPresenter);

        presenters.controlPresenter.attach(replayControlView);

        // 老师视频
        presenters.teacherVideoPresenter.init();
        TeacherVideoModuleView teacherVideoView = new TeacherVideoModuleView();
        teacherVideoView.setup(getContentRoot());
        teacherVideoView.setStatusTipHelper(statusTipHelper);
        teacherVideoView.setSelectionListener(new TeacherVideoModuleView.SelectionListener() {
            @Override
            public void onSelectedChanged(boolean selected) {
                headerBarController.showAndScheduleHide();
            }
        });
        presenters.teacherVideoPresenter.attach(teacherVideoView);

        // 视频播放
        presenters.playVideoPresenter.init();
        final FilePlayVideoView filePlayVideoView = new FilePlayVideoView();
        filePlayVideoView.setup(getContentRoot());
        filePlayVideoView.setStatusTipHelper(statusTipHelper);
        // In offline mode the video view gets its status tips suppressed.
        filePlayVideoView.setStatusTipSuppressed(getRoomData().isOfflineMode());
        presenters.playVideoPresenter.attach(filePlayVideoView);

        final ReplaySpeakingView replaySpeakingView = new ReplaySpeakingView(getContentRoot());
        presenters.speakingPresenter.attach(replaySpeakingView);

        // 奖杯
        final RewardPanel rewardPanel = new RewardPanel(statusTipHelper);
        rewardPanel.setup(getContentRoot());
        presenters.rewardPresenter.attach(rewardPanel);

        presenters.fullAttendancePresenter.init(
                new FullAttendanceRankPresenter(roomId, getRoomData().getTeamId()));
        final FullAttendanceRankView fullAttendanceRankView = new FullAttendanceRankView(this,
                getContentRoot(), presenters.fullAttendancePresenter, statusTipHelper);
        presenters.fullAttendancePresenter.attach(fullAttendanceRankView);

        // 画笔
        final StrokePadContainer strokePadView = new StrokePadContainer(getContentRoot());
        presenters.strokePresenter.attach(strokePadView);

        presenters.micPresenter.init(getContentRoot());

        // getRoomComponent() returns presenters, so the view gets the same keynote presenter it is
        // attached to.
        presenters.keynotePresenter.attach(new KeynoteMvpViewImpl(getContentRoot(), statusTipHelper, getRoomComponent().keynotePresenter));



        // 配置room status.
        initRoomStatus();

        //  chat
       presenters.chatPresenter.init(getLoaderManager());
        final ReplayChatHistoryView replayChatView =
               new ReplayChatHistoryView(this,
                        (ViewGroup) findViewById(R.id.live_chat_wrapper),
                presenters.chatPresenter);
        presenters.chatPresenter.attach(replayChatView);

        // The role-play module gets its container view; initMarkView later passes the same
        // container id to the mark presenter.
        presenters.rolePlayModule.init(findViewById(R.id.live_roleplay_container));


        presenters.webAppPresenter.init(this);

        presenters.webAppPresenter.attach(new LiveWebAppPresenter(getContentRoot(), presenters.webAppPresenter, statusTipHelper));

        presenters.quizPresenter.init();
        EnglishQuizModuleView englishQuizView = new EnglishQuizModuleView(this, roomInterface.getMediator(), statusTipHelper);
        englishQuizView.setup(getContentRoot());
        presenters.quizPresenter.attach(englishQuizView);

        // 学豆奖励
        final NoCoinRewardDialogView noCoinRewardView = new NoCoinRewardDialogView(this);
        presenters.noCoinRewardPresenter.attach(noCoinRewardView);

        // 课内奖励
        presenters.inClassRewardPresenter.init();
        // The reward web presenter draws in the reward web-app container, uses the room mask view
        // and is bound to roomId.
        presenters.inClassRewardPresenter.attach(
                new RewardWebPresenter(ILiveBrowser.BizScene.ROOM_REWARD,
                        this, (FrameLayout) getContentRoot().findViewById(R.id.live_reward_webapp_container),
                        (RewardMaskView) getContentRoot().findViewById(R.id.live_room_mask), roomId, null));


        initMarkView();


        // The admin mark panel exists only for the admin role; other users get only the regular
        // mark panel.
        if (RoleHelper.isAdmin()) {
            initAdminMark();
        }
        // Attach video view to screen capture presenter
        presenters.screenCapturePresenter
                .addVideoViewProvider(filePlayVideoView,
                        teacherVideoView,
                        presenters.rolePlayModule);

        // The engine manager is initialised before the three callbacks are added; its replay
        // controller is only read later, in setUpReplayCtrl.
        presenters.enterRoomQoePresenter.init();

        presenters.engineManager.init();
        presenters.engineManager.addCallback(
                presenters.cornerStonePresenter.getReplayControllerCallback());
        presenters.engineManager.addCallback(
                presenters.teacherVideoPresenter.getReplayControllerCallback());
        presenters.engineManager.addCallback(
                presenters.rolePlayModule.getReplayControllerCallback());

        // init lock screen view
        ReplayLockScreenView lockScreenView = new ReplayLockScreenView(
                presenters.lockScreenPresenter, headerBarController, getContentRoot());
        // The lock-screen view shares headerBarController with the control, mark and admin-mark
        // views.
        presenters.lockScreenPresenter.attach(lockScreenView);
    }

    // Builds and attaches the room status view, passing null as its third constructor argument.
    private void initRoomStatus() {
        presenters.roomStatusPresenter.init();
        RoomStatusView roomStatusView = new RoomStatusView(
                this,
                presenters.roomStatusPresenter,
                null);

        presenters.roomStatusPresenter.attach(roomStatusView);
    }

    // Called on handler message 3; it reads getReplayCtrl() anew for each of the three presenters
    // rather than keeping it.
    public void setUpReplayCtrl() {
        presenters.micPresenter.setReplayEngineCtrl(
                presenters.engineManager.getReplayCtrl());

        presenters.teacherVideoPresenter.setVideoCtrl(
                presenters.engineManager.getReplayCtrl());

        presenters.rolePlayModule.setReplayCtrl(presenters.engineManager.getReplayCtrl());

        // For a slim replay the teacher video is disabled after its controller has been set, so
        // the order of these steps stays fixed.
        if (getRoomData().isReplaySlim()) {
            presenters.teacherVideoPresenter.disableTeacherVideo();
        }
    }

    @Override
    protected void setupScreenRatio() {
        super.setupScreenRatio();
        // Sends its event only after the base class has finished its screen-ratio setup.
        roomInterface.getRoomController().sendEvent26();
    }

    private void loadAvatar() {
        // Avatars are loaded only in online mode; offline replays skip the request.
        if (!getRoomData().isOfflineMode()) {
            AvatarHelper.loadEpisodeAvatars(roomId);
        }

    }

    @Override
    protected ErrorMessages.ErrorMessage createErrorDialogInfo(int type, int reason) {
        // Past replays always get this fixed failure message with exit and retry labels, whatever
        // type and reason are; other replays let the base class choose from both.
        if (getRoomData().isPastReplay()) {
            return new ErrorMessages.ErrorMessage("课程获取失败", "退出", "重新获取");
        } else {
            return super.createErrorDialogInfo(type, reason);
        }
    }

    @Override
    public void onErrorDialogCancel() {
        // Before entry, it resets the flow flag, releases the replay controller and checks the
        // version again, which restarts entry; after entry it only asks the engine to reconnect.
        if (!presenters.getEnterRoomFlowPresenter().isRoomEntered()) {
            // 房间尚未进入时, 重新检查回放版本
            presenters.enterRoomFlowPresenter.resetFlag();
            presenters.engineManager.releaseReplayCtrl();
            presenters.versionPresenter.checkReplayVersion();
        } else {
            presenters.engineManager.reconnect();
        }
    }

    @Override
    protected void finishRoom() {
        // Playback is paused before the base class finishes the room.
        pauseReplay();
        super.finishRoom();
    }

    /**
     * release 回放引擎
     */
    @Override
    protected void releaseResources() {
        // The engine is destroyed before the base class releases its own resources; the null check
        // lets this run even if injection never happened.
        if (presenters.engineManager != null) {
            presenters.engineManager.destroy();
        }
        super.releaseResources();
    }

    @Override
    public void release() {

    }

    private void initAdminMark() {
        AdminReplayMarkViewImpl adminMarkView = new AdminReplayMarkViewImpl(
                presenters.adminMarkPresenter, getContentRoot(), headerBarController);
        presenters.adminMarkPresenter.attach(adminMarkView);
    }

    private void initMarkView() {
        // Sets up the mark presenter with false, the status tip helper and the role-play container
        // id, then attaches a mark panel sharing the header bar controller.
        presenters.markPresenter.init(false, statusTipHelper, new int[]{R.id.live_roleplay_container});
        MarkPanelPresenter markPanelPresenter =
                new MarkPanelPresenter(presenters.markPresenter, getContentRoot(), headerBarController);
        presenters.markPresenter.attach(markPanelPresenter);
    }

    @Override
    public void onResult(String action, int resultCode, Intent data) {
        super.onResult(action, resultCode, data);
    }

    @Override
    public void handleMessage(Message msg) {
        // The base class handles every message first. For example, what=5 with arg1=2 and arg2=7
        // shows the error dialog with type 2 and reason 7. Codes other than 5, 3 and 8 get no
        // further handling here.
        super.handleMessage(msg);
        switch (msg.what) {
            case 5:
                handleMessageArgs(msg.arg1, msg.arg2);
                break;

            case 3:
                setUpReplayCtrl();
                break;

            case 8:
                loadAvatar();
                break;
            default:
                break;
        }
    }

    private void handleMessageArgs(int type, int reason) {
        showErrorDialog(type, reason);
    }

    private void pauseReplay() {
        // Playback is paused through the replay control presenter, the same one attached to the
        // control view.
        presenters.controlPresenter.pausePlay();
    }
}
