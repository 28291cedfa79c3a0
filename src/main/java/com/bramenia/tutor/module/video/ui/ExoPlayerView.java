/*
 * Plays one URI into this TextureView's surface through a TutorExoPlayer and mirrors player state
 * to an optional TutorMediaController. setContentUri releases any old player and creates a new
 * unprepared one. play prepares it only once both a URI and a surface exist, and
 * onSurfaceTextureAvailable retries play when the surface arrives later. resumePosition carries
 * the position in milliseconds across release and re-creation, so losing and regaining the surface
 * resumes at the same point. Touches toggle play and pause through the controller once play has
 * been requested.
 */
package com.bramenia.tutor.module.video.ui;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;

import com.google.android.exoplayer.util.Util;

public class ExoPlayerView extends ResizableTextureView implements TextureView.SurfaceTextureListener, TutorPlayerView {
    private static final String TAG = "ExoPlayerView";

    /**
     * Last requested or reported playWhenReady, reused by onSurfaceTextureAvailable to restart in
     * the same mode.
     */
    private boolean playing;
    /**
     * True for a freshly created player or after an error, so the next preparePlayer calls prepare
     * exactly once.
     */
    private boolean needsPrepare;
    /**
     * Set by play and cleared by release, error and a new URI; it gates touch toggling and the
     * automatic restart when a surface appears.
     */
    private boolean playRequested;

    private TutorExoPlayer player;
    private Surface surface;

    private Uri contentUri;

    private TutorMediaController mediaController;
    /**
     * Position in ms captured on every state change and on release, then reapplied by createPlayer
     * through seekTo.
     */
    private long resumePosition;

    /**
     * Registered on every player that createPlayer builds.
     */
    private TutorExoPlayer.PlayerListener playerListener = new TutorExoPlayer.PlayerListener() {

        @Override
        public void onPlayerStateChanged2(boolean playWhenReady, int playbackState) {
            if (player != null) {
                // Snapshot the position first so a later release or re-creation can resume from
                // it.
                resumePosition = player.getCurrentPosition();
            }
            playing = playWhenReady;
            if (mediaController != null) {
                mediaController.onStateChanged(playWhenReady, playbackState);
            }
        }

        @Override
        public void onPlayerError2(Exception e) {
            // After an error, the next play must prepare again and touches stop toggling until
            // play is called.
            playRequested = false;
            needsPrepare = true;
            if (mediaController != null) {
                mediaController.onError(e);
            }
        }

        @Override
        public void onVideoSizeChanged2(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            setVideoSize(width, height);
        }

    };

    public ExoPlayerView(Context context) {
        this(context, null);
    }

    public ExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setSurfaceTextureListener(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    /**
     * Set content URI
     *
     * @param uri
     */
    @Override
    public void setContentUri(final String uri) {
        // Releasing first saves the old player's position. It is kept only for the same URI: a
        // reload of the same URI at 30000 ms resumes there, while a different URI resets to 0 and
        // resets the controller.
        releasePlayer();

        // Uri.compareTo compares the string forms, so only textually equal URIs count as the same
        // content.
        if (contentUri == null || contentUri.compareTo(Uri.parse(uri)) != 0) {
            resumePosition = 0L;
            if (mediaController != null) {
                mediaController.reset();
            }
        }

        contentUri = Uri.parse(uri);

        playRequested = false;
        // The new player is not prepared here; that waits for play with a surface available.
        createPlayer();
    }

    /**
     * Associate a media controller
     *
     * @param controller
     */
    @Override
    public void setMediaController(TutorMediaController controller) {
        mediaController = controller;
        if (player != null) {
            // When no player exists yet, createPlayer hands over the control later.
            mediaController.setMediaPlayer(player.getPlayerControl());
        }
    }

    /**
     * Play this video
     */
    @Override
    public void play(boolean playWhenReady) {
        playRequested = true;
        playing = playWhenReady;
        // Returns without effect when there is no surface yet; because playRequested is now true,
        // onSurfaceTextureAvailable calls play again.
        preparePlayer(playWhenReady);
    }

    /**
     * Seek to position in milliseconds
     *
     * @param timeMs
     */
    @Override
    public void seekTo(final int timeMs) {
        // Stored even without a player so the next createPlayer starts from this position.
        resumePosition = timeMs;
        if (player != null) {
            player.seekTo(resumePosition);
        }
    }

    /**
     * Stop this video.
     */
    @Override
    public void stop() {
        releasePlayer();
        playing = false;
    }

    /*
     * Touch event to toggle play/pause
     */

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mediaController != null && playRequested) {
            togglePlayback();
        }
        // Returning false leaves the gesture unconsumed, so Android sends no further events of it
        // here and the toggle runs once per touch.
        return false;
    }

    private void togglePlayback() {
        if (mediaController.isPlaying()) {
            mediaController.pause();
        } else {
            mediaController.start();
        }
    }

    /*
     * Player lifecycle
     */

    private void createPlayer() {
        player = new TutorExoPlayer(getRendererBuilder());
        player.addListener(playerListener);
        // Seeking before prepare makes playback begin at the saved position.
        player.seekTo(resumePosition);
        needsPrepare = true;

        if (mediaController != null) {
            mediaController.setMediaPlayer(player.getPlayerControl());
        }
    }

    private void preparePlayer(boolean playWhenReady) {
        log("preparePlayer, playWhenReady=" + playWhenReady);

        // Without a URI or a surface nothing can be prepared; the request is remembered through
        // playRequested.
        if (contentUri == null || surface == null) {
            // Nothing to play
            return;
        }

        // A stop or destroyed surface leaves player null, so one is rebuilt on demand.
        if (player == null) {
            createPlayer();
        }

        // Start playing content
        if (needsPrepare) {
            player.prepare();
            needsPrepare = false;
        }
        // The surface is set on every call, including after a re-created texture.
        player.setVideoSurface(surface);
        player.setPlayWhenReady(playWhenReady);
    }

    private TutorExoPlayer.RendererBuilder getRendererBuilder() {
        String userAgent = Util.getUserAgent(getContext(), "ExoPlayer");
        return new UriRendererBuilder(getContext(), userAgent, contentUri);
    }

    private void releasePlayer() {
        log("releasePlayer");

        if (player != null) {
            // Keep the position so a later createPlayer can seek back to it.
            resumePosition = player.getCurrentPosition();
            player.release();
            player = null;
        }

        playRequested = false;
    }

    /*
     * TextureView and Surface callbacks
     */

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        log("onSurfaceTextureAvailable");
        surface = new Surface(surfaceTexture);
        // After a destroyed and re-created surface, playRequested and playing are both false, but
        // a saved position of, say, 12000 ms leads to play(false): the video is prepared paused at
        // that point.
        if (playRequested || resumePosition > 0) {
            play(playing);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        // Not used.
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        log("onSurfaceTextureDestroyed");
        releasePlayer();
        playing = false;
        surface = null;
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        // Not used.
    }

    /**
     * Logging is a no-op; the calls cost only the string concatenation.
     */
    private static void log(String msg) {
        // Intentionally empty.
    }

}
