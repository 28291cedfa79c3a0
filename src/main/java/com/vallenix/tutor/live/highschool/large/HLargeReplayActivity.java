/*
 * Sets up the replay screen for the high-school large class. prepareRoomInterface builds a
 * LargeRoomInterface from the intent extras. initLiveModules sets up the room id, lark tracking
 * and the playback logger before the superclass runs. initPresenters fills the
 * HLargeReplayPresenters holder by injection and pairs each presenter with a view built on the
 * root layout. Handler messages either request storage permission or show an error dialog.
 * Confirming an error restarts the enter flow or reconnects the engine, and shutdown pauses
 * playback and destroys the engine manager.
 */
package com.vallenix.tutor.live.highschool.large;

import android.Manifest;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.RewardMaskView;
import com.vallenix.tutor.live.common.base.ResultListener;
import com.vallenix.tutor.live.common.helper.ClickBinder;
import com.vallenix.tutor.live.common.helper.RoleHelper;
import com.vallenix.tutor.live.common.util.PermissionRationaleHandler;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.FrogLoggerFactory;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.helper.ErrorMessages;
import com.vallenix.tutor.live.primary.module.replayquiz.ReplayQuizView;
import com.vallenix.tutor.live.module.dynamicface.DynamicFaceModuleView;
import com.vallenix.tutor.live.module.fullattendance.FullAttendanceRankPresenter;
import com.vallenix.tutor.live.module.fullattendance.FullAttendanceRankView;
import com.vallenix.tutor.live.module.h5keynote.H5KeynoteView;
import com.vallenix.tutor.live.module.keynote.mvp.KeynoteMvpViewImpl;
import com.vallenix.tutor.live.module.keynote.mvp.QuizPageFilter;
import com.vallenix.tutor.live.module.large.ballot.BallotWidgetSwitcher;
import com.vallenix.tutor.live.module.large.chat.ReplayChatModuleView;
import com.vallenix.tutor.live.module.large.mic.MicModuleView;
import com.vallenix.tutor.live.module.large.pollvote.LazyPollVoteView;
import com.vallenix.tutor.live.module.large.quiz.QuizRankPanel;
import com.vallenix.tutor.live.module.large.quiz.SingleQuizRankPanel;
import com.vallenix.tutor.live.module.large.teachervideo.ReplayTeacherVideoModuleView;
import com.vallenix.tutor.live.module.large.teamrank.TeamRankView;
import com.vallenix.tutor.live.module.large.videomic.VideoMicModule;
import com.vallenix.tutor.live.module.lark.LiveLarkHelper;
import com.vallenix.tutor.live.module.mark.MarkPanelPresenter;
import com.vallenix.tutor.live.module.mark.adminreplay.AdminReplayMarkViewImpl;
import com.vallenix.tutor.live.module.playvideo.FilePlayVideoView;
import com.vallenix.tutor.live.module.replaycheckversion.ActivityReplayVersionView;
import com.vallenix.tutor.live.module.replaycontrol.ReplayControlModuleView;
import com.vallenix.tutor.live.module.replayloadepisode.ReplayLoadEpisodeViewImpl;
import com.vallenix.tutor.live.module.replaylock.ReplayLockScreenView;
import com.vallenix.tutor.live.module.reward.mvp.RewardWebPresenter;
import com.vallenix.tutor.live.module.roomstatus.RoomStatusView;
import com.vallenix.tutor.live.module.stroke.StrokePadContainer;
import com.vallenix.tutor.live.module.webapp.mvp.LiveWebAppPresenter;
import com.vallenix.tutor.live.audio.PermissionRequester;
import com.vallenix.tutor.live.primary.module.speaking.mvp.ReplaySpeakingView;
import com.vallenix.tutor.live.room.annotation.InjectionRoot;
import com.vallenix.tutor.live.room.annotation.RoomInjector;
import com.vallenix.tutor.live.room.annotation.ServiceBindings;
import com.vallenix.tutor.live.room.large.LargeRoomInterface;
import com.vallenix.tutor.live.webview.ILiveBrowser;

/**
 * 高中大班课回放入口.
 */

@ServiceBindings(providers = {ResultListener.class})
public class HLargeReplayActivity extends HBaseLargeActivity implements ResultListener {

    // Debug log tagged "hLargeReplay", written to in setUpReplayRoom.
    private IDebugLog debugLog3 = FrogLog.createLog("hLargeReplay");

    // @InjectionRoot marks this holder as the object that RoomInjector.inject(this) fills in
    // initPresenters, and getViewHolder hands it to the base class.
    @InjectionRoot
    private HLargeReplayPresenters presenters = new HLargeReplayPresenters();

    @Override
    protected boolean prepareRoomInterface() {
        // The replay room data is read from the launch intent's extras. Because && short-circuits,
        // superclass preparation runs only when hasOnlineStudents is true; otherwise this returns
        // false straight away.
        roomInterface = new LargeRoomInterface(getIntent().getExtras());
        return roomInterface.hasOnlineStudents() && super.prepareRoomInterface();
    }

    @Override
    protected void initLiveModules() {
        // Runs before super.initLiveModules, so roomId, the frog logger and the controller
        // listener already exist when the base modules initialize.
        setUpReplayRoom();
        super.initLiveModules();
    }

    private void setUpReplayRoom() {
        getLifecycle().addObserver(LiveLarkHelper.getInstance());
        // The episode id is used as roomId, which later reaches FullAttendanceRankPresenter and
        // RewardWebPresenter.
        roomId = roomInterface.getRoomData().getEpisodeId();
        LiveLarkHelper.enterRoom(roomId);
        // The logger name chooses offline or online playback from the room info. The same logger
        // is then passed to the room logging module.
        frogLogger = FrogLoggerFactory.getLogger(getRoomInfo().isOfflineMode() ? "zhongLargeOfflinePlayback" : "zhongLargeOnlinePlayback");
        debugLog3.warn("isOffline", getRoomInfo().isOfflineMode());
        presenters.roomModule.setLogger(frogLogger);

        roomInterface.getRoomController().addListener(this);
    }

    @Override
    protected BaseLargePresenters getViewHolder() {
        // Returns the replay holder typed as BaseLargePresenters, so base-class code works with
        // the shared presenter fields.
        return presenters;
    }

    @Override
    protected int getLayoutId() {
        return LiveResources.Layout2.live_h_activity_large_replay;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Falls back to an empty title when the room info has no live episode, which avoids a null
        // dereference on getName.
        String courseName = getRoomInfo().getLiveEpisode() != null ? getRoomInfo().getLiveEpisode().getName() : "";
        ClickBinder.setText(findViewById(LiveResources.IdRes.live_course_desc), courseName);
    }

    @Override
    protected void initPresenters() {
        // Injection has to come first, because it fills the @Injected fields that every presenters
        // call below relies on.
        RoomInjector.inject(this);
        presenters.networkChangePresenter.init(this);

        //检查回放版本
        presenters.versionPresenter.attach(new ActivityReplayVersionView(this, presenters.versionPresenter));

        //加载回放资源
        ReplayLoadEpisodeViewImpl loadEpisodeView = new ReplayLoadEpisodeViewImpl(this, presenters.episodeInfoPresenter, getBarController());
        presenters.episodeInfoPresenter.attach(loadEpisodeView);
        // Version checking and episode loading are attached before super.initPresenters; every
        // other presenter is attached after it.
        super.initPresenters();

        // 控制器
        ReplayControlModuleView controlView = new ReplayControlModuleView(getRootView(), statusTipHelper, getBarController(), presenters.controlPresenter);
        // The playback control presenter shares the bar controller and status tips; pausePlayback
        // later calls pausePlay on it.
        presenters.controlPresenter.attach(controlView);

        // 课件
        presenters.keynotePresenter.setUpdateStrategy(new QuizPageFilter());
        // The QuizPageFilter update strategy is set on the keynote presenter before its view is
        // attached.
        presenters.keynotePresenter.attach(new KeynoteMvpViewImpl(getRootView(), statusTipHelper, presenters.keynotePresenter));

        // h5课件
        H5KeynoteView h5KeynoteView = new H5KeynoteView(getRootView(), presenters.h5KeynotePresenter, statusTipHelper, 0);
        presenters.h5KeynotePresenter.attach(h5KeynoteView);

        //小组战
        TeamRankView teamRankView = new TeamRankView(this, getRootView(), presenters.teamRankPresenter, statusTipHelper);
        presenters.teamRankPresenter.attach(teamRankView);

        //全勤奖
        presenters.fullAttendancePresenter.init(new FullAttendanceRankPresenter(roomId, getRoomInfo().getEpisodeId()));

        // The full-attendance presenter was first given a rank presenter built from roomId and the
        // room info's episode id; only then is its view attached.
        FullAttendanceRankView rankView = new FullAttendanceRankView(this, getRootView(), presenters.fullAttendancePresenter, statusTipHelper);
        presenters.fullAttendancePresenter.attach(rankView);

        //做题状态
        presenters.quizPresenter.init();
        QuizRankPanel quizRankPanel = new QuizRankPanel(getRootView(), presenters.quizPresenter, statusTipHelper);
        presenters.quizPresenter.attach(quizRankPanel);

        //单题
        presenters.singleQuestionQuizPresenter.init(true);
        SingleQuizRankPanel singleQuizRankPanel = new SingleQuizRankPanel(getRootView(), presenters.singleQuestionQuizPresenter, statusTipHelper);
        presenters.singleQuestionQuizPresenter.attach(singleQuizRankPanel);

        //聊天
        presenters.chatPresenter.init(getLoaderManager());
        ReplayChatModuleView chatView = new ReplayChatModuleView(this, (ViewGroup) findViewById(LiveResources.IdRes.live_chat_wrapper), presenters.chatPresenter,
                findViewById(LiveResources.IdRes.live_chat_msg_filter_on_header_bar),
                (ViewStub) findViewById(LiveResources.IdRes.live_chat_msg_filter_view_ab_test_guide_viewstub),
                getBarController());
        presenters.chatPresenter.attach(chatView);

        //视频连麦占位视频
        presenters.videoMicPresenter.init();
        // The slim-lecture flag from the room info is set after init and before the video-mic view
        // is attached.
        presenters.videoMicPresenter.setSlimLecture(this.getRoomInfo().isReplaySlim());
        VideoMicModule videoMicModule = new VideoMicModule(presenters.videoMicPresenter, getRootView());
        presenters.videoMicPresenter.attach(videoMicModule);

        //点播视频
        presenters.playVideoPresenter.init();
        FilePlayVideoView filePlayVideoView = new FilePlayVideoView();
        filePlayVideoView.setup(getRootView());
        filePlayVideoView.setStatusTipHelper(statusTipHelper);
        // In offline mode the play-video view suppresses its status tips.
        filePlayVideoView.setStatusTipSuppressed(getRoomInfo().isOfflineMode());
        presenters.playVideoPresenter.attach(filePlayVideoView);

        // 老师视频
        presenters.teacherVideoPresenter.init();
        ReplayTeacherVideoModuleView replayTeacherVideoView = new ReplayTeacherVideoModuleView(findViewById(LiveResources.IdRes.live_container),
                presenters.teacherVideoPresenter, getBarController());
        replayTeacherVideoView.setStatusTipHelper(statusTipHelper);
        presenters.teacherVideoPresenter.attach(replayTeacherVideoView);

        //语音
        presenters.speakingPresenter.init(statusTipHelper);
        presenters.speakingPresenter.attach(new ReplaySpeakingView(getRootView()));

        //笔迹
        StrokePadContainer strokePadContainer = new StrokePadContainer(getRootView());
        presenters.strokePresenter.attach(strokePadContainer);

        initRoomStatus();

        // Web app
        presenters.webAppPresenter.init(this);
        LiveWebAppPresenter liveWebAppPresenter = new LiveWebAppPresenter(
                getRootView(),
                presenters.webAppPresenter,
                statusTipHelper
        );
        presenters.webAppPresenter.attach(liveWebAppPresenter);

        //阶段投票
        LazyPollVoteView lazyPollVoteView = new LazyPollVoteView((ViewStub) findViewById(LiveResources.IdRes.live_poll_vote_area));
        presenters.pollVote.attach(lazyPollVoteView);

        //实时打赏
        presenters.inClassRewardPresenter.init();
        // The reward web layer uses the ROOM_REWARD browser scene, the reward container and mask
        // from the root view, and roomId; its last argument is null.
        presenters.inClassRewardPresenter.attach(new RewardWebPresenter(
                ILiveBrowser.BizScene.ROOM_REWARD,
                this,
                (FrameLayout) getRootView().findViewById(LiveResources.IdRes.live_reward_webapp_container),
                (RewardMaskView) getRootView().findViewById(LiveResources.IdRes.live_room_mask),
                roomId,
                null
        ));

        //连麦
        presenters.micPresenter.init();
        MicModuleView micModuleView = new MicModuleView(presenters.micPresenter, getRootView());
        presenters.micPresenter.attach(micModuleView);

        //练习模块
        View view = findViewById(LiveResources.IdRes.live_exercise_bar);
        presenters.roomQuizPresenter.init();
        ReplayQuizView replayQuizBar = new ReplayQuizView(presenters.roomQuizPresenter, this, view);
        presenters.roomQuizPresenter.attach(replayQuizBar);

        //投票功能及理解投票
        presenters.ballotPresenter.init(getBarController());
        BallotWidgetSwitcher ballotWidgetSwitcher = new BallotWidgetSwitcher(
                (ViewGroup) findViewById(LiveResources.IdRes.live_ballot_container),
                (ViewGroup) findViewById(LiveResources.IdRes.live_understand_ballot_container), presenters.ballotPresenter);
        presenters.ballotPresenter.attach(ballotWidgetSwitcher);

        initLiveMark();

        // The admin replay mark panel is created only for admins. Other users get only the normal
        // mark panel from initLiveMark.
        if (RoleHelper.isAdmin()) {
            initJoinPoints();
        }

        //动态表情
        DynamicFaceModuleView dynamicFaceView = new DynamicFaceModuleView((FrameLayout) findViewById(LiveResources.IdRes.live_dynamic_face_container));
        presenters.dynamicFacePresenter.attach(dynamicFaceView);

        // 锁屏
        ReplayLockScreenView replayLockView = new ReplayLockScreenView(presenters.lockScreenPresenter,
                getBarController(), getRootView());
        presenters.lockScreenPresenter.attach(replayLockView);

        presenters.enterRoomQoePresenter.init();
        // Engine manager init is the last step, after every presenter has its view attached.
        presenters.engineManager.init();
    }

    private void initRoomStatus() {
        presenters.roomStatusPresenter.init();
        // RoomStatusView takes the activity itself, not the root view.
        RoomStatusView roomStatusView = new RoomStatusView(this, presenters.roomStatusPresenter);
        presenters.roomStatusPresenter.attach(roomStatusView);
    }

    @Override
    public void handleMessage(Message msg) {
        // The superclass handles every message first. Only what values 0 and 5 get extra handling
        // here; any other value is left to the superclass alone.
        super.handleMessage(msg);
        // 0: 请求读取存储权限；5: 显示错误对话框
        switch (msg.what) {
            case 0:
                requestStoragePermissionDelayed();
                break;
            case 5:
                onMessageAction(msg.arg1, msg.arg2);
                break;
        }
    }

    private void requestStoragePermissionDelayed() {
        // Waits one second after posting to the root view before asking for READ_EXTERNAL_STORAGE.
        // PermissionRationaleHandler supplies the rationale step.
        getRootView().postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionRequester.from(HLargeReplayActivity.this).setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .setRationaleAction(new PermissionRationaleHandler(HLargeReplayActivity.this)).start();
            }
        }, 1000);
    }

    @Override
    protected ErrorMessages.ErrorMessage createErrorDialogInfo(int fatalErrorCode, int errorCode) {
        // A past replay gets a fixed dialog with a title, an exit label and a retry label,
        // whatever the error codes are. Otherwise the superclass builds the message from
        // fatalErrorCode and errorCode.
        if (getRoomInfo().isPastReplay()) {
            return new ErrorMessages.ErrorMessage("课程获取失败", "退出", "重新获取");
        }
        return super.createErrorDialogInfo(fatalErrorCode, errorCode);
    }

    @Override
    protected void onErrorConfirmed() {
        // If the room was never entered, this resets the enter flag, releases the replay
        // controller and reruns the version check so loading starts over. Once the room is
        // entered, only a reconnect is needed.
        if (!presenters.enterRoomFlowPresenter.isRoomEntered()) {
            presenters.enterRoomFlowPresenter.resetFlag();
            presenters.engineManager.releaseReplayCtrl();
            presenters.versionPresenter.checkReplayVersion();
        } else {
            presenters.engineManager.reconnect();
        }
    }

    @Override
    protected void finishActivity() {
        // Playback is paused before the superclass finishes the activity.
        pausePlayback();
        super.finishActivity();
    }

    @Override
    public void onResult(String dialogTag, int requestCode, Intent data) {
        super.onResult(dialogTag, requestCode, data);
    }

    private void onMessageAction(int arg1, int arg2) {
        // For message 5, arg1 and arg2 are passed to showErrorDialog unchanged.
        showErrorDialog(arg1, arg2);
    }

    private void pausePlayback() {
        presenters.controlPresenter.pausePlay();
    }

    private void initJoinPoints() {
        // The admin mark panel shares the bar controller with the other replay panels.
        AdminReplayMarkViewImpl adminReplayMarkView = new AdminReplayMarkViewImpl(presenters.adminMarkPresenter, getRootView(), getBarController());
        presenters.adminMarkPresenter.attach(adminReplayMarkView);
    }

    private void initLiveMark() {
        // The mark presenter is initialized with true, the status tip helper and a null third
        // argument, then paired with a MarkPanelPresenter that acts as its view.
        presenters.markPresenter.init(true, statusTipHelper, null);
        MarkPanelPresenter markPanelPresenter = new MarkPanelPresenter(presenters.markPresenter, getRootView(), getBarController());
        presenters.markPresenter.attach(markPanelPresenter);
    }

    @Override
    protected void releaseResources() {
        // Null-checked before destroy. The engine manager is destroyed before the superclass
        // releases its own resources.
        if (presenters.engineManager != null) {
            presenters.engineManager.destroy();
        }
        super.releaseResources();
    }
}
