/*
 * Runs a primary-school small-class live lesson: it builds the room from the launching intent,
 * wires each presenter in the holder to its view, and turns room-handler messages and permission
 * results into presenter calls. The base class drives the order: initRoom validates the room,
 * initData records the episode and registers with the room handler, and initPresenters attaches
 * views, registers the engine callbacks and starts the engine. Handler messages then mark room
 * entry, hand the engine controller to presenters and finish the activity. Permission grants chain
 * from microphone to camera to updateUserInfo, which reports camera availability to the engine.
 * finishWithResult returns the visited episode ids and, on class end, the next episode that is
 * open.
 */
package com.vallenix.tutor.live.primary.small;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.common.data.course.Episode;
import com.vallenix.tutor.live.common.data.course.EpisodeCategory;
import com.vallenix.tutor.live.common.device.DeviceState;
import com.vallenix.tutor.live.common.helper.ViewClickHelper;
import com.vallenix.tutor.live.engine.EngineCtrl;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.interfaces.IRoomInfo;
import com.vallenix.tutor.live.engine.manager.LiveEngineManager;
import com.vallenix.tutor.live.engine.small.userdata.UpdateUserInfo;
import com.vallenix.tutor.live.frog.FrogLoggerFactory;
import com.vallenix.tutor.live.frog.LiveLogger;
import com.vallenix.tutor.live.frog.LiveLoggerFactory;
import com.vallenix.tutor.live.helper.AvatarHelper;
import com.vallenix.tutor.live.helper.LiveActivityTag;
import com.vallenix.tutor.live.helper.NetworkHelper;
import com.vallenix.tutor.live.helper.PermissionHelper;
import com.vallenix.tutor.live.helper.ScreenshotHelper;
import com.vallenix.tutor.live.helper.StatusTipHelper;
import com.vallenix.tutor.live.highschool.module.speaking.mvp.HighSchoolSpeakingView;
import com.vallenix.tutor.live.module.bell.BellView;
import com.vallenix.tutor.live.module.engineconnect.EngineConnectView;
import com.vallenix.tutor.live.module.englishquiz.EnglishQuizView;
import com.vallenix.tutor.live.module.episode.EpisodeRecorder;
import com.vallenix.tutor.live.module.fullattendance.FullAttendanceView;
import com.vallenix.tutor.live.module.keynote.mvp.KeynotePresenter;
import com.vallenix.tutor.live.module.mark.BaseMarkPresenter;
import com.vallenix.tutor.live.module.mark.MarkView;
import com.vallenix.tutor.live.module.onlinemembers.OnlineMembersView;
import com.vallenix.tutor.live.module.playvideo.PlayVideoView;
import com.vallenix.tutor.live.module.roomstatus.RoomStatusPresenter;
import com.vallenix.tutor.live.module.roomstatus.RoomStatusView;
import com.vallenix.tutor.live.module.servernotify.ServerNotifyView;
import com.vallenix.tutor.live.module.signin.SignInView;
import com.vallenix.tutor.live.module.small.chat.SmallChatView;
import com.vallenix.tutor.live.module.small.reward.SmallRewardView;
import com.vallenix.tutor.live.module.small.teachervideo.TeacherVideoView;
import com.vallenix.tutor.live.module.stroke.StrokeView;
import com.vallenix.tutor.live.module.webapp.mvp.WebAppView;
import com.vallenix.tutor.live.module.webkits.browser.BrowserFragment;
import com.vallenix.tutor.live.primary.module.speaking.mvp.PrimarySpeakingView;
import com.vallenix.tutor.live.primary.module.speaking.webapp.mvp.SpeakingWebAppView;
import com.vallenix.tutor.live.room.annotation.InjectPresenter;
import com.vallenix.tutor.live.room.annotation.PresenterInjector;
import com.vallenix.tutor.live.room.small.SmallRoomInterface;
import com.vallenix.tutor.live.room.small.WebAppStateListener;
import com.vallenix.tutor.live.tutorial.StrokePad;
import com.bramenia.android.common.json.JsonHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the screenshot extra-view provider, returning the role-play video views, and as the
 * web-app state listener that tells chat when a web app is showing.
 */
public class PSmallLiveActivity extends PBaseSmallActivity implements ScreenshotHelper.ExtraViewsProvider,
        WebAppStateListener {

    /**
     * Created in the constructor so getPresenters has a holder to return from the start;
     * initPresenters runs PresenterInjector.inject(this) before any presenter in it is initialised
     * or attached.
     */
    @InjectPresenter
    SmallLivePresenterHolder presenterHolder;
    private LiveLogger liveLogger;
    private NetworkHelper networkHelper;
    /**
     * Episode ids entered by this activity, kept free of duplicates by initData and sent back to
     * the caller under "episodeIds" on every finishWithResult.
     */
    private ArrayList<Integer> episodeIds;
    /**
     * These three views are kept in fields because getVideoViews and the room-entered message
     * reach them after initPresenters; they stay null until initPresenters has run.
     */
    private PlayVideoView playVideoPresenter;
    private TeacherVideoView teacherVideoPresenter;
    private SignInView signInPresenter;

    /**
     * Views whose clicks bindViews routes to this activity's onClick, which handles hands-up and
     * back itself.
     */
    private int[] clickableIds = {R.id.live_hands_up_container, R.id.live_back};

    /**
     * Sets up the logger, the episode list and the presenter holder before any lifecycle callback,
     * so later steps can use them without null checks.
     */
    public PSmallLiveActivity() {
        this.liveLogger = LiveLoggerFactory.create("pSmallLive");
        this.episodeIds = new ArrayList<>();
        this.presenterHolder = new SmallLivePresenterHolder();
    }

    /**
     * A translucent window format is set, and this instance's string form is stored both as
     * activityTag and as the process-wide LiveActivityTag.current.
     */
    @Override
    protected final void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        LiveActivityTag.current = this.activityTag = toString();
    }

    /**
     * Builds the room from the intent extras and logs its episode id before checking validity, so
     * invalid launches are still logged; an invalid room returns false without calling the base
     * initRoom.
     */
    @Override
    protected final boolean initRoom() {
        this.room = new SmallRoomInterface(this.getIntent().getExtras());
        this.liveLogger.logEvent("onCreate", "episodeId", this.room.roomInfo.episodeId, "activity", this);
        if (this.room.isValid()) {
            return super.initRoom();
        }
        return false;
    }

    /**
     * Depends on initRoom having built the room, because episodeId comes from room.roomInfo; the
     * base initData is called last, after the engine manager, loggers and network watcher are
     * ready.
     */
    @Override
    protected final void initData() {
        this.episodeId = this.room.roomInfo.episodeId;
        // The contains check keeps the list duplicate-free, so running initData twice for episode
        // 42 still leaves [42].
        if (!this.episodeIds.contains(this.episodeId)) {
            this.episodeIds.add(episodeId);
        }
        // Paired with EpisodeRecorder.onExit in onDestroy, which uses the same episodeId.
        EpisodeRecorder.onEnter(this.episodeId);
        LiveEngineManager.getInstance().init(this, 0, 1);
        this.frogLogger = FrogLoggerFactory.create("smallLive");
        // Registering here is what lets handleMessage receive the room handler's messages later.
        this.room.handler.register(this);
        // The helper is created only once per activity; a switch to 3G ends the lesson through
        // finishWithResult with reason "switchTo3G" and request code 0.
        if (this != null && this.networkHelper == null) {
            this.networkHelper = new NetworkHelper(this, new NetworkHelper.Callback() {
                @Override
                public final void onSwitchTo3G() {
                    PSmallLiveActivity.this.finishWithResult("switchTo3G", 0, null);
                }
            });
        }
        this.networkHelper.start(false);
        super.initData();
    }

    @Override
    protected final BaseSmallPresenterHolder getPresenters() {
        return this.presenterHolder;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.live_p_activity_small_live;
    }

    /**
     * When PermissionHelper reports that permissions need a refresh, camera availability is sent
     * to the engine again through updateUserInfo.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (PermissionHelper.needsRefresh()) {
            this.updateUserInfo();
        }
    }

    /**
     * Both the exception status container and exceptionView share one listener, so tapping either
     * asks roomPresenter to retry.
     */
    @Override
    protected final void bindViews() {
        super.bindViews();
        ViewClickHelper.bindClicks(this.rootView, this.clickableIds, this);
        View.OnClickListener retryListener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                PSmallLiveActivity.this.roomPresenter.retry();
            }
        };
        ViewClickHelper.bindClick(this.rootView, R.id.live_exception_status_container, retryListener);
        this.exceptionView.setOnClickListener(retryListener);
        // The browser fragment is added hidden under the root container; commitAllowingStateLoss
        // keeps the commit from throwing if the activity's state was already saved.
        final BrowserFragment f = BrowserFragment.newInstance(this.episodeId);
        this.getSupportFragmentManager().beginTransaction().add(R.id.live_container_root, f).hide(f).commitAllowingStateLoss();
    }

    /**
     * Each presenter is first initialised, then given its view through attach, and the
     * activity-wide helpers are passed in as needed. The engine callbacks are registered at the
     * end and initEngine runs last, so every listener is in place before the engine starts.
     */
    @Override
    protected final void initPresenters() {
        // Injection runs before the base initPresenters and before any presenter in the holder is
        // touched below.
        PresenterInjector.inject(this);

        super.initPresenters();

        this.presenterHolder.engineConnectPresenter.init(this.frogLogger);
        EngineConnectView engineConnectPresenter = new EngineConnectView(this.statusTipHelper);
        this.presenterHolder.engineConnectPresenter.attach(engineConnectPresenter);

        this.presenterHolder.signInPresenter.init();
        this.signInPresenter = new SignInView(this, this.rootView,
                this.presenterHolder.signInPresenter, this.statusTipHelper);
        this.presenterHolder.signInPresenter.attach(this.signInPresenter);
        this.presenterHolder.signInPresenter.setRewardWebAppDownloadHelper(this.rewardWebAppDownloadHelper);

        this.presenterHolder.playVideoPresenter.init();
        this.playVideoPresenter = new PlayVideoView();
        this.playVideoPresenter.setup((ViewGroup) this.rootView);
        this.playVideoPresenter.statusTipHelper = this.statusTipHelper;
        this.presenterHolder.playVideoPresenter.attach(this.playVideoPresenter);

        this.presenterHolder.teacherVideoPresenter.init();
        this.teacherVideoPresenter = new TeacherVideoView();
        this.teacherVideoPresenter.setup((ViewGroup) this.rootView);
        this.teacherVideoPresenter.statusTipHelper = this.statusTipHelper;
        this.teacherVideoPresenter.callback = new TeacherVideoView.Callback() {
            @Override
            public final void onReload() {
                PSmallLiveActivity.this.roomPresenter.reloadVideo();
            }
        };
        this.presenterHolder.teacherVideoPresenter.attach(this.teacherVideoPresenter);

        this.presenterHolder.rewardPresenter.init();
        SmallRewardView smallRewardPresenter = new SmallRewardView(this.statusTipHelper);
        smallRewardPresenter.setup((ViewGroup) this.rootView);
        this.presenterHolder.rewardPresenter.attach(smallRewardPresenter);
        this.presenterHolder.fullAttendancePresenter.init();
        FullAttendanceView fullAttendancePresenter = new FullAttendanceView(this, this.rootView,
                this.presenterHolder.fullAttendancePresenter,
                this.statusTipHelper);
        this.presenterHolder.fullAttendancePresenter.attach(fullAttendancePresenter);
        this.presenterHolder.fullAttendancePresenter.setRewardWebAppDownloadHelper(this.rewardWebAppDownloadHelper);

        this.presenterHolder.speakingWebAppPresenter.init();
        this.presenterHolder.speakingWebAppPresenter.attach(new SpeakingWebAppView
                (this.rootView, this.presenterHolder.speakingWebAppPresenter));
        this.presenterHolder.speakingWebAppPresenter.setRewardWebAppDownloadHelper(this.rewardWebAppDownloadHelper);

        StrokeView strokePresenter = new StrokeView((StrokePad) this.findViewById(R.id.live_stroke_view));
        this.presenterHolder.strokePresenter.attach(strokePresenter);
        this.presenterHolder.handsUpPresenter.init(this.rootView, this, this.frogLogger);

        this.presenterHolder.keynotePresenter.init(this.frogLogger, this.createKeynoteCallback());
        this.presenterHolder.keynotePresenter.attach(this.createKeynoteView());

        // The mark presenter is told the class has started when room info arrives with a positive
        // start time; a null info or a start time of 0 leaves it unchanged.
        this.presenterHolder.roomStatusPresenter.init(new RoomStatusPresenter.RoomInfoCallback(this.getRoomDataProvider()) {
            @Override
            public final void onRoomInfo(IRoomInfo roomInfo) {
                if (roomInfo != null && roomInfo.getStartTime() > 0L) {
                    PSmallLiveActivity.this.presenterHolder.markPresenter.setStartClass();
                }
            }
        });
        // The room status view reads time from the environment's server clock, and its class-end
        // event goes through endClass, which finishes with request code 3000 so the next episode
        // is looked up.
        RoomStatusView.Callback statusListener = new RoomStatusView.Callback() {
            @Override
            protected final long getServerTime() {
                return LiveAndroid.getEnvironment().getServerTime();
            }

            @Override
            protected final void onClassEnd() {
                PSmallLiveActivity.this.endClass();
            }
        };
        RoomStatusView roomStatusPresenter = new RoomStatusView(this, statusListener, null);
        this.presenterHolder.roomStatusPresenter.attach(roomStatusPresenter);
        this.presenterHolder.bellPresenter.init();
        BellView bellPresenter = new BellView(this.findViewById(R.id.live_playing_bell));
        this.presenterHolder.bellPresenter.attach(bellPresenter);
        this.presenterHolder.engineStatusPresenter.init();
        OnlineMembersView onlineMembersPresenter = new OnlineMembersView(this.rootView);
        this.presenterHolder.onlineMembersPresenter.attach(onlineMembersPresenter);
        ServerNotifyView serverNotifyPresenter = new ServerNotifyView(this.statusTipHelper);
        this.presenterHolder.serverNotifyPresenter.attach(serverNotifyPresenter);
        this.presenterHolder.chatPresenter.init(this.getLoaderManager(), this.frogLogger);
        SmallChatView gnetPresenter = new SmallChatView(this, (ViewGroup) this.findViewById(R.id.live_chat_wrapper), this.presenterHolder.chatPresenter);
        this.presenterHolder.chatPresenter.attach(gnetPresenter);
        this.presenterHolder.rolePlayPresenter.attach(this.findViewById(R.id.live_roleplay_container));
        this.presenterHolder.speakingPresenter.init(this);
        this.presenterHolder.speakingPresenter.attach(new PrimarySpeakingView(this.rootView, false));
        this.presenterHolder.speakingPresenter.setRewardWebAppDownloadHelper(this.rewardWebAppDownloadHelper);
        this.presenterHolder.onlineSpeakingPresenter.init(this);
        this.presenterHolder.onlineSpeakingPresenter.attach(new HighSchoolSpeakingView(this.rootView));
        this.presenterHolder.webAppPresenter.init(this.getWebAppProvider());
        WebAppView webAppPresenter = new WebAppView(this.rootView,
                this.presenterHolder.webAppPresenter, this.statusTipHelper);
        this.presenterHolder.webAppPresenter.attach(webAppPresenter);
        this.presenterHolder.webAppPresenter.setRewardWebAppDownloadHelper(this.rewardWebAppDownloadHelper);
        this.presenterHolder.englishQuizPresenter.init();
        EnglishQuizView liveEnglishQuizPresenter = new EnglishQuizView(this.statusTipHelper);
        liveEnglishQuizPresenter.setup(this.rootView);
        this.presenterHolder.englishQuizPresenter.attach(liveEnglishQuizPresenter);
        this.presenterHolder.englishQuizPresenter.setRewardWebAppDownloadHelper(this.rewardWebAppDownloadHelper);
        this.presenterHolder.engineLogPresenter.init(this.liveLogger, "ENGINE_LIVE ", this.frogLogger);

        this.presenterHolder.liveEnginePresenter.init(this, EpisodeCategory.small);
        // The engine presenter watches the room lifecycle so it can follow the room's lifecycle
        // events.
        this.getRoomLifecycle().addObserver(this.presenterHolder.liveEnginePresenter);

        // The mark host lends this activity and excludes the role-play container from marking.
        this.presenterHolder.markPresenter.init(this.frogLogger, new BaseMarkPresenter.MarkHost() {
            @Override
            @NonNull
            public final Activity getActivity() {
                return PSmallLiveActivity.this;
            }

            @Override
            public final int[] getExcludedViewIds() {
                return new int[]{R.id.live_roleplay_container};
            }
        });
        // The mark view also gets roomPresenter, which the base initPresenters called above is
        // expected to have set up.
        MarkView markPresenter = new MarkView(this.presenterHolder.markPresenter,
                this.rootView, this.roomPresenter, this.frogLogger);
        this.presenterHolder.markPresenter.attach(markPresenter);

        // The callbacks are added in a fixed order, and all of them before initEngine, so no
        // presenter misses the first engine events.
        this.presenterHolder.liveEnginePresenter.setLiveLogger(this.liveLogger);
        this.presenterHolder.liveEnginePresenter.addCallback(this.presenterHolder.liveControllerPresenter.getLiveControllerCallback());
        this.presenterHolder.liveEnginePresenter.addCallback(this.presenterHolder.playVideoPresenter.getLiveControllerCallback());
        this.presenterHolder.liveEnginePresenter.addCallback(this.presenterHolder.webAppPresenter.getLiveControllerCallback());
        this.presenterHolder.liveEnginePresenter.addCallback(this.presenterHolder.teacherVideoPresenter.getLiveControllerCallback());
        this.presenterHolder.liveEnginePresenter.addCallback(this.presenterHolder.bellPresenter.getLiveControllerCallback());
        this.presenterHolder.liveEnginePresenter.addCallback(this.presenterHolder.engineStatusPresenter.getLiveControllerCallback());
        this.presenterHolder.liveEnginePresenter.addCallback(this.presenterHolder.chatPresenter.getLiveControllerCallback());
        this.presenterHolder.liveEnginePresenter.addCallback(this.presenterHolder.rolePlayPresenter.getLiveControllerCallback());
        this.presenterHolder.liveEnginePresenter.addCallback(this.presenterHolder.engineLogPresenter.getLiveControllerCallback());
        this.presenterHolder.liveEnginePresenter.addCallback(this.presenterHolder.engineConnectPresenter.getLiveControllerCallback());
        this.presenterHolder.liveEnginePresenter.initEngine();
    }

    /**
     * While a web app is showing, the current stroke is hidden and marks are hidden; leaving the
     * web app shows marks again.
     */
    @Override
    protected final KeynotePresenter.KeynoteCallback createKeynoteCallback() {
        return new KeynotePresenter.KeynoteCallback() {
            @Override
            public final void onWebAppStateChanged(boolean inWebApp) {
                if (PSmallLiveActivity.this.presenterHolder.strokePresenter != null) {
                    PSmallLiveActivity.this.presenterHolder.strokePresenter.setShouldShowCurrentStroke(false);
                }
                PSmallLiveActivity.this.presenterHolder.markPresenter.setVisibility(!inWebApp);
            }

            @Override
            public final void onWebAppPageShown(int webAppId) {
                // If the room data has no info for the page's web app id, pending web-app tasks
                // are flushed first and the activity then finishes with that id.
                if (PSmallLiveActivity.this.getRoomDataProvider().getWebAppInfo(webAppId) == null) {
                    PSmallLiveActivity.this.presenterHolder.webAppPresenter.flushPendingTask();
                    PSmallLiveActivity.this.finishWithResult(webAppId);
                }
            }
        };
    }

    /**
     * Returns the play-video and teacher-video views that exist, in that order, and an empty list
     * when neither has one; the two view fields must already be set by initPresenters.
     */
    @Override
    public final List<View> getVideoViews() {
        List<View> views = new ArrayList<>();
        if (this.playVideoPresenter.getVideoView() != null) {
            views.add(this.playVideoPresenter.getVideoView());
        }
        if (this.teacherVideoPresenter.getVideoView() != null) {
            views.add(this.teacherVideoPresenter.getVideoView());
        }
        return views;
    }

    /**
     * Hands-up sends the command to its presenter and logs "handsUp" with the episode and user
     * ids; back finishes with reason "backPressed" and code 0; other ids fall through to the base
     * handler.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.live_hands_up_container) {
            if (this.presenterHolder.handsUpPresenter != null) {
                this.presenterHolder.handsUpPresenter.onHandsUpCmd();
            }
            if (this.frogLogger != null) {
                this.frogLogger.extra("episodeId", this.episodeId).extra("userId", LiveAndroid.getEnvironment().getUserId())
                        .log("handsUp");
            }
        } else if (id == R.id.live_back) {
            finishWithResult("backPressed", 0, null);
        } else {
            super.onClick(v);
        }
    }

    /**
     * The engine manager is reset and any playing bell dismissed first. If the room was already
     * entered, a reconnecting tip is shown and the engine presenter re-initialises; otherwise
     * message 2 goes to the room handler and the engine controller is released and started again.
     * The online speaking presenter is marked as reconnecting in both cases.
     */
    @Override
    protected final void onReconnect() {
        LiveEngineManager.getInstance().reset();
        if (this.presenterHolder.bellPresenter != null) {
            this.presenterHolder.bellPresenter.dismissPlayingBell();
        }
        if (this.presenterHolder.roomStatePresenter.isRoomEntered()) {
            if (this.statusTipHelper != null) {
                this.statusTipHelper.show(StatusTipHelper.STATUS_TIP.ROOM_RECONNECTING);
            }
            this.presenterHolder.liveEnginePresenter.reInit();
        } else {
            this.room.handler.sendEmptyMessage(2);
            this.presenterHolder.liveEnginePresenter.releaseEngineCtrl();
            this.presenterHolder.liveEnginePresenter.initEngine();
        }
        if (this.presenterHolder.onlineSpeakingPresenter != null) {
            this.presenterHolder.onlineSpeakingPresenter.setReconnect(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The room handler sees the result before the base class does.
        this.room.handler.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The engine controller is released before super.onDestroy, and the network watcher, exit log
     * and EpisodeRecorder.onExit run afterwards with the same episodeId used on enter.
     */
    @Override
    public void onDestroy() {
        this.liveLogger.logEvent("onDestroy", "episodeId", this.episodeId, "activity", this);
        if (this.presenterHolder.liveEnginePresenter != null) {
            this.presenterHolder.liveEnginePresenter.releaseEngineCtrl();
        }
        super.onDestroy();
        if (this.networkHelper != null) {
            this.networkHelper.release();
        }
        if (this.frogLogger != null) {
            this.frogLogger.extra("episodeId", this.episodeId).log("exit");
        }

        EpisodeRecorder.onExit(this.episodeId);
    }

    /**
     * Chat's in-web-app flag is the inverse of isSmallPPT, and the source string is passed along.
     */
    @Override
    public final void onInWebAppChanged(boolean isSmallPPT, String from) {
        this.presenterHolder.chatPresenter.setInWebApp(!isSmallPPT, from);
    }

    /**
     * When every permission was granted, each request code leads to its next step. 110 is the
     * camera request from requestCameraPermission and 106 is the delayed microphone request made
     * in handleMessage. Codes 106, 107, 108, 110 and 111 refresh DeviceState first, and 106, 111
     * and 104 go on to ask for the camera. Unknown codes return with nothing done.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionHelper.isAllGranted(grantResults)) {
            switch (requestCode) {
                case 110:
                    DeviceState.refresh();
                    this.updateUserInfo();
                    break;
                case 111:
                    DeviceState.refresh();
                    this.presenterHolder.rolePlayPresenter.startSendAudio();
                    this.requestCameraPermission();
                    break;
                case 106:
                    DeviceState.refresh();
                    this.requestCameraPermission();
                    break;
                case 107:
                    DeviceState.refresh();
                    break;
                case 108:
                    DeviceState.refresh();
                    break;
                case 104:
                    this.requestCameraPermission();
                    this.presenterHolder.handsUpPresenter.onHandsUpCmd();
                    break;
                case 105:
                    this.presenterHolder.handsUpPresenter.checkRecordToMic();
                    break;
                case 109:
                    if (this.presenterHolder.onlineSpeakingPresenter != null) {
                        this.presenterHolder.onlineSpeakingPresenter.onAudioPermissionGranted();
                        break;
                    }
                    break;
                default:
                    return;
            }
        } else {
            // This flag makes sure at most one denial path runs, so the generic dialog appears
            // only when none of the specific branches took the result.
            boolean permissionDeniedHandled = false;
            // For these codes, a denied first result opens a dialog whose confirm asks for the
            // camera again. If the array is empty, or the first result was granted but a later one
            // denied, no specific branch matches and the generic dialog below is shown instead.
            if (requestCode == 106 || requestCode == 104 || requestCode == 111) {
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    permissionDeniedHandled = true;
                    PermissionHelper.showPermissionDialog((Activity) this, new PermissionHelper.PermissionDialogCallback() {
                        @Override
                        public final void onConfirm() {
                            PSmallLiveActivity.this.requestCameraPermission();
                        }
                    });
                }
            }
            if (!permissionDeniedHandled && requestCode == 110) {
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    permissionDeniedHandled = true;
                    // The camera request gets a dialog with a fixed message that tells the user to
                    // enable camera permission in the system app settings; it has no confirm
                    // callback.
                    PermissionHelper.showPermissionDialogWithMessage((Activity) this, "请在\"设置-应用-示例课堂-权限\"中开启摄像头权限," +
                            "以正常使用拍照等功能", (PermissionHelper.PermissionDialogCallback) null);
                }
            }
            // A denied microphone request for online speaking is reported to that presenter rather
            // than shown as a dialog.
            if (!permissionDeniedHandled && requestCode == 109) {
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    permissionDeniedHandled = true;
                    if (this.presenterHolder.onlineSpeakingPresenter != null) {
                        this.presenterHolder.onlineSpeakingPresenter.onAudioPermissionDenied();
                    }
                }
            }
            if (!permissionDeniedHandled) {
                PermissionHelper.showPermissionDialog((Activity) this, (PermissionHelper.PermissionDialogCallback) null);
            }
        }
    }

    /**
     * Every result carries the visited episode ids. For request code 3000 with next-episode
     * extras, episodes are scanned from last to first for one that is not the current episode and
     * whose open window contains the server time. With episodes [A: 100–200, B: 150–300], current
     * B and time 180, the scan skips B and picks A.
     */
    @Override
    public final void finishWithResult(String reason, int requestCode, Intent intent) {

        Intent data = new Intent();
        data.putIntegerArrayListExtra("episodeIds", this.episodeIds);

        // getNextEpisodeInfo is read again below for its episode list, so both reads must describe
        // the same next-episode data.
        Bundle bundle = this.getNextEpisodeInfo().extras;
        if (bundle != null && requestCode == 3000) {

            Episode episodeToStart = null;
            List<Episode> episodes = getNextEpisodeInfo().episodes;
            if (episodes != null) {
                for (int i = episodes.size() - 1; i >= 0; --i) {
                    Episode episode = episodes.get(i);
                    if (episode.id != episodeId) {
                        long now = LiveAndroid.getEnvironment().getServerTime();
                        // Both bounds are strict, so an episode whose openTime or endTime equals
                        // the server time is skipped.
                        if (now > episode.openTime && now < episode.endTime) {
                            episodeToStart = episode;
                            break;
                        }
                    }
                }
            }

            if (episodeToStart != null) {
                // The chosen episode travels to the caller as JSON under "liveEpisode", the engine
                // is stopped before finishing, and display mode 1 adds the night eye-shield flag.
                bundle.putString("liveEpisode", JsonHelper.toJson(episodeToStart));

                if (this.room.displayMode == 1) {
                    bundle.putBoolean("extra_eyeshield_night", true);
                }

                data.putExtras(bundle);
                stopEngine();
            } else {
                // When no episode qualifies, any earlier "liveEpisode" entry is removed so the
                // caller cannot start a stale episode.
                bundle.remove("liveEpisode");
            }
        }
        Intent result;
        // A caller-supplied intent is reused and gets the episode data merged into it; otherwise
        // the new data intent is the result.
        if (intent == null) {
            result = data;
        } else {
            result = intent;
            result.putExtras(data);
        }
        super.finishWithResult(reason, requestCode, result);
    }

    /**
     * Asks for the camera with request code 110; a grant calls updateUserInfo here, and the same
     * code also reaches onRequestPermissionsResult, whose case 110 calls updateUserInfo too.
     */
    final void requestCameraPermission() {
        PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, new
                PermissionHelper.PermissionRequestCallback() {
            @Override
            public final void onGranted() {
                PSmallLiveActivity.this.updateUserInfo();
            }
        }, 110);
    }

    /**
     * Returns the role-play presenter's active video views, or null when there is no role-play
     * presenter.
     */
    @Override
    public final List<View> getExtraViews() {
        if (this.presenterHolder.rolePlayPresenter != null) {
            return this.presenterHolder.rolePlayPresenter.getActiveVideoViews();
        }
        return null;
    }

    /**
     * A finishing activity ignores the call, so repeated class-end signals do not finish it twice;
     * code 3000 turns on the next-episode lookup in finishWithResult.
     */
    public final void endClass() {
        if (this != null && !this.isFinishing()) {
            this.finishWithResult("endClass", 3000, null);
        }
    }

    /**
     * The base handler runs first. Message 8 gives the engine controller to every presenter that
     * sends through it, and message 1 starts room-entered work. Messages 5 and 10 both finish
     * through the two-int overload, but only 10 also stops the engine; 11, 12 and 18 send user
     * info again.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 4:
                this.finish();
                break;
            case 0:
                this.finishWithResult("backPressedWhenEnterRoom", 0, null);
                break;
            case 5:
                this.finishWithResult(msg.arg1, msg.arg2);
                break;
            case 10:
                this.finishWithResult(msg.arg1, msg.arg2);
                stopEngine();
                break;
            case 9:
                // Audio starts here only on reconnection after room entry; before entry, audio
                // starts with message 1. The log records "connect" or "enterRoom" to match.
                if (this.presenterHolder.roomStatePresenter.isRoomEntered()) {
                    this.presenterHolder.liveEnginePresenter.startAudio();
                }
                this.liveLogger.logEvent(this.presenterHolder.roomStatePresenter.isRoomEntered() ? "connect" : "enterRoom", "onConnected");
                AvatarHelper.preload(this.episodeId);
                break;
            case 1:
                // Room entry starts audio, logs "loadingSucceed" and tells each room-entered
                // presenter that exists, before the delayed permission chain runs.
                this.presenterHolder.liveEnginePresenter.startAudio();
                if (this.frogLogger != null) {
                    this.frogLogger.extra("episodeId", this.episodeId).log("loadingSucceed");
                }
                if (this.presenterHolder.handsUpPresenter != null) {
                    this.presenterHolder.handsUpPresenter.onRoomEntered();
                }
                if (this.presenterHolder.speakingPresenter != null) {
                    this.presenterHolder.speakingPresenter.onRoomEntered();
                }
                if (this.presenterHolder.onlineSpeakingPresenter != null) {
                    this.presenterHolder.onlineSpeakingPresenter.onRoomEntered();
                }
                if (this.signInPresenter != null) {
                    this.signInPresenter.onRoomEntered();
                }
                // Ask for the microphone a moment after entering the room
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The microphone request uses code 106. A grant chains to the camera
                        // request, and a denial is logged through the speaking presenter when it
                        // exists.
                        PermissionHelper.requestMicPermission(PSmallLiveActivity.this, new PermissionHelper.PermissionRequestCallback() {
                            @Override
                            protected final void onDenied() {
                                if (PSmallLiveActivity.this.presenterHolder.speakingPresenter != null) {
                                    PSmallLiveActivity.this.presenterHolder.speakingPresenter.logNoMicPermission();
                                }
                            }

                            @Override
                            public final void onGranted() {
                                PSmallLiveActivity.this.requestCameraPermission();
                            }
                        }, 106);
                    }
                }, 1000L);
                break;
            case 11:
            case 12:
            case 18:
                this.updateUserInfo();
                break;
            case 8:
                // Every presenter gets the controller that the engine presenter holds when this
                // message arrives; updateUserInfo and the presenters' sends use that controller.
                this.presenterHolder.rolePlayPresenter.setLiveEngineCtrl(this.presenterHolder.liveEnginePresenter.getLiveEngineCtrl());
                this.presenterHolder.speakingPresenter.setLiveEngineCtrl(this.presenterHolder.liveEnginePresenter.getLiveEngineCtrl());
                this.presenterHolder.onlineSpeakingPresenter.setLiveEngineCtrl(this.presenterHolder.liveEnginePresenter.getLiveEngineCtrl());
                this.presenterHolder.playVideoPresenter.setVideoCtrl(this.presenterHolder.liveEnginePresenter.getLiveEngineCtrl());
                this.presenterHolder.teacherVideoPresenter.setVideoCtrl(this.presenterHolder.liveEnginePresenter.getLiveEngineCtrl());
                this.presenterHolder.chatPresenter.setLiveEngineCtrl(this.presenterHolder.liveEnginePresenter.getLiveEngineCtrl());
                this.presenterHolder.handsUpPresenter.setLiveEngineCtrl(this.presenterHolder.liveEnginePresenter.getLiveEngineCtrl());
                this.presenterHolder.bellPresenter.setLiveEngineCtrl(this.presenterHolder.liveEnginePresenter.getLiveEngineCtrl());
                this.presenterHolder.engineStatusPresenter.setLiveEngineCtrl(this.presenterHolder.liveEnginePresenter.getLiveEngineCtrl());
                break;
        }
    }

    /**
     * Does nothing when the holder has no engine presenter.
     */
    private void stopEngine() {
        if (this.presenterHolder.liveEnginePresenter != null) {
            this.presenterHolder.liveEnginePresenter.stopLiveEngineCtrl();
        }
    }

    /**
     * Refreshes device state, checks the camera permission against the application context, and
     * sends the result to the engine as an UpdateUserInfo. Nothing is sent while the engine
     * presenter has no controller, and a send IOException is logged instead of propagated.
     */
    private void updateUserInfo() {
        DeviceState.refresh();
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        boolean cameraPermission = PermissionHelper.hasPermissions(LiveAndroid.getApplication().getApplicationContext(), permissions);
        UpdateUserInfo updateUserInfo = new UpdateUserInfo();
        EngineCtrl<IUserData> liveEngineCtrl = this.presenterHolder.liveEnginePresenter.getLiveEngineCtrl();
        if (liveEngineCtrl != null) {
            updateUserInfo.setCameraAvailable(cameraPermission);
            try {
                if (false) {
                    throw new IOException();
                }
                liveEngineCtrl.send(updateUserInfo);
            } catch (IOException e) {
                this.liveLogger.logError("Failed to update user info: " + e.toString());
            }
        }
    }
}
