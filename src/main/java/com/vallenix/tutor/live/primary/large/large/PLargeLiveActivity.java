/*
 * Runs the large live classroom screen by building the room, wiring its presenters and reporting
 * the outcome. prepareRoomInterface builds the room interface from the intent extras and goes no
 * further when hasOnlineStudents is false. initLiveModules sets the room id and loggers before the
 * base modules. initPresenters attaches a view to each presenter in LargeLiveRoom and starts the
 * engine last. Later events arrive through handleMessage (permission request, connect log, engine
 * error) and perform (connection reset). onResult adds episode ids, the reward score and, for code
 * 3000, a currently live linked episode to the result Intent before the base class handles it.
 */
package com.vallenix.tutor.live.primary.large.large;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.RewardMaskView;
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
import com.vallenix.tutor.live.module.bell.ViewStubBellView;
import com.vallenix.tutor.live.module.classhonor.ClassHonorViewImpl;
import com.vallenix.tutor.live.module.dynamicface.DynamicFaceModuleView;
import com.vallenix.tutor.live.module.encourage.EncourageModuleView;
import com.vallenix.tutor.live.module.engineconnect.StatusTipConnectivityView;
import com.vallenix.tutor.live.module.fullattendance.FullAttendanceRankFetcher;
import com.vallenix.tutor.live.module.fullattendance.FullAttendanceRankView;
import com.vallenix.tutor.live.module.keynote.mvp.KeynoteMvpViewImpl;
import com.vallenix.tutor.live.module.keynote.mvp.QuizPageFilter;
import com.vallenix.tutor.live.module.large.ballot.BallotWidgetSwitcher;
import com.vallenix.tutor.live.module.large.chat.ChatModuleView;
import com.vallenix.tutor.live.module.large.mic.MicModuleView;
import com.vallenix.tutor.live.module.large.pollvote.LazyPollVoteView;
import com.vallenix.tutor.live.module.large.quiz.MultiQuizModuleView;
import com.vallenix.tutor.live.module.large.quiz.SingleQuizModuleView;
import com.vallenix.tutor.live.module.large.stimulation.LiveRankModuleView;
import com.vallenix.tutor.live.module.large.stimulation.SelfRewardView;
import com.vallenix.tutor.live.module.large.teamrank.TeamRankView;
import com.vallenix.tutor.live.module.large.teachervideo.DurationTrackingVideoView;
import com.vallenix.tutor.live.module.large.videomic.VideoMicModule;
import com.vallenix.tutor.live.module.lark.LiveLarkHelper;
import com.vallenix.tutor.live.module.mark.LiveMarkView;
import com.vallenix.tutor.live.module.mentorvideo.MentorVideoViewImpl;
import com.vallenix.tutor.live.module.onlinemembers.OnlineMembersViewImpl;
import com.vallenix.tutor.live.module.playvideo.FilePlayVideoView;
import com.vallenix.tutor.live.module.reward.mvp.RewardWebPresenter;
import com.vallenix.tutor.live.module.roomstatus.RoomStatusLivePresenter;
import com.vallenix.tutor.live.module.roomstatus.RoomStatusView;
import com.vallenix.tutor.live.module.servernotify.ServerNotifyViewImpl;
import com.vallenix.tutor.live.module.shortcutinput.ShortcutInputModuleView;
import com.vallenix.tutor.live.module.signin.SignInModuleView;
import com.vallenix.tutor.live.module.speechinput.SpeechInputModuleView;
import com.vallenix.tutor.live.module.stroke.StrokePadContainer;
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
 * Both interfaces named as providers here are implemented by this activity itself.
 */
@ServiceBindings(providers = {ResultListener.class, ActionCallback.class})
public class PLargeLiveActivity extends PBaseLargeActivity implements ResultListener, ActionCallback {
    // A separate log from the base class's debugLog; it is passed to userInfoReport and
    // engineManager and also records connect events.
    private final IDebugLog liveDebugLog = FrogLog.createLog("pLargeLive");
    // Holds every room id entered, without duplicates, and is sent back in every result Intent
    // under "episodeIds".
    private ArrayList<Integer> episodeIds = new ArrayList<>();
    // getViewBinding returns this same object, so the base class and this class work on one shared
    // set of presenters.
    @InjectionRoot
    private LargeLiveRoom presenters = new LargeLiveRoom();

    @Override
    protected boolean prepareRoomInterface() {
        this.roomInterface = new LargeRoomInterface(getIntent().getExtras());
        // Logged before the online-student check, so a refused entry is still recorded.
        this.debugLog.warn("onCreate", "episodeId", this.roomInterface.getRoomData().getEpisodeId(), "activity", this);
        // The && short-circuits: if hasOnlineStudents is false the base preparation never runs and
        // false is returned.
        return this.roomInterface.hasOnlineStudents() && super.prepareRoomInterface();
    }

    @Override
    protected void initLiveModules() {
        // initRoomServices runs first so that roomId and the frog logger are set before the base
        // modules use them.
        initRoomServices();
        super.initLiveModules();
    }

    private void initRoomServices() {
        getLifecycle().addObserver(LiveLarkHelper.getInstance());
        this.roomId = this.roomInterface.getRoomData().getEpisodeId();
        // roomId is autoboxed for contains, which compares by equals, so running this again for
        // the same episode adds no second entry.
        if (!this.episodeIds.contains(this.roomId)) {
            this.episodeIds.add(Integer.valueOf(this.roomId));
        }
        LiveLarkHelper.enterRoom(this.roomId);
        // The same frog logger is kept in frogHelper and given to the room helper, so both log
        // under "lessonLive".
        this.frogHelper = FrogLoggerFactory.getLogger("lessonLive");
        getViewBinding().roomHelper.setLogger(this.frogHelper);
        this.roomInterface.getRoomController().addListener(this);
    }

    @Override
    protected LargeRoomPresenters getViewBinding() {
        return this.presenters;
    }

    private void showBrowserFragment(int roomId) {
        LiveBrowserFragment fragment = LiveBrowserFragment.newInstance(roomId);
        // The fragment goes into live_container_root; commit schedules the transaction rather than
        // running it at once.
        getSupportFragmentManager().beginTransaction().add(R.id.live_container_root, fragment).show(fragment).commit();
    }

    @Override
    protected void releaseResources() {
        this.debugLog.warn("onDestroy", "episodeId", this.roomId, "activity", this);
        // The null check lets teardown continue to the base release when no engine manager is
        // present.
        if (this.presenters.engineManager != null) {
            this.presenters.engineManager.releaseEngineCtrl();
        }
        super.releaseResources();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_p_activity_large_live;
    }

    @Override
    protected void initCourseDesc() {
        super.initCourseDesc();
        ViewBinder binder = ViewBinder.of(getContentRoot());
        Episode episode = getRoomInfo().getLiveEpisode();
        // With no episode the result "episodeNull" with code 0 is reported through onResult, and
        // neither the course title nor the browser fragment is set up.
        if (episode == null) {
            onResult("episodeNull", 0, null);
            return;
        }
        binder.setText(R.id.live_course_desc, episode.getName());
        showBrowserFragment(this.roomId);
    }

    @Override
    protected void initPresenters() {
        // Injection must come before every presenters access below, including the
        // networkChangeNotify init that precedes the base presenters.
        RoomInjector.inject(this);
        this.presenters.networkChangeNotify.init(this);
        super.initPresenters();
        StatusTipConnectivityView tipConnectivityView = new StatusTipConnectivityView(this.statusTipHelper);
        this.presenters.engineConnectivity.attach(tipConnectivityView);
        // The quiz page filter is set before the keynote view is attached.
        this.presenters.keynote.setUpdateStrategy(new QuizPageFilter());
        this.presenters.keynote.attach(new KeynoteMvpViewImpl(getContentRoot(), this.statusTipHelper, this.presenters.keynote));
        this.presenters.signIn.init();
        SignInModuleView signInModuleView = new SignInModuleView(this, getContentRoot(), this.presenters.signIn, this.statusTipHelper);
        this.presenters.signIn.attach(signInModuleView);
        // The attendance fetcher is bound to this.roomId and the lesson id at this point and keeps
        // those values.
        this.presenters.fullAttendance.init(new FullAttendanceRankFetcher(this.roomId, getRoomInfo().getLessonId()));
        FullAttendanceRankView fullAttendanceRankModuleView = new FullAttendanceRankView(this, getContentRoot(),
                this.presenters.fullAttendance, this.statusTipHelper);
        this.presenters.fullAttendance.attach(fullAttendanceRankModuleView);
        TeamRankView teamRankView = new TeamRankView(this, getContentRoot(), this.presenters.teamRank, this.statusTipHelper);
        this.presenters.teamRank.attach(teamRankView);
        this.presenters.rank.init();
        LiveRankModuleView liveRankModuleView = new LiveRankModuleView(this, getContentRoot(), this.presenters.rank, getBarHelper());
        this.presenters.rank.attach(liveRankModuleView);
        this.presenters.selfReward.init();
        SelfRewardView selfRewardView = new SelfRewardView(getContentRoot());
        this.presenters.selfReward.attach(selfRewardView);
        this.presenters.ballot.init(getBarHelper());
        BallotWidgetSwitcher ballotWidgetSwitcher = new BallotWidgetSwitcher((ViewGroup) findViewById(R.id.live_ballot_container),
                (ViewGroup) findViewById(R.id.live_understand_ballot_container), this.presenters.ballot);
        this.presenters.ballot.attach(ballotWidgetSwitcher);
        this.presenters.playVideo.init();
        FilePlayVideoView filePlayVideoView = new FilePlayVideoView();
        filePlayVideoView.setup(getContentRoot());
        filePlayVideoView.setStatusTipHelper(this.statusTipHelper);
        this.presenters.playVideo.attach(filePlayVideoView);
        this.presenters.teacherVideo.init();
        DurationTrackingVideoView durationTrackingVideoView = new DurationTrackingVideoView(findViewById(R.id.live_container),
                this.presenters.teacherVideo, getBarHelper());
        durationTrackingVideoView.setStatusTipHelper(this.statusTipHelper);
        this.presenters.teacherVideo.attach(durationTrackingVideoView);
        this.presenters.videoMic.init();
        VideoMicModule videoMicModule = new VideoMicModule(this.presenters.videoMic, getContentRoot());
        this.presenters.videoMic.attach(videoMicModule);
        this.presenters.inClassReward.init();
        // The reward presenter and the web app presenter below both take their web command filter
        // from the mentor video presenter.
        RewardWebPresenter rewardWebPresenter = new RewardWebPresenter(ILiveBrowser.BizScene.ROOM_REWARD, this,
                (FrameLayout) getContentRoot().findViewById(R.id.live_reward_webapp_container),
                (RewardMaskView) getContentRoot().findViewById(R.id.live_room_mask), this.roomId,
                this.presenters.mentorVideo.getWebCommandFilter());
        this.presenters.inClassReward.attach(rewardWebPresenter);
        this.presenters.chat.init(getLoaderManager());
        ChatModuleView chatModuleView = new ChatModuleView(this, (ViewGroup) findViewById(R.id.live_chat_wrapper),
                this.presenters.chat, findViewById(R.id.live_chat_msg_filter_on_header_bar),
                (ViewStub) findViewById(R.id.live_chat_msg_filter_view_ab_test_guide_viewstub), getBarHelper());
        this.presenters.chat.attach(chatModuleView);
        this.presenters.multiQuiz.init();
        MultiQuizModuleView multiQuizModuleView = new MultiQuizModuleView(this, getContentRoot(), this.presenters.multiQuiz, this.statusTipHelper);
        this.presenters.multiQuiz.attach(multiQuizModuleView);
        this.presenters.singleQuiz.init();
        // Unlike most views here, the single-quiz view is built from the room interface and this
        // activity rather than the content root.
        SingleQuizModuleView singleQuizModuleView = new SingleQuizModuleView(this.roomInterface, this.presenters.singleQuiz, this, this.statusTipHelper);
        this.presenters.singleQuiz.attach(singleQuizModuleView);
        StrokePadContainer strokePadContainer = new StrokePadContainer(getContentRoot());
        this.presenters.stroke.attach(strokePadContainer);
        initRoomStatus();
        this.presenters.webApp.init(this);
        LiveWebAppPresenter webPresenter = new LiveWebAppPresenter(getContentRoot(), this.presenters.webApp, this.statusTipHelper,
                this.presenters.mentorVideo.getWebCommandFilter());
        this.presenters.webApp.attach(webPresenter);
        LazyPollVoteView pollVoteView = new LazyPollVoteView((ViewStub) findViewById(R.id.live_poll_vote_area));
        this.presenters.pollVotePresenter.attach(pollVoteView);
        this.presenters.bell.init();
        ViewStubBellView viewStubBellView = new ViewStubBellView((ViewStub) findViewById(R.id.live_playing_bell));
        this.presenters.bell.attach(viewStubBellView);
        OnlineMembersViewImpl onlineMembersView = new OnlineMembersViewImpl(getContentRoot());
        this.presenters.onlineMembers.attach(onlineMembersView);
        this.presenters.mic.init();
        MicModuleView micModuleView = new MicModuleView(this.presenters.mic, getContentRoot());
        this.presenters.mic.attach(micModuleView);
        ClassHonorViewImpl classHonorView = new ClassHonorViewImpl(getContentRoot()
                .findViewById(R.id.live_class_honor_container));
        this.presenters.classHonor.attach(classHonorView);
        ServerNotifyViewImpl serverNotifyView = new ServerNotifyViewImpl();
        this.presenters.serverNotify.attach(serverNotifyView);
        this.presenters.speaking.init(this, this.statusTipHelper);
        this.presenters.speaking.attach(new LiveSpeakingView(getContentRoot(), false));
        initMarkPresenter();
        this.presenters.replayRecord.init();
        initMentorVideo();
        initSpeechInput();
        EncourageModuleView encourageModuleView = new EncourageModuleView(this.presenters.encourage,
                (ViewStub) findViewById(R.id.live_encourage_area_stub), getRoomInfo().getTeacherAvatar());
        this.presenters.encourage.attach(encourageModuleView);
        initDynamicFace();
        this.presenters.userInfoReport.init(this.liveDebugLog);
        ShortcutInputModuleView shortcutInputModuleView = new ShortcutInputModuleView(this.presenters.shortcutInput,
                findViewById(R.id.live_chat_shortcut_input_entry_button),
                (ViewStub) findViewById(R.id.live_shortcut_input_view_stub));
        this.presenters.shortcutInput.attach(shortcutInputModuleView);
        this.presenters.enterRoomQoe.init();
        // The engine manager is set up last, after every presenter above has its view attached;
        // releaseResources and resetRoomConnection later release or reinit this same manager.
        this.presenters.engineManager.init(this);
        this.presenters.engineManager.setLiveLogger(this.liveDebugLog);
        this.presenters.engineManager.initEngine();
    }

    private void initDynamicFace() {
        DynamicFaceModuleView dynamicFaceModuleView = new DynamicFaceModuleView((FrameLayout) findViewById(R.id.live_dynamic_face_container));
        this.presenters.dynamicFace.attach(dynamicFaceModuleView);
    }

    private RoomStatusLivePresenter initRoomStatus() {
        this.presenters.roomStatus.init();
        RoomStatusView roomStatusView = new RoomStatusView(this, this.presenters.roomStatus);
        this.presenters.roomStatus.attach(roomStatusView);
        return this.presenters.roomStatus;
    }

    private void initMentorVideo() {
        this.presenters.mentorVideo.init();
        MentorVideoViewImpl mentorVideoView = new MentorVideoViewImpl(this, getContentRoot(), this.statusTipHelper);
        this.presenters.mentorVideo.attach(mentorVideoView);
    }

    private void initSpeechInput() {
        this.presenters.speechInput.init(this);
        SpeechInputModuleView speechInputModuleView = new SpeechInputModuleView(this.presenters.speechInput, getContentRoot());
        this.presenters.speechInput.attach(speechInputModuleView);
    }

    private void requestMicPermission() {
        // The request is posted to the content root and runs after a 1000 ms delay, not at once.
        getContentRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionRequester.from(PLargeLiveActivity.this)
                        .setPermissions("android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE")
                        .setRationaleAction(new PermissionRationaleHandler(PLargeLiveActivity.this)).setDeniedCallback(new Function1() {
                    @Override
                    public Object invoke(Object p1) {
                        // Function1 is used raw here, so the Object argument is cast to List and
                        // handed to the typed helper.
                        return handleDenied((List) p1);
                    }

                    public Unit handleDenied(List<String> list) {
                        // Only a missing RECORD_AUDIO has an effect: if the denied list holds just
                        // READ_EXTERNAL_STORAGE, nothing is logged, no dialog is shown and both
                        // mic presenters keep their previous permission state.
                        if (list.contains("android.permission.RECORD_AUDIO")) {
                            PLargeLiveActivity.this.presenters.speaking.logNoMicPermission();
                            PermissionDialogHelper.showNoAudioPermissionDialog(PLargeLiveActivity.this);
                            PLargeLiveActivity.this.presenters.mic.updatePermission(false);
                            PLargeLiveActivity.this.presenters.videoMic.updatePermission(false);
                        }
                        // Kotlin function types expect a Unit result, so Unit.INSTANCE is returned
                        // rather than null.
                        return Unit.INSTANCE;
                    }
                }).setGrantedCallback(new Function1() {
                    @Override
                    public Object invoke(Object p1) {
                        return handleGranted((List) p1);
                    }

                    // The granted list is not inspected; any call marks both the video mic and the
                    // mic presenters as permitted.
                    public Unit handleGranted(List<String> list) {
                        PLargeLiveActivity.this.presenters.videoMic.updatePermission(true);
                        PLargeLiveActivity.this.presenters.mic.updatePermission(true);
                        return Unit.INSTANCE;
                    }
                }).start();
            }
        }, 1000L);
    }

    @Override
    public void perform() {
        resetRoomConnection();
    }

    private void resetRoomConnection() {
        // The reset request for this room is posted on the default EventBus, and its result
        // callback ignores the outcome.
        EventBus.getDefault().post(new LoadRequest(this.roomId, "local:reset") {
            @Override
            public void onResult(boolean result) {
            }
        });
        if (this.presenters.bell != null) {
            this.presenters.bell.dismissPlayingBell();
        }
        // An already-entered room keeps its engine and is reinitialised with a reconnecting tip;
        // otherwise the enter flag is cleared and the engine controller is released and started
        // again from scratch.
        if (this.presenters.enterRoomFlow.isRoomEntered()) {
            showReconnectingTip();
            this.presenters.engineManager.reInit();
            return;
        }
        this.presenters.enterRoomFlow.resetFlag();
        this.presenters.engineManager.releaseEngineCtrl();
        this.presenters.engineManager.initEngine();
    }

    private void logConnected() {
        // The tag shows whether the room had already been entered: "connect" after entry,
        // "enterRoom" for the first connection.
        this.liveDebugLog.warn(this.presenters.enterRoomFlow.isRoomEntered() ? "connect" : "enterRoom", "onConnected");
    }

    private void handleEngineError(int error, int errorCode) {
        // The engine is stopped before anything else, whether or not the mentor video presenter
        // takes over the error.
        stopEngineCtrl();
        if (!this.presenters.mentorVideo.isEngineErrorHandledByMentorVideo(error)) {
            // A dialog appears only for errors the mentor video presenter does not handle itself.
            showErrorDialog(error, errorCode);
        }
    }

    private void showReconnectingTip() {
        if (this.statusTipHelper != null) {
            this.statusTipHelper.showTip(StatusTipHelper.STATUS_TIP.ROOM_RECONNECTING);
        }
    }

    private void initMarkPresenter() {
        this.presenters.mark.init();
        LiveMarkView markView = new LiveMarkView(this.presenters.mark, getContentRoot(), getBarHelper());
        this.presenters.mark.attach(markView);
    }

    @Override
    public void onResult(String source, int code, Intent data) {
        // Extras from the built Intent are merged into the caller's data, and Intent.putExtras
        // overwrites keys of the same name; with null data the built Intent is used as is.
        Intent bundle = buildResultIntent(code);
        if (data == null) {
            data = bundle;
        } else {
            data.putExtras(bundle);
        }
        super.onResult(source, code, data);
    }

    // Every result carries episodeIds and endClassRewardScore. Only code 3000 with a non-null room
    // bundle searches the linked episodes for one to continue into.
    private Intent buildResultIntent(int code) {
        Intent data = new Intent();
        data.putIntegerArrayListExtra("episodeIds", this.episodeIds);
        data.putExtra("endClassRewardScore", this.presenters.selfReward.getCurrentRewardScore());
        Bundle extra = getRoomInfo().getBundle();
        if (extra == null || code != 3000) {
            return data;
        }
        Episode nextEpisode = null;
        List<Episode> episodeList = getRoomInfo().getLinkedEpisodes();
        if (episodeList != null) {
            // The list is scanned from its end, skipping the current room, and the first episode
            // strictly inside its open and end times wins. With A (open 100, end 200), B (open
            // 150, end 300) and now 180, B is picked; if B is the current room, A is picked.
            for (int i = episodeList.size() - 1; i >= 0; i--) {
                Episode episode = episodeList.get(i);
                if (episode.id != this.roomId) {
                    // The current time is read from LiveAndroid's supports on each candidate
                    // episode, not once before the scan.
                    long now = LiveAndroid.getSupports().getCurrentTime();
                    if (now > episode.openTime && now < episode.endTime) {
                        nextEpisode = episode;
                        break;
                    }
                }
            }
        }
        if (nextEpisode != null) {
            // The chosen episode is serialized with Gson under "liveEpisode", and eye shield mode
            // 1 also adds the night flag before the bundle is merged into the result.
            extra.putString("liveEpisode", GsonHelper.toJson(nextEpisode));
            if (this.roomInterface.getRoomEvents().getEyeShieldEvent().getMode() == 1) {
                extra.putBoolean("extra_eyeshield_night", true);
            }
            data.putExtras(extra);
            return data;
        }
        // With no live episode found, "liveEpisode" is removed from the room bundle and that
        // bundle is not added, so the result holds only the ids and the score.
        extra.remove("liveEpisode");
        return data;
    }

    @Override
    public void handleMessage(Message msg) {
        // The base class handles every message first; this class then adds its own handling for
        // what values 0, 4 and 5.
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                requestMicPermission();
                return;
            case 4:
                logConnected();
                return;
            case 5:
                // For engine errors arg1 carries the error and arg2 the error code.
                handleEngineError(msg.arg1, msg.arg2);
                return;
            default:
                return;
        }
    }

    // Null-safe stop of the live engine controller, also called from handleEngineError before any
    // error dialog.
    public void stopEngineCtrl() {
        if (this.presenters.engineManager != null) {
            this.presenters.engineManager.stopLiveEngineCtrl();
        }
    }
}
