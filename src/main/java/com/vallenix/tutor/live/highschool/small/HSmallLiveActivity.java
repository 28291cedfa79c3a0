/*
 * Runs a small-class live room: it builds the room from the launching intent, wires about two
 * dozen presenters to their views, and routes engine and room messages to them. The order is
 * initRoom, then enterRoom, which registers this activity as the message handler's callback and
 * starts the download and network helpers, then initViews and attachPresenters, which hand the
 * live controller's callbacks to the presenters and start the engine. Once the room reports entry,
 * handleMessage starts audio and begins the microphone-then-camera permission chain, whose grants
 * end in updateUserInfo sending camera availability to the engine. Leaving always goes through
 * finishWithEpisode, which returns every visited episode id and, on class end, the next open
 * episode.
 */
package com.vallenix.tutor.live.highschool.small;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.LiveResourceIds;
import com.vallenix.tutor.live.common.data.course.Episode;
import com.vallenix.tutor.live.common.data.course.EpisodeCategory;
import com.vallenix.tutor.live.common.helper.ViewClickHelper;
import com.vallenix.tutor.live.common.util.LiveCommonHelper;
import com.vallenix.tutor.live.engine.LiveEngineController;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.interfaces.IRoomInfo;
import com.vallenix.tutor.live.engine.mic.MicStateManager;
import com.vallenix.tutor.live.engine.small.userdata.UpdateUserInfo;
import com.vallenix.tutor.live.frog.EventLoggerFactory;
import com.vallenix.tutor.live.frog.FrogLogger;
import com.vallenix.tutor.live.frog.FrogLoggerFactory;
import com.vallenix.tutor.live.helper.AvatarHelper;
import com.vallenix.tutor.live.helper.LiveActivityHolder;
import com.vallenix.tutor.live.helper.LoadingHelper;
import com.vallenix.tutor.live.helper.PermissionHelper;
import com.vallenix.tutor.live.helper.RewardWebAppDownloadHelper;
import com.vallenix.tutor.live.helper.ScreenshotHelper;
import com.vallenix.tutor.live.helper.StatusTipHelper;
import com.vallenix.tutor.live.module.keynote.mvp.KeynotePresenter;
import com.vallenix.tutor.live.module.mark.BaseMarkPresenter;
import com.vallenix.tutor.live.module.roomstatus.RoomStatusPresenter;
import com.vallenix.tutor.live.module.webviewcache.WebViewCacheHelper;
import com.vallenix.tutor.live.room.annotation.RoomPresenterBinder;
import com.vallenix.tutor.live.room.annotation.RoomPresenters;
import com.vallenix.tutor.live.room.small.InWebAppListener;
import com.vallenix.tutor.live.room.small.SmallRoomInterface;
import com.vallenix.tutor.live.tutorial.StrokePad;
import com.bramenia.android.common.helper.GsonHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 高中小班课直播间
 */
public class HSmallLiveActivity extends HBaseSmallActivity
        implements
        ScreenshotHelper.ExtraViewsProvider, InWebAppListener {
    /**
     * Created in attachPresenters. getVideoViews reads it without a null check, so getVideoViews
     * must not be called before attachPresenters.
     */
    private com.vallenix.tutor.live.module.playvideo.PlayVideoView playVideoView;
    /**
     * Also created in attachPresenters and read unguarded by getVideoViews. Its picture-in-picture
     * click switches the teacher video through roomActions.
     */
    private com.vallenix.tutor.live.module.small.teachervideo.TeacherVideoView teacherVideoView;
    /**
     * Holds the SignInView built in attachPresenters. In handleMessage, case 1 tells it the room
     * was entered, after a null check.
     */
    private com.vallenix.tutor.live.module.signin.SignInView signInPresenter;
    /**
     * Created once in enterRoom, guarded by a null check. It finishes the room when its callback
     * reports a switch to 3G. It is released in onDestroy.
     */
    private LoadingHelper networkSwitchHelper;
    /**
     * Built from roomInterface in enterRoom, then passed to the sign-in, full-attendance, speaking
     * web app, web app and English quiz presenters in attachPresenters. Until enterRoom runs it is
     * null.
     */
    private RewardWebAppDownloadHelper rewardDownloadHelper;
    /**
     * Activity-wide logger. It records create and destroy with the episode id, is passed to the
     * live controller and engine log presenters, and reports failures from updateUserInfo.
     */
    private FrogLogger frogLogger = FrogLoggerFactory.create("hSmallLive");

    /**
     * The layout must contain every view id looked up below, such as the stroke pad, chat wrapper,
     * bell and roleplay container. Otherwise findViewById returns null into those views.
     */
    @Override
    public final int getLayoutId() {
        return LiveResourceIds.layout.live_h_activity_small_live;
    }

    /**
     * 保留看过的所有课程id
     */
    private ArrayList<Integer> episodeIds = new ArrayList<>();

    /**
     * Holds every presenter this room uses. getPresenter returns it to the base class, and
     * RoomPresenterBinder.bind(this) is called on this activity before any of its fields are used
     * in attachPresenters.
     */
    @RoomPresenters
    HSmallPresenterHolder presenterHolder = new HSmallPresenterHolder();

    /**
     * These views get this activity as their click listener in initViews, and onClick branches on
     * exactly these two ids.
     */
    private int[] clickableViewIds = {LiveResourceIds.id.live_hands_up_container, LiveResourceIds.id.live_back};

    /**
     * Runs before the base creation work. It records this instance's toString as the current
     * activity name, both in the shared LiveActivityHolder and in activityName.
     */
    @Override
    protected final void onPreCreate(Bundle bundle) {
        super.onPreCreate(bundle);
        getWindow().setFormat(-3);
        LiveActivityHolder.currentActivityName = activityName = toString();
    }

    /**
     * The flag is inverted before it reaches the chat presenter, so enableTask true passes false.
     * Calls made before the chat presenter exists are dropped.
     */
    public
    @Override
    final void setInWebApp(boolean enableTask, String episodeId) {
        if (presenterHolder.chatPresenter != null) {
            presenterHolder.chatPresenter.setInWebApp(!enableTask, episodeId);
        }
    }

    /**
     * The room interface is rebuilt from the intent extras on each call. The creation log is
     * written before validation, and super.initRoom runs only when the interface is valid, because
     * || short-circuits. So an invalid intent returns false without touching the base setup.
     */
    @Override
    protected final boolean initRoom() {
        roomInterface = new SmallRoomInterface(getIntent().getExtras());
        frogLogger.log("onCreate", "episodeId", roomInterface.episodeParams.episodeId, "activity", this);
        if (!roomInterface.isValid() || !super.initRoom()) {
            return false;
        }
        return true;
    }

    /**
     * Order matters here. The episode id is read and registered first. The message callback is
     * added so handleMessage receives room messages. The download helper starts before presenters
     * get it. super.enterRoom runs last, after all of this state exists.
     */
    @Override
    protected final void enterRoom() {
        episodeId = roomInterface.episodeParams.episodeId;
        // The contains check keeps episodeIds free of duplicates when the same episode is entered
        // again. For example, entering 12, 15 and then 12 leaves [12, 15].
        if (!episodeIds.contains(episodeId)) {
            episodeIds.add(episodeId);
        }
        // This registration is balanced by WebViewCacheHelper.unregister(episodeId) in onDestroy.
        WebViewCacheHelper.register(episodeId);
        MicStateManager.getInstance().init(this, 0, 1);
        this.eventLogger = EventLoggerFactory.create("zhongSmallLive");

        roomInterface.messageHandler.addCallback(this);

        this.rewardDownloadHelper = new RewardWebAppDownloadHelper(roomInterface);

        rewardDownloadHelper.start();
        bindDownloadHelper(rewardDownloadHelper);
        // The null check means a second enterRoom, for example after switching episodes, reuses
        // the existing helper and only calls start(false) again.
        if (this != null && networkSwitchHelper == null) {
            this.networkSwitchHelper = new LoadingHelper(this, new LoadingHelper.Callback() {
                @Override
                public final void onSwitchTo3G() {
                    // A network switch to 3G ends the room through the same exit path as back and
                    // class end, with result code 0 and no extra data.
                    finishWithEpisode("switchTo3G", 0, null);
                }
            });
        }
        networkSwitchHelper.start(false);
        super.enterRoom();
    }

    /**
     * The base class works on the presenter holder through this override, so it sees the same
     * instance that attachPresenters fills.
     */
    @Override
    protected final BaseSmallPresenterHolder getPresenter() {
        return presenterHolder;
    }

    /**
     * Camera availability is re-sent to the engine on every resume, but only when
     * PermissionHelper.shouldRequestPermission() is true. This covers a permission changed in
     * system settings while the room was paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (PermissionHelper.shouldRequestPermission()) {
            updateUserInfo();
        }
    }

    /**
     * The hands-up and back views route to onClick. The exception status container and
     * exceptionStatusView share one listener that calls roomActions.retry().
     */
    @Override
    protected final void initViews() {
        super.initViews();
        ViewClickHelper.bindClicks(rootView, clickableViewIds, this);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                roomActions.retry();
            }
        };
        ViewClickHelper.bindClick(rootView, LiveResourceIds.id.live_exception_status_container, onClickListener);
        exceptionStatusView.setOnClickListener(onClickListener);

        // The browser fragment for the current episode is added to the root container and hidden
        // at once, so it exists before it is shown. commitAllowingStateLoss lets the commit go
        // through even after the activity state has been saved.
        com.vallenix.tutor.live.module.webkits.browser.BrowserFragment happyClassFragment =
                com.vallenix.tutor.live.module.webkits.browser.BrowserFragment
                        .newInstance(episodeId);
        getSupportFragmentManager().
                beginTransaction()
                .add(LiveResourceIds.id.live_container_root, happyClassFragment)
                .hide(happyClassFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Most modules follow the same pattern: init the presenter, build its view over rootView or a
     * child view with statusTipHelper, then attach the view. The live controller is wired last so
     * that it can collect the other presenters' callbacks.
     */
    @Override
    protected final void attachPresenters() {
        ViewGroup rootGroup = (ViewGroup) rootView;

        // Must run before super.attachPresenters and before any presenterHolder field below is
        // dereferenced.
        RoomPresenterBinder.bind(this);

        super.attachPresenters();

        presenterHolder.engineConnectPresenter.init(eventLogger);
        com.vallenix.tutor.live.module.engineconnect.EngineConnectView engineConnectPresenter =
                new com.vallenix.tutor.live.module.engineconnect.EngineConnectView(statusTipHelper);
        presenterHolder.engineConnectPresenter.attach(engineConnectPresenter);

        presenterHolder.signInPresenter.init();
        signInPresenter = new com.vallenix.tutor.live.module.signin.SignInView(this, rootView, presenterHolder.signInPresenter, statusTipHelper);
        presenterHolder.signInPresenter.attach(signInPresenter);
        // The same rewardDownloadHelper instance is shared by this and four other presenters
        // below.
        presenterHolder.signInPresenter.setRewardWebAppDownloadHelper(rewardDownloadHelper);

        presenterHolder.playVideoPresenter.init();
        playVideoView = new com.vallenix.tutor.live.module.playvideo.PlayVideoView();
        playVideoView.setup(rootGroup);
        playVideoView.statusTipHelper = statusTipHelper;
        presenterHolder.playVideoPresenter.attach(playVideoView);

        presenterHolder.teacherVideoPresenter.init();
        teacherVideoView = new com.vallenix.tutor.live.module.small.teachervideo.TeacherVideoView();
        teacherVideoView.setup(rootGroup);
        teacherVideoView.statusTipHelper = statusTipHelper;
        teacherVideoView.pipClickListener = new com.vallenix.tutor.live.module.small.teachervideo.TeacherVideoView.OnPipClickListener() {
            @Override
            public final void onPipClicked() {
                roomActions.switchTeacherVideo();
            }
        };
        presenterHolder.teacherVideoPresenter.attach(teacherVideoView);

        presenterHolder.rewardPresenter.init();
        com.vallenix.tutor.live.module.small.reward.RewardView presenter = new com.vallenix.tutor.live.module.small.reward.RewardView(statusTipHelper);
        presenter.setup(rootGroup);
        presenterHolder.rewardPresenter.attach(presenter);

        // The H5 keynote presenter is attached without an init call here, unlike most presenters
        // in this method.
        com.vallenix.tutor.live.module.h5keynote.H5KeynoteView keynotePresenter =
                new com.vallenix.tutor.live.module.h5keynote.H5KeynoteView(rootView, presenterHolder.h5KeynotePresenter, statusTipHelper);
        presenterHolder.h5KeynotePresenter.attach(keynotePresenter);

        presenterHolder.fullAttendancePresenter.init();
        com.vallenix.tutor.live.module.fullattendance.FullAttendanceView fullAttendancePresenter =
                new com.vallenix.tutor.live.module.fullattendance.FullAttendanceView(this, rootView, presenterHolder.fullAttendancePresenter, statusTipHelper);
        presenterHolder.fullAttendancePresenter.attach(fullAttendancePresenter);
        presenterHolder.fullAttendancePresenter.setRewardWebAppDownloadHelper(rewardDownloadHelper);

        com.vallenix.tutor.live.module.stroke.StrokeView strokePresenter =
                new com.vallenix.tutor.live.module.stroke.StrokeView((StrokePad) findViewById(LiveResourceIds.id.live_stroke_view));
        presenterHolder.strokePresenter.attach(strokePresenter);

        // The hands-up presenter receives rootView, this activity and the event logger in init,
        // and is bound through bindPresenter rather than attach with a separate view.
        presenterHolder.handsUpPresenter.init(rootView, this, eventLogger);
        bindPresenter(presenterHolder.handsUpPresenter);

        presenterHolder.speakingWebAppPresenter.init();
        com.vallenix.tutor.live.primary.module.speaking.webapp.mvp.SpeakingWebAppView speakingPresenter =
                new com.vallenix.tutor.live.primary.module.speaking.webapp.mvp.SpeakingWebAppView(rootView, presenterHolder.speakingWebAppPresenter);
        presenterHolder.speakingWebAppPresenter.attach(speakingPresenter);
        presenterHolder.speakingWebAppPresenter.setRewardWebAppDownloadHelper(rewardDownloadHelper);

        presenterHolder.keynotePresenter.init(eventLogger, createKeynoteListener());
        presenterHolder.keynotePresenter.attach(createKeynoteView());

        // A start time above 0 is taken to mean class has started, and the mark presenter is told
        // so. Null info or a start time of 0 or less changes nothing.
        presenterHolder.roomStatusPresenter.init(new RoomStatusPresenter.RoomInfoCallback(getWebAppHelper()) {
            @Override
            public final void onRoomInfo(IRoomInfo info) {
                if (info != null && info.getStartTime() > 0) {
                    presenterHolder.markPresenter.setStartClass();
                }
            }
        });
        // The view gets the server time from the session, not the device clock. When it reports
        // class end, endClass finishes the room with result code 3000, which triggers the
        // next-episode lookup in finishWithEpisode.
        com.vallenix.tutor.live.module.roomstatus.RoomStatusView roomStatusPresenter = new com.vallenix.tutor.live.module.roomstatus.RoomStatusView(
                this, new com.vallenix.tutor.live.module.roomstatus.RoomStatusView.Callback() {
            @Override
            protected final long getServerTime() {
                return LiveAndroid.getSession().getServerTime();
            }

            @Override
            protected final void onClassEnd() {
                endClass();
            }
        }, null);
        presenterHolder.roomStatusPresenter.attach(roomStatusPresenter);

        presenterHolder.bellPresenter.init();
        com.vallenix.tutor.live.module.bell.BellView bellPresenter = new com.vallenix.tutor.live.module.bell.BellView(findViewById(LiveResourceIds.id.live_playing_bell));
        presenterHolder.bellPresenter.attach(bellPresenter);

        presenterHolder.engineCtrlPresenter.init();

        com.vallenix.tutor.live.module.onlinemembers.OnlineMembersView onlineMembersPresenter =
                new com.vallenix.tutor.live.module.onlinemembers.OnlineMembersView(rootView);
        presenterHolder.onlineMembersPresenter.attach(onlineMembersPresenter);

        com.vallenix.tutor.live.module.servernotify.ServerNotifyView serverNotifyPresenter = new com.vallenix.tutor.live.module.servernotify.ServerNotifyView(statusTipHelper);
        presenterHolder.serverNotifyPresenter.attach(serverNotifyPresenter);

        /** 课内聊天 */
        presenterHolder.chatPresenter.init(getLoaderManager(), eventLogger);
        com.vallenix.tutor.live.module.small.chat.ChatView chatPresenter =
                new com.vallenix.tutor.live.module.small.chat.ChatView(this, (ViewGroup) findViewById(LiveResourceIds.id.live_chat_wrapper), presenterHolder.chatPresenter);
        presenterHolder.chatPresenter.attach(chatPresenter);

        // The roleplay presenter is attached straight to its container view. Its engine controller
        // arrives later in handleMessage case 8.
        presenterHolder.rolePlayPresenter.attach(findViewById(LiveResourceIds.id.live_roleplay_container));

        // 语音打分
        presenterHolder.speakingPresenter.init(this);
        com.vallenix.tutor.live.highschool.module.speaking.mvp.SpeakingView speakRecognizePresenter =
                new com.vallenix.tutor.live.highschool.module.speaking.mvp.SpeakingView(rootView);
        presenterHolder.speakingPresenter.attach(speakRecognizePresenter);

        // webApp
        presenterHolder.webAppPresenter.init(getWebAppManager());
        com.vallenix.tutor.live.module.webapp.mvp.WebAppView webAppPresenter
                = new com.vallenix.tutor.live.module.webapp.mvp.WebAppView(rootView, presenterHolder.webAppPresenter, statusTipHelper);
        presenterHolder.webAppPresenter.attach(webAppPresenter);
        presenterHolder.webAppPresenter.setRewardWebAppDownloadHelper(rewardDownloadHelper);

        // 英语抢答
        presenterHolder.englishQuizPresenter.init();
        com.vallenix.tutor.live.module.englishquiz.EnglishQuizView englishQuizPresenter = new com.vallenix.tutor.live.module.englishquiz.EnglishQuizView(statusTipHelper);
        englishQuizPresenter.setup(rootView);
        presenterHolder.englishQuizPresenter.attach(englishQuizPresenter);
        presenterHolder.englishQuizPresenter.setRewardWebAppDownloadHelper(rewardDownloadHelper);

        // Engine logs go through frogLogger with this prefix and are also reported to eventLogger.
        presenterHolder.engineLogPresenter.init(frogLogger, "ENGINE_LIVE ", eventLogger);

        // 圈题
        presenterHolder.markPresenter.init(eventLogger, new BaseMarkPresenter.MarkHost() {
            @Override
            public int[] getIgnoredViewIds() {
                return new int[]{LiveResourceIds.id.live_roleplay_container};
            }

            @NonNull
            @Override
            public Activity getActivity() {
                return HSmallLiveActivity.this;
            }
        });
        com.vallenix.tutor.live.module.mark.MarkView markPresenter =
                new com.vallenix.tutor.live.module.mark.MarkView(presenterHolder.markPresenter, rootView, roomActions, eventLogger);
        presenterHolder.markPresenter.attach(markPresenter);

        //server controller
        presenterHolder.liveControllerPresenter.init(this, EpisodeCategory.small);
        getRoomLifecycle().addObserver(presenterHolder.liveControllerPresenter);
        presenterHolder.liveControllerPresenter.setLiveLogger(frogLogger);
        presenterHolder.liveControllerPresenter.addCallback(presenterHolder.baseLivePresenter.getLiveControllerCallback());
        presenterHolder.liveControllerPresenter.addCallback(presenterHolder.playVideoPresenter.getLiveControllerCallback());
        presenterHolder.liveControllerPresenter.addCallback(presenterHolder.webAppPresenter.getLiveControllerCallback());
        presenterHolder.liveControllerPresenter.addCallback(presenterHolder.teacherVideoPresenter.getLiveControllerCallback());
        presenterHolder.liveControllerPresenter.addCallback(presenterHolder.bellPresenter.getLiveControllerCallback());
        presenterHolder.liveControllerPresenter.addCallback(presenterHolder.engineCtrlPresenter.getLiveControllerCallback());
        presenterHolder.liveControllerPresenter.addCallback(presenterHolder.chatPresenter.getLiveControllerCallback());
        presenterHolder.liveControllerPresenter.addCallback(presenterHolder.rolePlayPresenter.getLiveControllerCallback());
        presenterHolder.liveControllerPresenter.addCallback(presenterHolder.engineLogPresenter.getLiveControllerCallback());
        presenterHolder.liveControllerPresenter.addCallback(presenterHolder.engineConnectPresenter.getLiveControllerCallback());

        // Called after every callback has been added, so all ten are in place when the engine
        // starts.
        presenterHolder.liveControllerPresenter.initEngine();
    }


    /**
     * Microphone state is reset and any playing bell dismissed first. If the room was already
     * entered, a reconnecting tip is shown and the controller re-initialises in place. Otherwise
     * message 2 is posted, and the engine is released and started again from scratch. The speaking
     * presenter is then marked as reconnected in both cases.
     */
    @Override
    protected final void onReconnect() {
        MicStateManager.getInstance().reset();
        if (presenterHolder.bellPresenter != null) {
            presenterHolder.bellPresenter.dismissPlayingBell();
        }

        if (presenterHolder.enterRoomPresenter.isRoomEntered()) {
            if (statusTipHelper != null) {
                statusTipHelper.show(StatusTipHelper.STATUS_TIP.ROOM_RECONNECTING);
            }
            presenterHolder.liveControllerPresenter.reInit();

        } else {
            roomInterface.messageHandler.sendEmptyMessage(2);
            presenterHolder.liveControllerPresenter.releaseEngineCtrl();
            presenterHolder.liveControllerPresenter.initEngine();
        }

        if (presenterHolder.speakingPresenter != null) {
            presenterHolder.speakingPresenter.setReconnect(true);
        }
    }

    /**
     * The page listener flushes pending web app tasks only when the new page has no web app info.
     * Marking is hidden while the keynote is shown and visible while it is hidden.
     */
    @Override
    protected final KeynotePresenter.Listener createKeynoteListener() {
        return new KeynotePresenter.Listener() {
            @Override
            public final void onPageChanged(int episodeId) {
                if (getWebAppHelper().getWebAppInfo(episodeId) == null) {
                    presenterHolder.webAppPresenter.flushPendingTask();
                    onPageWithoutWebApp(episodeId);
                }
            }

            @Override
            public final void onVisibilityChanged(boolean isShow) {
                if (presenterHolder.strokePresenter != null) {
                    // The current stroke is turned off on every visibility change, whether the
                    // keynote is being shown or hidden.
                    presenterHolder.strokePresenter.setShouldShowCurrentStroke(false);
                }
                presenterHolder.markPresenter.setVisibility(!isShow);
            }
        };
    }

    /**
     * The room message handler sees activity results before the base class does.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        roomInterface.messageHandler.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The engine controller is released before super.onDestroy. The network helper is released and
     * the exit event logged after it. The web view cache registration from enterRoom is removed
     * last.
     */
    @Override
    public void onDestroy() {
        frogLogger.log("onDestroy", "episodeId", episodeId, "activity", this);
        if (presenterHolder.liveControllerPresenter != null) {
            presenterHolder.liveControllerPresenter.releaseEngineCtrl();
        }

        super.onDestroy();

        if (this.networkSwitchHelper != null) {
            this.networkSwitchHelper.release();
        }

        if (this.eventLogger != null) {
            this.eventLogger.extra("episodeId", episodeId).logEvent(new String[]{"exit"});
        }

        WebViewCacheHelper.unregister(episodeId);
    }

    @Override
    public void handleMessage(Message msg) {
        // The base class handles each message first. The cases below only add this room's
        // reactions to the message codes.
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                finishWithEpisode("backPressedWhenEnterRoom", 0, null);
                break;
            // Room entry starts audio, logs loading success and notifies the hands-up, speaking
            // and sign-in parts. After a 1000 ms delay it checks record permission with request
            // code 106. A grant then asks for the camera, and a camera grant sends user info.
            case 1:
                presenterHolder.liveControllerPresenter.startAudio();

                if (eventLogger != null) {
                    eventLogger.extra("episodeId", episodeId)
                            .logEvent(new String[]{"loadingSucceed"});
                }

                if (presenterHolder.handsUpPresenter != null) {
                    presenterHolder.handsUpPresenter.onRoomEntered();
                }
                if (presenterHolder.speakingPresenter != null) {
                    presenterHolder.speakingPresenter.onRoomEntered();
                }

                if (signInPresenter != null) {
                    signInPresenter.onRoomEntered();
                }

                // 延迟检查录音权限
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PermissionHelper.checkRecordPermission(HSmallLiveActivity.this, new PermissionHelper.PermissionRequestCallback() {
                            @Override
                            public void onGranted() {
                                requestCameraPermission();
                            }
                        }, "无录音权限", 106);
                    }
                }, 1000);
                break;
            case 4:
                finish();
                break;
            case 5:
                onStatusChanged(msg.arg1, msg.arg2);
                break;
            // Passes the current engine controller to eight presenters. It is fetched again for
            // each call, so they all get whatever the live controller holds at that moment.
            case 8:
                presenterHolder.rolePlayPresenter.setLiveEngineCtrl(presenterHolder.liveControllerPresenter.getLiveEngineCtrl());
                presenterHolder.speakingPresenter.setLiveEngineCtrl(presenterHolder.liveControllerPresenter.getLiveEngineCtrl());
                presenterHolder.playVideoPresenter.setVideoCtrl(presenterHolder.liveControllerPresenter.getLiveEngineCtrl());
                presenterHolder.teacherVideoPresenter.setVideoCtrl(presenterHolder.liveControllerPresenter.getLiveEngineCtrl());
                presenterHolder.chatPresenter.setLiveEngineCtrl(presenterHolder.liveControllerPresenter.getLiveEngineCtrl());
                presenterHolder.handsUpPresenter.setLiveEngineCtrl(presenterHolder.liveControllerPresenter.getLiveEngineCtrl());
                presenterHolder.bellPresenter.setLiveEngineCtrl(presenterHolder.liveControllerPresenter.getLiveEngineCtrl());
                presenterHolder.engineCtrlPresenter.setLiveEngineCtrl(presenterHolder.liveControllerPresenter.getLiveEngineCtrl());
                break;
            // Audio restarts only if the room was already entered; first-time entry starts it in
            // case 1 instead. The log tag tells a reconnect apart from a first entry, and avatars
            // for the episode are preloaded in both cases.
            case 9:
                if (presenterHolder.enterRoomPresenter.isRoomEntered()) {
                    presenterHolder.liveControllerPresenter.startAudio();
                }
                frogLogger.log(presenterHolder.enterRoomPresenter.isRoomEntered() ? "connect" : "enterRoom", "onConnected");
                AvatarHelper.preloadAvatars(episodeId);
                break;
            // The status change is applied first, and then the engine controller is stopped.
            case 10:
                onStatusChanged(msg.arg1, msg.arg2);
                stopEngineCtrl();
                break;
            // Three message codes share the same reaction: the camera availability is re-sent to
            // the engine.
            case 11:
            case 12:
            case 18:
                updateUserInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the play video view first and then the teacher video view, skipping any that are
     * null. With both present the list has two entries; with neither it is empty, never null.
     */
    @Override
    public final List<View> getVideoViews() {
        List<View> views = new ArrayList<>();
        if (playVideoView.getVideoView() != null) {
            views.add(playVideoView.getVideoView());
        }
        if (teacherVideoView.getVideoView() != null) {
            views.add(teacherVideoView.getVideoView());
        }
        return views;
    }

    /**
     * Unlike getVideoViews, this returns null when the roleplay presenter is missing, not an empty
     * list.
     */
    @Override
    public final List<View> getExtraViews() {
        if (presenterHolder.rolePlayPresenter != null) {
            return presenterHolder.rolePlayPresenter.getActiveVideoViews();
        }
        return null;
    }

    /**
     * Stops the controller's engine without releasing it. Release happens in onDestroy and
     * onReconnect.
     */
    private void stopEngineCtrl() {
        if (presenterHolder.liveControllerPresenter != null) {
            presenterHolder.liveControllerPresenter.stopLiveEngineCtrl();
        }
    }

    /**
     * A hands-up tap sends the command and logs the episode and session user id. Back leaves with
     * reason backPressed and result 0. Any other id falls through to the base handler.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == LiveResourceIds.id.live_hands_up_container) {
            if (presenterHolder.handsUpPresenter != null) {
                presenterHolder.handsUpPresenter.onHandsUpCmd();
            }
            if (eventLogger != null) {
                eventLogger.extra("episodeId", episodeId)
                        .extra("userId", LiveAndroid.getSession().getUserId())
                        .logEvent(new String[]{"handsUp"});
            }
        } else if (id == LiveResourceIds.id.live_back) {
            finishWithEpisode("backPressed", 0, null);
        } else {
            super.onClick(v);
        }
    }

    /**
     * Every switch case runs only when PermissionHelper.allGranted accepts the results. Codes 106
     * and 110 come from this class; the others come from code that isn't in this class. Some
     * grants chain on: 104, 106 and 111 go on to request the camera, and a camera grant (110)
     * sends user info.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionHelper.allGranted(grantResults)) {
            // Codes 104 and 111 dereference their presenters without a null check, so they assume
            // attachPresenters has run.
            switch (requestCode) {
                case 104:
                    requestCameraPermission();
                    presenterHolder.handsUpPresenter.onHandsUpCmd();
                    break;
                case 105:
                    presenterHolder.handsUpPresenter.checkRecordToMic();
                    break;
                case 106:
                    LiveCommonHelper.refreshPermissionState();
                    requestCameraPermission();
                    break;
                case 107:
                    LiveCommonHelper.refreshPermissionState();
                    break;
                case 108:
                    LiveCommonHelper.refreshPermissionState();
                    break;
                case 109:
                    if (presenterHolder.speakingPresenter != null) {
                        presenterHolder.speakingPresenter.onAudioPermissionGranted();
                    }
                    break;
                case 110:
                    LiveCommonHelper.refreshPermissionState();
                    updateUserInfo();
                    break;
                case 111:
                    LiveCommonHelper.refreshPermissionState();
                    presenterHolder.rolePlayPresenter.startSendAudio();
                    requestCameraPermission();
                    break;
                default:
                    break;
            }

        } else {
            // 不允许权限
            if ((requestCode == 106 || requestCode == 104 || requestCode == 111)
                    && grantResults.length > 0 && grantResults[0] != 0) {
                PermissionHelper.showRecordDialog(this,
                        "请在\"设置-应用-示例课堂-权限\"中开启麦克风权限,以正常使用上麦,语音等功能",
                        new HSmallLiveActivityClosure9(this));
                return;
            }

            if (requestCode == 110 && grantResults.length > 0 && grantResults[0] != 0) {
                PermissionHelper.showRecordDialog((Activity) this,
                        "请在\"设置-应用-示例课堂-权限\"中开启摄像头权限,以正常使用拍照等功能",
                        (PermissionHelper.PermissionDialogCallback) null);
            } else {
                PermissionHelper.showRecordDialog((Activity) this,
                        "请在\"设置-应用-示例课堂-权限\"中开启麦克风权限,以正常使用上麦,语音等功能",
                        (PermissionHelper.PermissionDialogCallback) null);
            }
        }
    }

    /**
     * Uses request code 110, so results from the system dialog also arrive in
     * onRequestPermissionsResult. The onGranted callback sends user info directly.
     */
    void requestCameraPermission() {
        PermissionHelper.requestPermissions(this,
                new String[]{
                        "android.permission.CAMERA",
                }
                , new PermissionHelper.PermissionRequestCallback() {
                    @Override
                    public void onGranted() {
                        updateUserInfo();
                    }
                }, 110);
    }

    /**
     * Camera availability is read from the application context after refreshing the shared
     * permission state. When the engine controller is not yet set, nothing is sent and the built
     * info is discarded. An IOException from sending is logged and not rethrown.
     */
    private void updateUserInfo() {
        LiveCommonHelper.refreshPermissionState();
        String[] permissions = {"android.permission.CAMERA"};
        boolean cameraAvailable = PermissionHelper.hasPermissions(LiveAndroid.getApplication().getApplicationContext(), permissions);
        UpdateUserInfo info = new UpdateUserInfo();
        LiveEngineController<IUserData> liveEngineCtrl = presenterHolder.liveControllerPresenter.getLiveEngineCtrl();
        if (liveEngineCtrl != null) {
            info.setCameraAvailable(cameraAvailable);
            try {
                liveEngineCtrl.sendUserData(info);
            } catch (IOException e) {
                frogLogger.error("Failed to update user info: " + e.toString());
            }
        }
    }

    /**
     * Every exit returns the list of visited episode ids. Only result code 3000 with non-null
     * episode extras also looks for a next episode. A caller-supplied intent keeps its own extras
     * and gets the return data merged in; otherwise the return intent is used as is.
     */
    @Override
    public final void finishWithEpisode(String reason, int resultCode, Intent data) {

        Intent backDatas = new Intent();
        backDatas.putIntegerArrayListExtra("episodeIds", episodeIds);

        Bundle bundle = getEpisodeData().extras;

        if (bundle != null && resultCode == 3000) {

            Episode roomEpisode = null;
            List<Episode> episodes = getEpisodeData().episodes;

            if (episodes != null) { //避免空指针
                // The list is scanned from the end, skipping the current episode. The first other
                // episode whose open and end times strictly bracket the server time is picked. For
                // example, with episodes [id 5, id 7], current id 7, and a server time between id
                // 5's openTime and endTime, index 1 is skipped and id 5 is chosen.
                for (int i = episodes.size() - 1; i >= 0; i--) {
                    Episode episode = episodes.get(i);
                    if (episode.id != episodeId) {
                        long now = LiveAndroid.getSession().getServerTime();
                        if (now > episode.openTime && now < episode.endTime) {
                            roomEpisode = episode;
                            break;
                        }
                    }
                }
            }

            if (roomEpisode != null) { //如果有下一节课，更新到当前直播间
                // The chosen episode goes into the extras as JSON, with the night eyeshield flag
                // added when eyeshieldMode is 1. The bundle is copied into the return data and the
                // engine is stopped, so the caller can open the next episode.
                bundle.putString("liveEpisode", GsonHelper.toJson(roomEpisode));

                if (roomInterface.eyeshieldMode == 1) {
                    bundle.putBoolean("extra_eyeshield_night", true);
                }

                backDatas.putExtras(bundle);
                stopEngineCtrl();

            } else {
                // With no next episode, any earlier liveEpisode entry is removed from the episode
                // extras. Those extras are not copied into the return data.
                bundle.remove("liveEpisode");
            }
        }

        if (data == null) {
            data = backDatas;
        } else {
            data.putExtras(backDatas);
        }


        super.finishWithEpisode(reason, resultCode, data);

    }

    /**
     * The isFinishing check stops a class-end signal from finishing an activity that is already
     * closing. The result code 3000 enables the next-episode lookup in finishWithEpisode.
     */
    public final void endClass() {
        if (this != null && !isFinishing()) {
            finishWithEpisode("endClass", 3000, null);
        }
    }
}
