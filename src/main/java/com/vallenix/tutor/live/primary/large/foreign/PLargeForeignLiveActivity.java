/*
 * Hosts a large-class live lesson. prepareRoomInterface builds the room interface from the intent
 * extras, initRoom picks a LiveForeignVideoRoom or a LivePlayVideoRoom by the episode's
 * student-download flag, and initPresenters injects that room and wires a view to its presenters
 * before starting the engine last. Handler messages 0, 4 and 5 request permissions, log the
 * connection, or show an error and stop the engine; perform resets the room. onResult merges in a
 * result intent carrying the visited episode ids, the reward score and, for result code 3000, a
 * linked episode that is open at the current time.
 */
package com.vallenix.tutor.live.primary.large.foreign;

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
import com.vallenix.tutor.live.common.base.ActionCallback;
import com.vallenix.tutor.live.common.base.ResultListener;
import com.vallenix.tutor.live.common.data.course.Episode;
import com.vallenix.tutor.live.common.util.PermissionRationaleHandler;
import com.vallenix.tutor.live.common.util.ViewBinder;
import com.vallenix.tutor.live.engine.interfaces.IRoomInfo;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.FrogLoggerFactory;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.helper.PermissionDialogHelper;
import com.vallenix.tutor.live.helper.StatusTipHelper;
import com.vallenix.tutor.live.module.bell.ViewStubBellView;
import com.vallenix.tutor.live.module.classhonor.ClassHonorViewImpl;
import com.vallenix.tutor.live.module.engineconnect.StatusTipConnectivityView;
import com.vallenix.tutor.live.module.foreignvideo.FileVideoPlayer;
import com.vallenix.tutor.live.module.fullattendance.FullAttendanceRankFetcher;
import com.vallenix.tutor.live.module.fullattendance.FullAttendanceRankView;
import com.vallenix.tutor.live.module.keynote.mvp.KeynoteMvpViewImpl;
import com.vallenix.tutor.live.module.keynote.mvp.NoOpPageFilter;
import com.vallenix.tutor.live.module.large.chat.ChatModuleView;
import com.vallenix.tutor.live.module.large.pollvote.LazyPollVoteView;
import com.vallenix.tutor.live.module.large.stimulation.LiveRankModuleView;
import com.vallenix.tutor.live.module.large.stimulation.SelfRewardView;
import com.vallenix.tutor.live.module.lark.LiveLarkHelper;
import com.vallenix.tutor.live.module.onlinemembers.OnlineMembersViewImpl;
import com.vallenix.tutor.live.module.playvideo.FilePlayVideoView;
import com.vallenix.tutor.live.module.reward.mvp.RewardWebPresenter;
import com.vallenix.tutor.live.module.roomstatus.RoomStatusPredicate;
import com.vallenix.tutor.live.module.roomstatus.RoomStatusView;
import com.vallenix.tutor.live.module.servernotify.ServerNotifyViewImpl;
import com.vallenix.tutor.live.module.signin.SignInModuleView;
import com.vallenix.tutor.live.module.webapp.mvp.LiveWebAppPresenter;
import com.vallenix.tutor.live.module.webkits.browser.LiveBrowserFragment;
import com.vallenix.tutor.live.module.webkits.browser.LoadRequest;
import com.vallenix.tutor.live.audio.PermissionRequester;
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
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

/**
 * 大班直播
 */
@ServiceBindings(providers = {
        ResultListener.class,
        ActionCallback.class,
})
public class PLargeForeignLiveActivity extends PBaseLargeForeignActivity implements ResultListener, ActionCallback {

    // Assigned in initRoomModules and returned by getPresenterHolder; initPresenters, resetRoom
    // and buildResultIntent read every module through it, so it must be set before they run.
    @InjectionRoot
    private LargeLiveForeignRoom roomModules;

    // Separate debug log used for connection logging and handed to the engine manager, apart from
    // the inherited debugLog.
    private final IDebugLog debugLog6 = FrogLog.createLog("pLargeForeignLive");

    /** 本次进入过的直播ids */
    private ArrayList<Integer> episodeIds = new ArrayList<>();

    @Override
    protected boolean prepareRoomInterface() {
        roomInterface = new LargeRoomInterface(getIntent().getExtras());
        debugLog.warn("onCreate", "episodeId", roomInterface.getRoomData().getEpisodeId(), "activity", this);
        // Short-circuits: with no online students the base preparation is skipped and false is
        // returned, while the episode id has already been logged either way.
        return roomInterface.hasOnlineStudents() && super.prepareRoomInterface();
    }

    @Override
    protected void initRoom() {
        // roomModules is assigned here, before super.initRoom() executes; getPresenterHolder
        // returns that field, so it is null until this call.
        initRoomModules();
        super.initRoom();
    }

    private void initRoomModules() {
        getLifecycle().addObserver(LiveLarkHelper.getInstance());
        // Student-download episodes get the room that overrides getForeignVideo; every other case,
        // including a null episode, gets the play-video room.
        if (isStudentDownload()) { // 学生下载视频模式
            roomModules = new LiveForeignVideoRoom();
        } else {
            roomModules = new LivePlayVideoRoom();
        }
        roomId = roomInterface.getRoomData().getEpisodeId();
        // Keeps episodeIds free of duplicates, so initialising the same episode again records it
        // once; the list goes into the result intent.
        if (!episodeIds.contains(roomId)) {
            episodeIds.add(roomId);
        }
        LiveLarkHelper.enterRoom(roomId);
        frogLogger = FrogLoggerFactory.getLogger("xiaoLargeLive");
        roomModules.roomState.setLogger(frogLogger);

        // Registers this activity, which implements ResultListener and ActionCallback, as a
        // listener on the room controller.
        roomInterface.getRoomController().addListener(this);
    }

    @Override
    protected ForeignRoomBase getPresenterHolder() {
        return roomModules;
    }

    // Adds a new LiveBrowserFragment for the given room to the root container and commits; each
    // call adds a fresh instance.
    private void showBrowserFragment(int roomId) {
        LiveBrowserFragment liveBrowserFragment = LiveBrowserFragment.newInstance(roomId);
        getSupportFragmentManager().beginTransaction()
                .add(LiveResources.IdRes.live_container_root, liveBrowserFragment)
                .show(liveBrowserFragment)
                .commit();
    }

    @Override
    protected void releaseRoom() {
        debugLog.warn("onDestroy", "episodeId", roomId, "activity", this);
        // The null check lets teardown reach the base releaseRoom even when engineManager was
        // never set.
        if (roomModules.engineManager != null) {
            roomModules.engineManager.releaseEngineCtrl();
        }
        super.releaseRoom();
    }

    @Override
    protected int getLayoutId() {
        return LiveResources.Layout2.live_p_activity_large_foreign_live;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ViewBinder helper = ViewBinder.of(getRootView());

        Episode episode = getRoomData().getLiveEpisode();
        // Without an episode, the activity reports request code episodeNull with result code 0 and
        // returns before the title is set and the browser fragment is added; onResult then uses
        // the built result intent as the data.
        if (episode == null) {
            onResult("episodeNull", 0, null);
            return;
        }
        helper.setText(LiveResources.IdRes.live_course_desc, episode.getName());
        // 添加动态webview片段
        showBrowserFragment(roomId);
    }

    @Override
    protected void initPresenters() {
        // Injection comes first because every statement below reads presenters from roomModules,
        // the field marked @InjectionRoot.
        RoomInjector.inject(this);

        // networkChange is initialised before the base presenters; everything else is wired after
        // super.initPresenters().
        roomModules.networkChange.init(this);

        super.initPresenters();

        StatusTipConnectivityView connectivityView =
                new StatusTipConnectivityView(tipHelper);
        roomModules.engineConnectivity.attach(connectivityView);

        roomModules.keynote.setUpdateStrategy(new NoOpPageFilter());
        roomModules.keynote.attach(new KeynoteMvpViewImpl(getRootView(), tipHelper, roomModules.keynote));

        // Most modules follow the same steps: init, build the view around the presenter, attach;
        // onlineMembers further down attaches before init.
        roomModules.signIn.init();
        SignInModuleView signInView = new SignInModuleView(
                this,
                getRootView(),
                roomModules.signIn,
                tipHelper
        );
        roomModules.signIn.attach(signInView);

        roomModules.fullAttendance.init(new FullAttendanceRankFetcher(roomId, getRoomData().getTeamId()));
        FullAttendanceRankView fullAttendanceRankView = new FullAttendanceRankView(
                this,
                getRootView(),
                roomModules.fullAttendance,
                tipHelper
        );
        roomModules.fullAttendance.attach(fullAttendanceRankView);

        roomModules.rankLive.init();
        LiveRankModuleView rankView = new LiveRankModuleView(this, getRootView(),
                roomModules.rankLive, getToolbarPanel());
        roomModules.rankLive.attach(rankView);

        roomModules.selfReward.init();
        SelfRewardView selfRewardView = new SelfRewardView(getRootView());
        roomModules.selfReward.attach(selfRewardView);

        //播放视频
        if (roomModules.getForeignVideo() != null) {
            // Only one video branch runs: foreign video takes precedence, and play video is wired
            // only when getForeignVideo returns null; the player is built before init and attach.
            FileVideoPlayer fileVideoPlayer = new FileVideoPlayer(roomModules.getForeignVideo(), this, getRootView(), tipHelper);
            roomModules.getForeignVideo().init();
            roomModules.getForeignVideo().attach(fileVideoPlayer);
        } else if (roomModules.getPlayVideo() != null) {
            // The play-video view is set up on the root view and given the tip helper before its
            // presenter is initialised and attached.
            FilePlayVideoView playVideoModuleView = new FilePlayVideoView();
            playVideoModuleView.setup(getRootView());
            playVideoModuleView.setStatusTipHelper(tipHelper);
            roomModules.getPlayVideo().init();
            roomModules.getPlayVideo().attach(playVideoModuleView);
        }

        // Chat gets the loader manager, then a view built from the chat wrapper, the header filter
        // button, the filter guide stub and the toolbar panel.
        roomModules.chat.init(getLoaderManager());
        ChatModuleView chatView = new ChatModuleView(
                this,
                (ViewGroup) findViewById(LiveResources.IdRes.live_chat_wrapper),
                roomModules.chat,
                findViewById(LiveResources.IdRes.live_chat_msg_filter_on_header_bar),
                (ViewStub) findViewById(LiveResources.IdRes.live_chat_msg_filter_view_ab_test_guide_viewstub),
                getToolbarPanel()
        );
        roomModules.chat.attach(chatView);

        roomModules.inClassReward.init();
        // Reward content goes through a RewardWebPresenter for the room-reward scene, using the
        // reward webapp container and the room mask view, with null as its last argument.
        roomModules.inClassReward.attach(new RewardWebPresenter(
                ILiveBrowser.BizScene.ROOM_REWARD,
                this,
                (FrameLayout) getRootView().findViewById(LiveResources.IdRes.live_reward_webapp_container),
                (RewardMaskView) getRootView().findViewById(LiveResources.IdRes.live_room_mask),
                roomId,
                null
        ));

        initRoomStatus();

        roomModules.webApp.init(this);
        LiveWebAppPresenter webAppPresenter = new LiveWebAppPresenter(getRootView(), roomModules.webApp, tipHelper).setOwnerRoom(1);
        roomModules.webApp.attach(webAppPresenter);

        LazyPollVoteView lazyPollVoteView = new LazyPollVoteView((ViewStub) findViewById(LiveResources.IdRes.live_poll_vote_area));
        roomModules.pollVote.attach(lazyPollVoteView);

        roomModules.bell.init();
        ViewStubBellView bellView = new ViewStubBellView((ViewStub) findViewById(LiveResources.IdRes.live_playing_bell));
        roomModules.bell.attach(bellView);

        OnlineMembersViewImpl onlineMembersView = new OnlineMembersViewImpl(getRootView());
        roomModules.onlineMembers.attach(onlineMembersView);
        // Attached before init, the reverse of the other modules; init receives the
        // student-download flag.
        roomModules.onlineMembers.init(isStudentDownload());
        // 是否是学生下载课程授课方式

        ClassHonorViewImpl classHonorView = new ClassHonorViewImpl(getRootView().findViewById(LiveResources.IdRes.live_class_honor_container));
        roomModules.classHonor.attach(classHonorView);

        ServerNotifyViewImpl serverNotifyView = new ServerNotifyViewImpl();
        roomModules.serverNotify.attach(serverNotifyView);

        roomModules.speaking.init(this, tipHelper);
        // The speaking module's own audio-permission check is turned off; the microphone
        // permission is requested instead by requestRecordPermission on message 0.
        roomModules.speaking.attach(new LiveSpeakingView(getRootView(), true));
        roomModules.speaking.setNeedCheckAudioPermission(false);

        roomModules.webInput.init(this);

        roomModules.enterRoomQoe.init();
        // Engine setup is the last step, after every view is attached: init, then the logger, then
        // initEngine.
        roomModules.engineManager.init(this);
        roomModules.engineManager.setLiveLogger(debugLog6);
        roomModules.engineManager.initEngine();
    }

    private boolean isStudentDownload() {
        Episode episode = roomInterface.getRoomData().getLiveEpisode();
        // False when the episode is missing, so a null episode falls back to the play-video room.
        return episode != null && episode.isStudentDownload();
    }

    private void initRoomStatus() {
        // The predicate ignores roomInfo and reports the room active exactly when the episode is
        // in student-download mode.
        roomModules.roomStatus.init(new RoomStatusPredicate() {
            @Override
            public boolean isActive(IRoomInfo roomInfo) {
                return isStudentDownload();
            }
        });
        RoomStatusView roomStatusView = new RoomStatusView(this, roomModules.roomStatus);
        roomModules.roomStatus.attach(roomStatusView);
    }

    /**
     * 申请录音权限
     */
    private void requestRecordPermission() {
        // Posted on the root view with a 1000 ms delay, so the request runs on the UI thread about
        // a second after message 0 arrives.
        getRootView().postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionRequester.from(PLargeForeignLiveActivity.this)
                        .setPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .setRationaleAction(new PermissionRationaleHandler(PLargeForeignLiveActivity.this))
                        .setDeniedCallback(new Function1<List<String>, Unit>() {
                            @Override
                            public Unit invoke(List<String> lacks) {
                                // Only a missing RECORD_AUDIO triggers the log entry and the
                                // dialog; a denied READ_EXTERNAL_STORAGE on its own leaves nothing
                                // shown.
                                if (lacks.contains(Manifest.permission.RECORD_AUDIO)) {
                                    roomModules.speaking.logNoMicPermission();
                                    PermissionDialogHelper.showNoAudioPermissionDialog(PLargeForeignLiveActivity.this);
                                }
                                return Unit.INSTANCE;
                            }
                        })
                        .start();
            }
        }, 1000);
    }

    @Override
    public void perform() {
        // ActionCallback entry point; all reset work is in resetRoom.
        resetRoom();
    }

    /** 重置房间 */
    private void resetRoom() {
        // Posts a reset LoadRequest for this room on the default EventBus; its result callback is
        // empty, so the outcome is ignored.
        EventBus.getDefault().post(new LoadRequest(roomId, "local:reset") {
            @Override
            public void onResult(boolean result) {
            }
        });

        if (roomModules.bell != null) {
            roomModules.bell.dismissPlayingBell();
        }

        // 重置房间状态
        if (roomModules.enterRoomFlow.isRoomEntered()) {
            // Once the room was entered, a reconnecting tip is shown and the engine is
            // re-initialised in place; before entry, the enter flag is cleared and the engine is
            // released and created again from scratch.
            showReconnecting();
            roomModules.engineManager.reInit();
        } else {
            roomModules.enterRoomFlow.resetFlag();
            roomModules.engineManager.releaseEngineCtrl();
            roomModules.engineManager.initEngine();
        }

        if (roomModules.getForeignVideo() != null) {
            // Only a room with a foreign-video presenter resets its video here, passing false.
            roomModules.getForeignVideo().reset(false);
        }
    }

    private void onConnected() {
        // Labels the log entry connect for a connection after the room was entered, and enterRoom
        // for the first one.
        String from = roomModules.enterRoomFlow.isRoomEntered() ? "connect" : "enterRoom";
        debugLog6.warn(from, "onConnected");
    }

    private void onEngineMessage(int code, int subcode) {
        // Code and subcode come from the message's arg1 and arg2; the dialog is shown before the
        // engine is stopped.
        showErrorDialog(code, subcode);
        stopLiveEngine();
    }

    private void showReconnecting() {
        // With no tip helper the reconnecting tip is silently skipped.
        if (tipHelper == null) {
            return;
        }
        tipHelper.showTip(StatusTipHelper.STATUS_TIP.ROOM_RECONNECTING);
    }

    @Override
    public void onResult(String requestCode, int resultCode, Intent data) {
        // The built intent is always merged: with no caller data it becomes the data, otherwise
        // its extras are copied onto the caller's Intent, replacing keys of the same name.
        Intent intent = buildResultIntent(resultCode);
        if (data == null) {
            data = intent;
        } else {
            data.putExtras(intent);
        }
        super.onResult(requestCode, resultCode, data);
    }

    /**
     * 构建返回的结果数据
     */
    private Intent buildResultIntent(int resultCode) {
        Intent intent = new Intent();
        // Carries every distinct episode id entered in this activity.
        intent.putIntegerArrayListExtra("episodeIds", episodeIds);
        // 本次页面进入最终的得分
        intent.putExtra("endClassRewardScore", roomModules.selfReward.getCurrentRewardScore());

        // 如果有下一节课，直接进去
        Bundle extra = getRoomData().getBundle();
        // A next episode is looked up only for result code 3000, and only when the room data has a
        // bundle to reuse as extras.
        if (extra != null && resultCode == 3000) {
            Episode nextEpisode = null;
            List<Episode> episodeList = getRoomData().getLinkedEpisodes();
            if (episodeList != null) {
                // Scans from the end, skips the current room, and takes the first episode whose
                // open and end times strictly enclose the current time. Example: with A open 100
                // to 200 and B open 150 to 300 at time 180, B is taken because it is checked
                // first.
                for (int i = episodeList.size() - 1; i >= 0; i--) {
                    Episode episode = episodeList.get(i);
                    if (episode.id != roomId) {
                        long serverTime = LiveAndroid.getSupports().getCurrentTime();
                        if (serverTime > episode.openTime && serverTime < episode.endTime) {
                            nextEpisode = episode;
                            break;
                        }
                    }
                }
            }

            if (nextEpisode != null) {
                extra.putString("liveEpisode", GsonHelper.toJson2(nextEpisode));
                // The night eye-shield flag is added only when the eye-shield mode is 1; the whole
                // bundle, with its other entries, is then copied into the result.
                if (roomInterface.getRoomEvents().getEyeShieldEvent().getMode() == 1) {
                    extra.putBoolean("extra_eyeshield_night", true);
                }
                intent.putExtras(extra);
            } else {
                // With no match, liveEpisode is removed from the room-data bundle itself, and none
                // of the bundle's extras are added to the intent.
                extra.remove("liveEpisode");
            }
        }
        return intent;
    }

    @Override
    public void handleMessage(Message msg) {
        // The base handler runs first; only what codes 0, 4 and 5 get extra handling here, and
        // other codes are ignored.
        super.handleMessage(msg);

        switch (msg.what) {
            case 0:
                // 申请录音和存储权限
                requestRecordPermission();
                break;

            case 4:
                // 记录连接日志
                onConnected();
                break;

            case 5:
                // 显示错误并停止引擎
                onEngineMessage(msg.arg1, msg.arg2);
                break;
        }
    }

    public void stopLiveEngine() {
        // Guarded because engineManager may be unset; onEngineMessage calls this after showing the
        // error.
        if (roomModules.engineManager != null) {
            roomModules.engineManager.stopLiveEngineCtrl();
        }
    }

}
