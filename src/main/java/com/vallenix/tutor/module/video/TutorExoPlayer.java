/*
 * Wraps an ExoPlayer instance and acts as the listener for player, renderer, source, DRM and
 * bandwidth events. Only a few of these events reach the registered PlayerListeners: video size
 * changes, player errors and de-duplicated state changes. Most other callbacks are empty. Every
 * raw state change goes through onError, which works out a reported state from the player and
 * playbackMode and notifies listeners only when it differs from the last one sent. For video
 * output, callers assign videoRenderer and surface and then call sendRendererMessage.
 */
package com.vallenix.tutor.module.video;

import android.media.MediaCodec;
import android.os.Handler;
import android.view.Surface;

import com.google.android.exoplayer.CodecCounters;
import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecTrackRenderer;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.SingleSampleSource;
import com.google.android.exoplayer.TimeRange;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.audio.AudioTrack;
import com.google.android.exoplayer.chunk.ChunkSampleSource;
import com.google.android.exoplayer.chunk.Format;
import com.google.android.exoplayer.dash.DashChunkSource;
import com.google.android.exoplayer.drm.StreamingDrmSessionManager;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.hls.HlsSampleSource;
import com.google.android.exoplayer.metadata.MetadataTrackRenderer;
import com.google.android.exoplayer.text.Cue;
import com.google.android.exoplayer.text.TextRenderer;
import com.google.android.exoplayer.upstream.BandwidthMeter;
import com.google.android.exoplayer.util.DebugTextViewHelper;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An {@link ExoPlayer} wrapper component that presents a higher level control interface that
 * that deals with injecting sources, track management.
 * 主要用来封装跟源相关的功能，比如选择一个源，使用一个源
 * 一个 TrackRenderer 对应一种类型的源
 */
public final class TutorExoPlayer implements ExoPlayer.Listener, MediaCodecAudioTrackRenderer.EventListener,
        MediaCodecVideoTrackRenderer.EventListener, SingleSampleSource.EventListener,
        ChunkSampleSource.EventListener, DashChunkSource.EventListener,
        StreamingDrmSessionManager.EventListener, ExtractorSampleSource.EventListener, HlsSampleSource.EventListener,
        MetadataTrackRenderer.MetadataRenderer, TextRenderer, BandwidthMeter.EventListener,
        DebugTextViewHelper.Provider {

    /**
     * A listener for core events.
     */
    public interface PlayerListener {
        void onError();

        /**
         * Receives only the width and height from onVideoSizeChanged; rotation and pixel ratio are
         * dropped.
         */
        void onVideoSizeChanged2(int width, int height);

        /**
         * Called only when playWhenReady or the reported state differs from the last pair that was
         * sent.
         */
        void onStateChanged(boolean playWhenReady, int state);
    }

    /**
     * A listener for internal format changes.
     */
    public interface FormatListener {
    }

    /**
     * A listener for receiving notifications of timed text.
     */
    public interface CueListener {
    }

    /**
     * A listener for receiving notifications of ID3 metadata.
     */
    public interface MetadataListener {
    }

    /**
     * A builder for constructing {@link TrackRenderer}s for playback.
     */
    public interface RendererBuilder {
        /**
         * Receives this player; nothing in this class calls buildRenderers, so the caller decides
         * when renderers are built.
         */
        void buildRenderers(TutorExoPlayer player);
    }

    public final PlayerWrapper playerWrapper;

    /**
     * A copy-on-write list lets listeners be added or removed while a callback loop is running,
     * because each loop iterates a snapshot.
     */
    public final CopyOnWriteArrayList<PlayerListener> listeners;
    public final ExoPlayer player;

    /**
     * onError reads this value: 2 always reports STATE_PREPARING, 3 turns an idle player into
     * STATE_PREPARING, and any other value reports the raw state.
     */
    public int playbackMode;

    public final RendererBuilder rendererBuilder;
    /**
     * new Handler() binds to the constructing thread's Looper and throws if that thread has none,
     * so the player must be built on a Looper thread.
     */
    final Handler handler;

    private FormatListener formatListener;

    private CueListener cueListener;

    private MetadataListener metadataListener;

    public TrackRenderer videoRenderer;

    /**
     * 上一次通知的播放状态
     */
    private int lastPlaybackState;

    /*
     * 上一次通知的 playWhenReady
     */
    private boolean lastPlayWhenReady;

    /*
     * 这几个变量保存渲染视频渲染相关信息
     */
    public Surface surface;

    /**
     * Updated only from onDownstreamFormatChanged, and only for source 0 while formatListener is
     * non-null; until then getFormat returns null.
     */
    public Format videoFormat;
    CodecCounters codecCounters;
    /**
     * Returned as-is by getCodecCounters and getBandwidthMeter for the debug text helper, which
     * has to cope with null values.
     */
    BandwidthMeter bandwidthMeter;

    public TutorExoPlayer(RendererBuilder rendererBuilder) {
        this.rendererBuilder = rendererBuilder;
        // ExoPlayer v1 arguments: renderer count 4, minimum buffer 1000 ms before playback starts,
        // and 5000 ms before it resumes after a rebuffer.
        player = ExoPlayer.Factory.newInstance(4, 1000, 5000);
        player.addListener(this);
        playerWrapper = new PlayerWrapper(player);

        handler = new Handler();
        listeners = new CopyOnWriteArrayList<>();
        // lastPlayWhenReady also starts false, so the first onError call notifies only if the
        // player is not idle or playWhenReady is true.
        lastPlaybackState = ExoPlayer.STATE_IDLE;
        playbackMode = 1;
        // -1 is ExoPlayer's disabled-track index, so renderer 2 starts with no track selected.
        player.setSelectedTrack(2, -1);
    }

    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    private int getSelectedTrack(int type) {
        return player.getSelectedTrack(type);
    }

    @Override
    public BandwidthMeter getBandwidthMeter() {
        return bandwidthMeter;
    }

    @Override
    public CodecCounters getCodecCounters() {
        return codecCounters;
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public Format getFormat() {
        return videoFormat;
    }

    // Internal methods.

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        for (PlayerListener listener : listeners) {
            listener.onVideoSizeChanged2(width, height);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        // Each raw player state change recomputes the reported state through onError.
        onError();
    }

    @Override
    public void onDownstreamFormatChanged(int sourceId, Format format, int trigger, long mediaTimeMs) {
        // Events from other source ids are ignored, and so is every event while no format listener
        // is set.
        if (formatListener == null || sourceId != 0) {
            return;
        }
        videoFormat = format;
    }

    @Override
    public void onDroppedFrames(int count, long elapsed) {
    }

    @Override
    public void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate) {
    }

    @Override
    public void onDrmKeysLoaded() {
    }

    @Override
    public void onDrmSessionManagerError(Exception e) {
    }

    @Override
    public void onDecoderInitializationError(MediaCodecTrackRenderer.DecoderInitializationException e) {
    }

    @Override
    public void onAudioTrackInitializationError(AudioTrack.InitializationException e) {
    }

    @Override
    public void onAudioTrackWriteError(AudioTrack.WriteException e) {
    }

    @Override
    public void onAudioTrackUnderrun(int i, long l, long l1) {

    }

    @Override
    public void onCryptoError(MediaCodec.CryptoException e) {
    }

    @Override
    public void onDecoderInitialized(String s, long l, long l1) {
    }

    @Override
    public void onLoadError(int sourceId, IOException e) {
    }

    @Override
    public void onCues(List<Cue> cues) {
        if (cueListener != null) {
            getSelectedTrack(2);
        }
    }

    @Override
    public void onMetadata(Object metadata) {
        if (metadataListener != null) {
            getSelectedTrack(3);
        }
    }

    @Override
    public void onAvailableRangeChanged(int sourceId, TimeRange availableRange) {

    }

    @Override
    public void onPlayWhenReadyCommitted() {

    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        // The mode is reset to 1 before listeners are told, so a later state recompute reads the
        // player's raw state.
        playbackMode = 1;
        for (PlayerListener listener : listeners) {
            listener.onError();
        }
    }

    @Override
    public void onDrawnToSurface(Surface surface) {
    }

    @Override
    public void onLoadStarted(int sourceId, long length, int type, int trigger, Format format, long mediaStartTimeMs,
                              long mediaEndTimeMs) {
    }

    @Override
    public void onLoadCompleted(int sourceId, long bytesLoaded, int type, int trigger, Format format,
                                long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs) {
    }

    @Override
    public void onLoadCanceled(int sourceId, long bytesLoaded) {
    }

    @Override
    public void onUpstreamDiscarded(int sourceId, long mediaStartTimeMs, long mediaEndTimeMs) {
    }

    /**
     * 计算当前播放状态, 有变化时通知所有监听者.
     */
    public void onError() {
        // Example: mode 3, player idle, playWhenReady true, last pair (IDLE, false) gives
        // PREPARING, and listeners receive (true, PREPARING).
        boolean playWhenReady = player.getPlayWhenReady();
        int playbackState;
        if (playbackMode == 2) {
            playbackState = ExoPlayer.STATE_PREPARING;
        } else {
            playbackState = player.getPlaybackState();
            if (playbackMode == 3 &&
                    playbackState == ExoPlayer.STATE_IDLE) {
                playbackState = ExoPlayer.STATE_PREPARING;
            }
        }
        // De-duplicates: repeated raw events that map to the same pair produce no callback.
        if (lastPlayWhenReady != playWhenReady || lastPlaybackState != playbackState) {
            for (PlayerListener listener : listeners) {
                listener.onStateChanged(playWhenReady, playbackState);
            }
            // The pair is stored only after every listener has been notified.
            lastPlayWhenReady = playWhenReady;
            lastPlaybackState = playbackState;
        }
    }

    public void sendRendererMessage() {
        if (videoRenderer != null) {
            // Queues the surface for the video renderer with a non-blocking sendMessage; nothing
            // is sent while no video renderer is assigned.
            player.sendMessage(videoRenderer, MediaCodecVideoTrackRenderer.MSG_SET_SURFACE, surface);
        }
    }
}
