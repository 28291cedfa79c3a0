/*
 * Builds progressive-playback renderers for one URI: video, audio and text all read from one
 * ExtractorSampleSource fed by a DefaultUriDataSource, with events posted on the player's handler.
 * Slot 3 stays null and becomes a dummy in onRenderersBuilt. The build completes synchronously
 * inside buildRenderers, which is why cancel has nothing to do.
 */
package com.bramenia.tutor.module.video.ui;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.text.TextTrackRenderer;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;

public class UriRendererBuilder implements TutorExoPlayer.RendererBuilder {
    /**
     * The buffer cap is 64 KiB segments times 256 segments, 16,777,216 bytes in total.
     */
    private static final int BUFFER_SEGMENT_SIZE = 64 * 1024;
    private static final int BUFFER_SEGMENT_COUNT = 256;

    private final Context context;
    private final String userAgent;
    private final Uri uri;

    public UriRendererBuilder(Context context, String userAgent, Uri uri) {
        this.context = context;
        this.userAgent = userAgent;
        this.uri = uri;
    }

    @Override
    public void buildRenderers(TutorExoPlayer player) {
        DefaultAllocator allocator = new DefaultAllocator(BUFFER_SEGMENT_SIZE);
        // Build the video and audio renderers.
        Handler mainHandler = player.getEventHandler();
        // Bandwidth samples are posted on the player's handler; no listener is given to the meter
        // here.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter(mainHandler, null);
        DefaultUriDataSource dataSource = new DefaultUriDataSource(context, bandwidthMeter,
                userAgent);
        // The final argument is the event source id, 0 here, passed along with events this source
        // reports.
        ExtractorSampleSource sampleSource = new ExtractorSampleSource(uri, dataSource, allocator,
                BUFFER_SEGMENT_SIZE * BUFFER_SEGMENT_COUNT, mainHandler,
                player, 0);
        // Scales frames to fit the surface, allows 5000 ms for joining, and reports dropped frames
        // to the player after 50 accumulate.
        MediaCodecVideoTrackRenderer videoRenderer = new MediaCodecVideoTrackRenderer(context,
                sampleSource, MediaCodecSelector.DEFAULT,
                MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT, 5000L, mainHandler, player, 50);
        // No DRM session manager is passed; true lets clear samples play without keys, and audio
        // goes to the music stream.
        MediaCodecAudioTrackRenderer audioRenderer = new MediaCodecAudioTrackRenderer(
                sampleSource, MediaCodecSelector.DEFAULT, null, true,
                mainHandler, player, AudioCapabilities.getCapabilities(context), AudioManager.STREAM_MUSIC);
        // Cues are delivered to the player, as TextRenderer, on the looper of its event handler.
        TextTrackRenderer textTrackRenderer = new TextTrackRenderer(sampleSource, player, mainHandler.getLooper());
        // Invoke the callback.
        TrackRenderer[] renderers = new TrackRenderer[4];
        // Four slots match the player's renderer count; slot 3 is left null for onRenderersBuilt
        // to fill.
        renderers[0] = videoRenderer;
        renderers[1] = audioRenderer;
        renderers[2] = textTrackRenderer;
        // Called synchronously, so the player has its renderers before prepare returns.
        player.onRenderersBuilt(renderers, bandwidthMeter);
    }

    /**
     * Nothing to cancel because buildRenderers finishes before it returns.
     */
    @Override
    public void cancel() {
        // Do nothing.
    }
}
