/*
 * startRecord opens the FFMediaMuxer, adds the video and audio tracks and starts the encoders.
 * Rendered frames then arrive through newFrameReady, PCM or compressed audio through
 * newAudioDataReady, and already compressed samples through onMediaData, and all of them end in
 * writeSample. stopRecord stops the render thread, closes the encoders and finishes the muxer. One
 * lock guards the muxer, so encoder threads and the caller never write while it is being created
 * or released. Video times count from the first frame with pause time subtracted, unless
 * useFrameOriginTime is set.
 */
package com.vallenix.engine.record;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.util.Log;

import com.vallenix.engine.record.audio.AudioFrame;
import com.vallenix.engine.record.audio.IAudioTarget;
import com.vallenix.engine.record.codec.AVCodecBufferInfo;
import com.vallenix.engine.record.codec.AVMediaFormat;
import com.vallenix.engine.record.codec.BaseAvCodec;
import com.vallenix.engine.record.codec.IMediaDataCallBack;
import com.vallenix.engine.render.base.Frame;
import com.vallenix.engine.render.base.IRenderTarget;
import com.vallenix.engine.render.executor.GLRenderExecutor;
import com.vallenix.engine.render.executor.VideoRenderConfig;
import com.vallenix.engine.render.executor.VideoRenderExecutor;
import com.vallenix.engine.render.filter.BaseFilter;
import com.vallenix.engine.sdk.api.AACDataCallback;

import org.webrtc.ContextUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;

/**
 * Writes an MP4 file (through FFMediaMuxer) from the render graph and the audio path.
 * Video: as a render target, each frame is drawn into the input surface of a MediaCodec H.264
 * encoder on a VideoRenderExecutor thread, or, when the video is not re-encoded, the compressed
 * samples come in through onMediaData. Audio: PCM frames are encoded to AAC by a MediaCodec
 * encoder, or compressed frames are written as they are. Pauses are cut out of the timeline unless
 * the frames' own times are used.
 */
public class MovieWriter implements IRenderTarget, IAudioTarget, IMediaDataCallBack {

    private static final String TAG = "MovieWriter";

    /** Codec type reported in statistics: MediaCodec (hardware) encoding. */
    public static final int CODEC_TYPE_HARDWARE = 1;
    /**
     * Reported when neither stream is encoded here.
     */
    public static final int CODEC_TYPE_NONE = 0;

    /** Told when the audio encoder has written the last (end of stream) sample of a mix. */
    public interface IAudioMixCallback {
        void onMixFinished();
    }

    /**
     * Guards mMuxer and the start and stop transitions. Every muxer call goes through it.
     */
    private final Object lock = new Object();

    private AVMediaFormat mVideoFormat;
    private AVMediaFormat mAudioFormat;
    private boolean mEncodeVideo;
    private boolean mEncodeAudio;

    private FFMediaMuxer mMuxer;
    /**
     * -1 until startRecord adds the track. writeSample drops samples for a negative track, so with
     * no format set that stream is not written.
     */
    private int mVideoTrack = -1;
    private int mAudioTrack = -1;

    private BaseAvCodec mVideoEncoder;
    private BaseAvCodec mAudioEncoder;
    private VideoRenderExecutor mRenderExecutor;

    /**
     * volatile because the render, audio and encoder threads read these flags without taking the
     * lock.
     */
    private volatile boolean mRecording;
    private volatile boolean mPaused;
    private boolean mUseFrameOriginTime;
    private boolean mEncodeVideoBlock;
    private IAudioMixCallback mAudioMixCallback;
    /**
     * Gets a copy of every encoded AAC sample before it is written.
     */
    private AACDataCallback mAACDataCallback;

    /**
     * Elapsed-realtime milliseconds at start and at stop; a mStopTimeMs of 0 means no stop since
     * the last start.
     */
    private long mStartTimeMs;
    private long mStopTimeMs;
    /**
     * mPauseStartNs is when the current pause began. mPausedTotalNs sums the finished pauses and
     * is subtracted from every video time.
     */
    private long mPauseStartNs;
    private long mPausedTotalNs;
    /**
     * Elapsed-realtime nanoseconds of the first video frame, which is the zero of the timeline; -1
     * until that frame arrives.
     */
    private long mFirstFrameNs = -1;
    /**
     * Time of the last video frame written, in microseconds. Audio starts from here in
     * trySetAudioEncodeTimestamp.
     */
    private long mLastVideoPtsUs;
    private long mAudioStartNs = -1;
    /**
     * Running audio time in microseconds, advanced by the length of each PCM frame.
     */
    private long mAudioPtsUs;
    /**
     * Counts video frames only, whether rendered here or passed in through onMediaData.
     */
    private long mWriteFramesCount;

    public static AVMediaFormat createVideoEncodeFormat(int width, int height, int bitRate, int frameRate, int gop, int rotation) {
        AVMediaFormat format = AVMediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        // COLOR_FormatSurface makes the encoder take its input from a surface, which the render
        // thread draws into.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        int fps = frameRate > 0 ? frameRate : 30;
        // KEY_I_FRAME_INTERVAL is in seconds while gop is in frames, so a gop of 60 at 30 fps
        // gives 2. The floor of 1 covers a gop below the frame rate, where integer division gives
        // 0. A frame rate of 0 or less is taken as 30 only here; KEY_FRAME_RATE keeps the value
        // given.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, Math.max(1, gop / fps));
        format.setInteger("key-gop", gop);
        format.setInteger(MediaFormat.KEY_ROTATION, rotation);
        return format;
    }

    public static AVMediaFormat createAudioEncodeFormat(int sampleRate, int channelCount, int bitRate) {
        AVMediaFormat format = AVMediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channelCount);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        // Upper bound, in bytes, for one PCM input buffer handed to the AAC encoder.
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16384);
        return format;
    }

    /** @param encode true to encode rendered frames with this format, false to write samples as given */
    public void setVideoFormat(AVMediaFormat format, boolean encode) {
        // Read by startRecord, so it must be set before the recording starts. A null format means
        // no video track.
        mVideoFormat = format;
        mEncodeVideo = encode;
    }

    /** @param encode true to encode PCM frames with this format, false to write samples as given */
    public void setAudioFormat(AVMediaFormat format, boolean encode) {
        mAudioFormat = format;
        mEncodeAudio = encode;
    }

    public void useFrameOriginTime(boolean use) {
        // With true, the frames' own times go into the file unchanged and pauses are not cut out.
        mUseFrameOriginTime = use;
    }

    /** When set, a rendered frame is handed over only once the encoder has drawn it. */
    public void setEncodeVideoBlock(boolean block) {
        mEncodeVideoBlock = block;
    }

    public void setAudioMixCallback(IAudioMixCallback callback) {
        mAudioMixCallback = callback;
    }

    public void registerAACDataCallback(AACDataCallback callback) {
        mAACDataCallback = callback;
    }

    /**
     * Returns -1 when already recording or when the video encoder cannot be opened, and 0
     * otherwise. Both tracks are added before mMuxer.start, so both formats must be set
     * beforehand.
     */
    public int startRecord(String path) {
        synchronized (lock) {
            if (mRecording) {
                return -1;
            }
            mMuxer = new FFMediaMuxer(path, 0);
            // Counters and time bases are reset, so a second recording with the same object starts
            // again at zero.
            mWriteFramesCount = 0;
            mPausedTotalNs = 0;
            mFirstFrameNs = -1;
            mAudioStartNs = -1;
            mAudioPtsUs = 0;
            mLastVideoPtsUs = 0;
            if (mVideoFormat != null) {
                // The track is added even when video is not encoded here. onMediaFormatChange can
                // update its format later through mMuxer.updateTrack.
                mVideoTrack = mMuxer.addTrack(mVideoFormat);
                if (mEncodeVideo && startVideoEncoder() != 0) {
                    Log.e(TAG, "startRecord: video encoder failed");
                    return -1;
                }
            }
            if (mAudioFormat != null) {
                mAudioTrack = mMuxer.addTrack(mAudioFormat);
                if (mEncodeAudio) {
                    // The audio encoder's output goes to onEncodedAudio, and its format change
                    // goes to onMediaFormatChange with the audio track type.
                    mAudioEncoder = new BaseAvCodec() {
                        @Override
                        protected int processMediaFormatChange(AVMediaFormat mediaFormat) {
                            onMediaFormatChange(mediaFormat, IMediaDataCallBackTrackTypeAudio);
                            return 0;
                        }

                        @Override
                        protected int processOutBuffer(ByteBuffer buffer, AVCodecBufferInfo info) {
                            onEncodedAudio(buffer, info);
                            return 0;
                        }
                    };
                    // The MIME type comes from the audio format itself.
                    mAudioEncoder.openCodec(mAudioFormat.getString(MediaFormat.KEY_MIME), mAudioFormat, null, true);
                    mAudioEncoder.start();
                }
            }
            mMuxer.start();
            // Taken after the encoders are up, so getRecordDuration does not count their start-up
            // time.
            mStartTimeMs = SystemClock.elapsedRealtime();
            mStopTimeMs = 0;
            mPaused = false;
            // Set last, so frames and samples arriving from other threads are dropped until
            // everything above is ready.
            mRecording = true;
            return 0;
        }
    }

    /**
     * Opens the H.264 encoder with a surface as input and starts a render thread that draws each
     * posted frame into that surface. Returns -1 and leaves mVideoEncoder null when the codec
     * fails or gives no surface.
     */
    private int startVideoEncoder() {
        mVideoEncoder = new BaseAvCodec() {
            @Override
            protected int processMediaFormatChange(AVMediaFormat mediaFormat) {
                onMediaFormatChange(mediaFormat, IMediaDataCallBackTrackTypeVideo);
                return 0;
            }

            @Override
            protected int processOutBuffer(ByteBuffer buffer, AVCodecBufferInfo info) {
                // Outputs without data, such as a bare end-of-stream flag, are not written. Each
                // written sample uses its presentation time as its decode time too.
                if (buffer != null && info.size > 0) {
                    info.decodeTimeUs = info.presentationTimeUs;
                    writeSample(mVideoTrack, buffer, info);
                }
                return 0;
            }
        };
        if (mVideoEncoder.openCodec(MediaFormat.MIMETYPE_VIDEO_AVC, mVideoFormat, null, true) != 0
                || mVideoEncoder.getInputSurface() == null) {
            mVideoEncoder = null;
            return -1;
        }
        mVideoEncoder.start();
        // The size is read once from the video format, and the draw callback uses it for every
        // frame.
        final int width = getWidth();
        final int height = getHeight();
        mRenderExecutor = new VideoRenderExecutor();
        mRenderExecutor.setCallback(new GLRenderExecutor.ExecutorCallback() {
            private BaseFilter filter;

            @Override
            public long onStart() {
                // Made in onStart, which runs before any draw, and released in onStopped.
                filter = new BaseFilter(ContextUtils.getApplicationContext());
                return 0;
            }

            @Override
            public long onDraw(Object arg) {
                TimedFrame timed = (TimedFrame) arg;
                // Draws the frame's texture across the whole encoder surface, from 0,0 to width by
                // height.
                filter.draw(timed.frame.getTexId(), 0, 0, width, height);
                // Every frame given to newFrameReady is unlocked exactly once: here after drawing,
                // or in newFrameReady when it is dropped.
                timed.frame.unLock();
                // Gives the executor the frame's timeline time in nanoseconds.
                return timed.ptsNs;
            }

            @Override
            public void onStopped() {
                if (filter != null) {
                    filter.release();
                    filter = null;
                }
            }

            @Override
            public void onError() {
                Log.e(TAG, "video render thread failed");
            }
        });
        mRenderExecutor.start(new VideoRenderConfig(mVideoEncoder.getInputSurface(), false, width, height));
        return 0;
    }

    /** The presentation time of a frame on the file's timeline, in nanoseconds. */
    private long timelineNs(long frameTimeNs) {
        // A frame time of 0 or less counts as none, and the elapsed-realtime clock is used
        // instead.
        long now = frameTimeNs > 0 ? frameTimeNs : SystemClock.elapsedRealtimeNanos();
        if (mUseFrameOriginTime) {
            return now;
        }
        // The first frame fixes the zero. With a 5 s pause after it, a frame 12 s after the first
        // gets 7 s.
        if (mFirstFrameNs < 0) {
            mFirstFrameNs = now;
        }
        // Clamped at 0 in case a time lies before the first frame.
        return Math.max(0, now - mFirstFrameNs - mPausedTotalNs);
    }

    @Override
    public void newFrameReady(final Frame frame, int index) {
        // Frames are dropped while stopped or paused, or when video is not encoded here, since
        // then there is no render thread.
        if (!mRecording || mPaused || mRenderExecutor == null) {
            frame.unLock();
            return;
        }
        // Without frame origin time, the arrival time is used rather than frame.timeStampNs.
        final TimedFrame timed = new TimedFrame(frame,
                timelineNs(mUseFrameOriginTime ? frame.timeStampNs : SystemClock.elapsedRealtimeNanos()));
        // Kept in microseconds for getRecordProgressMs and as the audio start point.
        mLastVideoPtsUs = timed.ptsNs / 1000;
        mWriteFramesCount++;
        // Blocking mode waits on a latch until the render thread has drawn this frame, which holds
        // the caller to the encoder's pace. An interrupt ends the wait early and keeps the
        // thread's interrupt flag set.
        if (mEncodeVideoBlock) {
            final CountDownLatch drawn = new CountDownLatch(1);
            mRenderExecutor.post(new Runnable() {
                @Override
                public void run() {
                    mRenderExecutor.handleFrameAvailable(timed);
                    drawn.countDown();
                }
            });
            try {
                drawn.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } else {
            // Non-blocking mode queues the frame and returns at once.
            mRenderExecutor.frameAvailable(timed);
        }
    }

    /** A frame and its time on the file's timeline, as handed to the render thread. */
    private static class TimedFrame {
        final Frame frame;
        final long ptsNs;

        TimedFrame(Frame frame, long ptsNs) {
            this.frame = frame;
            this.ptsNs = ptsNs;
        }
    }

    @Override
    public int nextAvailableFrameIndex() {
        return 0;
    }

    /**
     * Called from the audio path (microphone, mixer or file source). Encoded input is written as it
     * is; PCM goes to the AAC encoder, which its end-of-stream flag closes.
     */
    @Override
    public void newAudioDataReady(AudioFrame frame) {
        if (!mRecording || frame == null || frame.info == null) {
            return;
        }
        // End of stream comes either as isEof or as the codec flag. It passes even while paused,
        // so a paused recording can still close the encoder's stream.
        boolean eos = frame.isEof || (frame.info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
        if (mPaused && !eos) {
            return;
        }
        if (mEncodeAudio && mAudioEncoder != null) {
            AVCodecBufferInfo info = new AVCodecBufferInfo();
            info.offset = 0;
            // The end-of-stream input carries no data, only the flag.
            info.size = eos ? 0 : frame.info.size;
            info.flags = eos ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0;
            // nextAudioPtsUs also advances the running audio clock, so it must be called exactly
            // once per frame sent.
            info.presentationTimeUs = nextAudioPtsUs(frame);
            ByteBuffer buffer = frame.buffer;
            // The encoder reads from the buffer's position, so the position is moved to the
            // frame's offset first.
            if (buffer != null && !eos) {
                ((Buffer) buffer).position(frame.info.offset);
            }
            mAudioEncoder.sendData(buffer, info);
        } else if (!eos && frame.buffer != null && frame.info.size > 0) {
            // Already compressed audio goes straight to the audio track with its own times.
            // End-of-stream and empty frames are not written.
            AVCodecBufferInfo info = new AVCodecBufferInfo();
            info.set(frame.info.offset, frame.info.size, frame.info.presentationTimeUs, frame.info.flags);
            info.decodeTimeUs = info.presentationTimeUs;
            writeSample(mAudioTrack, frame.buffer, info);
        }
    }

    /**
     * Returns the time for this frame, then moves the clock on by the frame's duration. For
     * example, 4096 bytes of 16-bit stereo at 44100 Hz are 1024 sample frames, which adds 1024 *
     * 1000000 / 44100 = 23219 µs.
     */
    private long nextAudioPtsUs(AudioFrame frame) {
        if (mUseFrameOriginTime) {
            return frame.info.presentationTimeUs;
        }
        long pts = mAudioPtsUs;
        // A bytePerSample or channelCount of 0 is taken as 1, so the division never divides by
        // zero. A missing sample rate defaults to 44100.
        int bytesPerFrame = Math.max(1, frame.bytePerSample * Math.max(1, frame.channelCount));
        int sampleRate = frame.sampleRate > 0 ? frame.sampleRate : 44100;
        // Sample frames are counted by integer division first, so a partial frame at the end of a
        // buffer adds no time.
        mAudioPtsUs += frame.info.size / bytesPerFrame * 1000000L / sampleRate;
        return pts;
    }

    /**
     * Audio from the device starts only once the video has its first frame, so that both tracks
     * start together; true from then on (the audio start is taken at the first true answer).
     */
    public boolean trySetAudioEncodeTimestamp() {
        // False before the first video frame, so audio cannot start ahead of the video.
        if (!mRecording || mPaused || mWriteFramesCount == 0) {
            return false;
        }
        // Only the first successful call sets the start. The audio clock jumps to the last video
        // time, so the first audio sample lines up with the video already written.
        if (mAudioStartNs < 0) {
            mAudioStartNs = SystemClock.elapsedRealtimeNanos();
            mAudioPtsUs = mLastVideoPtsUs;
        }
        return true;
    }

    /**
     * Receives the AAC encoder's output. Each sample is copied out to the AAC data callback, if
     * one is registered, and then written to the audio track. The end-of-stream output then fires
     * the mix callback.
     */
    private void onEncodedAudio(ByteBuffer buffer, AVCodecBufferInfo info) {
        if (buffer != null && info.size > 0) {
            if (mAACDataCallback != null) {
                byte[] data = new byte[info.size];
                // A duplicate is read, so the original buffer's position stays where writeSample
                // expects it.
                ByteBuffer copy = buffer.duplicate();
                ((Buffer) copy).position(info.offset);
                copy.get(data);
                mAACDataCallback.onMicphoneAACData(data);
            }
            info.decodeTimeUs = info.presentationTimeUs;
            writeSample(mAudioTrack, buffer, info);
        }
        // Checked even when nothing was written, since the end-of-stream output may have size 0.
        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0 && mAudioMixCallback != null) {
            mAudioMixCallback.onMixFinished();
        }
    }

    /**
     * Called from the encoder threads and from onMediaData. The lock keeps a write from
     * overlapping stopRecord's release; after the release mMuxer is null and samples are dropped.
     */
    private void writeSample(int track, ByteBuffer buffer, AVCodecBufferInfo info) {
        synchronized (lock) {
            if (mMuxer == null || track < 0) {
                return;
            }
            mMuxer.writeSampleData(track, buffer, info);
        }
    }

    /** Format of the samples given through onMediaData (or of an encoder's output, with its csd). */
    @Override
    public void onMediaFormatChange(AVMediaFormat format, int trackType) {
        synchronized (lock) {
            if (mMuxer == null) {
                return;
            }
            // If the incoming format has no bit rate, the configured one is copied in, so the
            // muxer's track still carries it.
            AVMediaFormat base = trackType == IMediaDataCallBackTrackTypeVideo ? mVideoFormat : mAudioFormat;
            if (base != null && base.containsKey(MediaFormat.KEY_BIT_RATE) && !format.containsKey(MediaFormat.KEY_BIT_RATE)) {
                format.setInteger(MediaFormat.KEY_BIT_RATE, base.getInteger(MediaFormat.KEY_BIT_RATE));
            }
            mMuxer.updateTrack(format);
        }
    }

    /** Compressed samples that are written without re-encoding. */
    @Override
    public int onMediaData(ByteBuffer buffer, AVCodecBufferInfo info, boolean isCodeConfig, int trackType) {
        // Empty samples and samples outside a recording are ignored. Times are written as given,
        // not mapped through timelineNs.
        if (!mRecording || buffer == null || info.size <= 0) {
            return 0;
        }
        int track = trackType == IMediaDataCallBackTrackTypeVideo ? mVideoTrack : mAudioTrack;
        // Only video samples count as frames and move the progress position, which feeds
        // getWriterFpsTotal and the audio start.
        if (trackType == IMediaDataCallBackTrackTypeVideo) {
            mWriteFramesCount++;
            mLastVideoPtsUs = info.presentationTimeUs;
        }
        writeSample(track, buffer, info);
        return 0;
    }

    public void pauseRecord() {
        if (mRecording && !mPaused) {
            // Only the start of the pause is kept here; resumeRecord or stopRecord adds the span
            // to mPausedTotalNs.
            mPauseStartNs = SystemClock.elapsedRealtimeNanos();
            mPaused = true;
        }
    }

    public void resumeRecord() {
        if (mRecording && mPaused) {
            // Example: a pause from 10 s to 13 s adds 3 s, so every later frame moves 3 s earlier
            // on the timeline.
            mPausedTotalNs += SystemClock.elapsedRealtimeNanos() - mPauseStartNs;
            mPaused = false;
        }
    }

    public void stopRecord() {
        synchronized (lock) {
            if (!mRecording) {
                return;
            }
            // mRecording is cleared under the lock first, so new frames and samples are refused
            // while the encoders shut down outside it.
            mRecording = false;
        }
        // A pause still running is closed, so getRecordDuration leaves it out.
        if (mPaused) {
            mPausedTotalNs += SystemClock.elapsedRealtimeNanos() - mPauseStartNs;
            mPaused = false;
        }
        mStopTimeMs = SystemClock.elapsedRealtime();
        // The render thread stops first, so nothing more is drawn into the encoder's surface once
        // the encoder goes.
        if (mRenderExecutor != null) {
            mRenderExecutor.stop();
            mRenderExecutor = null;
        }
        if (mVideoEncoder != null) {
            mVideoEncoder.foreEndThread();
            mVideoEncoder.closeCodec();
            mVideoEncoder = null;
        }
        if (mAudioEncoder != null) {
            // An end-of-stream input is sent before the audio encoder's thread is ended, stamped
            // with the current audio time.
            AVCodecBufferInfo eos = new AVCodecBufferInfo();
            eos.flags = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
            eos.presentationTimeUs = mAudioPtsUs;
            mAudioEncoder.sendData(null, eos);
            mAudioEncoder.foreEndThread();
            mAudioEncoder.closeCodec();
            mAudioEncoder = null;
        }
        // The muxer is stopped last, after both encoders have been closed.
        synchronized (lock) {
            if (mMuxer != null) {
                mMuxer.stop();
                mMuxer.release();
                mMuxer = null;
            }
        }
    }

    /** Recorded time so far, pauses left out, in milliseconds. */
    public long getRecordDuration() {
        // While recording, or before any stop, the end is now; after a stop it is the stop time.
        // Example: started at 100 s, stopped at 130 s, with 5 s paused, gives 25000 ms.
        long end = mRecording || mStopTimeMs == 0 ? SystemClock.elapsedRealtime() : mStopTimeMs;
        // 0 before the first startRecord.
        if (mStartTimeMs == 0) {
            return 0;
        }
        long paused = mPausedTotalNs / 1000000L;
        if (mPaused) {
            // A pause still running counts too, so the value stands still while paused.
            paused += (SystemClock.elapsedRealtimeNanos() - mPauseStartNs) / 1000000L;
        }
        return Math.max(0, end - mStartTimeMs - paused);
    }

    /** Position of the last video frame written, in milliseconds. */
    public long getRecordProgressMs() {
        return mLastVideoPtsUs / 1000;
    }

    /** Frames written per second of recording. */
    public float getWriterFpsTotal() {
        long duration = getRecordDuration();
        // Example: 750 frames in 25000 ms give 30 fps. Before any time has passed the result is 0.
        return duration <= 0 ? 0f : mWriteFramesCount * 1000f / duration;
    }

    public int getCodecType() {
        // Hardware is reported when either stream goes through a MediaCodec encoder here.
        return mEncodeVideo || mEncodeAudio ? CODEC_TYPE_HARDWARE : CODEC_TYPE_NONE;
    }

    public long getWriteFramesCount() {
        return mWriteFramesCount;
    }

    public int getWidth() {
        return mVideoFormat != null ? mVideoFormat.getInteger(MediaFormat.KEY_WIDTH, 0) : 0;
    }

    public int getHeight() {
        return mVideoFormat != null ? mVideoFormat.getInteger(MediaFormat.KEY_HEIGHT, 0) : 0;
    }

    public int getVideoBitRate() {
        return mVideoFormat != null ? mVideoFormat.getInteger(MediaFormat.KEY_BIT_RATE, 0) : 0;
    }
}
