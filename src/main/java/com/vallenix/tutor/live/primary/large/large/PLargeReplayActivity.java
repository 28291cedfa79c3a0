/*
 * Runs the large-class replay screen. prepareRoomInterface builds the room interface from the
 * intent extras and returns false when there are no online students. initLiveModules enters the
 * lark room and picks a playback logger. initPresenters injects the presenters held by
 * LargeReplayRoom and attaches a view to each one. Handler messages open error dialogs and
 * schedule a delayed storage-permission request. Cancelling the error dialog either restarts room
 * entry or reconnects, finishing pauses playback, and releasing resources destroys the replay
 * engine.
 */
package com.vallenix.tutor.live.primary.large.large;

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
import com.vallenix.tutor.live.module.dynamicface.DynamicFaceModuleView;
import com.vallenix.tutor.live.module.fullattendance.FullAttendanceRankPresenter;
import com.vallenix.tutor.live.module.fullattendance.FullAttendanceRankView;
import com.vallenix.tutor.live.module.group.communication.GroupCommunicationViewImpl;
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
import com.vallenix.tutor.live.audio.PermissionRequester;
import com.vallenix.tutor.live.primary.module.replayquiz.ReplayQuizView;
import com.vallenix.tutor.live.primary.module.speaking.mvp.ReplaySpeakingView;
import com.vallenix.tutor.live.room.annotation.InjectionRoot;
import com.vallenix.tutor.live.room.annotation.RoomInjector;
import com.vallenix.tutor.live.room.annotation.ServiceBindings;
import com.vallenix.tutor.live.room.large.LargeRoomInterface;
import com.vallenix.tutor.live.webview.ILiveBrowser;

/**
 * Lists ResultListener among the provided services. The class implements it, and onResult only
 * forwards to the base class.
 */
@ServiceBindings(providers = {
        ResultListener.class
})
public class PLargeReplayActivity extends PBaseLargeActivity implements ResultListener {

    // This tagged logger is used only to record whether the room is in offline mode.
    private IDebugLog log = FrogLog.createLog("pLargeReplay");
    // Created together with the activity, so getViewBinding never returns null. It is the object
    // that RoomInjector.inject(this) works on at the start of initPresenters.
    @InjectionRoot
    private LargeReplayRoom presenterHolder = new LargeReplayRoom();


    @Override
    protected boolean prepareRoomInterface() {
        // roomInterface is replaced before the check, so it is set even when this method returns
        // false.
        roomInterface = new LargeRoomInterface(getIntent().getExtras());

        // When there are no online students, the method returns false at once and the base-class
        // preparation never runs.
        if (!roomInterface.hasOnlineStudents()) {
            return false;
        }
        return super.prepareRoomInterface();
    }

    @Override
    protected void initLiveModules() {
        // Runs before super, so roomId, frogHelper and the room-controller listener are already
        // set when the base module setup runs.
        setUpReplayRoom();
        super.initLiveModules();
    }

    // Enters the room with the lark helper, picks the offline or online playback logger, and
    // listens to the room controller.
    private void setUpReplayRoom() {
        // The lark helper is added as a lifecycle observer before the room is entered, so it
        // receives this activity's later lifecycle events.
        getLifecycle().addObserver(LiveLarkHelper.getInstance());
        // roomId holds the episode id, the same value later passed to the full-attendance and
        // reward presenters.
        roomId = roomInterface.getRoomData().getEpisodeId();
        LiveLarkHelper.enterRoom(roomId);

        // For example, in offline mode the logger key is lessonOfflinePlayback, and otherwise it
        // is lessonOnlinePlayback. The same logger is then handed to roomHelper.
        frogHelper = FrogLoggerFactory.getLogger(getRoomInfo().isOfflineMode() ? "lessonOfflinePlayback" : "lessonOnlinePlayback");
        log.warn("isOffline", getRoomInfo().isOfflineMode());
        getViewBinding().roomHelper.setLogger(frogHelper);

        roomInterface.getRoomController().addListener(this);
    }

    // Returns the replay holder typed as LargeRoomPresenters, so callers of this method see only
    // the shared presenter fields.
    @Override
    protected LargeRoomPresenters getViewBinding() {
        return presenterHolder;
    }

    @Override
    protected int getLayoutId() {
        return LiveResources.Layout.live_p_activity_large_replay;
    }

    @Override
    protected void initCourseDesc() {
        super.initCourseDesc();
        // A missing live episode gives an empty course name instead of a null text.
        final String courseName = getRoomInfo().getLiveEpisode() != null ? getRoomInfo().getLiveEpisode().getName() : "";
        ClickBinder.setText(findViewById(LiveResources.IdRes.live_course_desc), courseName);
    }

    // Injection runs first, before any presenterHolder field is used. The network-change,
    // replay-version and episode-info presenters are set up before super.initPresenters, and every
    // other presenter is set up after it.
    @Override
    protected void initPresenters() {
        RoomInjector.inject(this);
        presenterHolder.networkChangeNotify.init(this);
        presenterHolder.replayVersion.attach(new ActivityReplayVersionView(this, presenterHolder.replayVersion));
        presenterHolder.episodeReplayInfo.attach(new ReplayLoadEpisodeViewImpl(this, presenterHolder.episodeReplayInfo, getBarHelper()));

        super.initPresenters();
        presenterHolder.replayControl.attach(new ReplayControlModuleView(getRootView(), statusTipHelper, getBarHelper(), presenterHolder.replayControl));
        presenterHolder.replayKeynote.setUpdateStrategy(new QuizPageFilter());
        presenterHolder.replayKeynote.attach(new KeynoteMvpViewImpl(getRootView(), statusTipHelper, presenterHolder.replayKeynote));
        presenterHolder.replayTeamRank.attach(new TeamRankView(this, getRootView(), presenterHolder.replayTeamRank, statusTipHelper));
        // The full-attendance rank presenter receives the episode-based roomId and the room's team
        // id.
        presenterHolder.replayFullAttendance.init(new FullAttendanceRankPresenter(roomId, getRoomInfo().getTeamId()));
        presenterHolder.replayFullAttendance.attach(new FullAttendanceRankView(this, getRootView(), presenterHolder.replayFullAttendance, statusTipHelper));
        presenterHolder.quiz.init();
        presenterHolder.quiz.attach(new QuizRankPanel(getRootView(), presenterHolder.quiz, statusTipHelper));
        presenterHolder.singleQuestionQuiz.init(true);
        presenterHolder.singleQuestionQuiz.attach(new SingleQuizRankPanel(getRootView(), presenterHolder.singleQuestionQuiz, statusTipHelper));
        presenterHolder.replayChat.init(getLoaderManager());
        // The chat view is built from the chat wrapper, the header-bar filter view and a ViewStub
        // for the filter guide, each looked up by id in this layout.
        presenterHolder.replayChat.attach(new ReplayChatModuleView(this, (ViewGroup) findViewById(LiveResources.IdRes.live_chat_wrapper),
                presenterHolder.replayChat, findViewById(LiveResources.IdRes.live_chat_msg_filter_on_header_bar),
                (ViewStub) findViewById(LiveResources.IdRes.live_chat_msg_filter_view_ab_test_guide_viewstub), getBarHelper()));
        presenterHolder.replayGroupCommunication.attach(new GroupCommunicationViewImpl(presenterHolder.replayGroupCommunication, getRootView()));
        presenterHolder.replayVideoMic.init();
        presenterHolder.replayVideoMic.setSlimLecture(getRoomInfo().isReplaySlim());
        presenterHolder.replayVideoMic.attach(new VideoMicModule(presenterHolder.replayVideoMic, getRootView()));
        presenterHolder.replayPlayVideo.init();
        // The file playback view is set up inside live_container, and its status tips are
        // suppressed whenever the room is in offline mode.
        final FilePlayVideoView filePlayVideoView = new FilePlayVideoView();
        filePlayVideoView.setup(findViewById(LiveResources.IdRes.live_container));
        filePlayVideoView.setStatusTipHelper(statusTipHelper);
        filePlayVideoView.setStatusTipSuppressed(getRoomInfo().isOfflineMode());
        presenterHolder.replayPlayVideo.attach(filePlayVideoView);
        presenterHolder.replayTeacherVideo.init();

        // The teacher-video view shares live_container with the file playback view and also
        // receives the bar helper.
        final ReplayTeacherVideoModuleView replayTeacherVideoModuleView = new ReplayTeacherVideoModuleView(findViewById(LiveResources.IdRes.live_container), presenterHolder.replayTeacherVideo, getBarHelper());
        replayTeacherVideoModuleView.setStatusTipHelper(statusTipHelper);
        presenterHolder.replayTeacherVideo.attach(replayTeacherVideoModuleView);
        presenterHolder.replaySpeaking.init(statusTipHelper);
        presenterHolder.replaySpeaking.attach(new ReplaySpeakingView(getRootView()));
        presenterHolder.replayStroke.attach(new StrokePadContainer(getRootView()));
        initRoomStatus();
        presenterHolder.replayWebApp.init(this);
        presenterHolder.replayWebApp.attach(new LiveWebAppPresenter(getRootView(), presenterHolder.replayWebApp, statusTipHelper));
        // pollVotePresenter comes from the shared LargeRoomPresenters fields, and its view wraps
        // the poll-vote ViewStub.
        presenterHolder.pollVotePresenter.attach(new LazyPollVoteView((ViewStub) findViewById(LiveResources.IdRes.live_poll_vote_area)));
        presenterHolder.replayMic.init();
        presenterHolder.replayMic.attach(new MicModuleView(presenterHolder.replayMic, getRootView()));
        // The exercise bar is the anchor view handed to the replay quiz view.
        View baseView = findViewById(LiveResources.IdRes.live_exercise_bar);
        presenterHolder.replayQuiz.init();
        presenterHolder.replayQuiz.attach(new ReplayQuizView(presenterHolder.replayQuiz, this, baseView));
        presenterHolder.noCoinReward.attach(new NoCoinRewardDialogView(this));
        presenterHolder.replayInClassReward.init();
        // The reward web view uses the room-reward scene, the reward web-app container and the
        // room mask, along with roomId and a null final argument.
        presenterHolder.replayInClassReward.attach(new RewardWebPresenter(ILiveBrowser.BizScene.ROOM_REWARD, this,
                (FrameLayout) getRootView().findViewById(LiveResources.IdRes.live_reward_webapp_container),
                (RewardMaskView) getRootView().findViewById(LiveResources.IdRes.live_room_mask), roomId, null));
        presenterHolder.replayBallot.init(getBarHelper());
        presenterHolder.replayBallot.attach(new BallotWidgetSwitcher((ViewGroup) findViewById(LiveResources.IdRes.live_ballot_container),
                (ViewGroup) findViewById(LiveResources.IdRes.live_understand_ballot_container), presenterHolder.replayBallot));

        // Every user gets the mark panel. The admin mark view is also attached through
        // initJoinPoints, but only when RoleHelper.isAdmin() is true.
        initMarkModule();
        if (RoleHelper.isAdmin()) {
            initJoinPoints();
        }

        presenterHolder.replayDynamicFace.attach(new DynamicFaceModuleView((FrameLayout) findViewById(LiveResources.IdRes.live_dynamic_face_container)));
        presenterHolder.replayLockScreen.attach(new ReplayLockScreenView(presenterHolder.replayLockScreen, getBarHelper(), getRootView()));
        // The enter-room QoE and engine-manager presenters are initialised last, after every view
        // above has been attached.
        presenterHolder.replayEnterRoomQoe.init();
        presenterHolder.replayEngineManager.init();
    }

    private void initRoomStatus() {
        presenterHolder.replayRoomStatus.init();
        presenterHolder.replayRoomStatus.attach(new RoomStatusView(this, presenterHolder.replayRoomStatus));
    }

    // Waits one second after message 0, then asks for external-storage read permission.
    private void requestStoragePermissionDelayed() {
        // The request is posted on the root view, so it runs on the main thread after 1 * 1000 =
        // 1000 ms. A rationale handler bound to this activity is attached to the request.
        getRootView().postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionRequester.from(PLargeReplayActivity.this).setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .setRationaleAction(new PermissionRationaleHandler(PLargeReplayActivity.this)).start();
            }
        }, 1 * 1000);
    }

    // For past replays, every error gets the same fixed dialog, whatever its type and errorCode: a
    // course-load failure title with an exit button and a retry button. Other rooms fall back to
    // the base-class mapping.
    @Override
    protected ErrorMessages.ErrorMessage buildDialogInfo(int type, int errorCode) {
        if (getRoomInfo().isPastReplay()) {
            return new ErrorMessages.ErrorMessage("课程获取失败", "退出", "重新获取");
        }
        return super.buildDialogInfo(type, errorCode);
    }


    // If the room was never entered, cancelling restarts entry: the enter flag is reset, the
    // replay control is released and the version check runs again. Once the room has been entered,
    // cancelling only asks the engine manager to reconnect.
    @Override
    protected void onErrorDialogCancel() {
        if (!presenterHolder.replayEnterRoomFlow.isRoomEntered()) {
            presenterHolder.replayEnterRoomFlow.resetFlag();
            presenterHolder.replayEngineManager.releaseReplayCtrl();
            presenterHolder.replayVersion.checkReplayVersion();
        } else {
            presenterHolder.replayEngineManager.reconnect();
        }
    }

    @Override
    protected void finishRoom() {
        // Playback is paused before the base class tears down the room.
        pauseReplay();
        super.finishRoom();
    }

    // Called only for admins. It attaches the admin replay mark view to the root view and the bar
    // helper.
    private void initJoinPoints() {
        presenterHolder.adminReplayMark.attach(new AdminReplayMarkViewImpl(presenterHolder.adminReplayMark, getRootView(), getBarHelper()));
    }

    private void initMarkModule() {
        presenterHolder.replayMark.init(true, statusTipHelper, null);
        presenterHolder.replayMark.attach(new MarkPanelPresenter(presenterHolder.replayMark, getRootView(), getBarHelper()));
    }


    @Override
    protected void releaseResources() {
        // The null check keeps release from throwing if the engine-manager field is still null.
        // The engine is destroyed before the base class releases its own resources.
        if (presenterHolder.replayEngineManager != null) {
            presenterHolder.replayEngineManager.destroy();
        }
        super.releaseResources();
    }

    @Override
    public void onResult(String requestKey, int resultCode, Intent data) {
        // Only forwards to the base implementation and adds no replay-specific handling.
        super.onResult(requestKey, resultCode, data);
    }

    @Override
    public void handleMessage(Message msg) {
        // The base handler sees every message first. This override adds two cases and leaves every
        // other what value to the base class alone.
        super.handleMessage(msg);
        switch (msg.what) {
            case 5:
                // Message 5 carries the dialog type in arg1 and the status in arg2. For example,
                // arg1 = 2 and arg2 = 404 lead to showErrorDialog(2, 404).
                dispatchMessage(msg.arg1, msg.arg2);
                break;
            case 0:
                // Message 0 schedules the delayed storage-permission request. As the last case, it
                // needs no break.
                requestStoragePermissionDelayed();
        }
    }

    // Forwards the type and status unchanged to showErrorDialog.
    private void dispatchMessage(int type, int status) {
        showErrorDialog(type, status);
    }

    // Called from finishRoom, and pauses through the replay-control presenter.
    private void pauseReplay() {
        presenterHolder.replayControl.pausePlay();
    }
}
