/*
 * Wraps an Android MediaCodec as an encoder or decoder driven by two worker threads. openCodec
 * creates and configures the codec from an AVMediaFormat, start launches the threads, and
 * closeCodec joins them before stopping and releasing the codec, so the calls must come in that
 * order. Callers push input through sendData, which copies each buffer into a small bounded queue;
 * the feed thread takes from it and fills codec input buffers, while the eat thread drains output
 * and passes it to the overridable processOutBuffer and processMediaFormatChange hooks. Encoders
 * fed through a surface get no feed thread, and foreEndThread together with the stop flag ends the
 * eat thread instead.
 */
package com.vallenix.engine.record.codec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;

import com.vallenix.engine.common.Logger;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class BaseAvCodec implements IAVCodec {
    private static final String TAG = "BaseAvCodec";
    /**
     * Created in openCodec, used by both worker threads at the same time, and released and nulled
     * in closeCodec.
     */
    protected MediaCodec mMediaCodec;
    /**
     * Legacy buffer arrays indexed by the values dequeueInputBuffer and dequeueOutputBuffer
     * return; the output array is refetched when the codec reports INFO_OUTPUT_BUFFERS_CHANGED.
     */
    protected ByteBuffer[] mInputBuffers;
    protected ByteBuffer[] mOutputBuffers;
    /**
     * For decoders this is the render target passed in; for surface-input encoders it becomes the
     * codec's own input surface, which getInputSurface hands out.
     */
    protected Surface mSurface;

    protected IMediaDataCallBack mMediaDataCallBack;
    /**
     * Timeout in microseconds (10 ms) for every dequeue call, so both loops wake regularly instead
     * of blocking indefinitely.
     */
    final int TIMEOUT_USEC = 10000;
    private Thread mFeedThread;
    private Thread mEatThread;
    /**
     * Capped at five frames in openCodec, so sendData blocks whenever the feed thread falls
     * behind.
     */
    private BlockingQueue<BaseAVCodecFrame> mFrameQueue;
    private boolean mIsEncode = false;
    /**
     * Cleared only by foreEndThread; the eat thread stops on it only once mNotifyEatThreadStopFlag
     * is also set.
     */
    private boolean mIsThreadRunning = true;
    /**
     * Set in start for surface-input encoders, and by the feed thread right after it queues end of
     * stream.
     */
    private boolean mNotifyEatThreadStopFlag = false;
    /**
     * Reused by the eat thread for every dequeue; allocated in openCodec, so openCodec must run
     * before start.
     */
    private MediaCodec.BufferInfo mBufferInfo;
    /**
     * I-frame interval from the format; 0 triggers the configure retry path and, on a few specific
     * device models, a sync-frame request on every eat-loop pass.
     */
    private int mIInterval = 1;
    /**
     * Output buffers between forced sync frames; without key-gop in the format the counter cannot
     * reach it in practice.
     */
    private int gop = Integer.MAX_VALUE;
    /**
     * Counts output buffers handled by the eat thread; reset to zero whenever a sync frame is
     * requested.
     */
    private int frameCount = 0;
    /**
     * Rotation from the input format, written onto every output format passed to
     * processMediaFormatChange, replacing whatever the codec reports.
     */
    private int mRotate = 0;
    /**
     * Cached width and height alignment of the AVC encoder, filled on the first call to
     * getVideoEncodeAlignmentSize.
     */
    public static int[] VIDEO_ENCODE_SIZE;

    /**
     * Returns -1 only when the codec cannot be created; a configure failure gets one retry, and an
     * exception from that retry leaves this method uncaught, before the queue and buffer info
     * exist.
     */
    @Override
    public int openCodec(String mime, AVMediaFormat format, Surface surface, boolean encode) {
        mSurface = surface;
        mIsEncode = encode;
        // Reset so a reopened instance runs its threads again after an earlier foreEndThread.
        mIsThreadRunning = true;
        if (format.containsKey(MediaFormat.KEY_ROTATION)) {
            mRotate = format.getInteger(MediaFormat.KEY_ROTATION);
        }
        if (format.containsKey(MediaFormat.KEY_I_FRAME_INTERVAL)) {
            mIInterval = format.getInteger(MediaFormat.KEY_I_FRAME_INTERVAL);
        }
        if (format.containsKey("key-gop")) {
            gop = format.getInteger("key-gop");
        }

        // Flag handed to configure: CONFIGURE_FLAG_ENCODE for encoders, 0 for decoders.
        int type = 0;
        try {
            if (encode) {
                type = MediaCodec.CONFIGURE_FLAG_ENCODE;
                mMediaCodec = MediaCodec.createEncoderByType(mime);
            } else {
                type = 0;
                mMediaCodec = MediaCodec.createDecoderByType(mime);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Logger.info(TAG, "current mediaCodec names:" + mMediaCodec.getCodecInfo().getName());
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "BaseAvCodec::openCodec create codec failed" + mIsEncode);
            return -1;
        }

        // Only the keys listed in AVMediaFormatToMediaFormat reach the codec.
        MediaFormat mediaFormat = AVMediaFormatToMediaFormat(format);
        // For AVC encoders, scans the first encoder supporting the type, records the highest level
        // it offers with the Main profile into format, then asks for constant-quality bitrate
        // mode.
        if (mIsEncode && mime.equals(MediaFormat.MIMETYPE_VIDEO_AVC)) {
            int level = 0;
            MediaCodecInfo mCodecInfo = selectCodec(mime);
            MediaCodecInfo.CodecCapabilities capabilities = mCodecInfo.getCapabilitiesForType(mime);
            for (int i = 0; i < capabilities.profileLevels.length; i++) {
                Log.e(TAG, "profiles:" + capabilities.profileLevels[i].profile);
                Log.e(TAG, "levels:" + capabilities.profileLevels[i].level);
                if (capabilities.profileLevels[i].profile == MediaCodecInfo.CodecProfileLevel.AVCProfileMain) {
                    format.setInteger("profile", capabilities.profileLevels[i].profile);
                    // Keeps the maximum: Main entries with levels 8 then 4 leave level 8 in
                    // format.
                    if (capabilities.profileLevels[i].level > level) {
                        level = capabilities.profileLevels[i].level;
                        format.setInteger("level", level);
                    }
                }
            }
            mediaFormat.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CQ);
        }

        try {
            mMediaCodec.configure(mediaFormat, mSurface, null, type);
        } catch (Exception e) {
            e.printStackTrace();
            // The branch depends only on mIInterval, which stays 0 afterwards, so the eat thread's
            // per-pass sync request still applies on the listed devices; format is updated too so
            // the caller's object records -1.
            if (mIInterval == 0 && mIsEncode) {
                //configure failed with KEY_I_FRAME_INTERVAL=0, so modify it to -1 and try again
                format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, -1);
                mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, -1);
                mediaFormat.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR);
                mMediaCodec.configure(mediaFormat, mSurface, null, type);
            } else {
                //configure failed, so modify KEY_BITRATE_MODE to BITRATE_MODE_CBR and try again
                mediaFormat.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR);
                mMediaCodec.configure(mediaFormat, mSurface, null, type);
            }
        }

        // Surface input is created only after configure and only for encoders whose format asks
        // for COLOR_FormatSurface; it replaces any surface the caller passed, and start then skips
        // the feed thread.
        if (format.containsKey(MediaFormat.KEY_COLOR_FORMAT) && format.getInteger(MediaFormat.KEY_COLOR_FORMAT) == MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface && mIsEncode) {
            mSurface = mMediaCodec.createInputSurface();
        }

        // Fair FIFO holding at most five frames between sendData and the feed thread.
        mFrameQueue = new ArrayBlockingQueue<>(5, true);
        mBufferInfo = new MediaCodec.BufferInfo();
        Log.d(TAG, "BaseAvCodec::openCodec end" + mIsEncode);
        return 0;
    }

    /**
     * Must follow a successful openCodec; the buffer arrays are fetched after the codec starts, as
     * the legacy API requires. An encoder with a surface gets no feed thread and the stop flag is
     * set at once, so foreEndThread alone ends output; every other case feeds from the queue and
     * stops after an end-of-stream frame.
     */
    @Override
    public int start() {
        mMediaCodec.start();
        mOutputBuffers = mMediaCodec.getOutputBuffers();
        mInputBuffers = mMediaCodec.getInputBuffers();
        if (mSurface != null && mIsEncode) {
            mNotifyEatThreadStopFlag = true;
        } else {
            mFeedThread = new FeedThread();
        }
        mEatThread = new EatThread();
        if (null != mEatThread) {
            mEatThread.start();
        }
        if (null != mFeedThread) {
            mFeedThread.start();
        }
        Log.d(TAG, "BaseAvCodec::start end" + mIsEncode);
        return 0;
    }

    /**
     * Copies the payload out of the caller's buffer so it can be reused right after return, then
     * blocks while the queue is full. An interrupt while waiting drops the frame and still returns
     * 0.
     */
    @Override
    public int sendData(ByteBuffer buffer, AVCodecBufferInfo bufferInfo) {
        BaseAVCodecFrame frame = new BaseAVCodecFrame();
        byte[] frameData = null;
        // End-of-stream frames carry no bytes; otherwise size bytes are read from offset, e.g.
        // offset 4 and size 100 copy bytes 4 to 103 into a new array.
        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0) {
            frameData = new byte[bufferInfo.size];
            buffer.position(bufferInfo.offset);
            buffer.get(frameData);
        }
        // A fresh info per frame, so later changes to the caller's info do not affect queued
        // frames.
        MediaCodec.BufferInfo frameInfo = new MediaCodec.BufferInfo();
        frameInfo.presentationTimeUs = bufferInfo.presentationTimeUs;
        frameInfo.flags = bufferInfo.flags;
        frameInfo.offset = bufferInfo.offset;
        frameInfo.size = bufferInfo.size;

        frame.frameData = frameData;
        frame.frameInfo = frameInfo;
        try {
            mFrameQueue.put(frame);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Does nothing; end of stream reaches the codec only as BUFFER_FLAG_END_OF_STREAM passed
     * through sendData.
     */
    @Override
    public int sendEndFlag() {
        return 0;
    }

    /**
     * Joins both threads before stopping the codec, so it blocks until the feed thread has queued
     * end of stream and the eat thread has drained it, or until foreEndThread ends the surface
     * path; stopping first would pull the codec from under running threads. An interrupt skips the
     * remaining joins but still stops and releases the codec.
     */
    @Override
    public int closeCodec() {
        Log.d(TAG, "BaseAvCodec::closeCodec start " + mIsEncode);
        try {
            if (null != mFeedThread) {
                mFeedThread.join();
            }
            if (null != mEatThread) {
                mEatThread.join();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Nulled so a repeated close leaves the already released codec alone.
        if (null != mMediaCodec) {
            mMediaCodec.stop();
            mMediaCodec.release();
            mMediaCodec = null;
        }

        Log.d(TAG, "BaseAvCodec::closeCodec end" + mIsEncode);
        return 0;
    }

    /**
     * Read only by the eat thread, and honoured only once mNotifyEatThreadStopFlag is set; the
     * feed thread keeps waiting on the queue.
     */
    @Override
    public int foreEndThread() {
        mIsThreadRunning = false;
        return 0;
    }

    @Override
    public int setCallBack(IMediaDataCallBack callback) {
        mMediaDataCallBack = callback;
        return 0;
    }

    @Override
    public Surface getInputSurface() {
        return mSurface;
    }

    /**
     * Hook run on the eat thread with each new output format plus rotation; the base version
     * ignores it.
     */
    protected int processMediaFormatChange(AVMediaFormat mediaFormat) {
        return 0;
    }

    /**
     * Hook run on the eat thread for each non-empty output buffer and for end of stream, where
     * buffer may be null; the base version ignores it.
     */
    protected int processOutBuffer(ByteBuffer buffer, AVCodecBufferInfo bufferInfo) {
        return 0;
    }

    /**
     * Returns the first encoder in the platform list whose supported types match mimeType ignoring
     * case, or null when none does; decoders are never returned.
     */
    public static MediaCodecInfo selectCodec(String mimeType) {

        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (codecInfo.isEncoder()) {
                String[] types = codecInfo.getSupportedTypes();
                for (int j = 0; j < types.length; j++) {
                    if (types[j].equalsIgnoreCase(mimeType)) {
                        return codecInfo;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Computes the alignment once and caches it, keeping 16 by 16 below API 21 or when the lookup
     * throws, for example when no AVC encoder exists.
     */
    public static int[] getVideoEncodeAlignmentSize() {
        if (BaseAvCodec.VIDEO_ENCODE_SIZE == null) {
            int[] videoEncodeSize = new int[]{16, 16};
            if (Build.VERSION.SDK_INT >= 21)//api21增加了videoCapabilities这个属性
            {
                try {
                    MediaCodecInfo mCodecInfo = BaseAvCodec.selectCodec(MediaFormat.MIMETYPE_VIDEO_AVC);
                    MediaCodecInfo.CodecCapabilities capabilities = mCodecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC);
                    MediaCodecInfo.VideoCapabilities videoCaps = capabilities.getVideoCapabilities();
                    videoEncodeSize[0] = videoCaps.getWidthAlignment();
                    videoEncodeSize[1] = videoCaps.getHeightAlignment();
                    Log.d(TAG, "alignmentWidth=" + videoEncodeSize[0] + ", alignmentHeigth=" + videoEncodeSize[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            BaseAvCodec.VIDEO_ENCODE_SIZE = videoEncodeSize;
        }
        return BaseAvCodec.VIDEO_ENCODE_SIZE;
    }

    /**
     * Copies only the listed keys that are present; anything else in the codec format, such as
     * profile or level, does not reach the result.
     */
    public static AVMediaFormat MediaFormatToAVMediaFormat(MediaFormat mediaFormat) {
        AVMediaFormat format = new AVMediaFormat();
        if (mediaFormat.containsKey(MediaFormat.KEY_MIME)) {
            format.setString(MediaFormat.KEY_MIME, mediaFormat.getString(MediaFormat.KEY_MIME));
        }
        if (mediaFormat.containsKey(MediaFormat.KEY_BIT_RATE)) {
            format.setInteger(MediaFormat.KEY_BIT_RATE, mediaFormat.getInteger(MediaFormat.KEY_BIT_RATE));
        }
        if (mediaFormat.containsKey("csd-0")) {
            format.setByteBuffer("csd-0", mediaFormat.getByteBuffer("csd-0"));
        }
        if (mediaFormat.containsKey("csd-1")) {
            format.setByteBuffer("csd-1", mediaFormat.getByteBuffer("csd-1"));
        }
        if (mediaFormat.containsKey(MediaFormat.KEY_WIDTH)) {
            format.setInteger(MediaFormat.KEY_WIDTH, mediaFormat.getInteger(MediaFormat.KEY_WIDTH));
        }
        if (mediaFormat.containsKey(MediaFormat.KEY_HEIGHT)) {
            format.setInteger(MediaFormat.KEY_HEIGHT, mediaFormat.getInteger(MediaFormat.KEY_HEIGHT));
        }
        if (mediaFormat.containsKey(MediaFormat.KEY_COLOR_FORMAT)) {
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, mediaFormat.getInteger(MediaFormat.KEY_COLOR_FORMAT));
        }
        if (mediaFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
            format.setInteger(MediaFormat.KEY_FRAME_RATE, mediaFormat.getInteger(MediaFormat.KEY_FRAME_RATE));
        }
        if (mediaFormat.containsKey(MediaFormat.KEY_I_FRAME_INTERVAL)) {
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, mediaFormat.getInteger(MediaFormat.KEY_I_FRAME_INTERVAL));
        }

        if (mediaFormat.containsKey(MediaFormat.KEY_ROTATION)) {
            format.setInteger(MediaFormat.KEY_ROTATION, mediaFormat.getInteger(MediaFormat.KEY_ROTATION));
        }
        if (mediaFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
            format.setInteger(MediaFormat.KEY_SAMPLE_RATE, mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE));
        }
        if (mediaFormat.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {
            format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
        }
        if (mediaFormat.containsKey(MediaFormat.KEY_AAC_PROFILE)) {
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, mediaFormat.getInteger(MediaFormat.KEY_AAC_PROFILE));
        }
        if (mediaFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, mediaFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
        }
        return format;
    }

    /**
     * Counterpart of the conversion above that also carries KEY_IS_ADTS; keys absent from format
     * stay unset in the result.
     */
    public static MediaFormat AVMediaFormatToMediaFormat(AVMediaFormat format) {
        MediaFormat mediaFormat = new MediaFormat();
        if (format.containsKey(MediaFormat.KEY_MIME)) {
            mediaFormat.setString(MediaFormat.KEY_MIME, format.getString(MediaFormat.KEY_MIME));
        }
        if (format.containsKey(MediaFormat.KEY_BIT_RATE)) {
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, format.getInteger(MediaFormat.KEY_BIT_RATE));
        }
        if (format.containsKey("csd-0")) {
            mediaFormat.setByteBuffer("csd-0", format.getByteBuffer("csd-0"));
        }
        if (format.containsKey("csd-1")) {
            mediaFormat.setByteBuffer("csd-1", format.getByteBuffer("csd-1"));
        }
        if (format.containsKey(MediaFormat.KEY_WIDTH)) {
            mediaFormat.setInteger(MediaFormat.KEY_WIDTH, format.getInteger(MediaFormat.KEY_WIDTH));
        }
        if (format.containsKey(MediaFormat.KEY_HEIGHT)) {
            mediaFormat.setInteger(MediaFormat.KEY_HEIGHT, format.getInteger(MediaFormat.KEY_HEIGHT));
        }
        if (format.containsKey(MediaFormat.KEY_COLOR_FORMAT)) {
            mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, format.getInteger(MediaFormat.KEY_COLOR_FORMAT));
        }
        if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
            mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, format.getInteger(MediaFormat.KEY_FRAME_RATE));
        }
        if (format.containsKey(MediaFormat.KEY_I_FRAME_INTERVAL)) {
            mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, format.getInteger(MediaFormat.KEY_I_FRAME_INTERVAL));
        }

        if (format.containsKey(MediaFormat.KEY_ROTATION)) {
            mediaFormat.setInteger(MediaFormat.KEY_ROTATION, format.getInteger(MediaFormat.KEY_ROTATION));
        }
        if (format.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
            mediaFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, format.getInteger(MediaFormat.KEY_SAMPLE_RATE));
        }
        if (format.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {
            mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, format.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
        }
        if (format.containsKey(MediaFormat.KEY_AAC_PROFILE)) {
            mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, format.getInteger(MediaFormat.KEY_AAC_PROFILE));
        }
        if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
            mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
        }
        if (format.containsKey(MediaFormat.KEY_IS_ADTS)) {
            mediaFormat.setInteger(MediaFormat.KEY_IS_ADTS, format.getInteger(MediaFormat.KEY_IS_ADTS));
        }
        return mediaFormat;
    }

    public static MediaCodec.BufferInfo AVBufferInfoToBufferInfo(AVCodecBufferInfo bufferInfo) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.flags = bufferInfo.flags;
        info.presentationTimeUs = bufferInfo.presentationTimeUs;
        info.offset = bufferInfo.offset;
        info.size = bufferInfo.size;
        return info;
    }

    /**
     * A new object on each call, so the eat thread can keep reusing mBufferInfo after handing a
     * converted info to a hook.
     */
    public static AVCodecBufferInfo BufferInfoToAVBufferInfo(MediaCodec.BufferInfo bufferInfo) {
        AVCodecBufferInfo info = new AVCodecBufferInfo();
        info.flags = bufferInfo.flags;
        info.offset = bufferInfo.offset;
        info.presentationTimeUs = bufferInfo.presentationTimeUs;
        info.size = bufferInfo.size;
        return info;
    }

    /**
     * Queue element: a private copy of the payload, null for end of stream, plus its timing and
     * flags.
     */
    private static class BaseAVCodecFrame {
        byte[] frameData;
        MediaCodec.BufferInfo frameInfo;
    }

    /**
     * Drains codec output until an end-of-stream buffer, or until foreEndThread once the stop flag
     * is set, and issues sync-frame requests for encoders along the way.
     */
    private class EatThread extends Thread {

        public EatThread() {
            super("EatThread");
        }

        @Override
        public void run() {
            Log.d(TAG, "BaseAvCodec EatThread start " + mIsEncode);

            while (true) {
                // Checked before each dequeue, so a stop is seen within one timeout; the reported
                // info keeps the last dequeued timing but has only the end-of-stream flag, with a
                // null buffer.
                if (!mIsThreadRunning && mNotifyEatThreadStopFlag) {
                    mBufferInfo.flags = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                    AVCodecBufferInfo bufferInfo = BufferInfoToAVBufferInfo(mBufferInfo);
                    processOutBuffer(null, bufferInfo);
                    break;
                }

                // On API 19 and later encoders, requests an immediate sync frame on every pass
                // when the interval is 0 on a few specific device models, or when frameCount
                // reaches gop; with key-gop 30 the request goes out on the pass after the
                // thirtieth output buffer.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && mIsEncode) {
                    final boolean is_oppo_r7 = android.os.Build.MANUFACTURER.equals("OPPO") && android.os.Build.MODEL.equals("OPPO R7");
                    final boolean is_xiaomi = android.os.Build.MANUFACTURER.equals("Xiaomi");
                    final boolean is_xiaomi_c1 = android.os.Build.MODEL.equals("Coolpad 8675-HD");
                    boolean full_gop = false;
                    if (is_oppo_r7 || is_xiaomi || is_xiaomi_c1) {
                        full_gop = true;
                    }
                    if ((mIInterval == 0 && full_gop) || frameCount == gop) {
                        Bundle retBundle = new Bundle();
                        retBundle.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
                        mMediaCodec.setParameters(retBundle);
                        frameCount = 0;
                    }
                }
                int outputBufferIndex = 0;
                outputBufferIndex = mMediaCodec.dequeueOutputBuffer(mBufferInfo, TIMEOUT_USEC);
                // Negative indices are status codes, not buffers, so each restarts the loop
                // without touching frameCount.
                if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    continue;
                } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    // Later indices refer to the new array, so it must be refetched before any
                    // buffer is read.
                    mOutputBuffers = mMediaCodec.getOutputBuffers();
                    continue;
                } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    final MediaFormat newFormat = mMediaCodec.getOutputFormat();

                    AVMediaFormat mediaFormat = MediaFormatToAVMediaFormat(newFormat);
                    // Overwrites the codec's rotation with the value from the input format before
                    // the hook sees it.
                    mediaFormat.setInteger(MediaFormat.KEY_ROTATION, mRotate);
                    processMediaFormatChange(mediaFormat);
                    Log.d(TAG, "EatThread " + "newFormat " + mIsEncode + " " + newFormat);
                    continue;
                } else if (outputBufferIndex < 0) {
                    // Should not come here.
                    continue;
                }

                // Decoders with a surface render and release the buffer at once, before
                // processOutBuffer runs; all other cases release it only after the hook returns.
                boolean isRender = false;
                if (!mIsEncode && null != mSurface) {
                    isRender = true;
                }

                if (isRender) {
                    mMediaCodec.releaseOutputBuffer(outputBufferIndex, true);
                }
                ByteBuffer outputBuffer = mOutputBuffers[outputBufferIndex];
                // Encoder codec-config output is zeroed so it is not passed on as a frame; csd-0
                // and csd-1 reach the hook through the format-change path instead.
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0 && mIsEncode) {
                    mBufferInfo.size = 0;
                }
                // Empty buffers are skipped unless they carry end of stream, so the hook always
                // receives the final flag.
                if (mBufferInfo.size != 0 || (mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    AVCodecBufferInfo bufferInfo = BufferInfoToAVBufferInfo(mBufferInfo);
                    processOutBuffer(outputBuffer, bufferInfo);
                }
                if (!isRender) {
                    mMediaCodec.releaseOutputBuffer(outputBufferIndex, false);
                }
                // Incremented for every dequeued buffer, including config and empty ones, which is
                // what gop is compared against.
                frameCount += 1;
                // Returns directly, so the log line after the loop runs only for the foreEndThread
                // exit.
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    Log.d(TAG, "BaseAvCodec EatThread end return " + mIsEncode);
                    return;
                }
            }

            Log.d(TAG, "BaseAvCodec EatThread end" + mIsEncode);
        }
    }

    /**
     * Moves queued frames into codec input buffers, one frame per buffer, until it queues end of
     * stream, then sets the stop flag for the eat thread.
     */
    private class FeedThread extends Thread {

        public FeedThread() {
            super("FeedThread");
        }

        /**
         * Retries the 10 ms dequeue until an input buffer frees up, writes the bytes at offset 0
         * and queues them with the frame's timestamp; the original offset is not used because
         * sendData already copied from it. Returns true whenever it returns.
         */
        private boolean process(byte[] bytes, MediaCodec.BufferInfo bufferInfo, boolean isEOS) {
            int inputBufferIndex;
            do {
                inputBufferIndex = mMediaCodec.dequeueInputBuffer(TIMEOUT_USEC);
            } while (inputBufferIndex < 0);
            ByteBuffer inputBuffer = mInputBuffers[inputBufferIndex];
            inputBuffer.clear();

            // End-of-stream frames have null data and are queued as zero-length buffers carrying
            // only the flag.
            int len = (null == bytes) ? 0 : bytes.length;
            if (len > 0) {
                // A frame larger than the input buffer's capacity makes limit or put throw; run
                // catches that and moves on to the next frame.
                inputBuffer.limit(len);
                inputBuffer.put(bytes);
            }

            mMediaCodec.queueInputBuffer(inputBufferIndex, 0, len, bufferInfo.presentationTimeUs,
                    isEOS ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
            Log.d(TAG, "BaseAvCodec FeedThread " + mIsEncode + " " + bufferInfo.presentationTimeUs + " " + bufferInfo.size + " " + bufferInfo.flags);
            return true;
        }

        @Override
        public void run() {
            Log.d(TAG, "BaseAvCodec FeedThread start " + mIsEncode);
            boolean isEOS = false;
            while (true) {
                BaseAVCodecFrame pCodecFrame;

                try {
                    pCodecFrame = mFrameQueue.take();
                    if (pCodecFrame == null) {
                        continue;
                    }
                    // Taken from the copied info; process reapplies it as the only flag on the
                    // queued buffer.
                    isEOS = (pCodecFrame.frameInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                    process(pCodecFrame.frameData, pCodecFrame.frameInfo, isEOS);
                    if (isEOS) {
                        // Besides the normal end-of-stream exit, this lets the eat thread's stop
                        // check fire once foreEndThread is called.
                        mNotifyEatThreadStopFlag = true;
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
            }
            Log.d(TAG, "BaseAvCodec FeedThread end " + mIsEncode);
        }
    }
}
