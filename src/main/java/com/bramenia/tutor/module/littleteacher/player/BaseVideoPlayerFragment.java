/*
 * Runs a video page on the shared player service. onViewCreated wires everything in a fixed order:
 * it inflates the bottom bar, hands both bars to PlayBarHelper, sets the click listeners, fills
 * the QoE argument, adds the player view, sets the listener and then prepares. A subclass supplies
 * the episode id, config, bottom bar layout and back and completion handling, and may hold up
 * preparing or starting through the two before-hooks. playVideo and pauseVideo keep playerState,
 * the play/pause button and the progress updates in step.
 */
package com.bramenia.tutor.module.littleteacher.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.android.mediator.player.VideoPlayer2;
import com.bramenia.android.mediator.player.VideoPlayerListener;
import com.bramenia.tutor.infra.fragment.BaseFragment;
import com.bramenia.tutor.module.littleteacher.R;
import com.bramenia.tutor.module.video.slices.base.model.QoeVideoPlayArgument;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Full-screen video page of the little teacher: the app's video player (ServiceLocator's
 * VideoPlayer2) drawing into the page, a top bar with the back and play/pause buttons, and the
 * bottom bar that the subclass names. The player is prepared when the view is created and released
 * with the view; PlayerCallback turns the player's events into the page's loading, error and play
 * state.
 */
public abstract class BaseVideoPlayerFragment extends BaseFragment {

    /**
     * Taken from ServiceLocator once per fragment instance, so the service outlives a destroyed
     * view; onDestroyView only detaches its listener and stops it.
     */
    private final VideoPlayer2 playerService = ServiceLocator.getVideoPlayer();
    /**
     * Holds the playing flag and the resume position that onPause records.
     */
    private final PlayerState playerState = new PlayerState();
    /**
     * Filled with the episode id and play channel in onViewCreated, before the player is prepared.
     */
    private final QoeVideoPlayArgument qoeArgument = new QoeVideoPlayArgument();
    /**
     * Null until onViewCreated runs, which is why the play, pause and hide paths check it first.
     */
    private PlayBarHelper playBarHelper2;
    /**
     * Stays null when the player creates no view, and in that case prepare gets null as its
     * target.
     */
    private View videoView;
    private View loadingView;
    private View playPauseView;

    @Override
    protected int getLayoutId() {
        return R.layout.tutor_little_teacher_fragment_video_player;
    }

    public abstract int getEpisodeId();

    public abstract VideoPlayerConfig getVideoPlayerConfig();

    /**
     * The layout inflated into the page's bottom bar.
     */
    public abstract int getBottomBarResId();

    public abstract void onClickBack();

    /**
     * Called once the player reports that the video played to its end.
     */
    public abstract void onPlayCompletion();

    /**
     * Called twice a second while the video plays, with the percent played and both times
     * formatted.
     */
    public void onCurrentPositionChanged(int percent, String currentPosition, String duration) {
    }

    /**
     * Runs the action that prepares the player; a subclass may check something first and not run
     * it.
     */
    public void beforePreparePlayer(Function0<Unit> action) {
        action.invoke();
    }

    /**
     * Runs the action that starts playback once the player is prepared; a subclass may ask
     * something first.
     */
    public void beforePlayOnPrepared(Function0<Unit> playAction) {
        playAction.invoke();
    }

    public VideoPlayer2 getPlayerService() {
        return playerService;
    }

    public PlayerState getPlayerState() {
        return playerState;
    }

    public QoeVideoPlayArgument getQoeArgument() {
        return qoeArgument;
    }

    public PlayBarHelper getPlayBarHelper2() {
        return playBarHelper2;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        VideoPlayerConfig config = getVideoPlayerConfig();
        FrameLayout bottomBar = view.findViewById(R.id.bottomBarContainer);
        // attachToRoot is true, so the subclass's bar lands inside the container before that
        // container is handed to PlayBarHelper.
        LayoutInflater.from(view.getContext()).inflate(getBottomBarResId(), bottomBar, true);
        View topBar = view.findViewById(R.id.topBar);
        // Both bars are shown, hidden and released together through this helper.
        playBarHelper2 = new PlayBarHelper(this, Arrays.asList(topBar, bottomBar));

        ImageView back = view.findViewById(R.id.videoBack);
        back.setImageResource(config.getBackImage());
        back.setOnClickListener(new NextClickListener(this));
        playPauseView = view.findViewById(R.id.playPause);
        playPauseView.setOnClickListener(new PlayPauseClickListener(this));
        view.findViewById(R.id.videoTouchLayer).setOnClickListener(new FirstControlClickListener(this));
        loadingView = view.findViewById(R.id.videoLoading);

        qoeArgument.setEpisodeId(getEpisodeId());
        qoeArgument.setPlayChannel(config.getParametersProject());
        videoView = playerService.createView(view.getContext());
        if (videoView != null) {
            ((FrameLayout) view.findViewById(R.id.videoContainer)).addView(videoView,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The listener is set before preparing, so any events raised during prepare already reach
        // PlayerCallback through CompletionListener.
        playerService.setListener(new CompletionListener(new PlayerCallback(this)));
        callPreparePlayer();
    }

    /**
     * Prepares the player with the configured video, behind beforePreparePlayer. When the player
     * does not take the source, the loading indicator goes away and nothing plays.
     */
    public void callPreparePlayer() {
        // Whether preparing happens at all is left to beforePreparePlayer; the lambda returns Unit
        // as Function0 requires.
        beforePreparePlayer(() -> {
            showVideoLoading();
            // The config is read again here, so a later call uses the subclass's current video
            // URL. When prepare returns true, the loading view stays up until a later callback
            // hides it.
            if (!playerService.prepare(getVideoPlayerConfig().getVideoUrl(), videoView)) {
                callDismissVideoLoading();
            }
            return Unit.INSTANCE;
        });
    }

    public void playVideo() {
        playerService.start();
        // The state and the button are set right after start is called, without waiting for the
        // player's own playing callback.
        playerState.setPlaying(true);
        if (playPauseView != null) {
            playPauseView.setSelected(true);
        }
        if (playBarHelper2 != null) {
            playBarHelper2.resumeProgressUpdate();
        }
    }

    public void pauseVideo() {
        playerService.pause();
        playerState.setPlaying(false);
        if (playPauseView != null) {
            playPauseView.setSelected(false);
        }
        if (playBarHelper2 != null) {
            playBarHelper2.pauseProgressUpdate();
            // One last update after the updates stop, so the bar shows the exact position where
            // playback paused.
            playBarHelper2.updateProgress();
        }
    }

    public void showVideoLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void callDismissVideoLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void callHidePlayBarIfNeed() {
        // Only a bar that is showing gets hidden; before onViewCreated there is no helper, so
        // nothing happens.
        if (playBarHelper2 != null && playBarHelper2.isShowing()) {
            playBarHelper2.hide();
        }
    }

    /**
     * True while the page is added and has its view, so player callbacks may touch it.
     */
    public boolean callShouldOperateUI() {
        // Player callbacks can arrive after the view is gone, so all three checks must pass before
        // any UI work.
        return isAdded() && !isDetached() && getView() != null;
    }

    /**
     * The player has the picture again (after a seek): the loading indicator goes away.
     */
    public void onVideoReady() {
        callDismissVideoLoading();
    }

    public void onBackClicked() {
        onClickBack();
    }

    @Override
    public boolean interceptBackPress() {
        // Back press always goes to the subclass and is reported as handled.
        onClickBack();
        return true;
    }

    /**
     * Leaving the page pauses the video and keeps its position, so playback continues there.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Only a playing video records a resume position; a video that is already paused keeps the
        // position saved earlier.
        if (playerService.isPlaying()) {
            playerState.setResumePosition(playerService.getPosition());
            pauseVideo();
        }
    }

    @Override
    public void onDestroyView() {
        if (playBarHelper2 != null) {
            playBarHelper2.release();
        }
        // The listener is cleared before stop, so events from stopping, or any later ones, never
        // reach this page's callbacks.
        playerService.setListener(null);
        playerService.stop();
        super.onDestroyView();
    }

    /**
     * Hands every event to the page's PlayerCallback and, when the video ends, tells the page.
     */
    private final class CompletionListener implements VideoPlayerListener {
        /**
         * PlayerCallback, which does the page's own handling of every player event.
         */
        private final VideoPlayerListener callback;

        CompletionListener(VideoPlayerListener callback) {
            this.callback = callback;
        }

        @Override
        public void onPrepared() {
            callback.onPrepared();
        }

        @Override
        public void onPlayingChanged(boolean playing) {
            callback.onPlayingChanged(playing);
        }

        @Override
        public void onSizeChanged(int width, int height) {
            callback.onSizeChanged(width, height);
        }

        @Override
        public void onCompleted() {
            // The callback runs first, on whatever thread the player calls from; onPlayCompletion
            // is posted to the UI thread after it.
            callback.onCompleted();
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    // Checked again inside the posted block, because the page may lose its view
                    // between the posting and the running.
                    if (callShouldOperateUI()) {
                        onPlayCompletion();
                    }
                });
            }
        }

        @Override
        public void onError() {
            callback.onError();
        }
    }
}
