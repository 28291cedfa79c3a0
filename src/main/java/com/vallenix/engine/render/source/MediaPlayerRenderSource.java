/*
 * Plays a video file with MediaPlayer into the surface of the inherited SurfaceTextureHelper, so
 * each decoded frame arrives in onTextureFrameAvailable and is passed downstream unchanged. Size
 * changes reported by the player resize the texture helper before the optional external listener
 * is told. setDataSource resets the player and prepares asynchronously, so playback can begin only
 * after the listener set through setOnPreparedListener fires.
 */
package com.vallenix.engine.render.source;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;

import com.vallenix.engine.render.base.Frame;

import java.io.IOException;

import org.webrtc.SurfaceTextureHelper;

public class MediaPlayerRenderSource extends RenderSource implements
        MediaPlayer.OnVideoSizeChangedListener, SurfaceTextureHelper.OnTextureFrameAvailableListener {

    protected MediaPlayer mMediaPlayer;
    private String mVideoPath;
    private MediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private boolean drawOnce = false;
    private boolean mIsComplete = false;

    public MediaPlayerRenderSource(Context context) {
        super(context);
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnVideoSizeChangedListener(this);
        mMediaPlayer.setSurface(new Surface(surfaceTextureHelper.getSurfaceTexture()));
        surfaceTextureHelper.startListening(this);
    }

    /**
     * mVideoPath is stored only after the player has accepted the path, so a setDataSource that
     * throws leaves the previous path in place.
     */
    public void setDataSource(String path) throws IOException {
        setDataSourceInner(path);
        mVideoPath = path;
    }

    private void setDataSourceInner(String path) throws IOException {
        mMediaPlayer.reset();
        mMediaPlayer.setDataSource(path);
        mMediaPlayer.prepareAsync();
    }

    public void setLooping(boolean isLooping) {
        mMediaPlayer.setLooping(isLooping);
    }

    public void start() {
        mMediaPlayer.start();
    }

    public void pause() {
        mMediaPlayer.pause();
    }

    public boolean isPlaying() {
        return mMediaPlayer.isPlaying();
    }

    public MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    @Override
    public void deliverFrame(Frame frame) {
        super.deliverFrame(frame);
        if (drawOnce) {
            mMediaPlayer.pause();
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        // Resizing first keeps the texture buffer matched to the video before any listener reacts.
        surfaceTextureHelper.setSize(width, height);
        if (mOnVideoSizeChangedListener != null) {
            mOnVideoSizeChangedListener.onVideoSizeChanged(mediaPlayer, width, height);
        }
    }

    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        mMediaPlayer.setOnPreparedListener(listener);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mMediaPlayer.setOnCompletionListener(listener);
    }

    @Override
    public void onTextureFrameAvailable(Frame frame) {
        // Index 0 is ignored by newFrameReady, which delivers the frame directly.
        newFrameReady(frame, 0);
    }

    @Override
    public void release() {
        // The player is stopped and released before the superclass disposes the texture helper
        // that its surface draws into.
        mMediaPlayer.stop();
        mMediaPlayer.release();
        super.release();
    }
}
