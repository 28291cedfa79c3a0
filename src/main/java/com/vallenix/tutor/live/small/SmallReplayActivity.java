/*
 * Hosts replay of a small-class episode: a ReplayPresenter registered as a lifecycle listener
 * drives playback and calls back into this activity for progress, loading, seek, video and
 * user-data events. showState creates the video, mic, ballot, replay-data and board modules with
 * their panels, and later callbacks fan each ChatMessage out to them and to the chat fragment's
 * ChatDataProvider. onReplayStart sets their paused flags, and onReplayPause clears them and
 * applies the state held meanwhile. An offline flag from the extras picks the logger name and
 * decides whether screen-state handling, the lecture enter-room view and loading tips are used.
 * onDestroy logs the exit speed, releases presenter and modules and detaches their panels.
 */
package com.vallenix.tutor.live.small;

import android.app.LoaderManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.data.course.Episode;
import com.vallenix.tutor.live.common.data.episode.ReplaySummaryInfo;
import com.vallenix.tutor.live.common.helper.DialogHelper;
import com.vallenix.tutor.live.common.helper.ViewClickHelper;
import com.vallenix.tutor.live.common.interfaces.chat.ChatIconCallback;
import com.vallenix.tutor.live.common.util.ActivityUtils;
import com.vallenix.tutor.live.common.util.ProxyUtils;
import com.vallenix.tutor.live.engine.LiveEngine;
import com.vallenix.tutor.live.engine.SmallEngine;
import com.vallenix.tutor.live.engine.small.userdata.Ban;
import com.vallenix.tutor.live.engine.small.userdata.BallotCardState;
import com.vallenix.tutor.live.engine.small.userdata.ChatMessage;
import com.vallenix.tutor.live.engine.small.userdata.ChatTextMessage;
import com.vallenix.tutor.live.engine.small.userdata.Unban;
import com.vallenix.tutor.live.frog.FrogLogger;
import com.vallenix.tutor.live.helper.ErrorHelper;
import com.vallenix.tutor.live.helper.ScreenshotHelper;
import com.vallenix.tutor.live.helper.ScreenStateHelper;
import com.vallenix.tutor.live.helper.StatusTipHelper;
import com.vallenix.tutor.live.lecture.LectureEnterView;
import com.vallenix.tutor.live.lecture.ReplaySpeedParam;
import com.vallenix.tutor.live.ui.BaseGestureControlView;
import com.vallenix.tutor.live.ui.GestureMaskView;
import com.vallenix.tutor.live.ui.IReplayCallback;
import com.vallenix.tutor.live.ui.LectureEnterRoomView;
import com.vallenix.tutor.live.ui.widget.CountdownView;
import com.vallenix.tutor.live.ui.widget.ReplayControlBar;

import java.util.ArrayList;
import java.util.List;

public class SmallReplayActivity extends BaseSmallActivity implements View.OnClickListener,
        ReplayPresenter.Callback, ScreenshotHelper.ScreenshotCompleteListener, IReplayCallback {
    /**
     * Created at the start of onCreate; getEpisode and getEpisodeId return null and 0 while it is
     * still unset.
     */
    ReplayPresenter presenter;
    private ScreenStateHelper screenStateHelper;
    ReplayControlBar controlBar;
    ViewGroup lectureContainer;
    LectureEnterRoomView lectureEnterRoomView;
    /**
     * Read once in onCreate from the extras' offlineMode boolean, false when there are no extras;
     * when true, status tips, the lecture enter-room view and screenshot messages are skipped.
     */
    private boolean offlineMode;
    private TextView speedView;
    GestureMaskView gestureMask;

    private SmallChatFragment chatFragment;
    private VideoPanel videoPanel;
    private VideoModule videoModule;
    private BallotCardController ballotModule;
    private MicModule micModule;
    private ReplayDataModule replayDataModule;
    private ReplayBoardModule replayBoardModule;

    /**
     * Hides status and navigation bars with a stable layout so the replay fills the screen; called
     * from the screen-on callback and 400 ms after each resume.
     */
    private void hideSystemUI() {
        if (Build.VERSION.SDK_INT >= 11) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LOW_PROFILE |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        presenter = new ReplayPresenter();
        // The presenter is registered as a lifecycle listener before super.onCreate runs.
        addLifecycleListener(presenter);

        // Missing extras count as online replay.
        offlineMode = getExtras2() != null && getExtras2().getBoolean("offlineMode");

        // The logger is assigned before super.onCreate, so it already exists when the base
        // onCreate runs; offline and online replay log under different names.
        this.frogEventLogger = FrogLogger.create(offlineMode ? "smallOfflineReplay" : "smallOnlineReplay");
        super.onCreate(savedInstanceState);

        SmallEngine.init(this, 3);

        boolean shouldLock = offlineMode;
        // The screen-state helper is only set up for online replay with a known episode: screen on
        // hides the system UI again, screen off schedules the bars to hide. The null check keeps a
        // single helper per activity.
        if (presenter.getEpisode() != null && !shouldLock) {
            if (this != null && screenStateHelper == null) {
                Runnable onScreenOnCallback = () -> hideSystemUI();
                Runnable onScreenOffCallback = () -> {
                    if (barController != null) {
                        barController.scheduleHide();
                    }
                };
                screenStateHelper = new ScreenStateHelper(this, onScreenOnCallback, onScreenOffCallback);
            }
            screenStateHelper.setEnabled(true);
        }
    }

    @Override
    protected final void onSetupWindow() {
        ActivityUtils.setupWindow(this);
    }

    @Override
    protected final int getLayoutId() {
        return LiveResources.layout.live_activity_small_replay;
    }

    @Override
    public void onResume() {
        super.onResume();
        new Handler().postDelayed(() -> hideSystemUI(), 400L);
    }

    @Override
    public final void onBeforeExit() {
        super.onBeforeExit();
        // Attaches this activity as the presenter's view, so presenter callbacks such as
        // onProgressUpdated and showState arrive here.
        presenter.attachView(this);
    }

    @Override
    public final void onExit() {
        super.onExit();

        // The gesture mask shows the control bars when it appears and schedules them to hide when
        // it goes away.
        gestureMask = (GestureMaskView) findViewById(LiveResources.id.live_mask);
        gestureMask.setGestureListener(new BaseGestureControlView.IViewStateListener() {
            @Override
            public void onViewShow() {
                barController.show();
            }

            @Override
            public void onViewHide() {
                barController.scheduleHide();
            }
        });

        ViewGroup contentView = (ViewGroup) this.contentView;
        // The control bar wraps the head and foot bars, with the countdown in the foot bar; its
        // seek callbacks return through IReplayCallback, while bar clicks go to barClickListener,
        // which only handles back.
        controlBar = new ReplayControlBar(findViewById(LiveResources.id.live_head_bar),
                findViewById(LiveResources.id.live_foot_bar),
                new CountdownView(findViewById(LiveResources.id.live_foot_bar)));
        controlBar.setReplayCallback(this);
        controlBar.setOnBarClickListener(barClickListener);

        // Back and speed views also get this activity as click listener; onClick handles speed and
        // passes other ids to the base class.
        ViewClickHelper.bindClicks(this.contentView, controlIds, this);

        speedView = (TextView) findViewById(LiveResources.id.live_speed);
        speedView.setOnClickListener(this);
        // Starting at X100 sets the presenter's speed and stores the param in the speed view's
        // tag, which onClick reads to step to the next speed.
        applySpeed(ReplaySpeedParam.X100);

        // Only online replay gets the lecture enter-room overlay, so lectureEnterRoomView stays
        // null offline.
        if (!offlineMode) {
            lectureContainer = (ViewGroup) View.inflate(getContext(), LiveResources.layout.live_view_lecture_enter_room, null);
            contentView.addView(lectureContainer);
            lectureEnterRoomView = new LectureEnterRoomView(lectureContainer, contentView) {
                @Override
                public void onGetFullSize(boolean isLandscape) {
                    // Landscape: the container fills the content height minus the view's min
                    // screen height. Portrait: it spans the 16:9 video height plus that min
                    // height, e.g. width 1080 gives 1080 * 9 / 16 = 607 by integer division, plus
                    // the min height.
                    if (isLandscape) {
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                contentView.getHeight() - lectureEnterRoomView.getMinScreenHeight());
                        layoutParams.gravity = Gravity.TOP;
                        lectureContainer.setLayoutParams(layoutParams);
                    } else {
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                contentView.getWidth() * 9 / 16 + lectureEnterRoomView.getMinScreenHeight());
                        layoutParams.gravity = Gravity.TOP;
                        lectureContainer.setLayoutParams(layoutParams);
                    }
                }
            };
        }
    }

    @Override
    protected final Episode getEpisode() {
        return presenter == null ? null : presenter.getEpisode();
    }

    @Override
    protected final int getEpisodeId() {
        return presenter == null ? 0 : presenter.getEpisodeId();
    }

    @Override
    protected final void onPrepareLive() {
        presenter.prepareLive();
    }

    @Override
    protected final void onRunLive() {
    }

    @Override
    protected final void onFinishLive() {
    }

    @Override
    public final View getVideoView() {
        // videoPanel is created in showState, so this needs showState to have run.
        return videoPanel.videoContainer;
    }

    @Override
    public final void initChatWindow() {
        // The fragment and its ChatDataProvider, built on the loader manager and current episode,
        // are in place before super.initChatWindow runs, so getChatFragment already returns them
        // then.
        chatFragment = new SmallChatFragment();
        SmallChatFragment fragment = chatFragment;
        LoaderManager lm = getLoaderManager();
        Episode episode = getEpisode();
        fragment.dataProvider = new ChatDataProvider(lm, episode);
        super.initChatWindow();
    }

    @Override
    protected final BaseSmallChatFragment getChatFragment() {
        return chatFragment;
    }

    /**
     * Ids bound to onClick in onExit.
     */
    private int[] controlIds = {LiveResources.id.live_back, LiveResources.id.live_speed};
    private final View.OnClickListener barClickListener = view -> {
        if (view.getId() == LiveResources.id.live_back) {
            onBackPressed();
        }
    };

    @Override
    public void onClick(View view) {
        if (view.getId() == LiveResources.id.live_speed) {
            // The tag was set by applySpeed, so each tap advances to tag.next(), applies it,
            // restarts the bar hide timer and logs a speedPlay click with the episode id.
            ReplaySpeedParam tag = (ReplaySpeedParam) view.getTag();
            applySpeed(tag.next());
            barController.scheduleHide();

            this.frogEventLogger
                    .extra("episodeId", presenter.getEpisodeId())
                    .logClick(new String[]{"speedPlay"});

        } else {
            super.onClick(view);
        }
    }

    /**
     * Keeps presenter, label and tag in step; the label is the speed value followed by x.
     */
    private void applySpeed(ReplaySpeedParam speedParam) {
        presenter.setSpeed(speedParam.getSpeed());
        speedView.setText(speedParam.getSpeed() + "x");
        speedView.setTag(speedParam);
    }

    @Override
    public final void onSeekFraction(float fraction) {
        ReplayPresenter presenter = this.presenter;
        if (presenter.timer != null) {
            presenter.timer.cancel();
        }
        if (presenter.mediaPlayer != null) {
            presenter.seekTo((long) (presenter.mediaPlayer.getDuration() * fraction));
        }
        if (barController != null) {
            barController.scheduleHide();
        }
        showLoadingState();
    }

    /**
     * Same steps as onSeekFraction but with an absolute time; it is the target of the lecture
     * view's jump callback set in onPageInfo.
     */
    public final void seekTo(long time) {
        ReplayPresenter presenter = this.presenter;
        if (presenter.timer != null) {
            presenter.timer.cancel();
        }
        presenter.seekTo(time);
        if (barController != null) {
            barController.scheduleHide();
        }
        showLoadingState();
    }

    /**
     * Shared by both seeks and the video panel's listener: hides the gesture mask and, online
     * only, shows the data-loading tip and hides the lecture view until onLoadingChanged(false)
     * shows it again.
     */
    private void showLoadingState() {
        gestureMask.hide();
        if (!offlineMode) {
            statusTipHelper.show(StatusTipHelper.STATUS_TIP.DATA_LOADING);
            setLectureVisible(false);
        }
    }

    @Override
    public final void onProgressUpdated(long duration, long position) {
        // Each progress tick calls the base class's releaseResources before updating the bar and
        // the lecture view's time.
        releaseResources();
        controlBar.updateProgress(duration, position);
        if (lectureView != null) {
            lectureView.updateTime(duration);
        }
    }

    LectureEnterView lectureView;

    @Override
    public final void onPageInfo(ReplaySummaryInfo.PageToInfo pageToInfo) {
        // Each page-info event builds a new LectureEnterView whose time callback seeks the replay
        // and hands it to the bar controller; the previous view is replaced in the field.
        this.lectureView = new LectureEnterView(contentView, pageToInfo, time -> seekTo(time));
        getBarController().lectureView = this.lectureView;
    }

    /**
     * Does nothing until onPageInfo has created a lecture view.
     */
    private void setLectureVisible(boolean visible) {
        if (lectureView != null) {
            lectureView.setVisible(visible);
        }
    }

    @Override
    public final void onPlaybackStart() {
        releaseResources();
    }

    @Override
    public final void onControlsEnabledChanged(boolean enabled) {
        controlBar.setControlsEnabled(enabled);
    }

    @Override
    public final void onLoadingChanged(boolean loading) {
        // The lecture view shows only while not loading; the loading tip is toggled only online.
        setLectureVisible(!loading);
        if (!offlineMode) {
            if (loading) {
                statusTipHelper.show(StatusTipHelper.STATUS_TIP.DATA_LOADING);
            } else {
                statusTipHelper.hide(StatusTipHelper.STATUS_TIP.DATA_LOADING);
            }
        }
    }

    @Override
    public final void onSeekProgress(long position, long duration, boolean fastForward) {
        // With gestureEnabled the bar shows the progress directly and the gesture mask draws the
        // seek preview; otherwise only the bar's seek progress is updated.
        if (gestureEnabled) {
            controlBar.updateProgress(position, duration);
            gestureMask.showSeekProgress(fastForward, position, duration);
        } else {
            controlBar.updateSeekProgress(position, duration);
        }
    }

    @Override
    public final void onSeekRelease(float fraction, float speed) {
        // Cancelling the hide keeps the bars visible. Seeking only happens when both replay data
        // and a media player exist: progress updates stop, then seekHelper gets the integer
        // target, the duration and a forward flag true for positive speed, e.g. duration 1000 and
        // fraction 0.5 give 500.
        if (barController != null) {
            barController.cancelHide();
        }
        ReplayPresenter presenter = this.presenter;
        if (presenter.replayData != null && presenter.mediaPlayer != null) {
            int duration = presenter.mediaPlayer.getDuration();
            presenter.progressHelper.stop();
            presenter.seekHelper.seek((int) (duration * fraction), duration, speed > 0);
        }
        setLectureVisible(false);
    }

    @Override
    public final void onReplayStart() {
        // Pauses the chat provider and sets each module's paused flag (the ballot controller's
        // flag field is named episodeId), so the video, mic and ballot modules hold incoming state
        // instead of showing it.
        chatFragment.dataProvider.pause();
        videoModule.paused = true;
        ballotModule.episodeId = true;
        micModule.paused = true;
        replayDataModule.paused = true;
        replayBoardModule.paused = true;
    }

    @Override
    public final void onVideoStart() {
        videoModule.start();
    }

    @Override
    public final void onReplayPause() {
        // Reverses onReplayStart: resumes chat, clears the flags and redraws video status and
        // ballot view from state stored meanwhile; the mic module replays its pending user data
        // once and then drops it.
        chatFragment.dataProvider.resume();
        VideoModule r1 = videoModule;
        r1.paused = false;
        r1.updateStatus();
        BallotCardController s = this.ballotModule;
        s.episodeId = false;
        s.updateView();
        MicModule t = this.micModule;
        t.paused = false;
        if (t.pendingUserData != null) {
            t.onUserData(t.pendingUserData);
        }
        t.pendingUserData = null;
        replayDataModule.resume();
        replayBoardModule.resume();
    }

    @Override
    public final void onVideoStop() {
        videoModule.stop();
    }

    @Override
    public final void onVideoPaused() {
        // Clearing started makes updateStatus report LOADING instead of PLAYING while the
        // teacher's camera is on, which also reopens the video if it is closed.
        VideoModule r = videoModule;
        r.started = false;
        r.updateStatus();
    }

    @Override
    public final void showState(int stage) {
        // Creates every module and panel. The module fields stay null until this runs, and the
        // user-data, replay and video callbacks dereference them, so it has to come first. Stage
        // and offline mode go to the mic and ballot modules, and each panel is set up on the
        // content view and attached to its module.
        this.replayDataModule = new ReplayDataModule(contentView, presenter.replayData, getEpisodeId(), presenter.getLectureId(), offlineMode);
        this.replayBoardModule = new ReplayBoardModule(contentView, this);
        this.videoModule = new VideoModule();
        this.micModule = new MicModule(getEpisodeId(), stage);
        this.ballotModule = new BallotCardController(getEpisodeId(), stage, offlineMode, presenter.getMode());

        videoPanel = new VideoPanel();
        videoPanel.setup(contentView);
        videoPanel.listener = () -> showLoadingState();

        this.videoModule.setVideoView(videoPanel);
        RewardPanel rewardPanel = new RewardPanel();
        rewardPanel.setup(contentView);
        micModule.view = rewardPanel;

        BallotCardPanel ballotCardPanel = new BallotCardPanel();
        ballotCardPanel.setup(contentView);
        ballotModule.view = ballotCardPanel;
    }

    @Override
    public final void onUserData(ChatMessage message) {
        // Every message goes to the video and mic modules first, then ballot state, then the
        // replay-data and board modules, then chat.
        videoModule.handleUserData(message);
        micModule.onUserData(message);
        BallotCardController ballotModule = this.ballotModule;
        if (message != null) {
            switch (message.getType()) {
                case BALLOT_CARD_STATE: {
                    // A new card id sets cardChanged before the id is stored, e.g. stored 5 and
                    // incoming 6 marks a change while a repeat of 5 does not; the view is only
                    // redrawn while the controller's episodeId flag, set by onReplayStart, is
                    // false.
                    BallotCardState state = (BallotCardState) message;
                    ballotModule.cardState = state.status;
                    if (ballotModule.cardId != state.cardId) {
                        ballotModule.cardChanged = true;
                    }
                    ballotModule.cardId = state.cardId;
                    if (!ballotModule.episodeId) {
                        ballotModule.updateView();
                    }
                    break;
                }
                default:
                    break;
            }
        }
        replayDataModule.onUserData(message);
        replayBoardModule.onUserData(message);

        ChatDataProvider provider = chatFragment.dataProvider;
        // Chat text is added as is; ban and unban notices are shown only when they target the
        // current user's id.
        switch (message.getType()) {
            case SEND_MESSAGE:
                provider.addChatMessage((ChatTextMessage) message);
                break;
            case BAN:
                if (((Ban) message).userId == ChatDataProvider.getUserId()) {
                    provider.addSystemMessage(message);
                }
                break;
            case UNBAN:
                if (((Unban) message).userId == ChatDataProvider.getUserId()) {
                    provider.addSystemMessage(message);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void showConfirmDialog(int i, int i2) {
        ErrorHelper.ErrorInfo errorInfo;
        // For error code 600 the second lookup argument becomes 2 offline or 1 online; other codes
        // pass i2 through. Dismissing the dialog finishes the activity.
        if (i == 600) {
            errorInfo = ErrorHelper.getErrorInfo(i, this.offlineMode ? 2 : 1);
        } else {
            errorInfo = ErrorHelper.getErrorInfo(i, i2);
        }
        DialogHelper.show(this, null, errorInfo.message, dialog -> finish(), false);
    }

    @Override
    public final void onScreenshotComplete(String path) {

        // Online, screenshot paths are queued in pendingMessages until onLectureReady flushes them
        // in order and sets the list to null; after that each path goes straight to the enter-room
        // view.
        if (!offlineMode) {
            if (pendingMessages == null) {

                lectureEnterRoomView.addMessage(path);

            } else {

                pendingMessages.add(path);
            }
        }
    }

    List<String> pendingMessages = new ArrayList<>();

    @Override
    public final void onLectureReady() {
        if (!offlineMode) {
            lectureEnterRoomView.ready = true;
            if (pendingMessages != null) {
                for (String pending : pendingMessages) {
                    lectureEnterRoomView.addMessage(pending);
                }
                pendingMessages = null;
            }
        }
    }

    @Override
    public final void onLectureClosed() {
        lectureEnterRoomView.dismiss();
    }

    @Override
    public void onStop() {
        // The mask is null until onExit has looked it up.
        if (gestureMask != null) {
            gestureMask.hide();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The exit speed is logged before the presenter is released. Each module is released or
        // has its view replaced by a ProxyUtils.createEmpty proxy, so none keep a reference to the
        // panels; the screen-state helper is released after super.onDestroy.
        if (presenter != null) {
            if (this.frogEventLogger != null) {
                this.frogEventLogger
                        .extra("episodeId", getEpisodeId())
                        .extra("speed", presenter.speed)
                        .logEvent("exitSpeed");

            }
            presenter.release();
        }
        if (videoModule != null) {
            videoModule.resetVideoView();
        }
        if (micModule != null) {
            micModule.view = ProxyUtils.createEmpty(RewardModule.RewardView.class);
        }
        if (ballotModule != null) {
            ballotModule.view = ProxyUtils.createEmpty(BallotCardModule.BallotCardView.class);
        }
        if (replayDataModule != null) {
            replayDataModule.release();
        }
        if (replayBoardModule != null) {
            replayBoardModule.release();
        }
        super.onDestroy();

        if (screenStateHelper != null) {
            screenStateHelper.release();
        }
    }

    @Override
    public final void setChatIconCallback(ChatIconCallback callback) {
        // ignore
    }

    @Override
    public final void setPlayer(LiveEngine player) {
        // Needs showState to have created videoModule; this engine is the one it opens and closes
        // video on.
        videoModule.player = player;
    }

    @Override
    public final String getEpisodeTitle() {
        return presenter.getTitle();
    }

    @Override
    public final LivePresenter getLivePresenter() {
        return presenter;
    }

    /**
     * Picks the preview mode in onSeekProgress; starts false.
     */
    boolean gestureEnabled = false;
}
