/*
 * Builds and runs the replay screen for a small-class session: it creates a room interface from
 * the intent extras, sets up Lark and Frog logging, injects the presenter holder, pairs each
 * presenter with its view, and registers presenter callbacks on the replay engine manager. Order
 * matters: setupReplay runs before the base room setup, and RoomInjector.inject runs before any
 * presenter field is touched. Handler messages then drive runtime work: 5 opens an error dialog, 3
 * hands the engine's replay controller to the presenters, and 8 reloads avatars. On exit,
 * onBeforeExit either re-checks the version or reconnects the engine, exitActivity pauses
 * playback, and releaseResources destroys the engine manager.
 */
package com.vallenix.tutor.live.highschool.small;

import android.content.Intent;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.RewardMaskView;
import com.vallenix.tutor.live.common.base.ResultListener;
import com.vallenix.tutor.live.common.helper.ClickBinder;
import com.vallenix.tutor.live.common.helper.RoleHelper;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.FrogLoggerFactory;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.helper.AvatarHelper;
import com.vallenix.tutor.live.helper.ErrorMessages;
import com.vallenix.tutor.live.module.keynote.mvp.KeynoteMvpViewImpl;
import com.vallenix.tutor.live.module.lark.LiveLarkHelper;
import com.vallenix.tutor.live.module.mark.MarkPanelPresenter;
import com.vallenix.tutor.live.module.mark.adminreplay.AdminReplayMarkViewImpl;
import com.vallenix.tutor.live.module.englishquiz.EnglishQuizModuleView;
import com.vallenix.tutor.live.module.fullattendance.FullAttendanceRankPresenter;
import com.vallenix.tutor.live.module.fullattendance.FullAttendanceRankView;
import com.vallenix.tutor.live.module.h5keynote.H5KeynoteView;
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
 * 初高中小班课回放 activity
 */
@ServiceBindings(providers = ResultListener.class)
public class HSmallReplayActivity extends HBaseSmallActivity implements ResultListener {
    /**
     * Debug log tagged "hSmallReplay"; setupReplay uses it to record whether the room is in
     * offline mode.
     */
    private IDebugLog debugLog4 = FrogLog.createLog("hSmallReplay");

    /**
     * Injection root for RoomInjector.inject(this), which is the first call in initModules. Every
     * presenter used below is read from this holder's fields.
     */
    @InjectionRoot
    private HSmallReplayPresenters presenters = new HSmallReplayPresenters();

    @Override
    protected boolean prepareRoomInterface() {
        // Builds a new interface from the intent extras on each call, replacing any earlier one.
        roomInterface = new com.vallenix.tutor.live.room.small.SmallRoomInterface(getIntent().getExtras());
        // The && short-circuits, so the base preparation runs only when isLive() returns true.
        // Otherwise false is returned without calling super.
        return roomInterface.isLive() && super.prepareRoomInterface();
    }

    @Override
    protected void initRoom() {
        // Runs before super.initRoom so that roomId, the Frog logger and the controller listener
        // are already set when base initialisation runs.
        setupReplay();
        super.initRoom();
    }

    private void setupReplay() {
        // The Lark helper singleton observes this activity's lifecycle, and the room is then
        // entered with the episode id.
        getLifecycle().addObserver(LiveLarkHelper.getInstance());
        // The episode id becomes roomId. It is later passed to Lark, the full-attendance rank
        // presenter, the reward web view and avatar loading.
        roomId = roomInterface.getRoomData().getEpisodeId();
        LiveLarkHelper.enterRoom(roomId);

        // The logger name depends on offline mode: offline gives "zhongSmallOfflinePlayback",
        // online gives "zhongSmallOnlinePlayback".
        frogLogger = FrogLoggerFactory.getLogger(getRoomData().isOfflineMode() ?
                "zhongSmallOfflinePlayback" : "zhongSmallOnlinePlayback");
        debugLog4.warn("isOffline", getRoomData().isOfflineMode());
        // The room logger service gets the same logger instance the activity keeps in frogLogger.
        presenters.roomPresenter
                .setLogger(frogLogger);

        // Registers this activity as a listener on the room controller.
        roomInterface.getRoomController().addListener(this);
    }

    @Override
    protected SmallRoomPresenters getRoomPresenters() {
        // Returns the replay holder, so base-class code works against the replay subclass
        // instance.
        return presenters;
    }

    @Override
    protected int getLayoutId() {
        return LiveResources.Layout2.live_h_activity_small_replay;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initViews() {
        super.initViews();

        // backButtonIds is declared below but filled by a field initializer at construction, so it
        // is populated before initViews runs.
        ClickBinder.setOnClickListenerByIds(getRootView(), backButtonIds, this);
    }

    private int[] backButtonIds = new int[]{
            LiveResources.IdRes.live_back,
    };

    @Override
    protected void initModules() {
        // Must stay first, because every statement below dereferences fields of presenters.
        RoomInjector.inject(this);

        // The network-change, version and episode-info presenters are attached before
        // super.initModules. All other modules are attached after it.
        presenters.networkChangePresenter.init(this);
        presenters.versionPresenter.attach(
                new ActivityReplayVersionView(this, presenters.versionPresenter));
        final ReplayLoadEpisodeViewImpl loadEpisodeView = new ReplayLoadEpisodeViewImpl(this,
                presenters.episodeInfoPresenter, getSmallPresenter());
        presenters.episodeInfoPresenter.attach(loadEpisodeView);
        super.initModules();

        final ReplayControlModuleView replayControlView = new ReplayControlModuleView(getRootView(),
                statusTipHelper, barsPresenter, presenters.controlPresenter);
        presenters.controlPresenter.attach(replayControlView);

        presenters.teacherVideoPresenter.init();

        TeacherVideoModuleView teacherVideoView = new TeacherVideoModuleView();
        teacherVideoView.setup(getRootView());
        teacherVideoView.setStatusTipHelper(statusTipHelper);
        // Any selection change shows the bars and schedules them to hide, whatever isSelected is.
        teacherVideoView.setSelectionListener(new TeacherVideoModuleView.SelectionListener() {
            @Override
            public void onSelectedChanged(boolean isSelected) {
                barsPresenter.showAndScheduleHide();
            }
        });
        presenters.teacherVideoPresenter.attach(teacherVideoView);

        presenters.playVideoPresenter.init();
        FilePlayVideoView playVideoView = new FilePlayVideoView();
        playVideoView.setup(getRootView());
        playVideoView.setStatusTipHelper(statusTipHelper);
        // Status tips from file-video playback are suppressed when the room is in offline mode.
        playVideoView.setStatusTipSuppressed(getRoomData().isOfflineMode());
        presenters.playVideoPresenter.attach(playVideoView);

        presenters.speakingPresenter.attach(new ReplaySpeakingView(getRootView()));

        RewardPanel rewardPanel = new RewardPanel(statusTipHelper);
        rewardPanel.setup(getRootView());
        presenters.rewardPresenter.attach(rewardPanel);

        H5KeynoteView h5KeynoteView = new H5KeynoteView(getRootView(),
                presenters.h5KeynotePresenter, statusTipHelper, 0);
        presenters.h5KeynotePresenter.attach(h5KeynoteView);

        // The rank presenter is keyed by the episode id and the room data's team id.
        presenters.fullAttendancePresenter.init(new FullAttendanceRankPresenter(roomId, getRoomData().getTeamId()));
        FullAttendanceRankView fullAttendanceRankView = new FullAttendanceRankView(this, getRootView(),
                presenters.fullAttendancePresenter, statusTipHelper);
        presenters.fullAttendancePresenter.attach(fullAttendanceRankView);

        StrokePadContainer strokePadContainer = new StrokePadContainer(getRootView());
        presenters.strokePresenter.attach(strokePadContainer);

        presenters.micPresenter.init(getRootView());

        // getRoomPresenters() returns the same presenters object, so this is that holder's keynote
        // presenter.
        presenters.keynotePresenter.attach(new KeynoteMvpViewImpl(
                getRootView(), statusTipHelper, getRoomPresenters().keynotePresenter));

        initQuizRoomStatus();

        // 角色扮演
        presenters.rolePlayModule.init(findViewById(LiveResources.IdRes.live_roleplay_container));

        presenters.webAppPresenter.init(this);
        LiveWebAppPresenter webAppPresenter = new LiveWebAppPresenter(getRootView(),
                presenters.webAppPresenter, statusTipHelper);
        presenters.webAppPresenter.attach(webAppPresenter);

        presenters.rewardWebAppPresenter.init();
        // The reward web view is hosted in the reward container with the room mask view, using the
        // ROOM_REWARD browser scene and roomId.
        presenters.rewardWebAppPresenter.attach(new RewardWebPresenter(
                ILiveBrowser.BizScene.ROOM_REWARD, this,
                (FrameLayout) getRootView().findViewById(LiveResources.IdRes.live_reward_webapp_container),
                (RewardMaskView) getRootView().findViewById(LiveResources.IdRes.live_room_mask),
                roomId, null));

        presenters.replayQuizPresenter.init();
        final EnglishQuizModuleView englishQuizView = new EnglishQuizModuleView(this,
                roomInterface.getMediator(), statusTipHelper);
        englishQuizView.setup(getRootView());
        presenters.replayQuizPresenter.attach(englishQuizView);

        // The chat presenter receives the activity's loader manager before its history view is
        // attached.
        presenters.chatPresenter.init(getLoaderManager());
        ReplayChatHistoryView chatHistoryViewImpl = new ReplayChatHistoryView(this,
                (ViewGroup) findViewById(LiveResources.IdRes.live_chat_wrapper), presenters.chatPresenter);
        presenters.chatPresenter.attach(chatHistoryViewImpl);

        initMark();
        // The admin marking view is added only when RoleHelper reports an admin role. The ordinary
        // mark panel is always set up.
        if (RoleHelper.isAdmin()) {
            initAdminMark();
        }

        presenters.enterRoomQoePresenter.init();

        // The engine manager is initialised before the cornerstone, teacher-video and role-play
        // replay callbacks are added to it.
        presenters.engineManager.init();

        presenters.engineManager.addCallback(presenters.cornerStonePresenter.getReplayControllerCallback());
        presenters.engineManager.addCallback(presenters.teacherVideoPresenter.getReplayControllerCallback());
        presenters.engineManager.addCallback(presenters.rolePlayModule.getReplayControllerCallback());

        final ReplayLockScreenView replayLockScreenView = new ReplayLockScreenView(presenters.lockScreenPresenter,
                barsPresenter, getRootView());
        presenters.lockScreenPresenter.attach(replayLockScreenView);
    }

    private void initQuizRoomStatus() {
        presenters.roomStatusPresenter.init();
        // The room-status view gets null as its third argument.
        final RoomStatusView roomStatusView = new RoomStatusView(this, presenters.roomStatusPresenter, null);
        presenters.roomStatusPresenter.attach(roomStatusView);
    }


    /**
     * Runs on handler message 3. It hands the single controller from engineManager.getReplayCtrl()
     * to the mic, teacher-video and role-play presenters.
     */
    public void bindReplayCtrl() {
        presenters.micPresenter
                .setReplayEngineCtrl(presenters.engineManager.getReplayCtrl());
        presenters.teacherVideoPresenter.setVideoCtrl(presenters.engineManager.getReplayCtrl());
        presenters.rolePlayModule.setReplayCtrl(presenters.engineManager.getReplayCtrl());
        // For slim replays, teacher video is disabled after its controller has been set.
        if (getRoomData().isReplaySlim()) {
            presenters.teacherVideoPresenter.disableTeacherVideo();
        }
    }

    @Override
    protected void setupScreenRatio() {
        super.setupScreenRatio();
        // Sends the room-controller event only after the base class has applied the screen ratio.
        roomInterface.getRoomController().sendEvent26();
    }

    private void refreshAvatar() {
        // Episode avatars are loaded only when the room is not in offline mode. This runs on
        // handler message 8.
        if (!getRoomData().isOfflineMode()) {
            AvatarHelper.loadEpisodeAvatars(roomId);
        }
    }

    @Override
    protected ErrorMessages.ErrorMessage getErrorInfo(int errorCode, int subCode) {
        // For past replays the error codes are ignored and a fixed message with exit and retry
        // labels is returned.
        if (getRoomData().isPastReplay()) {
            return new ErrorMessages.ErrorMessage("课程获取失败", "退出", "重新获取");
        }
        return super.getErrorInfo(errorCode, subCode);
    }


    @Override
    protected void onBeforeExit() {
        /**
         * 没进入教室，那么直接拉version接口检查
         */
        if (!presenters.enterRoomFlowPresenter.isRoomEntered()) {
            // The entry flag is reset and the replay controller released before the version check
            // starts. When the room was already entered, only the engine reconnects.
            presenters.enterRoomFlowPresenter.resetFlag();
            presenters.engineManager.releaseReplayCtrl();
            presenters.versionPresenter.checkReplayVersion();
        } else {
            presenters.engineManager.reconnect();
        }
    }

    @Override
    protected void exitActivity() {
        // Playback is paused before the base exit logic runs.
        pausePlayback();
        super.exitActivity();
    }

    @Override
    protected void releaseResources() {
        // The engine manager is destroyed only if non-null, then base resources are released.
        if (presenters.engineManager != null) {
            presenters.engineManager.destroy();
        }
        super.releaseResources();
    }

    private void initAdminMark() {
        AdminReplayMarkViewImpl adminReplayMarkView = new AdminReplayMarkViewImpl(
                presenters.adminMarkPresenter, getRootView(), barsPresenter);
        presenters.adminMarkPresenter.attach(adminReplayMarkView);
    }

    private void initMark() {
        // The mark presenter is initialised with false, the status-tip helper and an array holding
        // only the role-play container id.
        presenters.markPresenter.init(false, statusTipHelper, new int[] {LiveResources.IdRes.live_roleplay_container});
        MarkPanelPresenter markReplayView = new MarkPanelPresenter(presenters.markPresenter, getRootView(), barsPresenter);
        presenters.markPresenter.attach(markReplayView);
    }

    @Override
    public void onResult(String requestKey, int resultCode, Intent data) {
        super.onResult(requestKey, resultCode, data);
    }

    @Override
    public void handleMessage(Message msg) {
        // The base class handles the message first; only then are the codes below checked.
        super.handleMessage(msg);

        switch (msg.what) {
            case 5:
                // arg1 and arg2 are passed straight to showErrorDialog as the error code and sub
                // code.
                dispatchArgMessage(msg.arg1, msg.arg2);
                break;
            case 3:
                bindReplayCtrl();
                break;
            case 8:
                refreshAvatar();
                break;
            default:
                break;
        }
    }

    private void dispatchArgMessage(int whatMsg, int argMsg) {
        showErrorDialog(whatMsg, argMsg);
    }

    @Override
    public void release() {
    }

    private void pausePlayback() {
        // Delegates to the replay control presenter, which exitActivity calls before the base
        // exit.
        presenters.controlPresenter.pausePlay();
    }
}
