/*
 * Decodes a time range of a media file through a MovieReader and turns what it delivers into
 * render frames, audio frames and progress values. The constructor opens the reader with a
 * MediaDataCallBackImpl, clamps the range to the file's duration, and turns on audio decoding when
 * the reader reports audio. start() then runs the reader, giving it a Surface on the texture
 * helper unless the input is audio. For video, the callback puts each buffer's presentation time
 * into a one-slot queue, and onTextureFrameAvailable takes it to stamp the matching texture frame.
 * Audio buffers become AudioFrame objects sent to the mixer, a pts callback and an audio target,
 * as earlier setters chose.
 */
package com.vallenix.engine.record;

import android.content.Context;
import android.util.Log;
import android.view.Surface;

import com.vallenix.engine.record.audio.AudioFrame;
import com.vallenix.engine.record.audio.IAudioTarget;
import com.vallenix.engine.record.codec.AVCodecBufferInfo;
import com.vallenix.engine.record.codec.AVMediaFormat;
import com.vallenix.engine.record.codec.IMediaDataCallBack;
import com.vallenix.engine.record.compose.AudioMixer;
import com.vallenix.engine.render.base.Frame;
import com.vallenix.engine.render.base.IRenderTarget;
import com.vallenix.engine.render.source.RenderSource;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import org.webrtc.SurfaceTextureHelper;

public class FileRenderSource extends RenderSource
        implements SurfaceTextureHelper.OnTextureFrameAvailableListener {
    private static final String TAG = "FileRenderSource";

    private MovieReader mMp4Reader;
    private long mVideoDuration;
    private String mFilePath;
    private MediaDataCallBackImpl mMediaDataCallBack;
    private IProgressCallback mCallBack;
    private long mProcessDuration;

    private boolean mDecodeVideo = false;
    private long frameCount = 0;
    private boolean mIsAudio = false;
    private boolean mStartMixVideo = false;
    private boolean mStartMixAudio = false;
    /**
     * Zero means unset; onMediaFormatChange then fills it from the decoded width, and otherwise
     * only lowers it.
     */
    private int outputWidth;

    // the start time in microseconds
    protected long mStartTimeUs;
    // the end time in microseconds
    protected long mEndTimeUs;
    /**
     * Holds one presentation time in microseconds, so put in the decoder callback blocks until
     * onTextureFrameAvailable has taken the previous one, keeping timestamps and texture frames in
     * step.
     */
    private BlockingQueue<Long> mTimeStampQueue = new ArrayBlockingQueue<>(1);
    private IAudioTarget mTarget;
    private IAudioPtsCallback mAudioPtsCallback;

    public FileRenderSource(Context context, String filePath, long clipStartTs, long clipEndTs)
            throws IOException {
        super(context);
        mFilePath = filePath;
        // A negative start is treated as 0.
        mStartTimeUs = clipStartTs >= 0 ? clipStartTs : 0;
        mEndTimeUs = clipEndTs;
        mMp4Reader = new MovieReader();
        mMediaDataCallBack = new MediaDataCallBackImpl();
        // Any nonzero result from openReader counts as failure, and construction ends with an
        // IOException.
        if (mMp4Reader.openReader(mFilePath, mStartTimeUs, mEndTimeUs, mMediaDataCallBack)
                != 0) {
            throw new IOException("open file error:" + mFilePath);
        }
        mVideoDuration = mMp4Reader.getDuration();
        // The end is clamped to the file's duration, e.g. duration 10_000_000 and end 12_000_000
        // give 10_000_000, so mProcessDuration = 10_000_000 - mStartTimeUs.
        if (mEndTimeUs > mVideoDuration) {
            mEndTimeUs = mVideoDuration;
        }
        mProcessDuration = mEndTimeUs - mStartTimeUs;

        // Texture frames are listened for before start() can hand the reader a Surface on this
        // helper.
        surfaceTextureHelper.startListening(this);
        mIsAudio = mMp4Reader.isAudio();
        if (mIsAudio) {
            // With a negative end time the constructor returns before setDecodeAudio, so the audio
            // track is left unconfigured.
            if (mEndTimeUs < 0) {
                Log.d(TAG, "audio start time is invalid,bigger than duration");
                return;
            }
            setDecodeAudio();
        }
    }

    public void setOutputWidth(int width) {
        outputWidth = width;
    }

    public int getAudioBufferSize() {
        return mMp4Reader.getAudioBufferSize();
    }

    public boolean isDecodeVideo() {
        return mDecodeVideo;
    }

    public void setDecodeAudio() {
        // Track type 1 is audio, as in onMediaData.
        mMp4Reader.setTrackConfig(1, true, true);
    }

    public void setDecodeVideo() {
        mDecodeVideo = true;
        // Track type 2 is video; mDecodeVideo is only read back through isDecodeVideo.
        mMp4Reader.setTrackConfig(2, true, true);
    }

    public boolean start() {
        if (mIsAudio) {
            // Audio input gets a null Surface; video input gets one wrapping the helper's
            // SurfaceTexture, so decoded pictures arrive through onTextureFrameAvailable. Any
            // negative result from the reader makes this return false.
            if (mMp4Reader.start(null) < 0) {
                return false;
            }
        } else {
            if (mMp4Reader.start(new Surface(surfaceTextureHelper.getSurfaceTexture())) < 0) {
                return false;
            }
        }
        // frameCount is read only after the reader's start call has returned.
        Log.e(TAG, "total frames decoded:" + frameCount);

        return true;
    }

    public void syncEnd() {
        mMp4Reader.closeReader();
        // Reports full progress after closing, whatever calcProcess last sent.
        updateProgress(1.f);
    }

    public void forceClose() {
        mMp4Reader.forceClose();
    }

    @Override
    public void onTextureFrameAvailable(Frame outputFrame) {
        try {
            // take blocks until onMediaData has queued a time; microseconds times 1000 gives
            // nanoseconds, e.g. 33_333 becomes 33_333_000. If interrupted, the frame keeps its
            // existing timeStampNs and is still passed on.
            outputFrame.timeStampNs = mTimeStampQueue.take() * 1000;
            Log.w(TAG, "timeStampNs: " + outputFrame.timeStampNs);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        newFrameReady(outputFrame, 0);
    }

    class MediaDataCallBackImpl implements IMediaDataCallBack {
        @Override
        public void onMediaFormatChange(AVMediaFormat format, int captureType) {
            // 2 = video track
            if (captureType == 2) {
                int width = format.getInteger("width");
                int height = format.getInteger("height");
                format.getInteger("color-format");
                // For 90 or 270 degree rotation the sides are swapped so the sizes match the
                // displayed orientation.
                if (mMp4Reader.getRotation() == 90 || mMp4Reader.getRotation() == 270) {
                    int temp = width;
                    width = height;
                    height = temp;
                }

                // The output width never grows past the decoded width, e.g. outputWidth 1920 with
                // a decoded width of 1280 becomes 1280.
                if (outputWidth == 0) {
                    outputWidth = width;
                } else {
                    if (width < outputWidth) {
                        outputWidth = width;
                    }
                }

                // Height is scaled by the same ratio with integer division, e.g. 1920x1080 with
                // outputWidth 1280 gives 1280 * 1080 / 1920 = 720.
                final int outHeight = outputWidth * height / width;
                // The size change runs on the render thread rather than on the decoder callback's
                // thread.
                executeOnRenderThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                surfaceTextureHelper.setSize(outputWidth, outHeight);
                            }
                        });
            }
        }

        @Override
        public int onMediaData(
                ByteBuffer byteBuffer,
                AVCodecBufferInfo info,
                boolean isRecode,
                int captureType) {
            // 2 = video track, 1 = audio track; flag 4 marks end of stream
            if (captureType == 2) {
                // When isRecode is set, only the time is queued here; the picture itself comes
                // through the Surface. Buffers carrying flag 4 queue nothing, so no time is left
                // waiting without a frame.
                if (isRecode) {
                    if ((info.flags & 4) == 0) {
                        try {
                            ++frameCount;
                            // Blocks while the previous time is still waiting in the one-slot
                            // queue.
                            mTimeStampQueue.put(info.presentationTimeUs);
                            Log.w(TAG, "mCurTimeStampUs: " + info.presentationTimeUs);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Otherwise the buffer and info go unchanged to each render target that also
                    // implements IMediaDataCallBack.
                    for (IRenderTarget target : mTargetMap.keySet()) {
                        if (target instanceof IMediaDataCallBack) {
                            ((IMediaDataCallBack) target)
                                    .onMediaData(byteBuffer, info, isRecode, captureType);
                        }
                    }
                }
            } else if (captureType == 1) {
                AudioFrame frame = new AudioFrame();
                frame.buffer = byteBuffer;
                frame.info = info;
                // isRecode is carried over as isRawData.
                frame.isRawData = isRecode;
                frame.sampleRate = mMp4Reader.getSampleRate();
                frame.channelCount = mMp4Reader.getChannelNum();
                // only support s16 now
                frame.bytePerSample = 2;

                // Called for every audio buffer, including the one flagged as end of stream.
                if (mAudioPtsCallback != null) {
                    mAudioPtsCallback.onAudioPts(info.presentationTimeUs);
                }

                frame.isEof = ((info.flags & 4) != 0);
                if (mStartMixVideo) {
                    try {
                        // If interrupted, the frame is only logged and missed on this mixer path;
                        // the later steps still run.
                        AudioMixer.getInstance().newAudioFrameFromVideo(frame);
                    } catch (InterruptedException exception) {
                        Log.d(TAG, "error exception:" + exception);
                    }
                }

                if (mStartMixAudio) {
                    AudioMixer.getInstance().newAudioFrameFromAudio(frame);
                }

                if (mTarget != null) {
                    mTarget.newAudioDataReady(frame);
                }
            }

            // Only video buffers that are not end of stream move progress, so audio-only input
            // reports progress just through syncEnd.
            if ((captureType == 2)
                    && ((info.flags & 4) == 0)) {
                calcProcess(info);
            }
            return 0;
        }
    }

    private void calcProcess(AVCodecBufferInfo info) {
        // Presentation time over the clip length, clamped to 0..1, e.g. 2_500_000 / 10_000_000 =
        // 0.25; a zero length with a positive time gives infinity, which is clamped to 1.
        float process = (1.f * info.presentationTimeUs) / mProcessDuration;
        if (process > 1.f) {
            process = 1.f;
        }
        if (process < 0.f) {
            process = 0.f;
        }
        updateProgress(process);
    }

    private void updateProgress(float process) {
        // Without a registered callback, progress is dropped.
        if (mCallBack != null) {
            mCallBack.onProgress(process);
        }
    }

    public void setAudioTarget(IAudioTarget audioTarget) {
        mTarget = audioTarget;
    }

    public AVMediaFormat getAudioFormat() {
        return mMp4Reader.getAudioTrackFormat();
    }

    public AVMediaFormat getVideoFormat() {
        return mMp4Reader.getVideoTrackFormat();
    }

    public int getWidth() {
        return mMp4Reader.getWidth();
    }

    public int getHeight() {
        return mMp4Reader.getHeight();
    }

    public long getDurationUs() {
        // Full file duration from the reader, not the clamped clip length that getReaderTotalTime
        // returns.
        return mVideoDuration;
    }

    public interface IProgressCallback {
        void onProgress(float process);
    }

    public void setProgressCallback(IProgressCallback callback) {
        mCallBack = callback;
    }

    public long getReadFramesCount() {
        // Counts only video timestamps queued in onMediaData.
        return frameCount;
    }

    public long getReaderTotalTime() {
        return mProcessDuration;
    }

    public int getVideoBitRate() {
        return mMp4Reader.getVideoBitRate();
    }

    public long getAudioDuration() {
        return mMp4Reader.getAudioDuration();
    }

    public int getSampleRate() {
        return mMp4Reader.getSampleRate();
    }

    public int getChannelsNum() {
        return mMp4Reader.getChannelNum();
    }

    public void setStartMixVideo() {
        mStartMixVideo = true;
    }

    public void setStartMixAudio() {
        mStartMixAudio = true;
    }

    public void setStartMixCallback(IAudioPtsCallback callback) {
        mAudioPtsCallback = callback;
    }

    public boolean hasAudioTrack() {
        return mMp4Reader.hasAudioTrack();
    }

    public boolean hasVideoTrack() {
        return mMp4Reader.hasVideoTrack();
    }

    public interface IAudioPtsCallback {
        public void onAudioPts(long pts);
    }
}
