/*
 * Runs a large-class primary English live lesson screen. It builds the room interface from the
 * intent extras and records the episode being entered. It then binds the presenters held in the
 * injected module hub to their views, and starts the live engine last. Engine events arrive
 * through handleMessage: one starts a delayed microphone and storage permission request, one logs
 * a connection, and one stops the engine and may show an error. A reconnect action reloads the web
 * page, dismisses the bell and restarts the engine. Results sent back to the caller carry the
 * visited episode ids, the reward score and, for code 3000, a linked episode that is open right
 * now.
 */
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
    // This logger is passed to userInfoReport and engineManager and is used for the permission and
    // connection logs below. It is separate from the inherited debugLog and frogLogger.
    private final IDebugLog logger = FrogLog.createLog("pLargeEnglishLive");

    // Each modules.* access in this class goes through this hub, and getRoomViewBinding returns it
    // to the base class. initModules calls RoomInjector.inject(this) as its first step, before any
    // module is touched.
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
    protected boolean prepareRoomInterface() {
        // roomInterface is an inherited field, built here from the launching intent's extras.
        roomInterface = new LargeRoomInterface(getIntent().getExtras());
        debugLog.warn("onCreate", "episodeId", roomInterface.getRoomData().getEpisodeId(), "activity", this);
        // The check short-circuits. When hasOnlineStudents is false, super.prepareRoomInterface is
        // never called and false is returned.
        return roomInterface.hasOnlineStudents() && super.prepareRoomInterface();
    }

    /**
     * 初始化房间数据
     */
    @Override
    protected void initRoom() {
        // setupEpisode runs before super.initRoom, so roomId, frogLogger and the controller
        // listener are already set when the base initialisation runs.
        setupEpisode();
        super.initRoom();
    }

    private void setupEpisode() {
        // Registers the lark helper as a lifecycle observer of this activity, so it follows the
        // activity's lifecycle from here on.
        getLifecycle().addObserver(LiveLarkHelper.getInstance());
        // roomId is later used for the browser fragment, the full-attendance fetcher, the reward
        // presenter, the reset LoadRequest and the result intent.
        this.roomId = roomInterface.getRoomData().getEpisodeId();
        // The list keeps each episode id once. Entering episode 42 twice leaves episodeIds as
        // [42].
        if (!episodeIds.contains(roomId)) {
            episodeIds.add(roomId);
        }
        LiveLarkHelper.enterRoom(roomId);
        // Replaces the inherited frogLogger with one named "xiaoLargeLive" and hands the same
        // instance to the room helper.
        this.frogLogger = FrogLoggerFactory.getLogger("xiaoLargeLive");
        modules.roomHelper.setLogger(frogLogger);
        // Registers this activity with the room controller, so its ResultListener and
        // ActionCallback implementations can be reached from there.
        roomInterface.getRoomController().addListener(this);
    }

    @Override
    protected PresenterHolder getRoomViewBinding() {
        // Returns the same hub instance that RoomInjector fills, so the base class and this class
        // share one set of presenters.
        return modules;
    }

    private void showWebBrowser(int episodeId) {
        // Creates a browser fragment for the given episode and adds it into the
        // live_container_root container. The commit is asynchronous, so the fragment is not
        // attached when this method returns.
        LiveBrowserFragment fm = LiveBrowserFragment.newInstance(episodeId);
        getSupportFragmentManager().beginTransaction()
                .add(LiveResources.IdRes.live_container_root, fm)
                .show(fm)
                .commit();
    }

    @Override
    protected void releaseRoom() {
        debugLog.warn("onDestroy", "episodeId", roomId, "activity", this);
        // Releases the engine controller before super.releaseRoom. The null guard covers the case
        // where initModules never set up the engine manager.
        if (modules.engineManager != null) {
            modules.engineManager.releaseEngineCtrl();
        }
        super.releaseRoom();
    }

    @Override
    protected int getLayoutId() {
        return LiveResources.Layout2.live_p_activity_large_english_live;
    }

    @Override
    protected void initViews() {
        super.initViews();

        ViewBinder binder = ViewBinder.of(getRootView());

        // 设置课程名称
        Episode episode = getRoomData().getLiveEpisode();
        // A null episode ends the screen through onResult with where "episodeNull" and code 0. The
        // early return also skips the web browser.
        if (episode == null) {
            onResult("episodeNull", 0, null);
            return;
        } else {
            binder.setText(LiveResources.IdRes.live_course_desc, episode.getName());
        }
        // The browser is only shown once the episode name has been set, using the roomId that
        // initRoom stored.
        showWebBrowser(roomId);
    }

    @Override
    protected void initModules() {
        // 子窗口初始化
        RoomInjector.inject(this);
        // The network-change notifier gets this activity before super.initModules runs. All other
        // module setup follows the base initialisation.
        modules.networkChangeNotify.init(this);
        super.initModules();

        // 引擎连接状态
        StatusTipConnectivityView engineConnectViewImpl = new StatusTipConnectivityView(statusTipHelper);
        modules.engineConnectivity.attach(engineConnectViewImpl);
        // The page update strategy is set before the keynote view is attached, so the view starts
        // out under the multi-quiz page filter.
        modules.keynote.setUpdateStrategy(new MultiQuizPageFilter());
        modules.keynote.attach(new KeynoteMvpViewImpl(getRootView(), statusTipHelper, modules.keynote));
        modules.signIn.init();
        SignInModuleView signInViewBinding = new SignInModuleView(this, getRootView(),
                modules.signIn, statusTipHelper);
        modules.signIn.attach(signInViewBinding);
        //全勤徽章
        modules.fullAttendance.init(new FullAttendanceRankFetcher(roomId, getRoomData().getLessonId()));
        // The full-attendance presenter is initialised on the line above with a fetcher built from
        // this episode id and the lesson id. The view is attached afterwards.
        FullAttendanceRankView fullAttendanceRankViewImpl = new FullAttendanceRankView(this, getRootView(),
                modules.fullAttendance, statusTipHelper);
        modules.fullAttendance.attach(fullAttendanceRankViewImpl);

        //团队战
        TeamRankView teamRankViewImpl = new TeamRankView(this, getRootView(),
                modules.teamRank, statusTipHelper);
        modules.teamRank.attach(teamRankViewImpl);
        //排行
        modules.liveRank.init();
        LiveRankModuleView liveRankViewImpl = new LiveRankModuleView(this, getRootView(),
                modules.liveRank, getToolbarHelper());
        modules.liveRank.attach(liveRankViewImpl);
        //奖励分数
        modules.selfReward.init();
        SelfRewardView selfRewardView = new SelfRewardView(getRootView());
        modules.selfReward.attach(selfRewardView);

        modules.ballot.init(getToolbarHelper());
        BallotWidgetSwitcher widgetSwitcher = new BallotWidgetSwitcher(
                (ViewGroup) findViewById(LiveResources.IdRes.live_ballot_container),
                (ViewGroup) findViewById(LiveResources.IdRes.live_understand_ballot_container),
                modules.ballot);
        modules.ballot.attach(widgetSwitcher);

        // 视频播放器
        modules.playVideo.init();
        FilePlayVideoView filePlayVideoView = new FilePlayVideoView();
        filePlayVideoView.setup(getRootView());
        filePlayVideoView.setStatusTipHelper(statusTipHelper);
        modules.playVideo.attach(filePlayVideoView);

        // 主讲视频
        modules.teacherVideo.init();
        DurationTrackingVideoView mainTeacherVideo = new DurationTrackingVideoView(findViewById(LiveResources.IdRes.live_container),
                modules.teacherVideo, getToolbarHelper());
        mainTeacherVideo.setStatusTipHelper(statusTipHelper);
        modules.teacherVideo.attach(mainTeacherVideo);

        // 视频连麦
        modules.videoMic.init();
        VideoMicModule videoMicModule = new VideoMicModule(modules.videoMic, getRootView());
        modules.videoMic.attach(videoMicModule);

        // 聊天
        modules.chat.init(getLoaderManager());
        ChatModuleView chatView = new ChatModuleView(this,
                (ViewGroup) findViewById(LiveResources.IdRes.live_chat_wrapper),
                modules.chat,
                findViewById(LiveResources.IdRes.live_chat_msg_filter_on_header_bar),
                (ViewStub) findViewById(LiveResources.IdRes.live_chat_msg_filter_view_ab_test_guide_viewstub),
                getToolbarHelper());
        modules.chat.attach(chatView);

        // 奖励
        modules.inClassReward.init();
        // The reward presenter is attached together with the reward web container, the room mask
        // view, roomId and the mentor video's web command filter. The web app presenter below
        // receives the same filter.
        modules.inClassReward.attach(new RewardWebPresenter(ILiveBrowser.BizScene.ROOM_REWARD, this,
                (FrameLayout) getRootView().findViewById(LiveResources.IdRes.live_reward_webapp_container),
                (RewardMaskView) getRootView().findViewById(LiveResources.IdRes.live_room_mask), roomId,
                modules.mentorVideo.getWebCommandFilter()));
        modules.multiQuiz.init();
        MultiQuizModuleView multiQuizViewImpl = new MultiQuizModuleView(this, getRootView(),
                modules.multiQuiz, statusTipHelper);
        modules.multiQuiz.attach(multiQuizViewImpl);
        // 当堂练
        modules.englishQuiz.init();
        EnglishQuizModuleView englishQuizModuleView =
                new EnglishQuizModuleView(this, roomInterface.getMediator(), statusTipHelper);
        englishQuizModuleView.setup(getRootView());
        modules.englishQuiz.attach(englishQuizModuleView);

        //笔迹
        StrokePadContainer strokePadContainer = new StrokePadContainer(getRootView());
        modules.stroke.attach(strokePadContainer);
        // Room status is initialised in the middle of the module sequence, after the stroke pad
        // and before the web app module.
        initRoomStatus();
        // web app
        modules.webApp.init(this);
        LiveWebAppPresenter webAppPresenter = new LiveWebAppPresenter(getRootView(), modules.webApp,
                statusTipHelper, modules.mentorVideo.getWebCommandFilter());
        modules.webApp.attach(webAppPresenter);

        // 投票
        LazyPollVoteView pollVoteView =
                new LazyPollVoteView((ViewStub) findViewById(LiveResources.IdRes.live_poll_vote_area));
        modules.pollVote.attach(pollVoteView);

        //响铃
        modules.bell.init();
        ViewStubBellView bellViewImpl = new ViewStubBellView((ViewStub) findViewById(LiveResources.IdRes.live_playing_bell));
        modules.bell.attach(bellViewImpl);

        // 在线成员
        OnlineMembersViewImpl onlineMembersViewImpl = new OnlineMembersViewImpl(getRootView());
        modules.onlineMembers.attach(onlineMembersViewImpl);

        //上麦
        modules.mic.init();
        MicModuleView micModuleView = new MicModuleView(modules.mic, getRootView());
        modules.mic.attach(micModuleView);

        // 班级荣誉
        ClassHonorViewImpl classHonorViewImpl =
                new ClassHonorViewImpl(getRootView().findViewById(LiveResources.IdRes.live_class_honor_container));
        modules.classHonor.attach(classHonorViewImpl);

        //服务器通知
        ServerNotifyViewImpl serverNotifyViewImpl = new ServerNotifyViewImpl();
        modules.serverNotify.attach(serverNotifyViewImpl);
        //口语
        modules.speaking.init(this, statusTipHelper);
        modules.speaking.attach(new LiveSpeakingView(getRootView(), true));

        // 批注
        initMarkModule();
        // The web engine adapter, the replay record uploader and the web input are only
        // initialised here; none of them gets a view.
        modules.webEngineAdapter.init();
        modules.replayRecordUploader.init();
        modules.webInput.init(this);

        // Mentor video, speech input and dynamic face are set up through helpers that follow the
        // same init-then-attach pattern.
        initMentorVideo();
        initSpeechInput();
        initDynamicFace();
        // 日志上报
        modules.userInfoReport.init(logger);
        // The shortcut input is given its entry button and a ViewStub; the view stays uninflated
        // until the view class inflates it.
        ShortcutInputModuleView shortcutInputModuleView = new ShortcutInputModuleView(modules.shortcutInput,
                findViewById(LiveResources.IdRes.live_chat_shortcut_input_entry_button),
                (ViewStub) findViewById(LiveResources.IdRes.live_shortcut_input_view_stub));
        modules.shortcutInput.attach(shortcutInputModuleView);
        modules.enterRoomQoe.init();
        // 引擎相关
        modules.engineManager.init(this);
        modules.engineManager.setLiveLogger(logger);
        modules.engineManager.initEngine();
    }

    // Attaches the dynamic face module to its frame container; no init call precedes the attach.
    private void initDynamicFace() {
        DynamicFaceModuleView view = new DynamicFaceModuleView(
                (FrameLayout) findViewById(LiveResources.IdRes.live_dynamic_face_container));
        modules.dynamicFace.attach(view);
    }

    // Initialises the room-status presenter and binds it to a view that takes this activity rather
    // than the root view.
    private void initRoomStatus() {

        //房间状态
        modules.roomStatus.init();

        RoomStatusView roomStatusView = new RoomStatusView(this, modules.roomStatus);
        modules.roomStatus.attach(roomStatusView);

    }

    // The mentor video presenter is initialised after the reward and web app presenters have
    // already read its web command filter.
    private void initMentorVideo() {
        modules.mentorVideo.init();
        MentorVideoViewImpl mentorVideoViewImpl = new MentorVideoViewImpl(this, getRootView(), statusTipHelper);
        modules.mentorVideo.attach(mentorVideoViewImpl);
    }

    // The speech input presenter receives this activity on init and is then attached to a view
    // over the root view.
    private void initSpeechInput() {
        modules.speechInput.init(this);
        SpeechInputModuleView speechInputModuleView = new SpeechInputModuleView(modules.speechInput,
                getRootView());
        modules.speechInput.attach(speechInputModuleView);
    }

    // Handles message 0 from handleMessage by handing off to the delayed request.
    private void requestRecordAudioPermission() {
        postRecordAudioPermissionRequest();
    }

    /**
     * 延迟 1 秒申请录音和存储权限
     */
    private void postRecordAudioPermissionRequest() {
        // The request is posted on the root view and runs on the main thread about 1000 ms later.
        getRootView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // By the time the delay ends the activity may be finishing. The check prevents a
                // permission prompt from appearing over a closing screen.
                if (isFinishing()) {
                    // 在拉起录音权限之前如果activity已经finish，则不继续申请权限
                    return;
                }

                // Microphone and external storage permissions are requested together.
                // PermissionRationaleHandler supplies the rationale step.
                PermissionRequester.from(PLargeEnglishLiveActivity.this)
                        .setPermissions(
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .setRationaleAction(new PermissionRationaleHandler(PLargeEnglishLiveActivity.this))
                        .setDeniedCallback(permissions -> {
                            // The denial path only acts when RECORD_AUDIO is among the denied
                            // permissions. If only storage is denied, no report is made and the
                            // mic modules are not changed.
                            if (permissions.contains(Manifest.permission.RECORD_AUDIO)) {
                                modules.userInfoReport.reportUserInfo(false);
                                modules.speaking.logNoMicPermission();
                                // When a web permission dialog is showing, the native no-audio
                                // dialog is skipped so two permission dialogs are not stacked.
                                if (!permissionDialogShowing) {
                                    // 无录音权限，弹对话框
                                    PermissionDialogHelper.showNoAudioPermissionDialog(PLargeEnglishLiveActivity.this);
                                }
                                logger.warn("checkRecordAudioPermission", "onDenied");

                                //连麦中关闭
                                modules.videoMic.updatePermission(false);
                                // Both the video mic and the audio mic modules are told that the
                                // permission is missing.
                                modules.mic.updatePermission(false);
                            }
                            // The callbacks are Kotlin function types, so each lambda must return
                            // Unit.INSTANCE.
                            return Unit.INSTANCE;
                        })
                        .setGrantedCallback(permissions -> {
                            // The granted report and log only happen when RECORD_AUDIO was
                            // granted. The two mic permission updates below run for any granted
                            // set.
                            if (permissions.contains(Manifest.permission.RECORD_AUDIO)) {
                                modules.userInfoReport.reportUserInfo(true);
                                logger.warn("checkRecordAudioPermission", "onGranted");
                            }
                            //连麦中更新
                            modules.videoMic.updatePermission(true);
                            modules.mic.updatePermission(true);
                            return Unit.INSTANCE;
                        })
                        .start();
            }
        }, 1000);
    }

    // EventBus handler for dialogs opened by the web page. Only permission-type dialogs change
    // state here.
    @Subscribe
    public void onWebDialogEvent(WebDialogEvent event) {
        if (event.getDialogType() == WebShowDialog.DialogType.PERMISSION) {
            // An event value of 1 marks the web permission dialog as showing, and any other value
            // clears the flag. While it shows, the native dialog is dismissed so only one is
            // visible.
            permissionDialogShowing = event.getEvent() == 1;
            if (permissionDialogShowing) {
                PermissionDialogHelper.dismissCurrentDialog();
            }
        }
    }

    @Subscribe
    public void onWebRequestPermissionResult(WebPermissionPlugin.WebRequestPermissionResult result) {
        // After the web page finishes a permission request, user info is reported again through
        // the no-argument overload.
        modules.userInfoReport.reportUserInfo();
    }

    /***************** 重连引擎 ********************/
    @Override
    public void perform() {
        // ActionCallback entry point used to reconnect the engine.
        resetLiveRoom();
    }

    /**
     * 重置直播间：重置网页、关闭响铃并重连或重新初始化引擎
     */
    private void resetLiveRoom() {
        // Posts a LoadRequest for this room with "local:reset". The result callback is left empty,
        // so success and failure are both ignored.
        EventBus.getDefault().post(new LoadRequest(roomId, "local:reset") {
            @Override
            public void onResult(boolean success) {
            }
        });
        // A playing bell is dismissed before the engine restarts.
        if (modules.bell != null) {
            modules.bell.dismissPlayingBell();
        }
        // Inside the room the engine is reinitialised and the reconnecting tip is shown. Otherwise
        // the enter-room flag is reset and the engine is released and started again from scratch.
        if (modules.enterRoomFlow.isRoomEntered()) {
            // 显示正在重连
            showReconnectingTip();
            modules.engineManager.reInit();
        } else {
            // 未进入房间时，直接重新初始化引擎
            modules.enterRoomFlow.resetFlag();
            // The release must come before initEngine so the old controller is not left running
            // alongside the new one.
            modules.engineManager.releaseEngineCtrl();
            modules.engineManager.initEngine();
        }
    }

    private void logConnected() {
        // The same connected message is logged as "connect" after the room has been entered, and
        // as "enterRoom" before that.
        String operation = modules.enterRoomFlow.isRoomEntered() ? "connect" : "enterRoom";
        logger.warn(operation, "onConnected");
    }

    private void onEngineError(int where, int error) {
        // The engine is stopped before the check, so it is stopped whether or not mentor video
        // handles the error.
        stopLiveEngineCtrl();

        // 名师视频已处理该错误
        if (modules.mentorVideo.isEngineErrorHandledByMentorVideo(where)) {
            return;
        }

        // The error dialog is reached only when mentor video did not claim the error for this
        // location.
        showErrorDialog(where, error);
    }

    /**
     * 显示正在重连提示
     */
    private void showReconnectingTip() {
        // statusTipHelper is an inherited field; the null guard lets this method run even if the
        // helper was never set.
        if (statusTipHelper != null) {
            statusTipHelper.showTip(StatusTipHelper.STATUS_TIP.ROOM_RECONNECTING);
        }
    }

    private void initMarkModule() {
        // The mark view also receives the toolbar helper, like the rank, ballot, chat and teacher
        // video views above.
        modules.mark.init();
        LiveMarkView liveMarkViewImpl = new LiveMarkView(modules.mark, getRootView(), getToolbarHelper());
        modules.mark.attach(liveMarkViewImpl);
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
        // The episode ids and reward score are always added. If the caller passed its own intent,
        // these extras are merged into it, so keys with the same name are overwritten by the built
        // data.
        Intent data = buildResultIntent(code);
        if (intent == null) {
            intent = data;
        } else {
            intent.putExtras(data);
        }
        // The merged intent is passed to the base onResult unchanged, along with the original
        // where and code.
        super.onResult(where, code, intent);
    }

    private Intent buildResultIntent(int code) {
        Intent data = new Intent();
        // The accumulated episode list is copied into the result. It usually holds only the
        // current episode, since setupEpisode adds at most one id per call.
        data.putIntegerArrayListExtra("episodeIds", episodeIds);
        data.putExtra("endClassRewardScore", modules.selfReward.getCurrentRewardScore());
        Bundle resultBundle = getRoomData().getBundle();
        // The linked-episode search only happens when the room data has a bundle and the code is
        // exactly 3000. For any other code the result holds only the episode ids and reward score.
        if (resultBundle != null && code == 3000) {
            Episode bestReviewableEpisode = null;
            final List<Episode> episodes = getRoomData().getLinkedEpisodes();
            if (null != episodes) {
                // The list is walked from the end, so the last matching entry wins. For example,
                // with now = 18, linked A(open 10, end 20) and B(open 15, end 30), and neither
                // being the current room, B is checked first and picked.
                for (int i = episodes.size() - 1; i >= 0; --i) {
                    final Episode ep = episodes.get(i);
                    if (ep.id != roomId) {
                        // The current time is read again on each pass, and both ends of the open
                        // window are strict, so an episode whose openTime equals now is not
                        // chosen.
                        long now = LiveAndroid.getSupports().getCurrentTime();
                        if (now > ep.openTime && now < ep.endTime) {
                            bestReviewableEpisode = ep;
                            break;
                        }
                    }
                }
            }
            if (null != bestReviewableEpisode) {
                // The chosen episode is serialised to JSON under "liveEpisode".
                // "extra_eyeshield_night" is added only when the eye-shield mode is 1.
                resultBundle.putString("liveEpisode", GsonHelper.toJson2(bestReviewableEpisode));
                if (roomInterface.getRoomEvents().getEyeShieldEvent().getMode() == 1) {
                    resultBundle.putBoolean("extra_eyeshield_night", true);
                }
                // The room bundle is copied into the result only when an episode was found.
                data.putExtras(resultBundle);
            } else {
                // When no episode qualifies, "liveEpisode" is removed from the room bundle, and
                // the bundle is not copied into the result intent.
                resultBundle.remove("liveEpisode");
            }
        }
        return data;
    }

    @Override
    public void handleMessage(Message msg) {
        // The base class sees every message first. The cases below only add this screen's
        // handling.
        super.handleMessage(msg);
        // Message codes other than 0, 4 and 5 get no extra handling here.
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
                // For an engine error, arg1 carries the location and arg2 the error code, which
                // onEngineError passes on to the mentor video check and the error dialog.
                onEngineError(msg.arg1, msg.arg2);
                return;
            }
        }
    }

    public void stopLiveEngineCtrl() {
        // Also called from onEngineError. The null guard makes it a no-op when the engine manager
        // is not set.
        if (modules.engineManager != null) {
            modules.engineManager.stopLiveEngineCtrl();
        }
    }
}
