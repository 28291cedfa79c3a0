/*
 * Overlays playback controls on a TutorPlayerView and mirrors the player's state in them.
 * setPlayerView puts the player view beneath the inflated controls, and setMediaPlayer supplies
 * the MediaPlayerControl that play, pause and progress calls use. setPlaybackState switches the
 * loading spinner, cover, replay and error overlays. Showing the controls starts a handler loop
 * that refreshes the seek bar and time label about once a second and schedules an automatic hide.
 * Hiding slides the bar away and ends the loop, and a VideoPlayListener hears about visibility
 * changes and fullscreen requests.
 */
package com.vallenix.tutor.ui.video;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.common.helper.ImageLoadHelper;
import com.vallenix.tutor.module.video.BallotCardModule;
import com.bramenia.android.common.util.DisplayUtils;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;

public class MediaControllerView extends FrameLayout implements View.OnClickListener, TutorMediaController {
    private static final String TAG = MediaControllerView.class.getSimpleName();
    /**
     * HANDLE MESSAGE
     **/
    private final static int MSG_HIDE_CONTROLLER = 1;
    private final static int MSG_UPDATE_PROGRESS = 2;
    /**
     * Milliseconds that show() leaves the controls up before hiding them again.
     */
    private final static int DEFAULT_TIMEOUT = 5000;
    /**
     * 主视图
     **/
    private View controllerRoot;
    /**
     * Built without a looper argument, so it uses the looper of the thread that constructs this
     * view.
     */
    Handler handler = new ControllerHandler(this);
    MediaController.MediaPlayerControl playerControl;
    /**
     * 播放CONTROL
     **/
    private SeekBar progressBar;
    TextView timeLabel;
    /**
     * formatter writes into formatBuilder, which formatTime empties before each use, so the pair
     * is shared scratch space for the time label.
     */
    private StringBuilder formatBuilder;
    private Formatter formatter;
    private ImageView playPauseButton;

    private ImageView floatingPlayButton;
    /**
     * 视频文件预览图，加载框，重播SUB-VIEW
     **/
    private View loadingSpinner;
    private ImageView coverView;

    /**
     * 全屏切换按钮
     **/
    private ImageView fullscreenButton;

    private View errorView;
    private View replayView;

    private TutorPlayerView playerView;
    /**
     * True while the control bar is slid into view; the progress loop keeps rescheduling only
     * while it stays true.
     */
    private boolean controlsVisible;
    /**
     * While true, updateProgress leaves the bar and label alone, and the progress loop stops
     * rescheduling.
     */
    boolean userSeeking;
    /**
     * Set by playback state 4 and cleared on release, reset and fullscreen toggle; while false,
     * togglePlayPause and setInitialPosition first ask the player view for paused playback.
     */
    private boolean started;
    /**
     * 是否全屏
     */
    private boolean isFullscreen;

    /**
     * 全屏按钮点击callback
     */
    private VideoPlayListener videoPlayListener;
    private FrogListener frogListener;

    private static final class ControllerHandler extends Handler {
        /**
         * A weak reference keeps queued messages from holding the view alive; once the view is
         * collected, messages are dropped.
         */
        private final WeakReference<MediaControllerView> root;

        ControllerHandler(MediaControllerView mediaControllerView) {
            this.root = new WeakReference(mediaControllerView);
        }

        @Override
        public final void handleMessage(Message msg) {
            MediaControllerView controller = root.get();
            if (controller == null) {
                return;
            }

            switch (msg.what) {
                case MSG_UPDATE_PROGRESS:
                    int i = controller.updateProgress();
                    if (!controller.userSeeking && controller.controlsVisible) {
                        // Reschedules to the next whole second of playback: at 12345 ms the delay
                        // is 1000 - 345 = 655 ms, so the label changes near each second boundary.
                        sendMessageDelayed(obtainMessage(MSG_UPDATE_PROGRESS), 1000 - (i % 1000));
                        return;
                    }
                    break;
                case MSG_HIDE_CONTROLLER:
                    controller.hide();
                    break;
            }
        }

    }

    private SeekBar.OnSeekBarChangeListener seekBarListener = new ProgressSeekListener(this);

    public MediaControllerView(Context context) {
        this(context, null);
    }

    public MediaControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MediaControllerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), TutorResources.LayoutIds.tutor_video_player_view, this);
        setBackgroundColor(Color.BLACK);

        controllerRoot = findViewById(TutorResources.ViewIds.controller_root);
        progressBar = (SeekBar) findViewById(TutorResources.ViewIds.media_controller_progress);
        progressBar.setOnSeekBarChangeListener(seekBarListener);
        // Progress is kept in thousandths; updateProgress scales both the play position and the
        // buffer percentage into this 0 to 1000 range.
        progressBar.setMax(1000);

        timeLabel = (TextView) findViewById(TutorResources.ViewIds.collapsing_time);
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());

        playPauseButton = (ImageView) findViewById(TutorResources.ViewIds.play_pause);
        playPauseButton.setOnClickListener(this);

        floatingPlayButton = (ImageView) findViewById(TutorResources.ViewIds.floating_play_btn);
        floatingPlayButton.setOnClickListener(this);

        loadingSpinner = findViewById(TutorResources.ViewIds.loading_spinner);
        coverView = (ImageView) findViewById(TutorResources.ViewIds.cover_view);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) coverView.getLayoutParams();
        // Gives the cover a 16:9 height from the screen width less 15 dp per side. If dpToPx(15f)
        // returns 45 on a 1080 px screen, the height is round(990 * 9 / 16) = 557 px.
        params.height = Math.round((DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(15f) * 2) * 9f / 16f);
        coverView.setLayoutParams(params);

        fullscreenButton = (ImageView) findViewById(TutorResources.ViewIds.toggle_fullscreen);
        fullscreenButton.setOnClickListener(this);

        errorView = findViewById(TutorResources.ViewIds.loading_error);
        replayView = findViewById(TutorResources.ViewIds.play_again);
        findViewById(TutorResources.ViewIds.play_again_btn).setOnClickListener(this);
        findViewById(TutorResources.ViewIds.refresh_btn).setOnClickListener(this);
        // Starts idle, with the cover and floating play button visible and the other overlays
        // hidden.
        resetViews();
    }

    private void resetViews() {
        floatingPlayButton.setVisibility(VISIBLE);
        loadingSpinner.setVisibility(GONE);
        errorView.setVisibility(GONE);
        coverView.setVisibility(VISIBLE);
        replayView.setVisibility(GONE);

        hide();
    }

    public void setPlayerView(TutorPlayerView playerView) {
        // The player must be a View because it becomes a child; any previous one is removed, and
        // index 0 keeps it below the controls.
        if (!(playerView instanceof View)) {
            throw new IllegalArgumentException("mTutorPlayerView should be a view");
        }
        if (this.playerView != null) {
            removeView((View) this.playerView);
        }
        this.playerView = playerView;
        addView((View) playerView, 0);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == TutorResources.ViewIds.play_again_btn) {
            // Rewinds through the control and then starts playback via togglePlayPause, which
            // needs setMediaPlayer to have run.
            playerControl.seekTo(0);
            togglePlayPause();
        } else if (view.getId() == TutorResources.ViewIds.toggle_fullscreen) {
            // Does nothing without a listener. With one, playback is paused and stopped and
            // started is cleared, so the next play goes through requestPlayback again.
            if (videoPlayListener != null) {
                videoPlayListener.onFullscreenToggle();
                pauseIfPlaying();
                playerView.stopPlayback();
                started = false;
            }
        } else if (view.getId() == TutorResources.ViewIds.refresh_btn) {
            // Asks the player view directly for immediate playback instead of going through
            // playerControl.
            playerView.requestPlayback(true);
        } else if (view.getId() == TutorResources.ViewIds.play_pause) {
            togglePlayPause();
        } else if (view.getId() == TutorResources.ViewIds.floating_play_btn) {
            if (frogListener != null){
                frogListener.onFloatingPlayClicked();
            }
            if (getContext() instanceof Activity){
                // The FrogListener hears every click, but BallotCardModule.checkBeforePlay runs
                // only for an Activity context.
                BallotCardModule.checkBeforePlay((Activity) getContext(), new FloatingPlayCallback(this), true);
            }
        }
    }

    public void setIsFullscreen(boolean isFullscreen) {
        this.isFullscreen = isFullscreen;
        // isFullscreen also decides which play and pause icons updatePlayPauseButton uses.
        if (isFullscreen) {
            fullscreenButton.setImageResource(TutorResources.DrawableIds.tutor_icon_video_to_fullscreen);
            floatingPlayButton.setImageResource(TutorResources.DrawableIds.tutor_icon_fullscreen_floating_play);
        } else {
            fullscreenButton.setImageResource(TutorResources.DrawableIds.tutor_icon_video_to_fullscreen);
            floatingPlayButton.setImageResource(TutorResources.DrawableIds.tutor_icon_floating_play);
        }
    }

    public void setVideoPlayListener(VideoPlayListener listener){
        this.videoPlayListener = listener;
    }

    public void setFrogListener(FrogListener frogListener) {
        this.frogListener = frogListener;
    }

    public void setPreviewImageUrl(String previewImageUrl) {
        // A null or empty URL leaves the current cover image in place.
        if (!TextUtils.isEmpty(previewImageUrl)) {
            ImageLoadHelper.loadImage(previewImageUrl, coverView);
        }
    }

    @Override
    public final void setPlaybackState(int state) {
        // Only states 2 to 5 change anything. States 2 and 3 show the spinner, and 4 marks
        // playback started and hides the spinner, replay and cover. State 5 brings back the cover
        // and replay and hides the controls.
        switch (state) {
            case 2:
                showLoading();
                break;
            case 3:
                showLoading();
                break;
            case 4:
                started = true;
                loadingSpinner.setVisibility(GONE);
                replayView.setVisibility(GONE);
                coverView.setVisibility(GONE);
                updatePlayPauseButton();
                break;
            case 5:
                loadingSpinner.setVisibility(GONE);
                coverView.setVisibility(VISIBLE);
                replayView.setVisibility(VISIBLE);
                updatePlayPauseButton();
                hide();
                break;
            default:
                break;
        }
    }

    /**
     * Hides every other overlay, the floating play button included, but leaves the cover as it is.
     */
    private void showLoading() {
        loadingSpinner.setVisibility(VISIBLE);
        replayView.setVisibility(GONE);
        floatingPlayButton.setVisibility(GONE);
        errorView.setVisibility(GONE);
    }

    @Override
    public final void onReleased() {
        // Shows the error view and clears started, so the next play first requests playback again.
        started = false;
        loadingSpinner.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
    }

    /**
     * These do nothing until setMediaPlayer has supplied a control; otherwise they defer to
     * togglePlayPause so the button icon follows.
     */
    public final void playIfPaused() {
        if (playerControl != null && !playerControl.isPlaying()) {
            togglePlayPause();
        }
    }

    public final void pauseIfPlaying() {
        if (playerControl != null && playerControl.isPlaying()) {
            togglePlayPause();
        }
    }

    public final boolean isPlaying() {
        return playerControl != null && playerControl.isPlaying();
    }

    /**
     * Returns 0 with no control, which looks the same as the start of the video.
     */
    public int getCurrentPosition() {
        if (playerControl == null) {
            return 0;
        } else {
            return playerControl.getCurrentPosition();
        }
    }

    public void setInitialPosition(int currentPosition) {
        // Negative positions are ignored; if playback has not started, paused playback is
        // requested before the position is passed on.
        if (currentPosition >= 0) {
            // Move the player here (paused).
            if (!started && playerView != null) {
                playerView.requestPlayback(false);
            }
            if (playerView != null) {
                playerView.seekToPosition(currentPosition);
            }
        }
    }

    /**
     * Needs playerControl to be set. When starting, it first requests paused playback if nothing
     * has started and then starts through the control; the button is refreshed either way.
     */
    final void togglePlayPause() {
        if (playerControl.isPlaying()) {
            playerControl.pause();
        } else {
            if (!started) {
                playerView.requestPlayback(false);
            }
            playerControl.start();
        }
        updatePlayPauseButton();
    }

    @DrawableRes
    private int getPauseResId() {
        if (isFullscreen) {
            return TutorResources.DrawableIds.tutor_icon_fullscreen_pause;
        } else {
            return TutorResources.DrawableIds.tutor_icon_pause;
        }
    }

    @DrawableRes
    private int getPlayResId() {
        if (isFullscreen) {
            return TutorResources.DrawableIds.tutor_icon_fullscreen_play;
        } else {
            return TutorResources.DrawableIds.tutor_icon_play;
        }
    }

    final void updatePlayPauseButton() {
        if (playerControl.isPlaying()) {
            playPauseButton.setImageResource(getPauseResId());
        } else {
            playPauseButton.setImageResource(getPlayResId());
        }
        // The floating play button shows only when nothing is playing and none of the replay,
        // loading or error overlays is visible.
        if (playerControl.isPlaying() || (replayView.getVisibility() == VISIBLE
                || loadingSpinner.getVisibility() == VISIBLE) || errorView.getVisibility() == VISIBLE){
            floatingPlayButton.setVisibility(GONE);
        }else {
            floatingPlayButton.setVisibility(VISIBLE);
        }
    }

    @Override
    public final void hide() {
        if (controlsVisible) {
            handler.removeMessages(MSG_UPDATE_PROGRESS);
            // Moves the bar down by its own height plus one pixel, fully off its resting spot;
            // removing progress messages above ends the refresh loop.
            controllerRoot.animate().translationY(controllerRoot.getHeight() + 1).start();
            if (videoPlayListener != null) {
                videoPlayListener.onControlsVisibilityChanged(false);
            }
            controlsVisible = false;
        }
    }

    @Override
    public final void show() {
        showControlsWithTimeout(DEFAULT_TIMEOUT);
    }

    @Override
    public final boolean isShowing() {
        return controlsVisible;
    }

    @Override
    public final void resetProgress() {
        started = false;
        progressBar.setProgress(0);
        resetViews();
    }

    @Override
    public void setEnabled(boolean enabled) {
        playPauseButton.setEnabled(enabled);
        progressBar.setEnabled(enabled);
    }

    @Override
    public void setMediaPlayer(MediaController.MediaPlayerControl player) {
        playerControl = player;
    }

    final void showControlsWithTimeout(int timeout) {
        if (!controlsVisible) {
            // Refreshes progress before sliding in, so the bar does not show old values during the
            // animation.
            updateProgress();
            controllerRoot.animate().translationY(0).start();
            if (videoPlayListener != null) {
                videoPlayListener.onControlsVisibilityChanged(true);
            }
            controlsVisible = true;
        }
        updatePlayPauseButton();
        // Starts the progress loop, which ControllerHandler keeps going while the controls stay
        // visible.
        handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
        // A timeout of 0 keeps the controls up until hide is called; otherwise any pending hide is
        // replaced, so only the latest deadline applies.
        if (timeout != 0) {
            Message msg = handler.obtainMessage(MSG_HIDE_CONTROLLER);
            handler.removeMessages(MSG_HIDE_CONTROLLER);
            handler.sendMessageDelayed(msg, timeout);
        }
    }

    final int updateProgress() {
        int position = 0;
        // Returns 0 and changes nothing when there is no control or the user is seeking.
        if (playerControl != null && !userSeeking) {
            position = playerControl.getCurrentPosition();
            int curDuration = playerControl.getDuration();
            if (progressBar != null) {
                if (curDuration > 0) {
                    // The long multiply avoids the int overflow that 1000 * position would hit
                    // past 2,147,483 ms, about 35.8 minutes. For example, 30,000 ms of a 120,000
                    // ms video gives 250. A zero or negative duration leaves the bar where it was.
                    long pos = 1000L * position / curDuration;
                    progressBar.setProgress((int) pos);
                }
                int buffered = playerControl.getBufferPercentage();
                // Turns the 0 to 100 buffer percentage into 0 to 1000 to match the bar's range.
                progressBar.setSecondaryProgress(buffered * 10);
            }
            timeLabel.setText(formatProgressText(position, curDuration));
        }
        return position;
    }

    final String formatProgressText(int position, int curDuration) {
        return formatTime(position) + "/" + formatTime(curDuration);
    }

    private String formatTime(int timeMs) {
        // Hours appear only when nonzero: 3,725,000 ms is 3725 s and gives 1:02:05, while 65,000
        // ms gives 01:05.
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds)
                .toString() : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    public interface VideoPlayListener {
        /**
         * Called with true when the controls slide in and false when they slide out, and only on
         * an actual change.
         */
        void onControlsVisibilityChanged(boolean visibility);
        /**
         * Called when the fullscreen button is clicked, before playback is paused and stopped.
         */
        void onFullscreenToggle();
    }

    public interface FrogListener{
        /**
         * Called on every floating play button click, before the play check runs.
         */
        void onFloatingPlayClicked();
    }
}
