/*
 * Runs the grouped live classroom screen: it builds the room interface from the launch extras,
 * lays out the toolbar, tips and web content, connects each room module in roomModules to a view,
 * and then starts the live engine. prepareRoomInterface creates roomInterface first. initViews
 * creates statusTip and liveLayout, and initModules hands both to many modules, so they must exist
 * before module setup. initRoom records the episode and registers this activity as a room
 * controller listener, so engine messages reach handleMessage. Engine errors stop the engine and
 * open a dialog whose retry resets the room. Leaving through back presses, the exit dialog or a
 * missing episode goes through onResult, which builds the result intent.
 */
package com.vallenix.tutor.live.primary.large.large;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.RewardMaskView;
import com.vallenix.tutor.live.common.base.ActionCallback;
import com.vallenix.tutor.live.common.base.BaseFragment;
import com.vallenix.tutor.live.common.base.ResultListener;
import com.vallenix.tutor.live.common.base.RoomActivity;
import com.vallenix.tutor.live.common.data.course.Episode;
import com.vallenix.tutor.live.common.helper.ClickBinder;
import com.vallenix.tutor.live.common.helper.DialogHelper;
import com.vallenix.tutor.live.common.util.ViewBinder;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.FrogLogger;
import com.vallenix.tutor.live.frog.FrogLoggerFactory;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.helper.EpisodeState;
import com.vallenix.tutor.live.helper.ErrorMessages;
import com.vallenix.tutor.live.helper.GroupLivePlayBarHelper;
import com.vallenix.tutor.live.helper.StatusTipHelper;
import com.vallenix.tutor.live.helper.ToolbarPanel;
import com.vallenix.tutor.live.helper.WebAppDebugHelper;
import com.vallenix.tutor.live.log.UrlLogFactory;
import com.vallenix.tutor.live.module.bell.ViewStubBellView;
import com.vallenix.tutor.live.module.capture.ScreenCaptureModuleView;
import com.vallenix.tutor.live.module.classhonor.ClassHonorViewImpl;
import com.vallenix.tutor.live.module.countdown.CountDownView;
import com.vallenix.tutor.live.module.engineconnect.StatusTipConnectivityView;
import com.vallenix.tutor.live.module.enterroomflow.EnterRoomViewImpl;
import com.vallenix.tutor.live.module.fullattendance.FullAttendanceRankFetcher;
import com.vallenix.tutor.live.module.fullattendance.FullAttendanceRankView;
import com.vallenix.tutor.live.module.group.chat.GroupChatInputView;
import com.vallenix.tutor.live.module.group.communication.GroupCommunicationViewImpl;
import com.vallenix.tutor.live.module.group.memberstate.GroupMemberStateViewImpl;
import com.vallenix.tutor.live.module.group.videointeraction.HandActionView;
import com.vallenix.tutor.live.module.grouppk.GroupPKPanel;
import com.vallenix.tutor.live.module.keynote.download.OnlineKeynoteDownloader;
import com.vallenix.tutor.live.module.keynote.mvp.KeynoteMvpViewImpl;
import com.vallenix.tutor.live.module.keynote.mvp.QuizPageFilter;
import com.vallenix.tutor.live.module.large.ballot.BallotWidgetSwitcher;
import com.vallenix.tutor.live.module.large.mic.MicModuleView;
import com.vallenix.tutor.live.module.large.stimulation.SelfRewardView;
import com.vallenix.tutor.live.module.large.teachervideo.DurationTrackingVideoView;
import com.vallenix.tutor.live.module.large.teachervideo.group.GroupTeacherVideoView;
import com.vallenix.tutor.live.module.large.videomic.VideoMicModule;
import com.vallenix.tutor.live.module.lark.LiveLarkHelper;
import com.vallenix.tutor.live.module.lowdiskspace.LowDiskSpaceViewImpl;
import com.vallenix.tutor.live.module.mark.LiveMarkView;
import com.vallenix.tutor.live.module.mentorvideo.MentorVideoViewImpl;
import com.vallenix.tutor.live.module.menupanel.DefaultMenuPanel;
import com.vallenix.tutor.live.module.menupanel.SlideMenuItem;
import com.vallenix.tutor.live.module.onlinemembers.OnlineMembersViewImpl;
import com.vallenix.tutor.live.module.photosignin.PhotoSignInView;
import com.vallenix.tutor.live.module.playvideo.FilePlayVideoView;
import com.vallenix.tutor.live.module.reward.mvp.RewardWebPresenter;
import com.vallenix.tutor.live.module.roomstatus.RoomStatusLivePresenter;
import com.vallenix.tutor.live.module.roomstatus.RoomStatusView;
import com.vallenix.tutor.live.module.speechinput.SpeechInputModuleView;
import com.vallenix.tutor.live.module.speechinput.ui.SpeechInputPanelUIConfig;
import com.vallenix.tutor.live.module.stroke.StrokePadContainer;
import com.vallenix.tutor.live.module.studentvideo.StudentVideoModuleView;
import com.vallenix.tutor.live.module.webapp.mvp.LiveWebAppPresenter;
import com.vallenix.tutor.live.module.webkits.browser.LiveBrowserFragment;
import com.vallenix.tutor.live.module.webkits.browser.LoadRequest;
import com.vallenix.tutor.live.room.RoomBundle;
import com.vallenix.tutor.live.room.RoomHandler;
import com.vallenix.tutor.live.room.annotation.InjectionRoot;
import com.vallenix.tutor.live.room.annotation.RoomInjector;
import com.vallenix.tutor.live.room.annotation.RoomInterfaceHolder;
import com.vallenix.tutor.live.room.annotation.ServiceBindings;
import com.vallenix.tutor.live.room.large.LargeRoomInterface;
import com.vallenix.tutor.live.webview.ILiveBrowser;
import com.bramenia.android.common.configuration.Config;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.helper.ImmersiveMode;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 小学 分组直播
 */
@ServiceBindings(providers = {ResultListener.class, ActionCallback.class})
public class PGroupLiveActivity extends RoomActivity implements View.OnClickListener,
        ResultListener, ActionCallback, RoomHandler.Listener {

    // Tagged debug log used for lifecycle warnings and exit logging; it is also handed to the user
    // info report and the engine manager, so their output carries the same tag.
    protected IDebugLog debugLog = FrogLog.createLog("PGroupLiveActivity");

    // Set in enterRoom from the room data, then read by module setup, error messages, the browser
    // fragment and reset requests.
    protected int episodeId;
    // Time in milliseconds of the last back press that showed the exit toast. Starting at 0 means
    // the first press always shows the toast, because the current time minus 0 is far above 2000.
    private long lastBackPressTime = 0;

    // The object that RoomInjector.inject(this) processes at the start of initModules; every
    // module configured in this activity is reached through it.
    @InjectionRoot
    LargeLiveRoomHolder roomModules = new LargeLiveRoomHolder();

    // Assigned in prepareRoomInterface from the intent extras; room data, events and the room
    // controller are all read from it.
    @RoomInterfaceHolder
    protected LargeRoomInterface roomInterface;
    // Status tip overlay created in initViews over the tip container; many module views receive
    // it, so it must be set before initModules runs.
    protected StatusTipHelper statusTip;

    // Distinct episode ids entered during this activity, returned to the caller under "episodeIds"
    // in every exit intent.
    private ArrayList<Integer> episodeIds = new ArrayList<Integer>();
    // Kept so showExitConfirm can tell whether the confirm dialog is already on screen and not
    // stack a second one.
    private Dialog exitDialog = null;
    // Kept so neither a second error dialog nor an exit confirm is opened while an error dialog is
    // showing.
    private Dialog errorDialog;

    // Top and bottom bars built in initViews; single taps toggle them, and it stays null until
    // initViews runs, which handleSingleTap checks.
    ToolbarPanel liveLayout;
    // Created in enterRoom and also set on the room config, so module logging and this activity
    // share one logger.
    protected FrogLogger frogLogger;

    @Override
    protected void initRoom() {
        // Entering the room first means episodeId, the logger and the controller listener are in
        // place before the base class initialisation runs.
        enterRoom();
        super.initRoom();
    }

    // Binds the episode to logging and lifecycle helpers and subscribes this activity to room
    // controller messages.
    private void enterRoom() {
        // Lark
        getLifecycle().addObserver(LiveLarkHelper.getInstance());
        episodeId = roomInterface.getRoomData().getEpisodeId();
        // The contains check keeps the returned id list free of duplicates if the same episode is
        // entered more than once.
        if (!episodeIds.contains(episodeId)) {
            episodeIds.add(episodeId);
        }
        LiveLarkHelper.enterRoom(episodeId);
        // logger
        EpisodeState.setEpisode(episodeId,
                roomInterface.getRoomData().getLiveCategoryName(),
                roomInterface.getRoomData().isReplayMode());

        // Sends the enter-room event with the team id and replay flag; onResult sends the matching
        // exit-room event.
        UrlLogFactory.fromUrl("/room/enterRoom")
                .withInt("teamId", getRoomData().getTeamId())
                .withBoolean("isReplay", getRoomData().isReplayMode())
                .dispatch();
        frogLogger = FrogLoggerFactory.getLogger("primaryGroup");
        roomModules.roomConfig.setLogger(frogLogger);
        // handleMessage is this class's implementation of RoomHandler.Listener, so controller
        // messages such as engine connect and engine error arrive there.
        roomInterface.getRoomController().addListener(this);
    }

    // Subclasses and module setup reach the module holder through this accessor instead of the
    // field.
    protected LargeLiveRoomHolder getRoomModules() {
        return roomModules;
    }

    protected RoomBundle getRoomData() {
        return roomInterface.getRoomData();
    }


    // Immersive mode is applied again each time the activity resumes or regains window focus, so
    // it stays on after dialogs or app switches.
    @Override
    public void onResume() {
        super.onResume();
        applyImmersiveMode();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        applyImmersiveMode();
    }

    private void applyImmersiveMode() {
        ImmersiveMode.setImmersiveMode(getWindow().getDecorView());
    }

    // Injects the modules, then for each feature initialises the module, builds its view on the
    // content root and attaches it. Starting the engine is the last step, after every module is
    // attached.
    @Override
    protected void initModules() {
        // Must run first; every roomModules field used below is reached only after injection.
        RoomInjector.inject(this);
        // Stable
        this.roomModules.networkChangeNotify.init(this);

        super.initModules();
        // 截屏
        getRoomModules().sysScreenShot.init(this, episodeId);
        // 状态提示
        this.roomModules.statusTip.attach(statusTip);

        // 侧边栏
        {
            // The panel is attached before init, so the two menu items are created with a view
            // already present.
            DefaultMenuPanel menuPanel = new DefaultMenuPanel(getContentRoot(), this.roomModules.slideMenu);
            this.roomModules.slideMenu.attach(menuPanel);
            this.roomModules.slideMenu.init(
                    new SlideMenuItem(1, "老师视频", true, true, true),
                    new SlideMenuItem(4, "全屏看课件", true, true, false));
        }
        // 班级信息
        {
            // Group info is initialised early because student video, communication, chat and
            // member state all take it as input later in this method.
            this.roomModules.groupInfo.init();
        }

        {
            CountDownView view = new CountDownView(getContentRoot());
            this.roomModules.countDown.attach(view);
        }
        {
            this.roomModules.openCamera.init(getContentRoot(), this);
        }

        {
            this.roomModules.updateStudentInfo.init();
        }

        {
            final EnterRoomViewImpl enterRoomViewImpl = new EnterRoomViewImpl((ViewGroup) getContentRoot());

            getRoomModules().getEnterRoomFlowPresenter().attach(enterRoomViewImpl);
        }

        {
            // Screen capture is enabled for live and ordinary replays and disabled only when the
            // room data reports a past replay.
            this.getRoomModules().screenCapture.init(!getRoomData().isPastReplay());
            final ScreenCaptureModuleView screenCaptureModuleView = new ScreenCaptureModuleView(this,
                    getLiveLayout(), this.getRoomModules().screenCapture);
            this.getRoomModules().screenCapture.attach(screenCaptureModuleView);
        }
        // Engine连接状态
        {
            StatusTipConnectivityView view = new StatusTipConnectivityView(statusTip);
            this.roomModules.engineConnectivity.attach(view);
        }
        // keynote
        {
            // The update strategy is set before the view is attached, so the first keynote updates
            // already go through QuizPageFilter.
            this.roomModules.keynote.setUpdateStrategy(new QuizPageFilter());
            final KeynoteMvpViewImpl viewImpl = new KeynoteMvpViewImpl(getContentRoot(),
                    this.statusTip, this.roomModules.keynote);
            this.roomModules.keynote.attach(viewImpl);
        }
        //全勤排行榜
        {
            // The rank fetcher is keyed by episode and team, so rankings are fetched for this
            // class only.
            this.roomModules.fullAttendance.init(new FullAttendanceRankFetcher(episodeId, getRoomData().getTeamId()));
            final FullAttendanceRankView viewImpl = new FullAttendanceRankView(this, getContentRoot(), this.roomModules.fullAttendance, statusTip);
            this.roomModules.fullAttendance.attach(viewImpl);
        }
        //自评奖杯
        {
            this.roomModules.groupSelfReward.init();
            final SelfRewardView viewImpl = new SelfRewardView(getContentRoot());
            this.roomModules.groupSelfReward.attach(viewImpl);
        }
        // 播放视频
        {
            this.roomModules.groupPlayVideo.init();
            FilePlayVideoView view = new FilePlayVideoView();
            view.setup(getContentRoot());
            view.setStatusTipHelper(statusTip);
            this.roomModules.groupPlayVideo.attach(view);
        }
        // 老师视频
        {
            this.roomModules.groupTeacherVideo.init();
            // The teacher video is placed in the live container rather than on the content root
            // and also receives the toolbar so it can react to it.
            DurationTrackingVideoView view = new GroupTeacherVideoView(findViewById(LiveResources.IdRes.live_container),
                    this.roomModules.groupTeacherVideo,
                    getLiveLayout());
            view.setStatusTipHelper(statusTip);
            this.roomModules.groupTeacherVideo.attach(view);
        }
        // 连线
        {
            this.roomModules.videoMic.init();
            final VideoMicModule videoMicModule = new VideoMicModule(this.roomModules.videoMic, getContentRoot());
            this.roomModules.videoMic.attach(videoMicModule);
        }
        // 半录视频 for 小学小班
        {
            // Receives the group info initialised above; the mentor video view set up later also
            // takes this module.
            this.roomModules.studentVideo.init(this.roomModules.groupInfo);
            final StudentVideoModuleView viewImpl = new StudentVideoModuleView(getContentRoot(),
                    getLiveLayout(), this, this.roomModules.studentVideo);
            this.roomModules.studentVideo.attach(viewImpl);
        }
        // 画笔
        {
            StrokePadContainer pad = new StrokePadContainer(getContentRoot());
            this.roomModules.stroke.attach(pad);
        }
        // 教室状态
        {
            initRoomStatus();
        }
        //奖品夹层
        this.roomModules.inClassReward.init();
        // The reward presenter draws into the reward web container behind the room mask and shares
        // the mentor video module's web command filter with the web app presenter below.
        this.roomModules.inClassReward.attach(new RewardWebPresenter(ILiveBrowser.BizScene.ROOM_REWARD,
                this, (FrameLayout) getContentRoot().findViewById(LiveResources.IdRes.live_reward_webapp_container),
                (RewardMaskView) getContentRoot().findViewById(LiveResources.IdRes.live_room_mask),
                episodeId,
                this.roomModules.mentorVideo.getWebCommandFilter()));
        // WebApp
        {
            this.roomModules.webApp.init(this);
            LiveWebAppPresenter presenter = new LiveWebAppPresenter(getContentRoot(),
                    roomModules.webApp, statusTip, this.roomModules.mentorVideo.getWebCommandFilter());
            roomModules.webApp.attach(presenter);
        }
        // 铃铛
        {
            this.roomModules.bell.init();
            // The bell view is built from a ViewStub, so its layout is created only when the stub
            // is used.
            ViewStubBellView bellView = new ViewStubBellView((ViewStub) findViewById(LiveResources.IdRes.live_playing_bell));
            this.roomModules.bell.attach(bellView);
        }
        // 在线成员
        {
            OnlineMembersViewImpl onlineMembersViewImpl = new OnlineMembersViewImpl(getContentRoot());
            this.roomModules.onlineMembers.attach(onlineMembersViewImpl);
        }
        // 获取麦权
        {
            this.roomModules.groupMic.init();
            final MicModuleView viewImpl = new MicModuleView(this.roomModules.groupMic, getContentRoot());
            this.roomModules.groupMic.attach(viewImpl);
        }
        // 传图
        {
            // Passed the group info through getGroupInfo, the same object the other group modules
            // receive through the field.
            this.roomModules.groupCommunication.init(this.roomModules.getGroupInfo());
            final GroupCommunicationViewImpl viewImpl = new GroupCommunicationViewImpl(
                    this.roomModules.groupCommunication, getContentRoot());
            this.roomModules.groupCommunication.attach(viewImpl);
        }
        // 班级荣誉
        {
            final ClassHonorViewImpl classHonorViewImpl = new ClassHonorViewImpl(
                    getContentRoot().findViewById(LiveResources.IdRes.live_class_honor_container));
            this.roomModules.classHonor.attach(classHonorViewImpl);
        }
        // Marker
        {
            initMarkModule();
        }
        // 拍照签到
        {
            this.roomModules.photoSignIn.init();
            final PhotoSignInView viewImpl = new PhotoSignInView(this, getContentRoot(), this.roomModules.photoSignIn);
            this.roomModules.photoSignIn.attach(viewImpl);
        }
        // webinput
        {
            this.roomModules.webInput.init(this);
        }
        //低磁盘空间检测
        {
            final LowDiskSpaceViewImpl lowDiskSpaceViewImpl = new LowDiskSpaceViewImpl(this);
            getRoomModules().lowDiskSpace.attach(lowDiskSpaceViewImpl);
        }
        // groupChat
        {
            this.roomModules.groupChat.init(this.roomModules.groupInfo);
            final GroupChatInputView viewImpl = new GroupChatInputView(this, getContentRoot(),
                    getLiveLayout(), this.roomModules.groupChat);
            this.roomModules.groupChat.attach(viewImpl);
        }
        // 成员详情页
        {
            this.roomModules.groupMemberState.init(this.roomModules.getGroupInfo());
            final GroupMemberStateViewImpl viewImpl = new GroupMemberStateViewImpl(getContentRoot());
            this.roomModules.groupMemberState.attach(viewImpl);
        }
        // PK 宝箱
        this.roomModules.groupPK.init();
        // The PK panel takes both the activity and the content root.
        final GroupPKPanel panel = new GroupPKPanel(this, getContentRoot());
        this.roomModules.groupPK.attach(panel);

        // 投票
        this.roomModules.ballot.init(getLiveLayout());
        // The ballot switcher gets two separate containers, one for each ballot widget, and the
        // module picks between them.
        final BallotWidgetSwitcher ballotWidgetSwitcher = new BallotWidgetSwitcher(
                (ViewGroup) findViewById(LiveResources.IdRes.live_ballot_container),
                (ViewGroup) findViewById(LiveResources.IdRes.live_understand_ballot_container),
                this.roomModules.ballot);
        this.roomModules.ballot.attach(ballotWidgetSwitcher);

        // mentor video
        this.initMentorVideo();
        // video interaction
        final HandActionView handActionView = new HandActionView(
                roomModules.videoInteraction,
                (ImageView) findViewById(LiveResources.IdRes.live_group_hand_action_upper),
                (ImageView) findViewById(LiveResources.IdRes.live_group_hand_action_lower),
                (ImageView) findViewById(LiveResources.IdRes.live_group_hand_action_full),
                (ImageView) findViewById(LiveResources.IdRes.live_group_self_chat_hand_action_animation_backup));
        // The hand action view works on four fixed ImageViews looked up by id.
        roomModules.videoInteraction.attach(handActionView);

        // info report
        this.roomModules.userInfoReport.init(this.debugLog);
        this.roomModules.enterRoomQoe.init();

        // speech input
        this.initSpeechInput();

        // The engine manager is given this activity and the debug log before initEngine, which is
        // the last call of module setup.
        this.roomModules.engineManager.init(this);
        this.roomModules.engineManager.setLiveLogger(this.debugLog);
        this.roomModules.engineManager.initEngine();
    }

    @SuppressLint("CutPasteId")
    @Override
    protected void initViews() {
        // Base views are built first; if the episode is missing, the method exits through onResult
        // before any listener or fragment is set.
        super.initViews();

        if (isEpisodeMissing()) {
            onResult("episodeNull", 0, null);
            return;
        }

        // Created before any module setup, since many module views take this helper.
        statusTip = new StatusTipHelper(findViewById(LiveResources.IdRes.live_tip_container));

        // Toolbar made of head bar, bottom bar and navbar background; handleSingleTap toggles it.
        liveLayout = new GroupLivePlayBarHelper(findViewById(LiveResources.IdRes.live_head_bar),
                findViewById(LiveResources.IdRes.live_bottom_bar),
                findViewById(LiveResources.IdRes.live_navbar_bg), true);

        // Taps on the root container are handled by PGroupLiveActivityClosure, which receives this
        // activity.
        findViewById(LiveResources.IdRes.live_container_root).setOnClickListener(new PGroupLiveActivityClosure(this));
        // The back button goes to onClick, which opens the exit confirmation.
        ClickBinder.setOnClickListenerByIds(getContentRoot(), new int[]{LiveResources.IdRes.live_back}, this);
        // Only in test mode does a long press on the back button open the web app debug helper.
        if (Config.isTestMode()) {
            ClickBinder.setOnLongClickListenerById(getContentRoot(), LiveResources.IdRes.live_back, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return WebAppDebugHelper.onLongClick(v, PGroupLiveActivity.this);
                }
            });
        }


        ViewBinder viewBinder = ViewBinder.of(getContentRoot());
        Episode episode = getRoomData().getLiveEpisode();
        // This second check ends setup before the title, menu listener and browser fragment are
        // set.
        if (episode == null) {
            onResult("episodeNull", 0, null);
            return;
        }
        viewBinder.setText(LiveResources.IdRes.live_course_desc, episode.getName());

        findViewById(LiveResources.IdRes.live_menu).setOnClickListener(
                new PGroupLiveActivityClosure3(this));

        // The web content fragment is added over the root container and keyed by the current
        // episode id.
        showBrowserFragment(episodeId);
        hideCompatBackgrounds();
    }

    private void showBrowserFragment(int episodeId) {
        LiveBrowserFragment browserFragment = LiveBrowserFragment.newInstance(episodeId);
        // commit schedules the add-and-show transaction, so the fragment is added asynchronously,
        // after this method returns.
        getSupportFragmentManager().beginTransaction().add(
                LiveResources.IdRes.live_container_root,
                browserFragment
        ).show(browserFragment).commit();
    }

    @Override
    protected int getLayoutId() {
        return LiveResources.LayoutRes.live_p_activity_group_live;
    }

    // Same null check as the episode lookup later in initViews, used for the early exit.
    @Deprecated
    private boolean isEpisodeMissing() {
        return getRoomData().getLiveEpisode() == null;
    }

    protected ToolbarPanel getLiveLayout() {
        return liveLayout;
    }

    private void initMarkModule() {
        this.roomModules.mark.init();
        final LiveMarkView view = new LiveMarkView(this.roomModules.mark, getContentRoot(), getLiveLayout());
        this.roomModules.mark.attach(view);
    }

    // Initialises and attaches room status and returns its presenter.
    private RoomStatusLivePresenter initRoomStatus() {
        this.roomModules.roomStatus.init();
        final RoomStatusView roomStatusView = new RoomStatusView(this,
                this.roomModules.roomStatus);
        this.roomModules.roomStatus.attach(roomStatusView);

        return this.roomModules.roomStatus;
    }

    // Logs engine connection under "connect" when the room was already entered, else under
    // "enterRoom", which tells a first connect from a reconnect in the log.
    private void onEngineConnected() {
        this.debugLog.warn(this.roomModules.groupEnterRoomFlow.isRoomEntered() ? "connect" : "enterRoom",
                "onConnected");
    }

    // Stops the engine first; if the mentor video module claims this error category nothing more
    // is shown, otherwise the error dialog is offered.
    private void handleEngineError(int category, int code) {
        this.stopEngine();

        if (this.roomModules.mentorVideo.isEngineErrorHandledByMentorVideo(category)) {
            return;
        }

        showErrorDialog(category, code);
    }

    @Override
    protected void releaseRoom() {
        // Base release runs first, then the engine control, keynote downloads and the global
        // episode state set in enterRoom are torn down.
        super.releaseRoom();
        //Debug
        this.debugLog.warn("onDestroy", "episodeId", episodeId, "activity", this);

        // The null check keeps release from failing when the engine manager was never injected.
        if (this.roomModules.engineManager != null) {
            this.roomModules.engineManager.releaseEngineCtrl();
        }
        OnlineKeynoteDownloader.stop();
        EpisodeState.clearEpisode();
    }

    private boolean handleBackPress() {
        // The slide menu gets first chance at back presses, such as closing itself, before the
        // exit logic.
        return this.roomModules.slideMenu.onBackPress();
    }

    @Override
    public void onBackPressed() {
        // Back needs two presses within 2000 ms to leave. With lastBackPressTime 10000, a press at
        // 11500 (gap 1500) exits, while a press at 13000 (gap 3000) shows the toast again and
        // resets the time. A gap of exactly 2000 counts as a second press.
        if (handleBackPress()) {
            return;
        }
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.show(getActivityContext(), "再次点击退出教室");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            onResult("backPressed", 0, null);
        }
    }

    // Every exit path ends here. It merges the exit extras into a caller-given intent or uses them
    // alone, logs the exit with its reason, passes the reason string to the room controller, and
    // finishes with resultCode.
    @Override
    public void onResult(String result, int resultCode, Intent intent) {
        Intent i = buildExitIntent(resultCode);
        if (intent != null) {
            intent.putExtras(i);
        } else {
            intent = i;
        }
        UrlLogFactory.fromUrl("/room/exitRoom")
                .withBoolean("isReplay", getRoomData().isReplayMode())
                .withString("reason", result)
                .dispatch();
        roomInterface.getRoomController().dispatchCommand(result);
        finishWithResult(resultCode, intent);
    }

    // Always returns episodeIds and the current self reward score. Only when the room bundle
    // exists and resultCode is 3000 does it look for another linked episode that is live now and
    // attach the updated bundle; otherwise the bundle is not added.
    private Intent buildExitIntent(int resultCode) {
        Intent intent = new Intent();
        intent.putIntegerArrayListExtra("episodeIds", episodeIds);
        intent.putExtra("endClassRewardScore", roomModules.groupSelfReward.getCurrentRewardScore());
        Bundle b = getRoomData().getBundle();
        if (b == null || resultCode != 3000) {
            return intent;
        }
        Episode episode = null;
        List<Episode> episodes = getRoomData().getLinkedEpisodes();
        if (episodes != null) {
            // Scans from the end, so when several linked episodes are live at once, the one latest
            // in the list is chosen; the current episode is skipped.
            for (int i = episodes.size() - 1; i >= 0; i--) {
                Episode ep = episodes.get(i);
                if (ep.id != episodeId) {
                    long currentTime = LiveAndroid.getSupports().getCurrentTime();
                    // Both bounds are strict, so an episode is not chosen at exactly its openTime
                    // or endTime.
                    if (currentTime > ep.openTime && currentTime < ep.endTime) {
                        episode = ep;
                        break;
                    }
                }
            }
        }
        if (episode == null) {
            // With no live candidate, the stale "liveEpisode" key is removed from the room's
            // bundle and the bundle is not added to the intent.
            b.remove("liveEpisode");
        } else {
            b.putString("liveEpisode", GsonHelper.toJson2(episode));
            // The night eye-shield flag is added only when the eye-shield event mode equals 1.
            if (roomInterface.getRoomEvents().getEyeShieldEvent().getMode() == 1) {
                b.putBoolean("extra_eyeshield_night", true);
            }
            intent.putExtras(b);
        }
        return intent;
    }

    /**
     * mentor video
     */
    private void initMentorVideo() {
        // Mentor video is initialised with true and its view takes the status tip and the student
        // video module.
        this.roomModules.mentorVideo.init(true);

        final MentorVideoViewImpl viewImpl = new MentorVideoViewImpl(this, getContentRoot(), statusTip, true, this.roomModules.studentVideo);
        this.roomModules.mentorVideo.attach(viewImpl);
    }

    private void initSpeechInput() {
        // The speech input's maximum length comes from a dimen resource, so it can be changed in
        // resources.
        this.roomModules.speechInput.init(this, ResourceUtils.getInteger2(LiveResources.DimenRes.live_group_input_max_length));
        final SpeechInputModuleView viewImpl = new SpeechInputModuleView(this.roomModules.speechInput, getContentRoot(),
                SpeechInputPanelUIConfig.GroupRoom);
        this.roomModules.speechInput.attach(viewImpl);
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener in initViews.
        if (view.getId() == LiveResources.IdRes.live_back) {
            showExitConfirm();
        }
    }

    private void showExitConfirm() {
        // Opens nothing while either dialog is showing, so repeated back taps cannot stack
        // dialogs; the toolbar is hidden before the dialog appears.
        if (!isExitDialogShowing() && !isErrorDialogShowing()) {
            getLiveLayout().hide();

            this.exitDialog = DialogHelper.createConfirmDialog((Context) this)
                    .setDescription("确定要退出教室吗?")
                    .setNegativeButton(new Function1<DialogInterface, Unit>() {
                        @Override
                        public Unit invoke(DialogInterface dialogInterface) {
                            dialogInterface.dismiss();
                            return Unit.INSTANCE;
                        }
                    }, "留下")
                    .setPositiveButton(new Function1<DialogInterface, Unit>() {
                        @Override
                        public Unit invoke(DialogInterface dialogInterface) {
                            dialogInterface.dismiss();
                            // Confirming leaves with reason "backPressed", the same path as a
                            // double back press.
                            onResult("backPressed", 0, null);
                            return Unit.INSTANCE;
                        }
                    }, "离开")
                    .create();
            this.exitDialog.show();
        }
    }

    private boolean isExitDialogShowing() {
        return exitDialog != null && exitDialog.isShowing();
    }

    private boolean isErrorDialogShowing() {
        return errorDialog != null && errorDialog.isShowing();
    }

    // Protected so subclasses can supply their own error text for a category and code pair.
    protected ErrorMessages.ErrorMessage createErrorInfo(int category, int code) {
        return ErrorMessages.getErrorMessage(category, code, episodeId);
    }

    protected final void showErrorDialog(final int category, final int code) {
        // Skipped when an error dialog is already up or the activity is finishing, so repeated
        // engine errors produce one dialog.
        if (this.isErrorDialogShowing() || this.isFinishing()) {
            return;
        }
        ErrorMessages.ErrorMessage errorInfo = createErrorInfo(category, code);

        errorDialog = DialogHelper.createConfirmDialog((Context) this)
                .setDescription(errorInfo.message)
                .setNegativeButton(new Function1<DialogInterface, Unit>() {
                    @Override
                    public Unit invoke(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                        // The cancel button retries: perform resets the room and reconnects.
                        perform();
                        return Unit.INSTANCE;
                    }
                }, errorInfo.cancelText)
                .setPositiveButton(new Function1<DialogInterface, Unit>() {
                    @Override
                    public Unit invoke(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                        // The format joins the two numbers without a separator, e.g. category 3
                        // and code 12 give "312".
                        debugLog.info("exitRoom", "errorCode", String.format("%d%d", category, code), "error", "confirmOnErrorDialog");
                        // By default exitActivity just calls finish, so this path does not go
                        // through onResult, and no result intent or exit-room event is produced.
                        exitActivity();
                        return Unit.INSTANCE;
                    }
                }, errorInfo.confirmText)
                .create();
        errorDialog.show();
    }

    @Override
    public void perform() {
        //重置
        resetRoom();
    }

    private void resetRoom() {
        // Posts a reset load request on EventBus for this episode; its result callback ignores the
        // outcome.
        EventBus.getDefault().post(new LoadRequest(episodeId, "local:reset") {
            @Override
            public void onResult(boolean success) {
            }
        });
        if (this.roomModules.bell != null) {
            this.roomModules.bell.dismissPlayingBell();
        }
        // After a successful room entry the engine is re-initialised behind a reconnecting tip;
        // before entry the entry flag is cleared and the engine control is released and
        // initialised again from scratch.
        if (this.roomModules.groupEnterRoomFlow.isRoomEntered()) {
            showReconnecting();
            this.roomModules.engineManager.reInit();
        } else {
            this.roomModules.groupEnterRoomFlow.resetFlag();
            this.roomModules.engineManager.releaseEngineCtrl();
            this.roomModules.engineManager.initEngine();
        }
    }

    private void showReconnecting() {
        // statusTip is null until initViews runs, so the tip is skipped then.
        if (statusTip != null) {
            statusTip.showTip(StatusTipHelper.STATUS_TIP.ROOM_RECONNECTING);
        }
    }

    protected void exitActivity() {
        finish();
    }

    // Reached from the single-tap gesture event and from controller message code 31.
    protected void handleSingleTap() {
        if (liveLayout != null) {
            liveLayout.toggle();
        }
    }

    @Subscribe
    public void onEvent(BaseFragment.GestureEvent e) {
        // Only singleTap gestures act; all other gesture values are ignored.
        switch (e) {
            case singleTap:
                handleSingleTap();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered from onStart to onStop, so gesture events are received only while the
        // activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void handleMessage(Message msg) {
        // Dispatches controller messages by code: 4 logs the connection, 5 passes arg1 as category
        // and arg2 as error code, 31 toggles the toolbar, and other codes are ignored.
        switch (msg.what) {
            case 4:
                this.onEngineConnected();
                break;
            case 5:
                handleEngineError(msg.arg1, msg.arg2);
                break;
            case 31:
                handleSingleTap();
                break;
            case 0:
                onEmptyMessage();
                break;
        }
    }

    private void onEmptyMessage() {
    }

    // Guarded against a missing engine manager; handleEngineError calls it before any error
    // handling.
    public void stopEngine() {
        if (this.roomModules.engineManager != null) {
            this.roomModules.engineManager.stopLiveEngineCtrl();
        }
    }

    @Override
    protected boolean prepareRoomInterface() {
        // The room interface is built from the launch extras and the episode id is logged before
        // any room setup.
        roomInterface = new LargeRoomInterface(getIntent().getExtras());
        debugLog.warn("onCreate",
                "episodeId", roomInterface.getRoomData().getEpisodeId(),
                "activity", this);
        // Short-circuits: with no online students, false is returned without calling the base
        // preparation.
        return roomInterface.hasOnlineStudents() && super.prepareRoomInterface();
    }

    private void hideCompatBackgrounds() {
        // compat background
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            findViewById(LiveResources.IdRes.live_p_activity_group_live_bg).setVisibility(View.GONE);
            findViewById(LiveResources.IdRes.live_p_activity_group_live_compat_bg).setVisibility(View.VISIBLE);
            findViewById(LiveResources.IdRes.live_group_keynote_compat_corner_mask).setVisibility(View.VISIBLE);
            findViewById(LiveResources.IdRes.live_group_teachervideo_compat_corner_mask).setVisibility(View.VISIBLE);
            findViewById(LiveResources.IdRes.live_group_student_video_compat_corner_mask).setVisibility(View.VISIBLE);
        }
    }
}
