/*
 * Plays back a recorded lecture episode, either online or offline, on top of
 * BaseLectureRoomActivity. onCreate builds the data, quiz and playback presenters and hooks their
 * user data callbacks into LecturePlayPresenter. The room hooks then prepare playback and bind
 * views. onExit builds the control bar, the speed button, the chat room presenter and, when
 * online, the enter room view. Playback events come back through the PlayPresenterCallback and
 * IReplayCallback methods, which pass seek, buffering, chat and page summary changes between the
 * presenter and the views. offlineMode gates every use of enterRoomPresenter and of the loading
 * tip, and onDestroy detaches and destroys the presenters.
 */
package com.vallenix.tutor.live.lecture;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.chat.LectureReplayChatFragment;
import com.vallenix.tutor.live.common.data.course.Episode;
import com.vallenix.tutor.live.common.data.episode.EpisodeReplayInfo;
import com.vallenix.tutor.live.common.data.episode.ReplaySummaryInfo;
import com.vallenix.tutor.live.common.helper.DialogHelper;
import com.vallenix.tutor.live.common.helper.ViewClickHelper;
import com.vallenix.tutor.live.common.utils.ActivityUtils;
import com.vallenix.tutor.live.common.utils.ColorResources;
import com.vallenix.tutor.live.engine.EngineCallback;
import com.vallenix.tutor.live.engine.SmallEngine;
import com.vallenix.tutor.live.engine.lecture.userdata.RoomInfo;
import com.vallenix.tutor.live.engine.lecture.userdata.UserData;
import com.vallenix.tutor.live.frog.FrogLogger;
import com.vallenix.tutor.live.helper.ErrorHelper;
import com.vallenix.tutor.live.helper.NetworkStatusHelper;
import com.vallenix.tutor.live.helper.ScreenStateHelper;
import com.vallenix.tutor.live.helper.ScreenshotHelper;
import com.vallenix.tutor.live.helper.StatusTipHelper;
import com.vallenix.tutor.live.lecture.module.EpisodeDataCallback;
import com.vallenix.tutor.live.lecture.module.EpisodeDataView;
import com.vallenix.tutor.live.lecture.module.EpisodeLoader;
import com.vallenix.tutor.live.lecture.module.LectureDataCallback;
import com.vallenix.tutor.live.lecture.module.LectureDataPresenter;
import com.vallenix.tutor.live.lecture.module.LectureDataView;
import com.vallenix.tutor.live.lecture.quiz.QuizPresenter;
import com.vallenix.tutor.live.lecture.quiz.QuizView;
import com.vallenix.tutor.live.lecture.quiz.SingleQuestionQuizPresenter;
import com.vallenix.tutor.live.lecture.quiz.SingleQuestionQuizView;
import com.vallenix.tutor.live.ui.GestureMaskView;
import com.vallenix.tutor.live.ui.IReplayCallback;
import com.vallenix.tutor.live.ui.LectureEnterRoomView;
import com.vallenix.tutor.live.ui.widget.CountdownView;
import com.vallenix.tutor.live.ui.widget.ReplayControlBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LectureReplayActivity extends BaseLectureRoomActivity implements View.OnClickListener, ScreenshotHelper.ScreenshotCompleteListener, LecturePlayPresenter.PlayPresenterCallback, IReplayCallback {
    private LectureDataView lecturePagePresenter;
    private LectureDataPresenter lectureDataPresenter;
    private EpisodeDataView lectureEventPresenter;
    private EpisodeLoader episodeDataPresenter;
    private QuizView quizEventPresenter;
    private QuizPresenter quizPresenter;
    private SingleQuestionQuizPresenter singleQuestionQuizPresenter;
    private SingleQuestionQuizView singleQuestionQuizView;
    LectureEnterView pageSummaryHelper;
    GestureMaskView gestureMaskView;
    LecturePlayPresenter lecturePresenter;
    ReplayControlBar replayControlBar;
    private ScreenStateHelper screenRotationHelper;
    private boolean offlineMode;
    private boolean withoutVideo;
    ViewGroup ballotContainer;
    private TextView speedView;
    ViewGroup contentContainer;
    ViewGroup enterRoomView;
    LectureEnterRoomView enterRoomPresenter;
    LectureRoomPresenter lectureRoomPresenter;
    private RoomInfoPresenter roomInfoPresenter;
    /**
     * Buffers chat messages while non-null. onChatMessage appends to it; once it is null, messages
     * go to enterRoomPresenter directly.
     */
    List<String> pendingMessages = new ArrayList<>();
    private ReplayHelper.ReplayCallback replayCallback = new LectureReplayCallback(this);
    /**
     * These views get this activity as click listener in onExit. onClick handles the message and
     * speed ids itself and hands back to the base class.
     */
    private int[] replayControlIds = new int[]{LiveResources.id.live_back, LiveResources.id.live_message, LiveResources.id.live_page_up, LiveResources.id.live_page_down, LiveResources.id.live_speed};
    private final View.OnClickListener replayClickListener = new ReplayClickListener(this);
    /**
     * Read by onSeekProgress to choose between a full progress update with the gesture overlay and
     * a seek-only bar update.
     */
    boolean chatVisible = false;

    public LectureReplayActivity() {
    }

    // Seeks to the position as a share of the duration and updates the control bar.
    static void seekByPosition(LectureReplayActivity activity, long position, long duration) {
        // The progress timer is stopped before the seek is applied.
        activity.lecturePresenter.progressTimer.stop();
        // The ratio is computed in float, e.g. position 30000 of duration 120000 gives 0.25.
        // applySeekProgress then multiplies it back by the media duration. A zero duration gives
        // an infinite or NaN ratio rather than an exception.
        activity.applySeekProgress(position * 1.0F / duration);
        if (activity.replayControlBar != null) {
            activity.replayControlBar.updateProgress(position, duration);
        }
    }

    // Stops buffering chat messages, so later ones go straight to the enter room view.
    static List clearPendingMessages(LectureReplayActivity activity) {
        // Always returns null after dropping the buffer.
        activity.pendingMessages = null;
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getWindow().setFormat(-3);
        // Without a serialized "liveEpisode" extra, super.onCreate still runs before finish, so
        // the base activity is created before the activity closes.
        Episode episode = (Episode) this.getIntentExtras().getSerializable("liveEpisode");
        if (episode == null) {
            super.onCreate(savedInstanceState);
            this.finish();
        } else {
            // Each flag is false unless its extra is present and true.
            this.offlineMode = this.getIntentExtras() != null && this.getIntentExtras().getBoolean("offlineMode");
            this.withoutVideo = this.getIntentExtras() != null && this.getIntentExtras().getBoolean("withoutVideo");
            // The logger's name records whether this is offline or online playback, and every
            // later log event goes through it.
            this.frogLogger = FrogLogger.create(this.offlineMode ? "lessonOfflinePlayback" : "lessonOnlinePlayback");
            // Team id stays 0 when the episode has no team.
            int teamId = 0;
            if (episode.getTeam() != null) {
                teamId = episode.getTeam().getId();
            }

            // All four presenters are keyed by the same episode id and team id, each with the flag
            // true.
            this.lectureDataPresenter = new LectureDataPresenter(episode.getId(), teamId, true);
            this.episodeDataPresenter = new EpisodeLoader(episode.getId(), teamId, true);
            this.quizPresenter = new QuizPresenter(episode.getId(), teamId, true);
            this.singleQuestionQuizPresenter = new SingleQuestionQuizPresenter(episode.getId(), teamId, true);
            this.lecturePresenter = new LecturePlayPresenter(this.getLoaderManager(), this.frogLogger);
            // Each presenter's user data callback is created on first use and then reused.
            EngineCallback<UserData> lectureDataCallback;
            if (this.lectureDataPresenter.userDataCallback != null) {
                lectureDataCallback = this.lectureDataPresenter.userDataCallback;
            } else {
                lectureDataCallback = new LectureDataCallback(this.lectureDataPresenter);
                this.lectureDataPresenter.userDataCallback = lectureDataCallback;
            }
            // Registering both callbacks lets user data delivered through lecturePresenter reach
            // the lecture data and episode data presenters.
            this.lecturePresenter.addUserDataCallback(lectureDataCallback);
            EngineCallback<UserData> episodeDataCallback;
            if (this.episodeDataPresenter.userDataCallback != null) {
                episodeDataCallback = this.episodeDataPresenter.userDataCallback;
            } else {
                episodeDataCallback = new EpisodeDataCallback(this.episodeDataPresenter);
                this.episodeDataPresenter.userDataCallback = episodeDataCallback;
            }
            this.lecturePresenter.addUserDataCallback(episodeDataCallback);
            // Every presenter is built before super.onCreate. onPrepareRoom and onExit dereference
            // lecturePresenter without a null check.
            this.addLifecycleListener(this.lecturePresenter);
            super.onCreate(savedInstanceState);
            SmallEngine.init(this, 3);
            boolean offline = this.offlineMode;
            // The screen state helper is only set up when the presenter already has an episode and
            // playback is online. It is created once and reused.
            if (this.lecturePresenter.getEpisode() != null && !offline) {
                if (this != null && this.screenRotationHelper == null) {
                    MicModule micModule = new MicModule(this);
                    ReplayDataModule replayDataModule = new ReplayDataModule(this);
                    this.screenRotationHelper = new ScreenStateHelper(this, micModule, replayDataModule);
                }

                this.screenRotationHelper.setEnabled(true);
            }

            // The views take rootView and statusTipHelper, so they are built after super.onCreate.
            // Each one is then linked back to its presenter by a field or by attachView.
            this.lecturePagePresenter = new LectureDataView(this, this.rootView, this.lectureDataPresenter, this.statusTipHelper);
            this.lectureDataPresenter.view = this.lecturePagePresenter;
            this.lectureEventPresenter = new EpisodeDataView(this, this.rootView, this.episodeDataPresenter, this.statusTipHelper);
            this.episodeDataPresenter.view = this.lectureEventPresenter;
            this.quizEventPresenter = new QuizView(this, this.rootView, this.quizPresenter, this.statusTipHelper);
            this.quizPresenter.attachView(this.quizEventPresenter);
            this.singleQuestionQuizView = new SingleQuestionQuizView(this, this.rootView, this.singleQuestionQuizPresenter, this.statusTipHelper);
            this.singleQuestionQuizPresenter.attachView(this.singleQuestionQuizView);
        }
    }

    @Override
    protected final void initToolbar() {
        ActivityUtils.setupWindow(this);
    }

    @Override
    protected final void onPrepareRoom() {
        this.lecturePresenter.prepare();
    }

    @Override
    protected final void onEnterRoom() {
    }

    @Override
    protected final void onExitRoom() {
    }

    @Override
    protected final int getLayoutId() {
        return LiveResources.layout.live_fragment_lecture_replay;
    }

    @Override
    public void onResume() {
        super.onResume();
        (new Handler()).postDelayed(new ResumeTask(this), 400L);
    }

    @Override
    public final void onBeforeExit() {
        super.onBeforeExit();
        if (this.lecturePresenter != null) {
            // The exercise module is given the exercise bar view only when lecturePresenter
            // exists.
            this.lecturePresenter.bindView(this);
            this.lecturePresenter.initExerciseModule(this.findViewById(LiveResources.id.live_exercise_bar));
        }

    }

    @Override
    public final void onExit() {
        super.onExit();
        // onExit builds the playback UI. The gesture mask forwards gestures to
        // ReplayGestureListener.
        this.gestureMaskView = (GestureMaskView) this.findViewById(LiveResources.id.live_mask);
        this.gestureMaskView.setWardView(this.findViewById(LiveResources.id.live_ward_view));
        this.gestureMaskView.setGestureListener(new ReplayGestureListener(this));
        this.contentContainer = (ViewGroup) this.rootView;
        View headBar = this.findViewById(LiveResources.id.live_head_bar);
        View bottomBar = this.findViewById(LiveResources.id.live_bottom_bar);
        // A countdown view already set elsewhere is kept; one is only created on the bottom bar
        // when none exists.
        if (this.countdownView == null) {
            View _bottomBar = this.findViewById(LiveResources.id.live_bottom_bar);
            this.countdownView = new CountdownView(_bottomBar);
        }

        this.replayControlBar = new ReplayControlBar(headBar, bottomBar, this.countdownView);
        this.replayControlBar.setReplayCallback((IReplayCallback) this);
        this.replayControlBar.setOnButtonClickListener(this.replayClickListener);
        Episode episode = this.lecturePresenter.getEpisode();
        if (episode != null) {
            ViewClickHelper.setText(this.findViewById(LiveResources.id.live_course_desc), episode.getName());
            TextView teacherNameView = (TextView) this.findViewById(LiveResources.id.live_teacher_name_ctrl);
            if (teacherNameView != null) {
                teacherNameView.setText(this.lecturePresenter.getTeacherNickname());
            }
        }

        ViewClickHelper.setOnClickListener(this.rootView, this.replayControlIds, this);
        this.speedView = (TextView) this.findViewById(LiveResources.id.live_speed);
        this.speedView.setOnClickListener(this);
        // Playback starts at 1.0x. applySpeed also stores the enum in the view tag, which onClick
        // reads back.
        this.applySpeed(ReplaySpeedParam.X100);
        this.ballotContainer = (ViewGroup) this.findViewById(LiveResources.id.live_ballot_container);
        View containerView = this.findViewById(LiveResources.id.live_container);
        int mode = this.getChatMode();
        RoomState state = this.lecturePresenter.roomState;

        // The chat room presenter gets the chat mode and the presenter's room state as they are at
        // this point.
        this.lectureRoomPresenter = new ReplayRoomPresenter(this, containerView, mode, state, this.frogLogger, this.getEpisodeId());
        // Offline playback never creates the enter room view or enterRoomPresenter, so every later
        // use of them checks offlineMode first.
        if (!this.offlineMode) {
            this.enterRoomView = (ViewGroup) View.inflate(this.getContext(), LiveResources.layout.live_view_lecture_enter_room, (ViewGroup) null);
            this.contentContainer.addView(this.enterRoomView);
            ViewGroup enterRoomGroup = this.enterRoomView;

            this.enterRoomPresenter = new ReplayEnterRoomView(this, enterRoomGroup);
        }

        // Video is hidden up front for audio-only replays; onNetworkStatus can also hide it later.
        if (this.withoutVideo) {
            this.lectureRoomPresenter.hideVideo();
        }

    }

    @Override
    public final View getChatView() {
        return this.lectureRoomPresenter.getView();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == LiveResources.id.live_back) {
            super.onClick(view);
        } else {
            View messageView;
            // The chat toggles from the message button's selected state, with forceVisible set.
            if (id == LiveResources.id.live_message) {
                messageView = this.findViewById(LiveResources.id.live_message);
                if (messageView != null) {
                    this.setChatVisible(!messageView.isSelected(), true);
                }
            } else if (id == LiveResources.id.live_speed) {
                // The tag holds the current speed, and next() cycles it; X200 wraps to X080. The
                // control bar's hide timer restarts and the change is logged with episode and user
                // ids.
                ReplaySpeedParam currentSpeed = (ReplaySpeedParam) view.getTag();
                this.applySpeed(currentSpeed.next());
                this.controlBarHelper.delayHide();
                this.frogLogger.extra("episodeId", this.lecturePresenter.getEpisodeId()).extra("userId", LiveAndroid.getDelegate().getUserId()).logClick("speedPlay");
            }
        }

    }

    private void applySpeed(ReplaySpeedParam speedParam) {
        this.lecturePresenter.setSpeed(speedParam.getSpeed());
        // Float text gives labels like "0.8x", "1.0x" and "1.25x".
        this.speedView.setText(speedParam.getSpeed() + "x");
        this.speedView.setTag(speedParam);
    }

    @Override
    protected final long getCurrentTime() {
        return this.lecturePresenter.getCurrentNpt();
    }

    @Override
    protected final void setupSkipRecess(Button skipRecess) {
        // endNpt stays -1 unless replay info gives a non-negative recess end.
        long endNpt = -1L;
        // The button is hidden (GONE) unless the recess layout is showing.
        if (this.currentStatusLayout != LiveResources.layout.live_view_room_recess) {
            skipRecess.setVisibility(8);
        } else {
            EpisodeReplayInfo replayInfo = this.lecturePresenter.replayInfoHelper.replayInfo;
            long recessEnd = -1L;

            if (replayInfo != null) {
                recessEnd = replayInfo.getRecessEndNpt(this.lecturePresenter.getCurrentNpt());
            }

            if (recessEnd >= 0L) {
                // The skip target is 1000 past the recess end, e.g. a recess ending at 300000
                // gives 301000.
                endNpt = recessEnd + 1000L;
            }

            long currentPosition = this.lecturePresenter.getPlayTime();
            // The button is hidden when there is no recess end or no positive play time. Because a
            // found recess end always gives endNpt of at least 1000, endNpt can only be
            // non-positive when no end was found.
            if (endNpt <= 0L || currentPosition <= 0L) {
                skipRecess.setVisibility(8);
                return;
            }

            // The listener captures both the target and the play time as they are now.
            skipRecess.setOnClickListener(new SkipRecessClickListener(this, skipRecess, endNpt, currentPosition));
            skipRecess.setEnabled(true);
            skipRecess.setTextColor(ColorResources.getColor(LiveResources.color.live_room_skip_recess));
        }

    }

    @Override
    protected final void hideSkipRecess(final Button skipRecess) {
        // The button is GONE outside the recess layout and VISIBLE while it shows.
        if (this.currentStatusLayout != LiveResources.layout.live_view_room_recess) {
            skipRecess.setVisibility(8);
        } else {
            skipRecess.setVisibility(0);
        }

    }

    @Override
    public final void onPositionChanged(long currentPosition) {
    }

    @Override
    public final void onPlaybackStart() {
    }

    @Override
    public final void onPlaybackEnd() {
    }

    @Override
    public final void onPlayingChanged(boolean playing) {
    }

    @Override
    public final void onRateChanged(int rate) {
    }

    @Override
    public final void seekToProgress(final float progress) {
        // Seeks by fraction of the duration, then refreshes the view state as seekToTime does.
        this.applySeekProgress(progress);
        this.refreshPlayback();
    }

    public final void seekToTime(long position) {
        LecturePlayPresenter presenter = this.lecturePresenter;
        if (presenter.replayInfoHelper != null) {
            // Pending replay info work is cancelled before the seek.
            presenter.replayInfoHelper.cancel();
        }
        presenter.seekTo(position);
        if (this.controlBarHelper != null) {
            this.controlBarHelper.delayHide();
        }

        this.refreshPlayback();
    }

    private void refreshPlayback() {
        // Dismisses the gesture overlay. Online, it shows the loading tip and hides the page
        // summary until buffering ends.
        this.gestureMaskView.dismiss();
        if (!this.offlineMode) {
            this.statusTipHelper.show(StatusTipHelper.STATUS_TIP.DATA_LOADING);
            this.setSlideVisible(false);
        }

    }

    @Override
    public final void onBufferProgress(long bufferPosition, long duration) {
        // Any open dialog is dismissed, and the bar and page summary get the new position.
        this.dismissDialog();
        this.replayControlBar.updateProgress(bufferPosition, duration);
        if (this.pageSummaryHelper != null) {
            this.pageSummaryHelper.updateTime(bufferPosition);
        }

    }

    @Override
    public final void setImmersive() {
        this.dismissDialog();
    }

    @Override
    public final void onControlsToggle(boolean visible) {
        this.replayControlBar.setVisible(visible);
    }

    @Override
    public final void onBufferingChanged(boolean buffering) {
        // The page summary is hidden while buffering and shown again once buffering stops.
        this.setSlideVisible(!buffering);
        if (!this.offlineMode) {
            if (buffering) {
                this.statusTipHelper.show(StatusTipHelper.STATUS_TIP.DATA_LOADING);
            } else {
                this.statusTipHelper.hide(StatusTipHelper.STATUS_TIP.DATA_LOADING);
            }
        }

    }

    @Override
    public final void onRoomInfoReady(boolean succ) {
        // Readiness is dropped until onUserData has created roomInfoPresenter.
        if (this.roomInfoPresenter != null) {
            this.roomInfoPresenter.setReady(succ);
        }

    }

    @Override
    public final void onSeekProgress(long progress, long duration, boolean fromUser) {
        // With chat visible, the bar gets a full progress update and the gesture mask shows the
        // seek overlay; otherwise only the bar's seek progress changes.
        if (this.chatVisible) {
            this.replayControlBar.updateProgress(progress, duration);
            this.gestureMaskView.showSeekProgress(fromUser, progress, duration);
        } else {
            this.replayControlBar.updateSeekProgress(progress, duration);
        }

    }

    private void applySeekProgress(float progress) {
        LecturePlayPresenter presenter = this.lecturePresenter;
        if (presenter.replayInfoHelper != null) {
            presenter.replayInfoHelper.cancel();
        }
        // The seek target is the media duration times the fraction, truncated to long; e.g. 600000
        // at 0.5 seeks to 300000. With no media info, nothing seeks, but the hide timer still
        // restarts.
        if (presenter.mediaInfo != null) {
            presenter.seekTo((long) (presenter.mediaInfo.getDuration() * progress));
        }
        if (this.controlBarHelper != null) {
            this.controlBarHelper.delayHide();
        }

    }

    @Override
    public final void onScrubEnd(float progress, float speed) {
        if (this.controlBarHelper != null) {
            // The control bar's auto-hide is cancelled while the scrub result is applied.
            this.controlBarHelper.cancelHide();
        }

        LecturePlayPresenter presenter = this.lecturePresenter;
        if (presenter.player != null && presenter.mediaInfo != null) {
            int duration = presenter.mediaInfo.getDuration();
            presenter.progressTimer.stop();
            // The target is truncated to int, e.g. duration 200000 at 0.3 gives 60000. The last
            // argument is true only for a positive scrub speed. No seek happens until both the
            // player and media info exist.
            presenter.seekController.seek((int) (duration * progress), duration, speed > 0.0F);
        }
        // The page summary is hidden after a scrub whether or not a seek was made.
        this.setSlideVisible(false);
    }

    @Override
    final BaseLecturePlayPresenter getPresenter() {
        return this.lecturePresenter;
    }

    @Override
    public final void showErrorDialog(int status, int subStatus) {
        ErrorHelper.ErrorInfo errorInfo;
        // For status 600, the sub status is replaced by 2 when offline and 1 when online. Other
        // statuses pass their sub status through.
        if (status == 600) {
            errorInfo = ErrorHelper.getErrorInfo(status, this.offlineMode ? 2 : 1);
        } else {
            errorInfo = ErrorHelper.getErrorInfo(status, subStatus);
        }

        DialogHelper.showDialog(this, null, errorInfo.message, new ErrorDialogCallback(this, errorInfo), false);
    }

    @Override
    public final void onNetworkStatus(int network, int mobile) {
        // Nothing here runs while network is available. When it isn't, the message button is
        // enabled with its listener if mobile is available and disabled otherwise.
        if (!NetworkStatusHelper.isAvailable(network)) {
            if (NetworkStatusHelper.isAvailable(mobile)) {
                ViewClickHelper.enable(this.findViewById(LiveResources.id.live_message), new MessageClickListener(this));
            } else {
                ViewClickHelper.disable(this.findViewById(LiveResources.id.live_message));
            }
        }

        // Offline checks video against network and online against mobile. Video is only ever
        // hidden here, never shown again.
        final boolean videoAvailable = NetworkStatusHelper.isVideoAvailable(this.offlineMode ? network : mobile);
        if (!videoAvailable) {
            this.lectureRoomPresenter.hideVideo();
        }

    }

    @Override
    public final ReplayHelper.ReplayCallback getReplayCallback() {
        return this.replayCallback;
    }

    @Override
    public final void onPageSummary(ReplaySummaryInfo.PageToInfo pageInfo) {
        // Each summary replaces the previous helper, and the same instance is shared with
        // controlBarHelper.
        this.pageSummaryHelper = new LectureEnterView(this.rootView, pageInfo, new PageToCallback(this));
        this.controlBarHelper.pageSummaryView = this.pageSummaryHelper;
    }

    private void setSlideVisible(boolean visible) {
        if (this.pageSummaryHelper != null) {
            this.pageSummaryHelper.setVisible(visible);
        }

    }

    @Override
    public final void onTimeChanged(long time) {
    }

    @Override
    public final void showEnterRoomReady() {
        if (!this.offlineMode) {
            this.enterRoomPresenter.readyToEnter = true;
        }

    }

    @Override
    public final void onProgressUpdate(long npt, long realTimeOfNpt) {
    }

    @Override
    public final void onSeekStart(long tempo) {
    }

    @Override
    public final void setChatVisible(boolean visible, boolean forceVisible) {
        // Visibility is read before super changes it, so onChatShown or onChatHidden fires only
        // when the requested state differs from the old one.
        boolean originalVisible = this.findViewById(LiveResources.id.live_chat_wrapper).getVisibility() == 0;
        super.setChatVisible(visible, forceVisible);
        if (originalVisible != visible) {
            if (visible) {
                this.lectureRoomPresenter.onChatShown();
            } else {
                this.lectureRoomPresenter.onChatHidden();
            }
        }

    }

    @Override
    final boolean isActive() {
        return false;
    }

    @Override
    public final void onChatMessage(String msg) {
        if (!this.offlineMode) {
            // Messages are buffered until pendingMessages is cleared, then sent to the enter room
            // view. Offline, they are dropped.
            if (this.pendingMessages == null) {
                this.enterRoomPresenter.addMessage(msg);
            } else {
                this.pendingMessages.add(msg);
            }
        }

    }

    @Override
    public final void onAnswerPanelOpen() {
        if (!this.offlineMode) {
            this.enterRoomPresenter.refresh();
        }
    }

    @Override
    public final void onAnswerPanelClose() {
    }

    @Override
    public final void onUserData(UserData data) {
        switch (data.getType()) {
            // The room info presenter is created on the first room info that has a config, then
            // updated with its state. Room info without a config is ignored.
            case ROOM_INFO: {
                RoomInfo roomInfo = (RoomInfo) data;
                if (roomInfo.config != null) {
                    if (this.roomInfoPresenter == null) {
                        this.roomInfoPresenter = new RoomInfoPresenter(this.rootView, this.getEpisodeId(), this.lecturePresenter.liveEngine, this.lecturePresenter.player);
                    }

                    this.roomInfoPresenter.updateRoomInfo(roomInfo.state);
                }
                break;
            }
            default:
                // Other user data reaches the room info presenter only once it exists, so data
                // arriving earlier is dropped.
                if (this.roomInfoPresenter != null) {
                    this.roomInfoPresenter.onUserData(data);
                }
                break;
        }

    }

    @Override
    public final void onNoticeText(String noticeText) {
    }

    @Override
    public void onDestroy() {
        if (this.lecturePresenter != null) {
            if (this.frogLogger != null) {
                // The final playback speed is logged with episode and user ids before the view is
                // unbound.
                this.frogLogger.extra("episodeId", this.getEpisodeId()).extra("speed", this.lecturePresenter.speed).extra("userId", LiveAndroid.getDelegate().getUserId()).logEvent("exitSpeed");
            }

            this.lecturePresenter.unbindView();
        }

        if (this.lectureDataPresenter != null) {
            this.lectureDataPresenter.destroy();
        }

        if (this.episodeDataPresenter != null) {
            this.episodeDataPresenter.destroy();
        }

        if (this.quizPresenter != null) {
            QuizPresenter presenter = this.quizPresenter;
            // The quiz view is swapped for the presenter's emptyView before it leaves EventBus.
            presenter.view = presenter.emptyView;
            EventBus.getDefault().unregister(presenter);
        }

        if (this.singleQuestionQuizPresenter != null) {
            this.singleQuestionQuizPresenter.detachView();
        }

        super.onDestroy();
        // The screen state helper is released after super.onDestroy.
        if (this.screenRotationHelper != null) {
            this.screenRotationHelper.release();
        }

    }

    @Override
    protected final int getEpisodeId() {
        // Gives 0 when onCreate finished early without building the presenter.
        return this.lecturePresenter == null ? 0 : this.lecturePresenter.getEpisodeId();
    }

    @Override
    public void onStop() {
        if (this.gestureMaskView != null) {
            // The gesture overlay is dismissed before the activity stops.
            this.gestureMaskView.dismiss();
        }

        super.onStop();
    }

    @Override
    protected final Class getChatFragmentClass() {
        return LectureReplayChatFragment.class;
    }
}
