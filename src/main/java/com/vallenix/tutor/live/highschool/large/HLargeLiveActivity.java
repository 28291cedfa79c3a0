/*
 * Hosts a large live classroom screen: it builds a LargeRoomInterface from the launch extras and
 * wires about two dozen presenter and view pairs held in HLargeLivePresenters. Room services set
 * roomId before the views and presenters use it, and the engine manager is started only after
 * every module is attached. Engine events come in as Message codes: 0 asks for runtime
 * permissions, 4 logs the connection and 5 stops the engine and reports the error. perform()
 * resets the engine, and results sent back to the caller carry every episode id entered plus, for
 * code 3000, a linked episode that is currently open.
 */
package com.vallenix.tutor.live.highschool.large;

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
import com.vallenix.tutor.live.module.h5keynote.H5KeynoteView;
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
import com.vallenix.tutor.live.audio.PermissionRequester;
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
 * The class implements ResultListener and ActionCallback, and the annotation lists those same two
 * interfaces, so this activity is what it offers for them.
 */
@ServiceBindings(
		providers = {
		ResultListener.class,
		ActionCallback.class
})
public class HLargeLiveActivity extends HBaseLargeActivity implements ResultListener, ActionCallback{

	// Separate log tagged "hLargeLive", passed to the user info report and the engine manager and
	// used to record connect events.
	private final IDebugLog debugLog2 = FrogLog.createLog("hLargeLive");
	// Collects each episode id entered here, without duplicates, so the result intent can report
	// all of them.
	private ArrayList<Integer> episodeIds = new ArrayList<>();

	// Holds every module presenter; the room injector run at the start of initPresenters works
	// from this annotated field.
	@InjectionRoot
	private HLargeLivePresenters moduleHolder = new HLargeLivePresenters();

	@Override
	protected boolean prepareRoomInterface() {
		roomInterface = new LargeRoomInterface(this.getIntent().getExtras());
		debugLog.warn("onCreate", "episodeId", roomInterface.getRoomData().getEpisodeId(), "activity", this);

		// The && short-circuits, so the parent's preparation runs only when the room reports
		// online students; otherwise false is returned without it.
		return roomInterface.hasOnlineStudents() && super.prepareRoomInterface();
	}

	@Override
	protected void initLiveModules() {
		initRoomServices();
		super.initLiveModules();
	}

	// Sets roomId, which showWebFragment, the full-attendance fetcher, the reward web app and the
	// result intent all read, so it must run before views and presenters are built.
	private void initRoomServices(){
		getLifecycle().addObserver(LiveLarkHelper.getInstance());

		roomId = roomInterface.getRoomData().getEpisodeId();

		// Guards against adding the same id twice if room services are set up again for an episode
		// already in the list.
		if (!episodeIds.contains(roomId)) {
			episodeIds.add(roomId);
		}

		LiveLarkHelper.enterRoom(roomId);

		frogLogger = FrogLoggerFactory.getLogger("zhongLargeLive");
		moduleHolder.roomModule.setLogger(frogLogger);
		// Registers this activity with the room controller.
		roomInterface.getRoomController().addListener(this);


	}

	@Override
	protected BaseLargePresenters getViewHolder() {
		return moduleHolder;
	}

	// Adds the browser fragment for the episode on top of the root container in one committed
	// transaction.
	private void showWebFragment(int episodeId){
		LiveBrowserFragment liveBrowserFragment = LiveBrowserFragment.newInstance(episodeId);
		getSupportFragmentManager().beginTransaction().add(LiveResources.IdRes.live_container_root, liveBrowserFragment).show(liveBrowserFragment).commit();
	}

	@Override
	protected void releaseResources() {
		debugLog.warn("onDestroy", "episodeId", roomId, "activity", this);
		// The engine manager is checked for null because release can happen without it having been
		// set.
		if (moduleHolder.engineManager != null) {
			moduleHolder.engineManager.releaseEngineCtrl();
		}
		super.releaseResources();
	}

	@Override
	protected int getLayoutId() {
		return LiveResources.Layout2.live_h_activity_large_live;
	}

	@Override
	protected void initViews() {
		super.initViews();
		ViewBinder binder = ViewBinder.of(getRootView());

		Episode episode = getRoomInfo().getLiveEpisode();
		// With no live episode, the code reports key "episodeNull" with result code 0 and returns,
		// so neither the course title nor the web fragment is set up.
		if (episode == null) {
			onResult("episodeNull", 0, null);
			return;
		}
		binder.setText(LiveResources.IdRes.live_course_desc, episode.getName());
		showWebFragment(roomId);

	}


	@Override
	protected void initPresenters() {
		// Injection runs first, so it is done before any module in moduleHolder is initialised or
		// attached below.
		RoomInjector.inject(this);
		moduleHolder.networkChange.init(this);

		super.initPresenters();
		StatusTipConnectivityView engineConnectivityView = new StatusTipConnectivityView(statusTipHelper);
		moduleHolder.engineConnectivity.attach(engineConnectivityView);

		//1、keynote模块：
		moduleHolder.keynote.setUpdateStrategy(new QuizPageFilter());
		// The keynote view is created after the quiz-page filter is installed on the presenter.
		KeynoteMvpViewImpl keynoteView = new KeynoteMvpViewImpl(getRootView(), statusTipHelper, moduleHolder.keynote);
		moduleHolder.keynote.attach(keynoteView);

		H5KeynoteView h5KeynoteView = new H5KeynoteView(getRootView(), moduleHolder.h5Keynote, statusTipHelper, 0);
		moduleHolder.h5Keynote.attach(h5KeynoteView);

		//3、签到模块：
		moduleHolder.signIn.init();
		SignInModuleView signInModuleView = new SignInModuleView(this, getRootView(), moduleHolder.signIn, statusTipHelper);
		moduleHolder.signIn.attach(signInModuleView);

		//4、全勤模块：
		moduleHolder.fullAttendance.init(new FullAttendanceRankFetcher(roomId, getRoomInfo().getLessonId()));
		FullAttendanceRankView moduleView4 = new FullAttendanceRankView(this, getRootView(), moduleHolder.fullAttendance, statusTipHelper);
		moduleHolder.fullAttendance.attach(moduleView4);

		//5、团队Rank模块：
		TeamRankView moduleView5 = new TeamRankView(this,getRootView(), moduleHolder.teamRank, statusTipHelper);
		moduleHolder.teamRank.attach(moduleView5);

		//6、排名切换：
		moduleHolder.liveRank.init();
		LiveRankModuleView moduleView6 = new LiveRankModuleView(this, getRootView(), moduleHolder.liveRank, getBarController());
		moduleHolder.liveRank.attach(moduleView6);

		//7、自我奖励
		moduleHolder.selfReward.init();
		SelfRewardView moduleView7 = new SelfRewardView(getRootView());
		moduleHolder.selfReward.attach(moduleView7);

		//8、答题卡、专注小鸟：
		moduleHolder.ballot.init(getBarController());
		BallotWidgetSwitcher moduleView8 = new BallotWidgetSwitcher(
				(ViewGroup)findViewById(LiveResources.IdRes.live_ballot_container),
				(ViewGroup)findViewById(LiveResources.IdRes.live_understand_ballot_container),
				moduleHolder.ballot);
		moduleHolder.ballot.attach(moduleView8);

		//9、播放视频：
		moduleHolder.playVideo.init();
		FilePlayVideoView moduleView9 = new FilePlayVideoView();
		moduleView9.setup(getRootView());
		moduleView9.setStatusTipHelper(statusTipHelper);
		moduleHolder.playVideo.attach(moduleView9);

		//10、老师视频模块：
		moduleHolder.teacherVideo.init();
		DurationTrackingVideoView teacherVideoView = new DurationTrackingVideoView(findViewById(LiveResources.IdRes.live_container), moduleHolder.teacherVideo, getBarController());
		teacherVideoView.setStatusTipHelper(statusTipHelper);
		moduleHolder.teacherVideo.attach(teacherVideoView);

		//11、视频连麦模块：
		moduleHolder.videoMic.init();
		VideoMicModule moduleView11 = new VideoMicModule(moduleHolder.videoMic, getRootView());
		moduleHolder.videoMic.attach(moduleView11);

		//12、打赏动画：
		moduleHolder.rewardWebApp.init();
		// The reward web view and the web app view both take the mentor video's web command
		// filter, so mentor video routing applies to both.
		RewardWebPresenter moduleView12 = new RewardWebPresenter(
				ILiveBrowser.BizScene.ROOM_REWARD,
				this,
				(FrameLayout)getRootView().findViewById(LiveResources.IdRes.live_reward_webapp_container),
				(RewardMaskView)getRootView().findViewById(LiveResources.IdRes.live_room_mask),
				roomId, moduleHolder.mentorVideo.getWebCommandFilter());
		moduleHolder.rewardWebApp.attach(moduleView12);

		//13、聊天：
		moduleHolder.chat.init(this.getLoaderManager());
		ChatModuleView moduleView13 = new ChatModuleView(this,
				(ViewGroup)findViewById(LiveResources.IdRes.live_chat_wrapper),
				moduleHolder.chat,
				findViewById(LiveResources.IdRes.live_chat_msg_filter_on_header_bar),
				(ViewStub)findViewById(LiveResources.IdRes.live_chat_msg_filter_view_ab_test_guide_viewstub), getBarController());
		moduleHolder.chat.attach(moduleView13);

		//14、多人答题
		moduleHolder.multiQuiz.init();
		MultiQuizModuleView multiQuizModuleView = new MultiQuizModuleView(this, getRootView(), moduleHolder.multiQuiz, statusTipHelper);
		moduleHolder.multiQuiz.attach(multiQuizModuleView);

		//15、单人答题
		moduleHolder.singleQuiz.init();
		SingleQuizModuleView singleQuizModuleView = new SingleQuizModuleView(roomInterface, moduleHolder.singleQuiz, this, statusTipHelper);
		moduleHolder.singleQuiz.attach(singleQuizModuleView);

		//16、画笔：
		StrokePadContainer strokePadContainer = new StrokePadContainer(getRootView());
		moduleHolder.stroke.attach(strokePadContainer);

		initRoomStatus();

		//17、课件一体化
		moduleHolder.webApp.init(this);
		LiveWebAppPresenter webAppPresenter = new LiveWebAppPresenter(getRootView(), moduleHolder.webApp, statusTipHelper, moduleHolder.mentorVideo.getWebCommandFilter());
		moduleHolder.webApp.attach(webAppPresenter);

		//18、实时投票
		LazyPollVoteView moduleView16 = new LazyPollVoteView((ViewStub)findViewById(LiveResources.IdRes.live_poll_vote_area));
		moduleHolder.pollVote.attach(moduleView16);

		//19、 响铃
		moduleHolder.bell.init();
		ViewStubBellView viewStubBellView = new ViewStubBellView((ViewStub)findViewById(LiveResources.IdRes.live_playing_bell));
		moduleHolder.bell.attach(viewStubBellView);

		//20、 在线成员
		OnlineMembersViewImpl onlineMembersView = new OnlineMembersViewImpl(getRootView());
		moduleHolder.onlineMembers.attach(onlineMembersView);

		//21、 上麦
		moduleHolder.mic.init();
		MicModuleView moduleView21 = new MicModuleView(moduleHolder.mic, getRootView());
		moduleHolder.mic.attach(moduleView21);

		//22、 班级荣誉
		ClassHonorViewImpl classHonorView = new ClassHonorViewImpl(getRootView().findViewById(LiveResources.IdRes.live_class_honor_container));
		moduleHolder.classHonor.attach(classHonorView);


		//23、服务器通知消息提示
		ServerNotifyViewImpl serverNotifyView = new ServerNotifyViewImpl();
		moduleHolder.serverNotify.attach(serverNotifyView);

		//24、 语音题
		moduleHolder.speaking.init(this, statusTipHelper);
		// The boolean passed here is the second constructor argument of the speaking view; the
		// presenter gets the status tip helper in init before this view is attached.
		moduleHolder.speaking.attach(new com.vallenix.tutor.live.primary.module.speaking.mvp.LiveSpeakingView(getRootView(), false));

		//标注
		initMarkModule();

		moduleHolder.replayRecordPresenter.init();

		moduleHolder.webInput.init(this);

		initMentorVideo();
		initSpeechInput();

		//26、鼓励
		EncourageModuleView encourageModuleView = new EncourageModuleView(moduleHolder.encourage, (ViewStub)findViewById(LiveResources.IdRes.live_encourage_area_stub), getRoomInfo().getTeacherAvatar());
		moduleHolder.encourage.attach(encourageModuleView);

		initDynamicFace();

		moduleHolder.userInfoReport.init(debugLog2);

		ShortcutInputModuleView shortcutInputModuleView = new ShortcutInputModuleView(moduleHolder.shortcutInput,
				findViewById(LiveResources.IdRes.live_chat_shortcut_input_entry_button),
				(ViewStub) findViewById(LiveResources.IdRes.live_shortcut_input_view_stub));
		moduleHolder.shortcutInput.attach(shortcutInputModuleView);

        //qoe中的进入房间时间
		moduleHolder.enterRoomQoe.init();

		// The engine is started last, after all modules are attached, and the logger is set before
		// initEngine so engine startup is logged to debugLog2.
		moduleHolder.engineManager.init(this);
		moduleHolder.engineManager.setLiveLogger(debugLog2);
		moduleHolder.engineManager.initEngine();
	}

	//动态表情
	private void initDynamicFace() {
		DynamicFaceModuleView dynamicFaceModuleView = new DynamicFaceModuleView((FrameLayout) findViewById(LiveResources.IdRes.live_dynamic_face_container));
		moduleHolder.dynamicFace.attach(dynamicFaceModuleView);
	}

	private void initRoomStatus() {
		moduleHolder.roomStatus.init();
		RoomStatusView moduleView3 = new RoomStatusView(this, moduleHolder.roomStatus);
		moduleHolder.roomStatus.attach(moduleView3);
	}

	private void initMentorVideo() {
		moduleHolder.mentorVideo.init();
		MentorVideoViewImpl mentorVideoView = new MentorVideoViewImpl(this, getRootView(), statusTipHelper);
		moduleHolder.mentorVideo.attach(mentorVideoView);
	}
	private void initSpeechInput() {
		moduleHolder.speechInput.init(this);
		SpeechInputModuleView speechInputModuleView = new SpeechInputModuleView(moduleHolder.speechInput, getRootView());
		moduleHolder.speechInput.attach(speechInputModuleView);
	}

	// The request is posted one second later on the root view, so it runs on the UI thread after
	// the delay rather than at once.
	private void requestPermissions() {
		getRootView().postDelayed(new Runnable() {
			@Override
			public void run() {
				PermissionRequester.from(HLargeLiveActivity.this)
						.setPermissions("android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE")
						.setRationaleAction(new PermissionRationaleHandler(HLargeLiveActivity.this))
						.setDeniedCallback(new Function1<List<String>, Unit>() {
							@Override
							public Unit invoke(List<String> list) {
								// The denied callback acts only when RECORD_AUDIO is among the
								// denied list; a storage-only denial leaves mic state unchanged.
								// When audio is denied, the speaking module logs it, a dialog is
								// shown, and both mic modules are told they have no permission.
								if (list.contains("android.permission.RECORD_AUDIO")) {
									moduleHolder.speaking.logNoMicPermission();
									PermissionDialogHelper.showNoAudioPermissionDialog(HLargeLiveActivity.this);
									moduleHolder.mic.updatePermission(false);
									moduleHolder.videoMic.updatePermission(false);
								}
								return Unit.INSTANCE;
							}
						})
						.setGrantedCallback(new Function1<List<String>, Unit>() {
							@Override
							public Unit invoke(List<String> strings) {
								// The granted callback marks both the video mic and the normal mic
								// modules as permitted.
								moduleHolder.videoMic.updatePermission(true);
								moduleHolder.mic.updatePermission(true);
								return Unit.INSTANCE;
							}
						}).start();
			}
		}, 1000L);
	}

	@Override
	public void perform() {
		resetEngine();
	}

	private void resetEngine() {
		// Posts a "local:reset" load request for this room on the default EventBus; its result
		// callback is empty, so the outcome is ignored here.
		EventBus.getDefault().post(new LoadRequest(roomId,"local:reset") {
			@Override
			public void onResult(boolean isSucc) {
			}
		});
		if (moduleHolder.bell != null) {
			moduleHolder.bell.dismissPlayingBell();
		}
		// If the room was already entered, the user sees the reconnecting tip and the engine is
		// re-initialised in place. Otherwise the enter-room flag is cleared and the engine is
		// released and started from scratch.
		if (moduleHolder.enterRoomFlowLive.isRoomEntered()) {
			showReconnecting();
			moduleHolder.engineManager.reInit();
		} else {
			moduleHolder.enterRoomFlowLive.resetFlag();
			moduleHolder.engineManager.releaseEngineCtrl();
			moduleHolder.engineManager.initEngine();
		}
	}

	private void logConnected() {
		// Logs "connect" for a reconnect after entry and "enterRoom" for the first connection,
		// both with "onConnected".
		debugLog2.warn(moduleHolder.enterRoomFlowLive.isRoomEntered() ? "connect" : "enterRoom", "onConnected");
	}

	private void onEngineError(int category, int code) {
		// The engine is stopped before anything else, even when mentor video then takes over the
		// error.
		stopLiveEngine();
		// Mentor video may handle errors of this category itself; in that case no error dialog is
		// shown.
		if (moduleHolder.mentorVideo.isEngineErrorHandledByMentorVideo(category)) {
			return;
		}
		showErrorDialog(category, code);
	}

	private void showReconnecting() {
		// The status tip helper may be null, in which case no reconnecting tip is shown.
		if (statusTipHelper != null) {
			statusTipHelper.showTip(StatusTipHelper.STATUS_TIP.ROOM_RECONNECTING);
		}
	}

	private void initMarkModule() {
		moduleHolder.liveMark.init();
		LiveMarkView liveMarkView = new LiveMarkView(moduleHolder.liveMark, getRootView(), getBarController());
		moduleHolder.liveMark.attach(liveMarkView);
	}

	@Override
	public void onResult(String key, int resultCode, Intent intent) {
		// The result extras are always added: a null intent is replaced by the built one, and a
		// given intent gets the extras merged into it before the parent handles the result.
		Intent resultIntent = buildResultIntent(resultCode);
		if (intent == null) {
			intent = resultIntent;
		} else {
			intent.putExtras(resultIntent);
		}
		super.onResult(key, resultCode, intent);
	}

	private Intent buildResultIntent(int resultCode) {
		Intent intent = new Intent();
		// Every result carries the list of episode ids entered in this activity.
		intent.putIntegerArrayListExtra("episodeIds", episodeIds);
		Bundle temp = getRoomInfo().getBundle();
		// Linked episodes are considered only when the room bundle exists and the result code is
		// 3000.
		if (temp != null && resultCode == 3000) {
			Episode positiveEpisode = null;
			List<Episode> episodeList = getRoomInfo().getLinkedEpisodes();
			if (episodeList != null) {
				// Scans from the last linked episode to the first, skipping the current room, and
				// picks the first one whose open and end times strictly enclose now. Example: with
				// now 500, roomId 7 and episodes [id 7, 100–400; id 8, 450–600], index 1 (id 8)
				// matches, so it is chosen.
				for (int i = episodeList.size() - 1; i >= 0; i--) {
					Episode otherEposiode = episodeList.get(i);
					if (otherEposiode.id != roomId) {
						long now = LiveAndroid.getSupports().getCurrentTime();
						if (now > otherEposiode.openTime && now < otherEposiode.endTime) {
							positiveEpisode = otherEposiode;
							break;
						}
					}
				}
			}
			if (positiveEpisode != null) {
				// The chosen episode is stored as JSON under "liveEpisode", and the night flag is
				// added only when the eye shield mode is 1, before the bundle is copied into the
				// intent.
				temp.putString("liveEpisode", GsonHelper.toJson2(positiveEpisode));
				if (roomInterface.getRoomEvents().getEyeShieldEvent().getMode() == 1) {
					temp.putBoolean("extra_eyeshield_night", true);
				}
				intent.putExtras(temp);
			} else {
				// 删掉回看的数据
				temp.remove("liveEpisode");
			}
		}
		return intent;
	}

	@Override
	public void handleMessage(Message msg) {
		// The parent handles the message first; only codes 0, 4 and 5 get extra handling here and
		// other codes are left to the parent.
		super.handleMessage(msg);
		switch (msg.what){
			case 0:
				requestPermissions();
				break;
			case 4:
				logConnected();
				break;
			case 5:
				// arg1 carries the error category and arg2 the error code.
				onEngineError(msg.arg1, msg.arg2);
				break;
		}
	}


	// Public so engine stopping can be requested from outside; it does nothing when the engine
	// manager is null.
	public void stopLiveEngine(){
		if (moduleHolder.engineManager != null) {
			moduleHolder.engineManager.stopLiveEngineCtrl();
		}
	}
}
