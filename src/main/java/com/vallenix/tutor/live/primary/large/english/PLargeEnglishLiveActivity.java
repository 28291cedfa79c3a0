package com.vallenix.tutor.live.primary.large.english;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.RewardMaskView;
import com.vallenix.tutor.live.audio.PermissionRequester;
import com.vallenix.tutor.live.common.base.ActionCallback;
import com.vallenix.tutor.live.common.base.ResultListener;
import com.vallenix.tutor.live.common.data.course.Episode;
import com.vallenix.tutor.live.common.util.PermissionRationaleHandler;
import com.vallenix.tutor.live.common.util.ViewBinder;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.FrogLoggerFactory;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.helper.PermissionDialogHelper;
import com.vallenix.tutor.live.helper.StatusTipHelper;
import com.vallenix.tutor.live.jsinterface.plugin.WebDialogEvent;
import com.vallenix.tutor.live.jsinterface.plugin.WebPermissionPlugin;
import com.vallenix.tutor.live.jsinterface.webappdata.WebShowDialog;
import com.vallenix.tutor.live.module.bell.ViewStubBellView;
import com.vallenix.tutor.live.module.classhonor.ClassHonorViewImpl;
import com.vallenix.tutor.live.module.dynamicface.DynamicFaceModuleView;
import com.vallenix.tutor.live.module.engineconnect.StatusTipConnectivityView;
import com.vallenix.tutor.live.module.englishquiz.EnglishQuizModuleView;
import com.vallenix.tutor.live.module.fullattendance.FullAttendanceRankFetcher;
import com.vallenix.tutor.live.module.fullattendance.FullAttendanceRankView;
import com.vallenix.tutor.live.module.keynote.mvp.KeynoteMvpViewImpl;
import com.vallenix.tutor.live.module.keynote.mvp.MultiQuizPageFilter;
import com.vallenix.tutor.live.module.large.ballot.BallotWidgetSwitcher;
import com.vallenix.tutor.live.module.large.chat.ChatModuleView;
import com.vallenix.tutor.live.module.large.mic.MicModuleView;
import com.vallenix.tutor.live.module.large.pollvote.LazyPollVoteView;
import com.vallenix.tutor.live.module.large.quiz.MultiQuizModuleView;
import com.vallenix.tutor.live.module.large.stimulation.LiveRankModuleView;
import com.vallenix.tutor.live.module.large.stimulation.SelfRewardView;
import com.vallenix.tutor.live.module.large.teachervideo.DurationTrackingVideoView;
import com.vallenix.tutor.live.module.large.teamrank.TeamRankView;
import com.vallenix.tutor.live.module.large.videomic.VideoMicModule;
import com.vallenix.tutor.live.module.lark.LiveLarkHelper;
import com.vallenix.tutor.live.module.mark.LiveMarkView;
import com.vallenix.tutor.live.module.mentorvideo.MentorVideoViewImpl;
import com.vallenix.tutor.live.module.onlinemembers.OnlineMembersViewImpl;
import com.vallenix.tutor.live.module.playvideo.FilePlayVideoView;
import com.vallenix.tutor.live.module.reward.mvp.RewardWebPresenter;
import com.vallenix.tutor.live.module.roomstatus.RoomStatusView;
import com.vallenix.tutor.live.module.servernotify.ServerNotifyViewImpl;
import com.vallenix.tutor.live.module.shortcutinput.ShortcutInputModuleView;
import com.vallenix.tutor.live.module.signin.SignInModuleView;
import com.vallenix.tutor.live.module.speechinput.SpeechInputModuleView;
import com.vallenix.tutor.live.module.stroke.StrokePadContainer;
import com.vallenix.tutor.live.module.webapp.mvp.LiveWebAppPresenter;
import com.vallenix.tutor.live.module.webkits.browser.LiveBrowserFragment;
import com.vallenix.tutor.live.module.webkits.browser.LoadRequest;
import com.vallenix.tutor.live.primary.module.speaking.mvp.LiveSpeakingView;
import com.vallenix.tutor.live.room.annotation.InjectionRoot;
import com.vallenix.tutor.live.room.annotation.RoomInjector;
import com.vallenix.tutor.live.room.annotation.ServiceBindings;
import com.vallenix.tutor.live.room.large.LargeRoomInterface;
import com.vallenix.tutor.live.webview.ILiveBrowser;
import com.bramenia.android.common.helper.GsonHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 小学大班英语直播间 Activity
 */
@ServiceBindings(providers = {ResultListener.class, ActionCallback.class})
public class PLargeEnglishLiveActivity extends PBaseLargeEnglishActivity implements ResultListener, ActionCallback {
    private final IDebugLog logger = FrogLog.createLog("pLargeEnglishLive");

    @InjectionRoot
    private ReplayPresenterHub modules = new ReplayPresenterHub();

    /** 本次进入过的 episodeId 列表 */
    private ArrayList<Integer> episodeIds = new ArrayList<>();

    /** 权限弹框是否正在弹起 */
    private boolean permissionDialogShowing = false;

    /**
     * 创建房间接口并校验参数
     */
    @Override
    protected boolean prepareRoom() {
        roomInterface = new LargeRoomInterface(getIntent().getExtras());
        debugLog.warn("onCreate", "episodeId", roomInterface.getRoomData().getEpisodeId(), "activity", this);
        // Invalid room extras stop preparation before the base class runs its own checks.
        return roomInterface.isValid() && super.prepareRoom();
    }

    /**
     * 初始化房间数据
     */
    @Override
    protected void initRoom() {
        setupEpisode();
        super.initRoom();
    }

    private void setupEpisode() {
        getLifecycle().addObserver(LiveLarkHelper.getInstance());
        // roomId must be set here, before super.initRoom(), because later steps read it: the web
        // browser, the full-attendance fetcher, the reward view and the result intent.
        this.roomId = roomInterface.getRoomData().getEpisodeId();
        // The list keeps each episode only once, even when the room is set up again for the same
        // id. It is returned to the caller in every result intent.
        if (!episodeIds.contains(roomId)) {
            episodeIds.add(roomId);
        }
        LiveLarkHelper.enterRoom(roomId);
        this.frogLogger = FrogLoggerFactory.getLogger("xiaoLargeLive");
        modules.frogLogPresenter.setFrogLogger(frogLogger);
        roomInterface.getRoomController().register(this);
    }

    @Override
    protected PresenterHolder getRoomViewBinding() {
        return modules;
    }

    private void showWebBrowser(int episodeId) {
        LiveBrowserFragment fm = LiveBrowserFragment.newInstance(episodeId);
        getSupportFragmentManager().a()
                .a(LiveResources.IdRes.live_container_root, fm)
                .b(fm)
                .b();
    }

    @Override
    protected void onRoomDestroy() {
        debugLog.warn("onDestroy", "episodeId", roomId, "activity", this);
        if (modules.liveEnginePresenter != null) {
            modules.liveEnginePresenter.releaseEngineCtrl();
        }
        super.onRoomDestroy();
    }

    @Override
    protected int getLayoutId() {
        return LiveResources.Layout2.live_p_activity_large_english_live;
    }

    @Override
    protected void initViews() {
        super.initViews();

        ViewBinder binder = ViewBinder.of(getRootContainer());

        // 设置课程名称
        Episode episode = getRoomInfo().getEpisode();
        // With no episode there is nothing to show. The activity reports "episodeNull" with code 0
        // and returns before the web browser fragment is added.
        if (episode == null) {
            onResult("episodeNull", 0, null);
            return;
        } else {
            binder.setText(LiveResources.IdRes.live_course_desc, episode.getName());
        }
        showWebBrowser(roomId);
    }

    @Override
    protected void initModules() {
        // 子窗口初始化
        RoomInjector.inject(this);
        // The room base presenter is initialised before super.initModules(), so base setup finds
        // it ready.
        modules.roomBasePresenter.init(this);
        super.initModules();

        // 引擎连接状态
        StatusTipConnectivityView engineConnectViewImpl = new StatusTipConnectivityView(statusTipHelper);
        modules.engineConnectPresenter.attach(engineConnectViewImpl);
        modules.keynotePresenter.setUpdateStrategy(new MultiQuizPageFilter());
        modules.keynotePresenter.attach(new KeynoteMvpViewImpl(getRootContainer(), statusTipHelper, modules.keynotePresenter));
        modules.signInPresenter.init();
        SignInModuleView signInViewBinding = new SignInModuleView(this, getRootContainer(),
                modules.signInPresenter, statusTipHelper);
        modules.signInPresenter.attach(signInViewBinding);
        //全勤徽章
        modules.fullAttendancePresenter.init(new FullAttendanceRankFetcher(roomId, getRoomInfo().getLessonId()));
        FullAttendanceRankView fullAttendanceRankViewImpl = new FullAttendanceRankView(this, getRootContainer(),
                modules.fullAttendancePresenter, statusTipHelper);
        modules.fullAttendancePresenter.attach(fullAttendanceRankViewImpl);

        //团队战
        TeamRankView teamRankViewImpl = new TeamRankView(this, getRootContainer(),
                modules.teamRankPresenter, statusTipHelper);
        modules.teamRankPresenter.attach(teamRankViewImpl);
        //排行
        modules.liveRankPresenter.init();
        LiveRankModuleView liveRankViewImpl = new LiveRankModuleView(this, getRootContainer(),
                modules.liveRankPresenter, getRoomContext());
        modules.liveRankPresenter.attach(liveRankViewImpl);
        //奖励分数
        modules.rewardScorePresenter.init();
        SelfRewardView selfRewardView = new SelfRewardView(getRootContainer());
        modules.rewardScorePresenter.attach(selfRewardView);

        modules.ballotPresenter.init(getRoomContext());
        BallotWidgetSwitcher widgetSwitcher = new BallotWidgetSwitcher(
                (ViewGroup) findViewById(LiveResources.IdRes.live_ballot_container),
                (ViewGroup) findViewById(LiveResources.IdRes.live_understand_ballot_container),
                modules.ballotPresenter);
        modules.ballotPresenter.attach(widgetSwitcher);

        // 视频播放器
        modules.playVideoPresenter.init();
        FilePlayVideoView filePlayVideoView = new FilePlayVideoView();
        filePlayVideoView.setup(getRootContainer());
        filePlayVideoView.setStatusTipHelper(statusTipHelper);
        modules.playVideoPresenter.attach(filePlayVideoView);

        // 主讲视频
        modules.teacherVideoPresenter.init();
        DurationTrackingVideoView mainTeacherVideo = new DurationTrackingVideoView(findViewById(LiveResources.IdRes.live_container),
                modules.teacherVideoPresenter, getRoomContext());
        mainTeacherVideo.setStatusTipHelper(statusTipHelper);
        modules.teacherVideoPresenter.attach(mainTeacherVideo);

        // 视频连麦
        modules.videoMicPresenter.init();
        VideoMicModule videoMicModule = new VideoMicModule(modules.videoMicPresenter, getRootContainer());
        modules.videoMicPresenter.attach(videoMicModule);

        // 聊天
        modules.chatPresenter.init(getLoaderManager());
        ChatModuleView chatView = new ChatModuleView(this,
                (ViewGroup) findViewById(LiveResources.IdRes.live_chat_wrapper),
                modules.chatPresenter,
                findViewById(LiveResources.IdRes.live_chat_msg_filter_on_header_bar),
                (ViewStub) findViewById(LiveResources.IdRes.live_chat_msg_filter_view_ab_test_guide_viewstub),
                getRoomContext());
        modules.chatPresenter.attach(chatView);

        // 奖励
        modules.rewardPresenter.init();
        // The reward view and the web app share the mentor-video web command filter, so mentor
        // video's presenter must already exist here, although it is initialised later in
        // initMentorVideo().
        modules.rewardPresenter.attach(new RewardWebPresenter(ILiveBrowser.BizScene.ROOM_REWARD, this,
                (FrameLayout) getRootContainer().findViewById(LiveResources.IdRes.live_reward_webapp_container),
                (RewardMaskView) getRootContainer().findViewById(LiveResources.IdRes.live_room_mask), roomId,
                modules.mentorVideoPresenter.getWebCommandFilter()));
        modules.quizPresenter.init();
        MultiQuizModuleView multiQuizViewImpl = new MultiQuizModuleView(this, getRootContainer(),
                modules.quizPresenter, statusTipHelper);
        modules.quizPresenter.attach(multiQuizViewImpl);
        // 当堂练
        modules.englishQuizPresenter.init();
        EnglishQuizModuleView englishQuizModuleView =
                new EnglishQuizModuleView(this, roomInterface.getMediator(), statusTipHelper);
        englishQuizModuleView.setup(getRootContainer());
        modules.englishQuizPresenter.attach(englishQuizModuleView);

        //笔迹
        StrokePadContainer strokePadContainer = new StrokePadContainer(getRootContainer());
        modules.strokePresenter.attach(strokePadContainer);
        initRoomStatus();
        // web app
        modules.webAppPresenter.init(this);
        LiveWebAppPresenter webAppPresenter = new LiveWebAppPresenter(getRootContainer(), modules.webAppPresenter,
                statusTipHelper, modules.mentorVideoPresenter.getWebCommandFilter());
        modules.webAppPresenter.attach(webAppPresenter);

        // 投票
        LazyPollVoteView pollVoteView =
                new LazyPollVoteView((ViewStub) findViewById(LiveResources.IdRes.live_poll_vote_area));
        modules.pollVotePresenter.attach(pollVoteView);

        //响铃
        modules.bellPresenter.init();
        ViewStubBellView bellViewImpl = new ViewStubBellView((ViewStub) findViewById(LiveResources.IdRes.live_playing_bell));
        modules.bellPresenter.attach(bellViewImpl);

        // 在线成员
        OnlineMembersViewImpl onlineMembersViewImpl = new OnlineMembersViewImpl(getRootContainer());
        modules.onlineMembersPresenter.attach(onlineMembersViewImpl);

        //上麦
        modules.micPresenter.init();
        MicModuleView micModuleView = new MicModuleView(modules.micPresenter, getRootContainer());
        modules.micPresenter.attach(micModuleView);

        // 班级荣誉
        ClassHonorViewImpl classHonorViewImpl =
                new ClassHonorViewImpl(getRootContainer().findViewById(LiveResources.IdRes.live_class_honor_container));
        modules.classHonorPresenter.attach(classHonorViewImpl);

        //服务器通知
        ServerNotifyViewImpl serverNotifyViewImpl = new ServerNotifyViewImpl();
        modules.serverNotifyPresenter.attach(serverNotifyViewImpl);
        //口语
        modules.speakingPresenter.init(this, statusTipHelper);
        modules.speakingPresenter.attach(new LiveSpeakingView(getRootContainer(), true));

        // 批注
        initMarkModule();
        modules.roomExtensionPresenter.init();
        modules.roomSupportPresenter.init();
        modules.activityScopedPresenter.init(this);

        initMentorVideo();
        initSpeechInput();
        initDynamicFace();
        // 日志上报
        modules.userInfoReportPresenter.init(logger);
        ShortcutInputModuleView shortcutInputModuleView = new ShortcutInputModuleView(modules.shortcutInputPresenter,
                findViewById(LiveResources.IdRes.live_chat_shortcut_input_entry_button),
                (ViewStub) findViewById(LiveResources.IdRes.live_shortcut_input_view_stub));
        modules.shortcutInputPresenter.attach(shortcutInputModuleView);
        // The engine is set up last, after every module view has been attached. If it started
        // earlier, engine events could reach presenters that have no view yet.
        modules.trailingInitPresenter.init();
        // 引擎相关
        modules.liveEnginePresenter.init(this);
        modules.liveEnginePresenter.setLiveLogger(logger);
        modules.liveEnginePresenter.initEngine();
    }

    private void initDynamicFace() {
        DynamicFaceModuleView view = new DynamicFaceModuleView(
                (FrameLayout) findViewById(LiveResources.IdRes.live_dynamic_face_container));
        modules.dynamicFacePresenter.attach(view);
    }

    private void initRoomStatus() {

        //房间状态
        modules.roomStatusPresenter.init();

        RoomStatusView roomStatusView = new RoomStatusView(this, modules.roomStatusPresenter);
        modules.roomStatusPresenter.attach(roomStatusView);

    }

    private void initMentorVideo() {
        modules.mentorVideoPresenter.init();
        MentorVideoViewImpl mentorVideoViewImpl = new MentorVideoViewImpl(this, getRootContainer(), statusTipHelper);
        modules.mentorVideoPresenter.attach(mentorVideoViewImpl);
    }

    private void initSpeechInput() {
        modules.speechInputPresenter.init(this);
        SpeechInputModuleView speechInputModuleView = new SpeechInputModuleView(modules.speechInputPresenter,
                getRootContainer());
        modules.speechInputPresenter.attach(speechInputModuleView);
    }

    private void requestRecordAudioPermission() {
        postRecordAudioPermissionRequest();
    }

    /**
     * 延迟 1 秒申请录音和存储权限
     */
    private void postRecordAudioPermissionRequest() {
        getRootContainer().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The request runs one second later, so the activity may already be finishing by
                // then; requesting permissions on a finishing activity would show a dialog with no
                // room behind it.
                if (isFinishing()) {
                    // 在拉起录音权限之前如果activity已经finish，则不继续申请权限
                    return;
                }

                PermissionRequester.with(PLargeEnglishLiveActivity.this)
                        .permissions(
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .rationale(new PermissionRationaleHandler(PLargeEnglishLiveActivity.this))
                        .onDenied(permissions -> {
                            // Only a denied RECORD_AUDIO triggers reporting and disables mic and
                            // video-mic. A storage-only denial changes nothing here.
                            if (permissions.contains(Manifest.permission.RECORD_AUDIO)) {
                                modules.userInfoReportPresenter.reportUserInfo(false);
                                modules.speakingPresenter.logNoMicPermission();
                                // The no-audio dialog is suppressed while the web permission
                                // dialog is up, but reporting, logging and the mic updates still
                                // run.
                                if (!permissionDialogShowing) {
                                    // 无录音权限，弹对话框
                                    PermissionDialogHelper.showNoAudioPermissionDialog(PLargeEnglishLiveActivity.this);
                                }
                                logger.warn("checkRecordAudioPermission", "onDenied");

                                //连麦中关闭
                                modules.videoMicPresenter.updatePermission(false);
                                modules.micPresenter.updatePermission(false);
                            }
                            return Unit.INSTANCE;
                        })
                        .onGranted(permissions -> {
                            if (permissions.contains(Manifest.permission.RECORD_AUDIO)) {
                                modules.userInfoReportPresenter.reportUserInfo(true);
                                logger.warn("checkRecordAudioPermission", "onGranted");
                            }
                            //连麦中更新
                            modules.videoMicPresenter.updatePermission(true);
                            modules.micPresenter.updatePermission(true);
                            return Unit.INSTANCE;
                        })
                        .request();
            }
        }, 1000);
    }

    @Subscribe
    public void onWebDialogEvent(WebDialogEvent event) {
        if (event.getDialogType() == WebShowDialog.DialogType.PERMISSION) {
            // Event value 1 marks the web page's permission dialog as open; any other value marks
            // it closed. While it is open, the native dialog is dismissed and the denial path
            // below skips showing its own, so the two dialogs never stack.
            permissionDialogShowing = event.getEvent() == 1;
            if (permissionDialogShowing) {
                PermissionDialogHelper.dismissCurrentDialog();
            }
        }
    }

    @Subscribe
    public void onWebRequestPermissionResult(WebPermissionPlugin.WebRequestPermissionResult result) {
        modules.userInfoReportPresenter.reportUserInfo();
    }

    /***************** 重连引擎 ********************/
    @Override
    public void perform() {
        resetLiveRoom();
    }

    /**
     * 重置直播间：重置网页、关闭响铃并重连或重新初始化引擎
     */
    private void resetLiveRoom() {
        // Asks the web page for this room to reload with the "local:reset" path. The result
        // callback is left empty, so a failed reload does not stop the engine reset that follows.
        EventBus.getDefault().post(new LoadRequest(roomId, "local:reset") {
            @Override
            public void onResult(boolean success) {
            }
        });
        if (modules.bellPresenter != null) {
            modules.bellPresenter.dismissPlayingBell();
        }
        // Once the room has been entered, the engine is reinitialised in place behind a
        // reconnecting tip. Before entry, the enter flag is cleared and the engine control is
        // released before a fresh init, so a new engine never runs on top of the old one.
        if (modules.roomEnterPresenter.isRoomEntered()) {
            // 显示正在重连
            showReconnectingTip();
            modules.liveEnginePresenter.reInit();
        } else {
            // 未进入房间时，直接重新初始化引擎
            modules.roomEnterPresenter.resetFlag();
            modules.liveEnginePresenter.releaseEngineCtrl();
            modules.liveEnginePresenter.initEngine();
        }
    }

    private void logConnected() {
        // The same connected event is logged as "connect" after the room has been entered and as
        // "enterRoom" before that, which separates reconnects from first connections.
        String operation = modules.roomEnterPresenter.isRoomEntered() ? "connect" : "enterRoom";
        logger.warn(operation, "onConnected");
    }

    private void onEngineError(int where, int error) {
        applyImmersiveMode();

        // 名师视频已处理该错误
        if (modules.mentorVideoPresenter.isEngineErrorHandledByMentorVideo(where)) {
            // A true result means the mentor-video module has taken this error, so the generic
            // handler must not run as well, or the same error would be reported and handled twice.
            // The engine control is stopped first in either case.
            return;
        }

        handleEngineError(where, error);
    }

    /**
     * 显示正在重连提示
     */
    private void showReconnectingTip() {
        if (statusTipHelper != null) {
            statusTipHelper.showTip(StatusTipHelper.STATUS_TIP.ROOM_RECONNECTING);
        }
    }

    private void initMarkModule() {
        modules.markPresenter.init();
        LiveMarkView liveMarkViewImpl = new LiveMarkView(modules.markPresenter, getRootContainer(), getRoomContext());
        modules.markPresenter.attach(liveMarkViewImpl);
    }

    /**
     * 设置返回结果
     *
     * @param where  业务参数key值
     * @param code   结果码
     * @param intent 设置的Intent对象
     */
    @Override
    public void onResult(String where, int code, Intent intent) {
        Intent data = buildResultIntent(code);
        // A caller-supplied intent keeps its own extras and gains the episode list and reward
        // score on top; with no intent, the built one is returned as is.
        if (intent == null) {
            intent = data;
        } else {
            intent.putExtras(data);
        }
        super.onResult(where, code, intent);
    }

    private Intent buildResultIntent(int code) {
        Intent data = new Intent();
        data.putIntegerArrayListExtra("episodeIds", episodeIds);
        data.putExtra("endClassRewardScore", modules.rewardScorePresenter.getCurrentRewardScore());
        Bundle resultBundle = getRoomInfo().getResultExtras();
        // The next-episode hand-off is built only for result code 3000 and only when the room info
        // supplies a result bundle; every other code returns just the episode list and the reward
        // score.
        if (resultBundle != null && code == 3000) {
            Episode bestReviewableEpisode = null;
            final List<Episode> episodes = getRoomInfo().getEpisodes();
            if (null != episodes) {
                // Walks the episode list from the end, so when several other episodes are open at
                // once, the one nearest the end of the list wins. The current room is skipped, and
                // an episode qualifies only while the current time lies strictly between its open
                // and end times, so both boundary instants are excluded.
                for (int i = episodes.size() - 1; i >= 0; --i) {
                    final Episode ep = episodes.get(i);
                    if (ep.id != roomId) {
                        long now = LiveAndroid.getSupports().getCurrentTime();
                        if (now > ep.openTime && now < ep.endTime) {
                            bestReviewableEpisode = ep;
                            break;
                        }
                    }
                }
            }
            if (null != bestReviewableEpisode) {
                resultBundle.putString("liveEpisode", GsonHelper.toJson2(bestReviewableEpisode));
                // The night-mode flag is only ever added, never cleared here, so it travels with
                // the episode only when the app status mode is 1.
                if (roomInterface.getRoomEvents().getAppStatus().getMode() == 1) {
                    resultBundle.putBoolean("extra_eyeshield_night", true);
                }
                data.putExtras(resultBundle);
            } else {
                // When no other episode is live, a stale "liveEpisode" left in the shared bundle
                // from an earlier call is removed, and the bundle is not merged into the result.
                resultBundle.remove("liveEpisode");
            }
        }
        return data;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages are first handled by the base class. Here, 0 starts the delayed permission
        // request, 4 logs a connection, and 5 passes arg1 and arg2 on as the error's where and
        // code.
        switch (msg.what) {
            case 0: {
                // 申请录音权限
                requestRecordAudioPermission();
                return;
            }
            case 4: {
                // 连接成功
                logConnected();
                return;
            }
            case 5: {
                onEngineError(msg.arg1, msg.arg2);
                return;
            }
        }
    }

    public void applyImmersiveMode() {
        // Stops the live engine control when its presenter exists. It is called at the start of
        // every engine error, before the error is handled.
        if (modules.liveEnginePresenter != null) {
            modules.liveEnginePresenter.stopLiveEngineCtrl();
        }
    }
}
