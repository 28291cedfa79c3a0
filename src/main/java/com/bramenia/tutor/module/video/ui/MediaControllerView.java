/*
 * Runs the controller's visible state from two inputs: taps on its own buttons and seek bar, and
 * the player's onStateChanged and onError reports. playerControl, given through setMediaPlayer, is
 * read for position, duration, buffering and playing, while playerView, given through
 * setPlayerView, is only asked to play or seek. The controls slide in and out by translationY, and
 * ControllerHandler both hides them after DEFAULT_TIMEOUT and refreshes progress about once a
 * second while they are visible. started decides whether start() prepares through the player view
 * or resumes through playerControl, and every path that changes it also resets the overlay views.
 */
package com.bramenia.tutor.module.video.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bramenia.tutor.infra.avatar.ImageLoader;
import com.bramenia.tutor.module.video.R;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;

/**
 * Controller overlay for a TutorPlayerView (ExoPlayerView): progress bar, time label, play or
 * pause, fullscreen toggle and the cover, loading, error and replay views. The player view sits
 * under the controls as child 0; the player reports its states (ExoPlayer's 1 idle, 2 preparing,
 * 3 buffering, 4 ready, 5 ended) and errors here.
 */
public class MediaControllerView extends FrameLayout implements View.OnClickListener, TutorMediaController {
    /**
     * What-codes for ControllerHandler; showControlsWithTimeout and hide remove queued messages by
     * these codes.
     */
    private static final int MSG_HIDE_CONTROLLER = 1;
    private static final int MSG_UPDATE_PROGRESS = 2;
    /**
     * Milliseconds before the controls hide after show() or after a seek-bar drag ends.
     */
    private static final int DEFAULT_TIMEOUT = 5000;

    /**
     * Compared with playbackState in onStateChanged; 1 and any other value fall to default and
     * change nothing.
     */
    private static final int STATE_PREPARING = 2;
    private static final int STATE_BUFFERING = 3;
    private static final int STATE_READY = 4;
    private static final int STATE_ENDED = 5;

    /**
     * The control bar that hide and showControlsWithTimeout slide vertically; the other overlays
     * are switched by visibility.
     */
    private View controllerRoot;
    final Handler handler = new ControllerHandler(this);
    /**
     * Null until setMediaPlayer, and every read of it is guarded: position reads as 0, playing as
     * false, and duration falls back to the stored one.
     */
    MediaController.MediaPlayerControl playerControl;

    private SeekBar progressBar;
    private TextView timeLabel;
    /**
     * formatter writes into formatBuilder, and formatTime empties the builder before each use.
     */
    private StringBuilder formatBuilder;
    private Formatter formatter;
    private ImageView playPauseButton;
    private ImageView floatingPlayButton;
    private View loadingSpinner;
    private ImageView coverView;
    private ImageView fullscreenButton;
    private View errorView;
    private View replayView;

    private TutorPlayerView playerView;
    /**
     * True while the bar is slid in; it gates the progress loop and decides between hide and show
     * on a tap.
     */
    private boolean controlsVisible;
    /**
     * Package-private so that ControllerHandler can read it; true only between the start and the
     * stop of a seek-bar drag.
     */
    boolean userSeeking;
    /** Playback was asked of the player view, so later plays only resume the player. */
    private boolean started;
    private boolean isFullscreen;
    /** Play when the host resumes next (set by setResumePlay, used once by resume). */
    private boolean resumePlay;
    /** Duration in milliseconds known before the player has it (from the video's metadata). */
    private long duration;

    private VideoPlayListener videoPlayListener;
    private FrogListener frogListener;

    /**
     * Holds the view weakly, so pending messages do not keep a detached controller alive.
     */
    private static final class ControllerHandler extends Handler {
        private final WeakReference<MediaControllerView> root;

        ControllerHandler(MediaControllerView view) {
            this.root = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            MediaControllerView controller = root.get();
            if (controller == null) {
                return;
            }
            switch (msg.what) {
                case MSG_UPDATE_PROGRESS:
                    // updateProgress returns the position it read, or 0 during a drag or without a
                    // player.
                    int position = controller.updateProgress();
                    // Worked example: a position of 2350 gives a delay of 650, so the next read
                    // comes at about 3000; the loop stops once the controls hide or a drag starts.
                    if (!controller.userSeeking && controller.controlsVisible) {
                        // Next update at the next whole second of playback.
                        sendMessageDelayed(obtainMessage(MSG_UPDATE_PROGRESS), 1000 - (position % 1000));
                    }
                    break;
                case MSG_HIDE_CONTROLLER:
                    // Sent by showControlsWithTimeout whenever its timeout is not 0.
                    controller.hide();
                    break;
                default:
                    break;
            }
        }
    }

    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The setProgress calls in updateProgress arrive here with fromUser false and are
            // ignored.
            if (!fromUser || playerControl == null) {
                return;
            }
            // Progress is in tenths of a percent of the duration.
            long target = (long) getDurationMs() * progress / 1000L;
            // During a drag only the label previews the target, and the player seeks on release;
            // with a duration of 200000 ms, progress 250 gives 50000 and the label 00:50/03:20.
            timeLabel.setText(formatProgressText((int) target, getDurationMs()));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            userSeeking = true;
            // Keep the controls up while dragging.
            showControlsWithTimeout(0);
            // This removes the progress message that showControlsWithTimeout has just queued, so
            // the order of these two lines matters.
            handler.removeMessages(MSG_UPDATE_PROGRESS);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Cleared before showControlsWithTimeout so that the restarted progress loop reads the
            // player again.
            userSeeking = false;
            if (playerControl != null) {
                long target = (long) getDurationMs() * seekBar.getProgress() / 1000L;
                // Without a player the bar and label keep the dragged value and no seek is made.
                playerControl.seekTo((int) target);
            }
            showControlsWithTimeout(DEFAULT_TIMEOUT);
        }
    };

    public MediaControllerView(Context context) {
        this(context, null);
    }

    public MediaControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the views exist whichever one is used.
     */
    public MediaControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflates the controls into this view; the ids looked up below must exist in that layout.
        inflate(getContext(), R.layout.tutor_video_player_view, this);
        setBackgroundColor(Color.BLACK);

        controllerRoot = findViewById(R.id.controller_root);
        progressBar = (SeekBar) findViewById(R.id.media_controller_progress);
        progressBar.setOnSeekBarChangeListener(seekBarListener);
        // updateProgress, the seek listener and the secondary progress (buffer percent times 10)
        // all assume this maximum of 1000.
        progressBar.setMax(1000);

        timeLabel = (TextView) findViewById(R.id.collapsing_time);
        formatBuilder = new StringBuilder();
        // The default locale decides how the digits in the time label are written.
        formatter = new Formatter(formatBuilder, Locale.getDefault());

        playPauseButton = (ImageView) findViewById(R.id.play_pause);
        playPauseButton.setOnClickListener(this);
        floatingPlayButton = (ImageView) findViewById(R.id.floating_play_btn);
        floatingPlayButton.setOnClickListener(this);
        loadingSpinner = findViewById(R.id.loading_spinner);
        coverView = (ImageView) findViewById(R.id.cover_view);
        fullscreenButton = (ImageView) findViewById(R.id.toggle_fullscreen);
        fullscreenButton.setOnClickListener(this);
        errorView = findViewById(R.id.loading_error);
        replayView = findViewById(R.id.play_again);
        findViewById(R.id.play_again_btn).setOnClickListener(this);
        findViewById(R.id.refresh_btn).setOnClickListener(this);
        resetViews();
    }

    /**
     * The pre-play look: the cover and floating play button showing, loading, error and replay
     * hidden, and the controls off-screen.
     */
    private void resetViews() {
        floatingPlayButton.setVisibility(VISIBLE);
        loadingSpinner.setVisibility(GONE);
        errorView.setVisibility(GONE);
        coverView.setVisibility(VISIBLE);
        replayView.setVisibility(GONE);
        // With no player and no stored duration this shows 00:00/00:00.
        timeLabel.setText(formatProgressText(0, getDurationMs()));
        hide();
    }

    /**
     * The player view is added as child 0, so it sits under every controller view.
     */
    public void setPlayerView(TutorPlayerView playerView) {
        // TutorPlayerView is checked to be a View because it is cast and added to this layout
        // below.
        if (!(playerView instanceof View)) {
            throw new IllegalArgumentException("playerView should be a view");
        }
        // A replaced player view is removed first, so only one sits at index 0.
        if (this.playerView != null) {
            removeView((View) this.playerView);
        }
        this.playerView = playerView;
        addView((View) playerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.play_again_btn) {
            if (playerControl != null) {
                // started stays true after playback ends, so the start below resumes the player
                // from 0 rather than preparing again.
                playerControl.seekTo(0);
            }
            start();
        } else if (id == R.id.toggle_fullscreen) {
            if (videoPlayListener != null) {
                videoPlayListener.onRequestToggleFullScreen();
            }
        } else if (id == R.id.refresh_btn) {
            errorView.setVisibility(GONE);
            // Clearing started makes the start below go through playerView.play(true) again
            // instead of resuming the failed player.
            started = false;
            start();
        } else if (id == R.id.play_pause) {
            togglePlayPause();
        } else if (id == R.id.floating_play_btn) {
            start();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that the player view lets through bring the controls up while playback runs.
        if (event.getAction() == MotionEvent.ACTION_DOWN && started) {
            // Each down event flips the controls; before the first start, touches go to the
            // superclass instead.
            if (controlsVisible) {
                hide();
            } else {
                show();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setIsFullscreen(boolean isFullscreen) {
        this.isFullscreen = isFullscreen;
        fullscreenButton.setImageResource(R.drawable.tutor_icon_video_to_fullscreen);
        // Already fullscreen: the toggle has nowhere to go.
        fullscreenButton.setVisibility(isFullscreen ? GONE : VISIBLE);
        floatingPlayButton.setImageResource(isFullscreen
                ? R.drawable.tutor_icon_fullscreen_floating_play : R.drawable.tutor_icon_floating_play);
        // The play or pause icon also depends on isFullscreen, so it is redrawn once a player is
        // attached.
        if (playerControl != null) {
            updatePlayPauseButton();
        }
    }

    public void setVideoPlayListener(VideoPlayListener listener) {
        this.videoPlayListener = listener;
    }

    public void setFrogListener(FrogListener frogListener) {
        this.frogListener = frogListener;
    }

    public void setPreviewImageUrl(String previewImageUrl) {
        // A null or empty URL leaves whatever the cover already shows.
        if (!TextUtils.isEmpty(previewImageUrl)) {
            ImageLoader.INSTANCE.load(previewImageUrl, coverView);
        }
    }

    /**
     * Duration in milliseconds, shown until the player knows its own.
     */
    public void setDuration(long durationMs) {
        this.duration = durationMs;
        // getDurationMs still prefers the player's own duration when that is above 0.
        timeLabel.setText(formatProgressText(getCurrentPosition(), getDurationMs()));
    }

    /**
     * Negative positions are ignored; the position is kept by the player view until it plays.
     */
    public void setInitialPosition(int position) {
        // Ignored before setPlayerView; a position of 0 is passed through.
        if (position >= 0 && playerView != null) {
            playerView.seekTo(position);
        }
    }

    /**
     * Whether the next resume() starts playback.
     */
    public void setResumePlay(boolean resumePlay) {
        this.resumePlay = resumePlay;
    }

    /**
     * Called when the host resumes: plays once if setResumePlay asked for it.
     */
    public void resume() {
        if (resumePlay) {
            // Cleared before start, so a second resume() without a new setResumePlay does nothing.
            resumePlay = false;
            start();
        }
    }

    public int getCurrentPosition() {
        return playerControl == null ? 0 : playerControl.getCurrentPosition();
    }

    @Override
    public void setMediaPlayer(MediaController.MediaPlayerControl mediaPlayerControl) {
        this.playerControl = mediaPlayerControl;
    }

    @Override
    public void onError(Exception e) {
        // A later refresh-button start then prepares through the player view again.
        started = false;
        loadingSpinner.setVisibility(GONE);
        replayView.setVisibility(GONE);
        floatingPlayButton.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        hide();
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        // Preparing and buffering show the spinner, ready and ended settle the overlays, and other
        // states leave the view as it is.
        switch (playbackState) {
            case STATE_PREPARING:
            case STATE_BUFFERING:
                showLoading();
                break;
            case STATE_READY:
                loadingSpinner.setVisibility(GONE);
                replayView.setVisibility(GONE);
                errorView.setVisibility(GONE);
                coverView.setVisibility(GONE);
                // Called after the overlays are hidden, since it hides the floating button while
                // replay, loading or error is still visible.
                updatePlayPauseButton();
                // Ready while paused leaves the controls as they were; ready while playing brings
                // them up with the hide timer.
                if (playWhenReady) {
                    show();
                }
                break;
            case STATE_ENDED:
                loadingSpinner.setVisibility(GONE);
                coverView.setVisibility(VISIBLE);
                replayView.setVisibility(VISIBLE);
                // The replay view is made visible first, so this call hides the floating play
                // button.
                updatePlayPauseButton();
                hide();
                break;
            default:
                break;
        }
    }

    private void showLoading() {
        loadingSpinner.setVisibility(VISIBLE);
        replayView.setVisibility(GONE);
        floatingPlayButton.setVisibility(GONE);
        errorView.setVisibility(GONE);
    }

    /**
     * The first start asks the player view to prepare and play; later ones resume the player.
     */
    @Override
    public void start() {
        // Fires on every start, including resumes, replays and refreshes, before playback is asked
        // for.
        if (frogListener != null) {
            frogListener.onPlay();
        }
        // The first start, or the first after reset or an error, goes to the player view; later
        // ones resume playerControl.
        if (!started && playerView != null) {
            started = true;
            playerView.play(true);
        } else if (playerControl != null) {
            playerControl.start();
        }
        // On a first start with no player attached yet, the icon waits for the ready state.
        if (playerControl != null) {
            updatePlayPauseButton();
        }
    }

    @Override
    public void pause() {
        // Pausing when nothing plays does nothing, not even an icon update.
        if (playerControl != null && playerControl.isPlaying()) {
            playerControl.pause();
            updatePlayPauseButton();
        }
    }

    @Override
    public void reset() {
        // The player is left alone; only the controller returns to its pre-play look, and the next
        // start prepares again.
        started = false;
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
        resetViews();
    }

    @Override
    public boolean isPlaying() {
        return playerControl != null && playerControl.isPlaying();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only play or pause and the seek bar follow; the fullscreen, floating play, replay and
        // refresh buttons stay clickable.
        super.setEnabled(enabled);
        playPauseButton.setEnabled(enabled);
        progressBar.setEnabled(enabled);
    }

    final void togglePlayPause() {
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    final void updatePlayPauseButton() {
        boolean playing = isPlaying();
        if (playing) {
            playPauseButton.setImageResource(isFullscreen ? R.drawable.tutor_icon_fullscreen_pause : R.drawable.tutor_icon_pause);
        } else {
            playPauseButton.setImageResource(isFullscreen ? R.drawable.tutor_icon_fullscreen_play : R.drawable.tutor_icon_play);
        }
        // The floating play button shows only when nothing plays and no replay, loading or error
        // view is up.
        if (playing || replayView.getVisibility() == VISIBLE
                || loadingSpinner.getVisibility() == VISIBLE || errorView.getVisibility() == VISIBLE) {
            floatingPlayButton.setVisibility(GONE);
        } else {
            floatingPlayButton.setVisibility(VISIBLE);
        }
    }

    public final void hide() {
        // The progress loop is cancelled first, so it does not refresh a bar that is leaving.
        if (controlsVisible) {
            handler.removeMessages(MSG_UPDATE_PROGRESS);
            // One pixel past its own height so no edge stays on screen.
            controllerRoot.animate().translationY(controllerRoot.getHeight() + 1).start();
            controlsVisible = false;
            if (videoPlayListener != null) {
                videoPlayListener.onControlBarVisibilityChange(false);
            }
        } else {
            // Already hidden: the bar is moved off-screen without animation and without a listener
            // call; this is the path resetViews takes during construction.
            controllerRoot.setTranslationY(controllerRoot.getHeight() + 1);
        }
    }

    public final void show() {
        showControlsWithTimeout(DEFAULT_TIMEOUT);
    }

    public final boolean isShowing() {
        return controlsVisible;
    }

    /**
     * A timeout of 0 keeps the controls up until hide() is called; any other value restarts the
     * hide timer.
     */
    final void showControlsWithTimeout(int timeout) {
        // Progress is read before the bar slides in, so it does not show stale values.
        if (!controlsVisible) {
            updateProgress();
            controllerRoot.animate().translationY(0).start();
            controlsVisible = true;
            if (videoPlayListener != null) {
                videoPlayListener.onControlBarVisibilityChange(true);
            }
        }
        if (playerControl != null) {
            updatePlayPauseButton();
        }
        // Removing before sending keeps a single progress loop; the empty message runs on the next
        // pass of the looper.
        handler.removeMessages(MSG_UPDATE_PROGRESS);
        handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
        // An earlier hide timer is dropped, so each show or drag end restarts the full timeout.
        handler.removeMessages(MSG_HIDE_CONTROLLER);
        if (timeout != 0) {
            handler.sendMessageDelayed(handler.obtainMessage(MSG_HIDE_CONTROLLER), timeout);
        }
    }

    private int getDurationMs() {
        // The player's duration wins when it is above 0; otherwise the value from setDuration,
        // cast to int, is used.
        int playerDuration = playerControl == null ? 0 : playerControl.getDuration();
        return playerDuration > 0 ? playerDuration : (int) duration;
    }

    final int updateProgress() {
        int position = 0;
        // Nothing is read while the user drags the seek bar, so the thumb is not pulled back.
        if (playerControl != null && !userSeeking) {
            position = playerControl.getCurrentPosition();
            int curDuration = getDurationMs();
            if (curDuration > 0) {
                // 1000L keeps the product in long, since 1000 * position as an int would overflow
                // past about 2147483 ms; for example, 30000 of 120000 gives 250.
                progressBar.setProgress((int) (1000L * position / curDuration));
            }
            // getBufferPercentage runs from 0 to 100 and is scaled by 10 to fit the 1000 bar.
            progressBar.setSecondaryProgress(playerControl.getBufferPercentage() * 10);
            timeLabel.setText(formatProgressText(position, curDuration));
        }
        return position;
    }

    final String formatProgressText(int position, int curDuration) {
        // Each formatTime call returns its own String, so clearing the builder for the second call
        // does not change the first.
        return formatTime(position) + "/" + formatTime(curDuration);
    }

    private String formatTime(long timeMs) {
        // Hours show only from one hour up: 3725000 ms gives 1:02:05, 65000 ms gives 01:05.
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        // The formatter appends, so without this the second time would follow the first in the
        // builder.
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops pending hide and progress messages so that none run after the view leaves the
        // window.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * Set through setVideoPlayListener; the fullscreen button and the control bar's moves report
     * here.
     */
    public interface VideoPlayListener {
        void onRequestToggleFullScreen();

        void onControlBarVisibilityChange(boolean visibility);
    }

    /**
     * Called from start() on every play request.
     */
    public interface FrogListener {
        void onPlay();
    }
}
