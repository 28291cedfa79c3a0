/*
 * Hosts playback of a large-class lesson. initRoom picks a ReplayForeignVideoRoom or a
 * ReplayPlayVideoRoom by the episode's student-download flag and chooses an offline or online
 * playback logger; initPresenters then injects the room, wires a view to its presenters and starts
 * the replay engine last. perform either re-checks the replay version or reconnects, depending on
 * whether the room was entered. Finishing pauses playback first, releasing destroys the replay
 * engine, and handler message 0 requests storage permission while 5 shows an engine error dialog.
 */
package com.vallenix.tutor.live.primary.large.foreign;

import android.Manifest;
import android.content.Intent;
import android.os.Message;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.base.ResultListener;
import com.vallenix.tutor.live.common.data.course.Episode;
import com.vallenix.tutor.live.common.helper.ClickBinder;
import com.vallenix.tutor.live.common.helper.RoleHelper;
import com.vallenix.tutor.live.common.util.PermissionRationaleHandler;
import com.vallenix.tutor.live.engine.interfaces.IRoomInfo;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.FrogLoggerFactory;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.helper.ErrorMessages;
import com.vallenix.tutor.live.module.fullattendance.FullAttendanceRankPresenter;
import com.vallenix.tutor.live.module.fullattendance.FullAttendanceRankView;
import com.vallenix.tutor.live.module.foreignvideo.FileVideoPlayer;
import com.vallenix.tutor.live.module.keynote.mvp.KeynoteMvpViewImpl;
import com.vallenix.tutor.live.module.keynote.mvp.NoOpPageFilter;
import com.vallenix.tutor.live.module.large.chat.ReplayChatModuleView;
import com.vallenix.tutor.live.module.large.pollvote.LazyPollVoteView;
import com.vallenix.tutor.live.module.lark.LiveLarkHelper;
import com.vallenix.tutor.live.module.mark.MarkPanelPresenter;
import com.vallenix.tutor.live.module.mark.adminreplay.AdminReplayMarkViewImpl;
import com.vallenix.tutor.live.module.playvideo.FilePlayVideoView;
import com.vallenix.tutor.live.module.replaycheckversion.ActivityReplayVersionView;
import com.vallenix.tutor.live.module.replaycontrol.ReplayControlModuleView;
import com.vallenix.tutor.live.module.replayloadepisode.ReplayLoadEpisodeViewImpl;
import com.vallenix.tutor.live.module.replaylock.ReplayLockScreenView;
import com.vallenix.tutor.live.module.roomstatus.RoomStatusPredicate;
import com.vallenix.tutor.live.module.roomstatus.RoomStatusView;
import com.vallenix.tutor.live.module.webapp.mvp.LiveWebAppPresenter;
import com.vallenix.tutor.live.audio.PermissionRequester;
import com.vallenix.tutor.live.primary.module.speaking.mvp.ReplaySpeakingView;
import com.vallenix.tutor.live.room.annotation.InjectionRoot;
import com.vallenix.tutor.live.room.annotation.RoomInjector;
import com.vallenix.tutor.live.room.annotation.ServiceBindings;
import com.vallenix.tutor.live.room.large.LargeRoomInterface;

@ServiceBindings(providers = {
        ResultListener.class,
})
public class PLargeForeignReplayActivity extends PBaseLargeForeignActivity implements ResultListener {

    // Assigned in initRoomState and returned by getPresenterHolder; it must be set before
    // initPresenters reads its modules.
    @InjectionRoot
    private LargeReplayForeignRoom roomModules;
    private IDebugLog debugLog7 = FrogLog.createLog("pLargeForeignReplay");

    @Override
    protected boolean prepareRoomInterface() {
        roomInterface = new LargeRoomInterface(getIntent().getExtras());
        // Returns false without calling the base preparation when there are no online students.
        return roomInterface.hasOnlineStudents() && super.prepareRoomInterface();
    }

    @Override
    protected void initRoom() {
        // initRoomState runs before the base initRoom, so roomModules is assigned before
        // super.initRoom() executes.
        initRoomState();
        super.initRoom();
    }


    private void initRoomState() {
        getLifecycle().addObserver(LiveLarkHelper.getInstance());
        // Student-download episodes get the foreign-video room; a null episode counts as not
        // student-download.
        if (isStudentDownload()) {
            roomModules = new ReplayForeignVideoRoom();
        } else {
            roomModules = new ReplayPlayVideoRoom();
        }
        roomId = roomInterface.getRoomData().getEpisodeId();
        LiveLarkHelper.enterRoom(roomId);
        // Offline and online playback log under different logger names, and the offline flag is
        // also written to the debug log.
        frogLogger = FrogLoggerFactory.getLogger(
                getRoomData().isOfflineMode() ? "xiaoLargeOfflinePlayback" : "xiaoLargeOnlinePlayback");
        debugLog7.warn("isOffline", getRoomData().isOfflineMode());
        roomModules.roomState.setLogger(frogLogger);
        roomInterface.getRoomController().addListener(this);
    }

    @Override
    protected ForeignRoomBase getPresenterHolder() {
        return roomModules;
    }

    @Override
    protected int getLayoutId() {
        return LiveResources.Layout2.live_p_activity_large_foreign_replay;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A missing episode yields an empty title rather than ending the activity, unlike the live
        // screen.
        String courseName = getRoomData().getLiveEpisode() != null ? getRoomData().getLiveEpisode().getName() : "";
        ClickBinder.setText(findViewById(LiveResources.IdRes.live_course_desc), courseName);
    }

    @Override
    protected void initPresenters() {
        // Injection precedes any module use; version and episodeInfo are attached before
        // super.initPresenters(), the rest after it.
        RoomInjector.inject(this);

        roomModules.networkChange.init(this);

        roomModules.version.attach(new ActivityReplayVersionView(this, roomModules.version));

        ReplayLoadEpisodeViewImpl replayLoadEpisodeView = new ReplayLoadEpisodeViewImpl(this, roomModules.episodeInfo, getToolbarPanel());
        roomModules.episodeInfo.attach(replayLoadEpisodeView);

        super.initPresenters();

        ReplayControlModuleView controlModuleView = new ReplayControlModuleView(getRootView(), tipHelper, getToolbarPanel(), roomModules.replayControl);
        roomModules.replayControl.attach(controlModuleView);

        roomModules.keynote.setUpdateStrategy(new NoOpPageFilter());
        roomModules.keynote.attach(new KeynoteMvpViewImpl(getRootView(), tipHelper, roomModules.keynote));

        // Full attendance is initialised with a FullAttendanceRankPresenter here, where the live
        // screen passes a FullAttendanceRankFetcher.
        roomModules.fullAttendance.init(new FullAttendanceRankPresenter(roomId, getRoomData().getTeamId()));
        FullAttendanceRankView fullAttendanceRankView = new FullAttendanceRankView(
                this,
                getRootView(),
                roomModules.fullAttendance,
                tipHelper
        );
        roomModules.fullAttendance.attach(fullAttendanceRankView);

        roomModules.chat.init(getLoaderManager());
        ReplayChatModuleView chatView = new ReplayChatModuleView(
                this,
                (ViewGroup) findViewById(LiveResources.IdRes.live_chat_wrapper),
                roomModules.chat,
                findViewById(LiveResources.IdRes.live_chat_msg_filter_on_header_bar),
                (ViewStub) findViewById(LiveResources.IdRes.live_chat_msg_filter_view_ab_test_guide_viewstub),
                getToolbarPanel()
        );
        roomModules.chat.attach(chatView);

        // Foreign video takes precedence over play video; in offline mode the player gets the
        // offline flag and the play-video view suppresses status tips.
        if (roomModules.getForeignVideo() != null) {
            FileVideoPlayer foreignVideoModuleView = new FileVideoPlayer(roomModules.getForeignVideo(), this,
                    getRootView(), tipHelper, getRoomData().isOfflineMode());
            roomModules.getForeignVideo().init();
            roomModules.getForeignVideo().attach(foreignVideoModuleView);
        } else if (roomModules.getPlayVideo() != null) {
            FilePlayVideoView playVideoModuleView = new FilePlayVideoView();
            playVideoModuleView.setup(getRootView());
            playVideoModuleView.setStatusTipHelper(tipHelper);
            playVideoModuleView.setStatusTipSuppressed(getRoomData().isOfflineMode());
            roomModules.getPlayVideo().init();
            roomModules.getPlayVideo().attach(playVideoModuleView);
        }

        // Speaking is initialised with only the tip helper and attached to a replay view.
        roomModules.speaking.init(tipHelper);
        roomModules.speaking.attach(new ReplaySpeakingView(getRootView()));

        initRoomStatus();

        initMarkView();

        // The admin mark panel is added only for admins, while the ordinary mark panel is always
        // set up.
        if (RoleHelper.isAdmin()) {
            initAdminMarkView();
        }

        roomModules.webApp.init(this);
        LiveWebAppPresenter webAppPresenter = new LiveWebAppPresenter(getRootView(), roomModules.webApp, tipHelper).setOwnerRoom(1);
        roomModules.webApp.attach(webAppPresenter);

        LazyPollVoteView lazyPollVoteView = new LazyPollVoteView((ViewStub) findViewById(LiveResources.IdRes.live_poll_vote_area));
        roomModules.pollVote.attach(lazyPollVoteView);

        roomModules.replayEnterRoomQoe.init();

        ReplayLockScreenView lockScreenPresenter = new ReplayLockScreenView(roomModules.lockScreen, getToolbarPanel(), getRootView());
        roomModules.lockScreen.attach(lockScreenPresenter);
        // Runs last, after every view is attached; the flag passed is the inverse of
        // student-download mode.
        roomModules.replayEngine.init(!isStudentDownload());
    }

    private boolean isStudentDownload() {
        Episode episode = roomInterface.getRoomData().getLiveEpisode();
        // False when the episode is missing, which selects the play-video room and passes true to
        // the replay engine.
        return episode != null && episode.isStudentDownload();
    }

    private void initRoomStatus() {
        // The predicate ignores roomInfo and reports the room active exactly when in
        // student-download mode.
        roomModules.roomStatus.init(new RoomStatusPredicate() {
            @Override
            public boolean isActive(IRoomInfo roomInfo) {
                return isStudentDownload();
            }
        });
        RoomStatusView roomStatusView = new RoomStatusView(this, roomModules.roomStatus);
        roomModules.roomStatus.attach(roomStatusView);
    }

    /** 申请权限 */
    private void requestStoragePermission() {
        // Asks only for READ_EXTERNAL_STORAGE, on the UI thread after a 1000 ms delay, with a
        // rationale handler and no denied callback.
        getRootView().postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionRequester.from(PLargeForeignReplayActivity.this)
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .setRationaleAction(new PermissionRationaleHandler(PLargeForeignReplayActivity.this))
                        .start();
            }
        }, 1000);
    }

    @Override
    protected ErrorMessages.ErrorMessage getErrorInfo(final int code, final int subcode) {
        // For a past replay, every code and subcode maps to the same fixed message with exit and
        // retry labels; otherwise the base mapping is used.
        boolean isRoomLoadError = getRoomData().isPastReplay();
        if (isRoomLoadError) {
            return new ErrorMessages.ErrorMessage("课程获取失败", "退出", "重新获取");
        }

        return super.getErrorInfo(code, subcode);
    }

    @Override
    protected void perform() {
        // 重置房间状态
        if (!roomModules.enterRoomFlow.isRoomEntered()) {
            // The enter flag and the replay controller are both cleared before the version is
            // checked again.
            roomModules.enterRoomFlow.resetFlag();
            roomModules.replayEngine.releaseReplayCtrl();
            // 没初始化成功重新请求录播版本
            roomModules.version.checkReplayVersion();
        } else {
            // 初始化成功, 重置引擎
            roomModules.replayEngine.reconnect();
        }
    }

    @Override
    protected void finishRoom() {
        // Playback is paused before the base finish runs.
        pausePlayback();
        super.finishRoom();
    }

    /** 管理员查看评论的模块 */
    private void initAdminMarkView() {
        AdminReplayMarkViewImpl adminReplayMarkView = new AdminReplayMarkViewImpl(roomModules.adminReplayMark, getRootView(), getToolbarPanel());
        roomModules.adminReplayMark.attach(adminReplayMarkView);
    }

    /** 评论的模块 */
    private void initMarkView() {
        // The mark presenter is initialised with true, the tip helper and null, attached, and then
        // hidden.
        roomModules.replayMark.init(true, tipHelper, null);
        MarkPanelPresenter markPanelPresenter = new MarkPanelPresenter(roomModules.replayMark, getRootView(), getToolbarPanel());
        roomModules.replayMark.attach(markPanelPresenter);
        roomModules.replayMark.setVisibility(false);
    }

    @Override
    protected void releaseRoom(){
        // replayEngine is destroyed only when set; the base teardown runs either way.
        if (roomModules.replayEngine != null) {
            roomModules.replayEngine.destroy();
        }
        super.releaseRoom();
    }

    @Override
    public void onResult(String requestCode, int resultCode, Intent data) {
        super.onResult(requestCode, resultCode, data);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // After the base handler only codes 0 and 5 are handled; there is no connection logging on
        // code 4 here.
        switch (msg.what) {
            case 0:
                requestStoragePermission();
                break;
            case 5:
                //音视频引擎错误码
                onEngineMessage(msg.arg1, msg.arg2);
                break;
            default:
                break;
        }
    }

    private void onEngineMessage(int code, int subcode) {
        // Unlike the live screen, an engine error only shows the dialog and stops nothing.
        showErrorDialog(code, subcode);
    }

    private void pausePlayback() {
        roomModules.replayControl.pausePlay();
    }

}
