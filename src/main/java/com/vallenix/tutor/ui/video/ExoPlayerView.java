/*
 * Shows ExoPlayer video on a texture view and ties a TutorExoPlayer's lifetime to both the content
 * URI and the drawing surface. setContentUri discards any player and builds a new pending one.
 * requestPlayback records the request and, once a URI and a surface both exist, builds renderers,
 * attaches the surface and applies playWhenReady. Losing the surface releases the player but keeps
 * its position, so the next surface can resume from there. An attached media controller is pointed
 * at each new player's controls.
 */
package com.vallenix.tutor.ui.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;

import com.vallenix.tutor.module.video.TutorExoPlayer;
import com.google.android.exoplayer.util.Util;

public class ExoPlayerView extends ResizableTextureView implements TextureView.SurfaceTextureListener, TutorPlayerView {
    private static final String TAG = ExoPlayerView.class.getSimpleName();
    private Surface surface;
    private Uri contentUri;
    private TutorExoPlayer.PlayerListener playerListener;
    TutorExoPlayer player;
    TutorMediaController mediaController;

    /**
     * Whether the player still has to be prepared before playback.
     */
    boolean playerPending;

    /**
     * Last play-or-pause choice given to requestPlayback; it is replayed when a surface appears
     * and cleared on stop or surface loss.
     */
    boolean playWhenReady;
    /**
     * Whether playback has been requested.
     */
    boolean started;

    /**
     * Last playback position.
     */
    long position;

    public ExoPlayerView(Context context) {
        this(context, null);
    }

    public ExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerListener = new ExoPlayerViewListener(this);
        setSurfaceTextureListener(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    @Override
    public void setContentUri(@NonNull String url) {
        releasePlayer();
        // releasePlayer has just saved the old position. That position and the controller progress
        // are reset only when the URI differs, so setting the same URI again resumes where it was.
        if (contentUri == null || contentUri.compareTo(Uri.parse(url)) != 0) {
            position = 0;
            if(mediaController != null){
                mediaController.resetProgress();
            }
        }
        this.contentUri = Uri.parse(url);
        started = false;
        initPlayer();
    }

    @Override
    public void setMediaController(@NonNull TutorMediaController mediaController) {
        this.mediaController = mediaController;
        if (player != null) {
            mediaController.setMediaPlayer(player.playerControl);
            mediaController.setEnabled(true);
        }
    }

    @Override
    public final void requestPlayback(boolean playWhenReady) {
        this.started = true;
        this.playWhenReady = playWhenReady;
        // Without a URI or a surface, the request is only recorded; onSurfaceTextureAvailable
        // replays it later because started is now true.
        if (contentUri == null || surface == null) {
            return;
        }
        if (player == null) {
            initPlayer();
        }
        // Renderers are built once per player: clearing the pending flag set in initPlayer means
        // later calls only push the surface again and update playWhenReady.
        if (playerPending) {
            if (player.rendererBuildingState == 3) {
                player.exoPlayer.stop();
            }
            player.videoFormat = null;
            player.videoRenderer = null;
            player.rendererBuildingState = 2;
            player.reportPlayerState();
            player.rendererBuilder.buildRenderers(player);
            playerPending = false;
        }
        player.surface = surface;
        player.pushSurface();
        player.exoPlayer.setPlayWhenReady(playWhenReady);
    }

    @Override
    public final void seekToPosition(int position) {
        // The position is kept even with no player, and initPlayer seeks each new player to it.
        this.position = position;
        if (player != null) {
            player.seekTo(position);
        }
    }

    @Override
    public final void stopPlayback() {
        releasePlayer();
        playWhenReady = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture untaken, so only its first event arrives and the
        // controller toggles once per touch, and only after playback has been requested.
        if (mediaController != null && started) {
            if (mediaController.isShowing()) {
                mediaController.hide();
            } else {
                mediaController.show();
            }
        }
        return false;
    }

    private void initPlayer() {
        player = new TutorExoPlayer(getRendererBuilder());
        player.listeners.add(playerListener);
        // Seeking before renderers exist lets a rebuilt player continue from the position saved by
        // releasePlayer or set by seekToPosition.
        player.seekTo(position);
        playerPending = true;
        if (mediaController != null) {
            mediaController.setMediaPlayer(player.playerControl);
            mediaController.setEnabled(true);
        }
    }

    private TutorExoPlayer.RendererBuilder getRendererBuilder() {
        String userAgent = Util.getUserAgent(getContext(), "ExoPlayer");
        return new com.vallenix.tutor.module.video.VideoRendererBuilder(getContext(), userAgent, contentUri);
    }

    private void releasePlayer() {
        if (player != null) {
            // Saving the position before release is what makes resuming possible; clearing started
            // means a later surface restarts playback only when that saved position is above zero.
            position = player.getCurrentPosition();
            player.rendererBuildingState = 1;
            player.surface = null;
            player.exoPlayer.release();
            player = null;
        }
        started = false;
    }

    // SurfaceTextureListener implementation.
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        // Playback comes back on its own when it was requested or a position is saved, using the
        // last playWhenReady, which is false after a stop or surface loss, so the video returns
        // paused.
        if (started || position > 0) {
            requestPlayback(playWhenReady);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        releasePlayer();
        playWhenReady = false;
        surface = null;
        // Returning true lets the texture view release the SurfaceTexture itself; surface is
        // cleared so requestPlayback waits for the next one.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }


}
