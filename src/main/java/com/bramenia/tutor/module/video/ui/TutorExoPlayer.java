/*
 * Wraps an ExoPlayer with four renderer slots and forwards its events to listeners. prepare
 * cancels any pending build, marks the wrapper as preparing and asks the RendererBuilder to build.
 * The builder must call onRenderersBuilt, which fills empty slots with dummy renderers, pushes the
 * stored surface to the video renderer and prepares the inner player. playerState tracks idle,
 * building and built, so getPlaybackState can report preparing before the inner player catches up,
 * and notifyStateChanged sends PlayerListeners only real changes. Other library callbacks go to
 * single optional info, error, cue and ID3 listeners when set.
 */
package com.bramenia.tutor.module.video.ui;

import android.media.MediaCodec;
import android.os.Handler;
import android.view.Surface;
import android.widget.MediaController;

import com.google.android.exoplayer.CodecCounters;
import com.google.android.exoplayer.DummyTrackRenderer;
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
import com.google.android.exoplayer.metadata.id3.Id3Frame;
import com.google.android.exoplayer.text.Cue;
import com.google.android.exoplayer.text.TextRenderer;
import com.google.android.exoplayer.upstream.BandwidthMeter;
import com.google.android.exoplayer.util.DebugTextViewHelper;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TutorExoPlayer implements ExoPlayer.Listener,
        MediaCodecAudioTrackRenderer.EventListener,
        MediaCodecVideoTrackRenderer.EventListener,
        SingleSampleSource.EventListener,
        ChunkSampleSource.EventListener,
        DashChunkSource.EventListener,
        StreamingDrmSessionManager.EventListener,
        ExtractorSampleSource.EventListener,
        HlsSampleSource.EventListener,
        MetadataTrackRenderer.MetadataRenderer<List<Id3Frame>>,
        TextRenderer,
        BandwidthMeter.EventListener,
        DebugTextViewHelper.Provider {

    /**
     * buildRenderers must end by calling onRenderersBuilt with an array of at least four slots,
     * used here as 0 video, 1 audio, 2 text and 3 metadata; cancel runs before every rebuild and
     * on release.
     */
    public interface RendererBuilder {
        void buildRenderers(TutorExoPlayer player);

        void cancel();
    }

    /**
     * Every registered listener receives state changes, errors and video size changes.
     */
    public interface PlayerListener {
        void onPlayerStateChanged2(boolean playWhenReady, int playbackState);

        void onPlayerError2(Exception e);

        void onVideoSizeChanged2(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
    }

    /**
     * Receives format, bandwidth, load and decoder events, each forwarded only while infoListener
     * is non-null.
     */
    public interface InfoListener {
        void onVideoFormatEnabled(Format format, int trigger, long mediaTimeMs);

        void onAudioFormatEnabled(Format format, int trigger, long mediaTimeMs);

        void onDroppedFrames2(int count, long elapsed);

        void onBandwidthSample2(int elapsedMs, long bytes, long bitrateEstimate);

        void onLoadStarted2(int sourceId, long length, int type, int trigger, Format format,
                            long mediaStartTimeMs, long mediaEndTimeMs);

        void onLoadCompleted2(int sourceId, long bytesLoaded, int type, int trigger, Format format,
                              long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs);

        void onDecoderInitialized2(String decoderName, long elapsedRealtimeMs,
                                   long initializationDurationMs);

        void onAvailableRangeChanged2(int sourceId, TimeRange availableRange);
    }

    public interface CueListener {
        void onCues2(List<Cue> cues);
    }

    public interface Id3Listener {
        void onId3Frames(List<Id3Frame> id3Frames);
    }

    public interface ErrorListener {
        void onLoadError2(int sourceId, IOException e);

        void onDrmSessionManagerError2(Exception e);

        void onDecoderInitializationError2(MediaCodecTrackRenderer.DecoderInitializationException e);

        void onAudioTrackInitializationError2(AudioTrack.InitializationException e);

        void onAudioTrackWriteError2(AudioTrack.WriteException e);

        void onAudioTrackUnderrun2(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

        void onCryptoError2(MediaCodec.CryptoException e);
    }

    /**
     * Called again by each prepare, so one builder serves repeated preparations.
     */
    private final RendererBuilder rendererBuilder;
    private final ExoPlayer player;
    private final ExoPlayerMediaControl playerControl;
    private final Handler eventHandler;
    /**
     * Copy-on-write lets listeners be added while an event loop iterates, without
     * ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<PlayerListener> listeners;

    /**
     * Last state sent to PlayerListeners; starts at STATE_IDLE, so nothing is reported until the
     * state or playWhenReady actually changes.
     */
    private int lastReportedState;
    // 1: idle, 2: building renderers, 3: renderers built
    private int playerState;

    // Fields relating to rendering.
    private Surface surface;
    /**
     * Null until renderers are built and cleared by prepare; while null, sendSurfaceMessage does
     * nothing.
     */
    private TrackRenderer videoRenderer;
    // Codec counters
    private CodecCounters codecCounters;
    // Format
    private Format videoFormat;
    // Bandwidth meter
    private BandwidthMeter bandwidthMeter;
    // Listeners
    private InfoListener infoListener;
    /**
     * Cue, error and ID3 listeners each hold one optional receiver; callbacks are dropped while
     * they are null.
     */
    private CueListener cueListener;
    private ErrorListener errorListener;
    private Id3Listener id3Listener;
    // Last reported playWhenReady
    private boolean playWhenReady;

    public TutorExoPlayer(RendererBuilder rendererBuilder) {
        this.rendererBuilder = rendererBuilder;
        // Creates the library player with 4 renderers, 1000 ms minimum buffer and 5000 ms minimum
        // rebuffer; the count 4 must match the slots that onRenderersBuilt fills.
        player = ExoPlayer.Factory.newInstance(4, 1000, 5000);
        player.addListener(this);
        playerControl = new ExoPlayerMediaControl(player);
        // A Handler created this way binds to the constructing thread's Looper, so the wrapper
        // must be built on a thread that has one; renderer events are posted there.
        eventHandler = new Handler();
        listeners = new CopyOnWriteArrayList<>();
        lastReportedState = ExoPlayer.STATE_IDLE;
        playerState = ExoPlayer.STATE_IDLE;

        // disable text by default
        player.setSelectedTrack(2, ExoPlayer.TRACK_DISABLED);
    }

    /**
     * ===========================================================
     * 以下是封装ExoPlayer提供的能力, 暴露给外部使用来改变播放器行为的PublicAPI
     * ===========================================================
     */

    /**
     * @return Media Control
     */
    public MediaController.MediaPlayerControl getPlayerControl() {
        // The same control object is returned on every call and stays tied to the inner player.
        return playerControl;
    }

    /**
     * 添加事件listener
     *
     * @param listener
     */
    public void addListener(PlayerListener listener) {
        // Duplicates are not checked, so adding one listener twice delivers each event twice.
        listeners.add(listener);
    }

    /**
     * 设置用于显示画面的 Surface.
     *
     * @param surface
     */
    public void setVideoSurface(Surface surface) {
        // The surface is kept so onRenderersBuilt can resend it; before renderers exist the send
        // is skipped.
        this.surface = surface;
        sendSurfaceMessage(false);
    }

    public int getSelectedTrack(int type) {
        return player.getSelectedTrack(type);
    }

    /**
     * 停止已构建的播放, 取消未完成的构建, 然后重新构建 Renderer
     */
    public void prepare() {
        // Only built renderers need stopping; a build still in progress is cancelled on the next
        // line.
        if (playerState == 3) {
            player.stop();
        }
        rendererBuilder.cancel();
        // Reset renderer state
        videoFormat = null;
        videoRenderer = null;
        // Setting PREPARING before notifying means listeners see the preparing state before the
        // builder runs, which may call onRenderersBuilt synchronously.
        playerState = ExoPlayer.STATE_PREPARING;
        notifyStateChanged();
        rendererBuilder.buildRenderers(this);
    }

    void onRenderersBuilt(TrackRenderer[] renderers, BandwidthMeter bandwidthMeter) {
        // Requires at least four slots, otherwise this throws ArrayIndexOutOfBoundsException; null
        // slots become DummyTrackRenderer so the player always gets four renderers.
        for (int i = 0; i < 4; i++) {
            if (renderers[i] == null) {
                // Convert a null renderer to a dummy renderer.
                renderers[i] = new DummyTrackRenderer();
            }
        }
        // Complete preparation.
        this.videoRenderer = renderers[0];
        // Counters come from the video renderer if it decodes with MediaCodec, else from the audio
        // renderer, else null; a dummy replacement never qualifies.
        this.codecCounters = videoRenderer instanceof MediaCodecTrackRenderer
                ? ((MediaCodecTrackRenderer) videoRenderer).codecCounters
                : renderers[1] instanceof MediaCodecTrackRenderer
                ? ((MediaCodecTrackRenderer) renderers[1]).codecCounters
                : null;
        this.bandwidthMeter = bandwidthMeter;
        // The surface stored earlier reaches the video renderer now that one exists, before the
        // player starts preparing.
        sendSurfaceMessage(false);
        player.prepare(renderers);
        // Marked built only after handing the renderers to the player; listeners learn of it
        // through the player's own state callback.
        playerState = 3;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    public void seekTo(long positionMs) {
        // Works before prepare too, which lets a caller set the start position early.
        player.seekTo(positionMs);
    }

    public void release() {
        // Cancels any build and releases the inner player; by the library's contract this wrapper
        // must not be used afterwards.
        rendererBuilder.cancel();
        playerState = ExoPlayer.STATE_IDLE;
        surface = null;
        player.release();
    }

    public int getPlaybackState() {
        // While renderers are being built, the inner player's state is ignored.
        if (playerState == ExoPlayer.STATE_PREPARING) {
            return ExoPlayer.STATE_PREPARING;
        }
        int playerState = player.getPlaybackState();
        // Example: right after onRenderersBuilt the inner player may still report STATE_IDLE,
        // which is turned into STATE_PREPARING until it catches up.
        if (this.playerState == 3 && playerState == ExoPlayer.STATE_IDLE) {
            // The renderers are built, but the player hasn't been informed yet.
            // Report the state as being preparing.
            return ExoPlayer.STATE_PREPARING;
        }
        return playerState;
    }

    @Override
    public Format getFormat() {
        return videoFormat;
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

    /**
     * Package-private so a RendererBuilder can route renderer and source events to this handler's
     * thread.
     */
    Handler getEventHandler() {
        return eventHandler;
    }

    /**
     * ===========================================================
     * 以下是封装ExoPlayer提供的被动响应事件回调处理方法
     * ExoPlayer.Listener 接口提供的被动事件回调.
     * 注意: 采用转交模式, 这里一旦接收到通知, 立即转发给所有Listeners
     * ===========================================================
     */

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        // The parameters are ignored; notifyStateChanged reads both values afresh and drops
        // repeats.
        notifyStateChanged();
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        // Resetting to idle makes getPlaybackState defer to the inner player again;
        // lastReportedState is not touched here.
        playerState = ExoPlayer.STATE_IDLE;
        for (PlayerListener listener : listeners) {
            listener.onPlayerError2(e);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                                   float pixelWidthHeightRatio) {
        for (PlayerListener listener : listeners) {
            listener.onVideoSizeChanged2(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
        }
    }

    @Override
    public void onPlayWhenReadyCommitted() {
        // Do nothing.
    }

    /**
     * ===========================================================
     * 以下是封装ExoPlayer提供的被动响应事件回调处理方法
     * MediaCodecTrackRenderer.EventListener 事件回调.
     * ===========================================================
     */

    @Override
    public void onDrawnToSurface(Surface surface) {
        // Do nothing.
    }

    @Override
    public void onDroppedFrames(int count, long elapsed) {
        // Forwarded only when an info listener is set; the same null check guards every info and
        // error callback below.
        if (infoListener != null) {
            infoListener.onDroppedFrames2(count, elapsed);
        }
    }

    @Override
    public void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate) {
        if (infoListener != null) {
            infoListener.onBandwidthSample2(elapsedMs, bytes, bitrateEstimate);
        }
    }

    @Override
    public void onDecoderInitializationError(MediaCodecTrackRenderer.DecoderInitializationException e) {
        if (errorListener != null) {
            errorListener.onDecoderInitializationError2(e);
        }
    }

    @Override
    public void onCryptoError(MediaCodec.CryptoException e) {
        if (errorListener != null) {
            errorListener.onCryptoError2(e);
        }
    }

    @Override
    public void onDecoderInitialized(String decoderName, long elapsedRealtimeMs,
                                     long initializationDurationMs) {
        if (infoListener != null) {
            infoListener.onDecoderInitialized2(decoderName, elapsedRealtimeMs, initializationDurationMs);
        }
    }

    /**
     * ===========================================================
     * 以下是封装ExoPlayer提供的被动响应事件回调处理方法
     * StreamingDrmSessionManager.EventListener 事件回调.
     * ===========================================================
     */
    @Override
    public void onDrmSessionManagerError(Exception e) {
        if (errorListener != null) {
            errorListener.onDrmSessionManagerError2(e);
        }
    }

    /**
     * ===========================================================
     * 以下是封装ExoPlayer提供的被动响应事件回调处理方法
     * ChunkSampleSource 及音频等其他事件回调.
     * ===========================================================
     */

    @Override
    public void onUpstreamDiscarded(int sourceId, long mediaStartTimeMs, long mediaEndTimeMs) {
        // Do nothing.
    }

    @Override
    public void onDownstreamFormatChanged(int sourceId, Format format, int trigger, long mediaTimeMs) {
        // Returning early also skips storing videoFormat, so getFormat stays null while no info
        // listener is set.
        if (infoListener == null) {
            return;
        }
        // Source id 0 is treated as video and 1 as audio; other ids are ignored.
        if (sourceId == 0) {
            videoFormat = format;
            infoListener.onVideoFormatEnabled(format, trigger, mediaTimeMs);
        } else if (sourceId == 1) {
            infoListener.onAudioFormatEnabled(format, trigger, mediaTimeMs);
        }
    }

    @Override
    public void onAudioTrackInitializationError(AudioTrack.InitializationException e) {
        if (errorListener != null) {
            errorListener.onAudioTrackInitializationError2(e);
        }
    }

    @Override
    public void onAudioTrackWriteError(AudioTrack.WriteException e) {
        if (errorListener != null) {
            errorListener.onAudioTrackWriteError2(e);
        }
    }

    @Override
    public void onAudioTrackUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        if (errorListener != null) {
            errorListener.onAudioTrackUnderrun2(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
        }
    }

    @Override
    public void onDrmKeysLoaded() {

    }

    @Override
    public void onLoadError(int sourceId, IOException e) {
        if (errorListener != null) {
            errorListener.onLoadError2(sourceId, e);
        }
    }

    /**
     * ===========================================================
     * 以下是封装ExoPlayer提供的被动响应事件回调处理方法
     * TextRenderer 回调.
     * ===========================================================
     */

    @Override
    public void onCues(List<Cue> cues) {
        // The constructor disables track type 2, so cues are dropped unless that track is selected
        // again.
        if (cueListener != null && getSelectedTrack(2) != ExoPlayer.TRACK_DISABLED) {
            cueListener.onCues2(cues);
        }
    }

    /**
     * ===========================================================
     * 以下是封装ExoPlayer提供的被动响应事件回调处理方法
     * MetadataRenderer 回调.
     * ===========================================================
     */

    @Override
    public void onMetadata(List<Id3Frame> id3Frames) {
        // Metadata frames pass only while track type 3 is selected.
        if (id3Listener != null && getSelectedTrack(3) != ExoPlayer.TRACK_DISABLED) {
            id3Listener.onId3Frames(id3Frames);
        }
    }

    /**
     * ===========================================================
     * 以下是封装ExoPlayer提供的被动响应事件回调处理方法
     * SampleSource.EventListener 接口提供的被动事件回调.
     * ===========================================================
     */

    @Override
    public void onAvailableRangeChanged(int sourceId, TimeRange availableRange) {
        if (infoListener != null) {
            infoListener.onAvailableRangeChanged2(sourceId, availableRange);
        }
    }

    @Override
    public void onLoadStarted(int sourceId, long length, int type, int trigger, Format format,
                              long mediaStartTimeMs, long mediaEndTimeMs) {
        if (infoListener != null) {
            infoListener.onLoadStarted2(sourceId, length, type, trigger, format, mediaStartTimeMs, mediaEndTimeMs);
        }
    }

    @Override
    public void onLoadCompleted(int sourceId, long bytesLoaded, int type, int trigger, Format format,
                                long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs) {
        if (infoListener != null) {
            infoListener.onLoadCompleted2(sourceId, bytesLoaded, type, trigger, format, mediaStartTimeMs,
                    mediaEndTimeMs, elapsedRealtimeMs, loadDurationMs);
        }
    }

    @Override
    public void onLoadCanceled(int sourceId, long bytesLoaded) {
        // Do nothing.
    }

    /*
     * 通知订阅方 PlayerState 更新
     */

    private void notifyStateChanged() {
        // playWhenReady is read from the inner player, so the value reported is the one the player
        // holds.
        boolean playWhenReady = player.getPlayWhenReady();
        int playbackState = getPlaybackState();
        // Listeners are told first and the stored values updated after, so a listener that
        // triggers another notification sees the old values as the last reported.
        if (this.playWhenReady != playWhenReady || lastReportedState != playbackState) {
            for (PlayerListener listener : listeners) {
                listener.onPlayerStateChanged2(playWhenReady, playbackState);
            }
            this.playWhenReady = playWhenReady;
            lastReportedState = playbackState;
        }
    }

    /**
     * 通过Player发送消息给Renderer
     * Sets the surface for decoder output.
     *
     * @param blockForSurfacePush if true will block the calling thread until
     *      the surface has been set, use false if calling from the player thread.
     */
    private void sendSurfaceMessage(boolean blockForSurfacePush) {
        // Before renderers exist the surface just waits in its field; onRenderersBuilt sends it
        // later.
        if (videoRenderer == null) {
            // Can't set the surface yet.
            return;
        }
        // Both callers here pass false, so the message is posted without blocking the calling
        // thread.
        if (blockForSurfacePush) {
            player.blockingSendMessage(
                    videoRenderer, MediaCodecVideoTrackRenderer.MSG_SET_SURFACE, surface);
        } else {
            player.sendMessage(
                    videoRenderer, MediaCodecVideoTrackRenderer.MSG_SET_SURFACE, surface);
        }
    }

}
