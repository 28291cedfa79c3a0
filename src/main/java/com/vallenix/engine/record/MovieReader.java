/*
 * Opens a media file through a native demuxer, builds audio and video track formats from its
 * metadata, and streams packets to a caller's callback on a background thread. openReader must run
 * first to set the time window and formats. setTrackConfig, called before start, decides per track
 * whether packets go out compressed or through a hardware decoder, and start creates those
 * decoders and waits for the read thread to begin. Packets read directly and frames returned by
 * decoders all pass one filter that keeps timestamps inside the window, rebases them to each
 * track's first frame and sends at most one end-of-stream marker per track.
 */
package com.vallenix.engine.record;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.vallenix.engine.common.Logger;
import com.vallenix.engine.record.codec.AVCodecBufferInfo;
import com.vallenix.engine.record.codec.AVMediaFormat;
import com.vallenix.engine.record.codec.HWAudioDecode;
import com.vallenix.engine.record.codec.HWVideoDecode;
import com.vallenix.engine.record.codec.IAVCodec;
import com.vallenix.engine.record.codec.IMediaDataCallBack;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Implements IMediaDataCallBack so the decoders it creates can hand their output back to this
 * object, which filters it before passing it on.
 */
public class MovieReader implements IMediaDataCallBack {
    private static final String TAG = "MovieReader";
    private int mChannelNum = 1;
    private int mSampleRate = 44100;
    private int mHeight;
    private int mWidth;
    private long mDuration;
    private long mStartTime = Long.MIN_VALUE;
    private long mEndTime;//结束读取的时间点，后续的忽略
    private long mAudioDuration;
    private IMediaDataCallBack mMediaDataCallBack;
    private IAVCodec mVideoDecode;
    private IAVCodec mAudioDecode;
    private boolean mIsAudio;
    private int mRotation;
    private ReadThead mReadThread;
    private MP4DemuxerNative mMp4Demuxer;
    /**
     * Long.MIN_VALUE marks that no in-window frame has been seen yet; the first one's timestamp
     * becomes that track's zero point.
     */
    private long mFirstAudioFrameTime = Long.MIN_VALUE;
    private long mFirstVideoFrameTime = Long.MIN_VALUE;
    private AVMediaFormat mVideoTrackFormat = null;
    private AVMediaFormat mAudioTrackFormat = null;
    private boolean mHasAudio = false;
    private boolean mHasVideo = false;
    private boolean mVideoHasAudio = false;

    private boolean mRunningRead = false;
    /**
     * Handshake flag that start polls; the read thread sets it once its seek and buffer setup are
     * done.
     */
    private boolean mReadThreadIsStart = false;
    private boolean mEnableReadAudioTrack = true;
    private boolean mEnableReadVideoTrack = true;
    private boolean mAudioOutputIsRaw = false;
    private boolean mVideoOutputIsRaw = false;

    /**
     * Once a track's flag is set its later packets are dropped. The loop stops when audio is done
     * for pure audio, or when both flags are set otherwise.
     */
    private boolean mIsAudioArriveEndTime = false;
    private boolean mIsVideoArriveEndTime = false;
    private boolean mHaveAudioSendEndFlag = false;//生命周期内只发一次
    private boolean mHaveVideoSendEndFlag = false;//生命周期内只发一次

    private boolean mOpenVideoError = false;//是否没有打开文件，start时候判断

    /**
     * 40 × 1024 = 40,960 bytes, the read buffer used when the file has no video track.
     */
    private final int AUDIO_BUFFER_SIZE = 1024 * 40;
    private int mVideoBitRate = 0;

    private String mSuffix = null;//文件的后缀名，如mp3

    /**
     * Returns 0 on success and -1 when the demuxer cannot open the file or there is neither a
     * video track nor a pure-audio stream; an empty path throws instead.
     */
    public int openReader(final String pathName, long startTime, long endTime, IMediaDataCallBack callBack) throws IOException {
        if (TextUtils.isEmpty(pathName)) {
            throw new IOException("file is empty");
        }
        mStartTime = startTime;
        mEndTime = endTime;
        mMediaDataCallBack = callBack;
        mMp4Demuxer = new MP4DemuxerNative();
        if (mMp4Demuxer.openFile(pathName) != 0) {
            mOpenVideoError = true;
            Logger.debug(TAG,"open demuxer false");
            return -1;
        }
        mSuffix = getFormatName(pathName);
        if (mMp4Demuxer.hasAudioTrack()) {
            mSampleRate = mMp4Demuxer.getSampleRate();
            mChannelNum = mMp4Demuxer.getChannelNum();
            mHasAudio = true;
            String audioMime = mMp4Demuxer.getAudioMimetype();
            mAudioTrackFormat = AVMediaFormat.createAudioFormat(audioMime,mSampleRate, mChannelNum);
            // An AAC track with no video: a .aac suffix gets the ADTS flag, LC profile and a fixed
            // two-byte csd-0, .m4a takes csd-0 from the demuxer, and any other suffix gets no
            // csd-0.
            if (audioMime.equals("audio/mp4a-latm") && !mMp4Demuxer.hasVideoTrack()) {
                if (mSuffix.equals("aac")) {
                    mAudioTrackFormat.setInteger("is-adts", 1);
                    mAudioTrackFormat.setInteger("aac-profile", MediaCodecInfo.CodecProfileLevel.AACObjectLC);
                    byte[] info = {(byte) 0x11, (byte) 0x90};
                    ByteBuffer audioByteData = ByteBuffer.wrap(info);
                    mAudioTrackFormat.setByteBuffer("csd-0", audioByteData);
                } else if (mSuffix.equals("m4a")) {
                    byte[] audioData = mMp4Demuxer.getAudioConfigData();
                    ByteBuffer audioByteData = ByteBuffer.wrap(audioData);
                    mAudioTrackFormat.setByteBuffer("csd-0", audioByteData);
                }
                mIsAudio = true;
            } else if (audioMime.equals("audio/mpeg") && !mMp4Demuxer.hasVideoTrack()) {
                mIsAudio = true;
                byte[] audioData = mMp4Demuxer.getAudioConfigData();
                ByteBuffer audioByteData = ByteBuffer.wrap(audioData);
                mAudioTrackFormat.setByteBuffer("csd-0", audioByteData);
            } else {
                mIsAudio = false;
                byte[] audioData = mMp4Demuxer.getAudioConfigData();
                ByteBuffer audioByteData = ByteBuffer.wrap(audioData);
                mAudioTrackFormat.setByteBuffer("csd-0", audioByteData);
            }
            // The audio bit rate is fixed at 48,000 and is not read from the file.
            mAudioTrackFormat.setInteger(MediaFormat.KEY_BIT_RATE, 48000);
            mAudioDuration = mMp4Demuxer.getAudioDuration();
        }
        mDuration = mMp4Demuxer.getDuration();
        mRotation = mMp4Demuxer.getRotation();

        if (mMp4Demuxer.hasVideoTrack()){
            mWidth = mMp4Demuxer.getWidth();
            mHeight = mMp4Demuxer.getHeight();
            mHasVideo = true;
            mVideoHasAudio = mMp4Demuxer.hasAudioTrack();
            mVideoTrackFormat = AVMediaFormat.createVideoFormat(mMp4Demuxer.getVideoMimetype(), mWidth, mHeight);
            byte[] sps = mMp4Demuxer.getSPSData();
            byte[] pps = mMp4Demuxer.getPPSData();
            ByteBuffer spsByte = ByteBuffer.wrap(sps);
            ByteBuffer ppsByte = ByteBuffer.wrap(pps);
            mVideoTrackFormat.setByteBuffer("csd-0", spsByte);
            mVideoTrackFormat.setByteBuffer("csd-1", ppsByte);
            // Fixed at 1024 × 1024 = 1,048,576, the same value getVideoBitRate later reports.
            mVideoTrackFormat.setInteger(MediaFormat.KEY_BIT_RATE,1024*1024);
            mVideoBitRate = 1024*1024;
            mVideoTrackFormat.setInteger(MediaFormat.KEY_ROTATION, mRotation);
            Log.d(TAG, "MovieReader.openReader sucess");
            return 0;
        } else if (!mIsAudio){
            mOpenVideoError = true;
            Logger.debug(TAG,"open reader false");
            return -1;
        }
        Logger.debug(TAG,"current is pure audio,open reader true");
        return 0;
    }

    /**
     * A decoder is made only for a track that exists, is enabled and is set to raw output; every
     * other enabled track is sent compressed by the read thread. After a failed open this returns
     * -1 only while video reading is enabled.
     */
    public int start(Surface surface) {
        Log.d(TAG, "MovieReader.start begin" + this);
        if (mOpenVideoError && mEnableReadVideoTrack) {
            Log.d(TAG, "MovieReaderhas no video start error");
            return -1;
        }
        if (mHasVideo && mEnableReadVideoTrack && mVideoOutputIsRaw) {
            mVideoDecode = new HWVideoDecode();
            // With no surface the decoder writes to buffers, so a flexible YUV 420 color format is
            // requested for that output.
            if (surface == null) {
                mVideoTrackFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
            }
            mVideoDecode.setCallBack(this);
            String videoMime = mVideoTrackFormat.getString(MediaFormat.KEY_MIME);
            mVideoDecode.openCodec(videoMime, mVideoTrackFormat, surface, false);
            mVideoDecode.start();
        }
        if (mHasAudio && mEnableReadAudioTrack && mAudioOutputIsRaw) {
            mAudioDecode = new HWAudioDecode();
            String audioMime = mAudioTrackFormat.getString(MediaFormat.KEY_MIME);
            mAudioDecode.setCallBack(this);
            mAudioDecode.openCodec(audioMime, mAudioTrackFormat, null, false);
            mAudioDecode.start();
        }
        mReadThreadIsStart = false;
        mReadThread = new ReadThead();
        mReadThread.start();
        // Polls every 1 ms until run sets mReadThreadIsStart, so start returns only after any
        // initial seek has been issued.
        while (!mReadThreadIsStart) {
            try {
                Log.d(TAG, "MovieReader.start wait" + this);
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "MovieReader.start success");
        return 0;
    }

    /**
     * Delegates to the demuxer and returns its result; the read thread's own seek to the start
     * time happens separately in run.
     */
    public int seekTo(long seekTimeUs) {
        return mMp4Demuxer.seekTo(seekTimeUs);
    }

    // index 1 为音频轨，其他为视频轨
    public void setTrackConfig(int index, boolean enableTrack, boolean isOutputRaw) {
        if (index == 1) {
            mEnableReadAudioTrack = enableTrack;
            mAudioOutputIsRaw = isOutputRaw;
            // Marking a disabled track as already at its end time keeps the stop check at the top
            // of the read loop from waiting on it.
            if (!enableTrack) {
                mIsAudioArriveEndTime = true;
            }
        } else {
            mEnableReadVideoTrack = enableTrack;
            mVideoOutputIsRaw = isOutputRaw;
            if (!enableTrack) {
                mIsVideoArriveEndTime = true;
            }
        }
    }

    /**
     * Joins the read thread before closing the demuxer so the loop is no longer reading from it.
     * join blocks until the loop exits through end of file, the end time or forceClose.
     */
    public int closeReader() {
        try {
            if (mReadThread != null) {
                mReadThread.join();
            }
            mReadThread = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (mMp4Demuxer != null) {
            mMp4Demuxer.closeFile();
            mMp4Demuxer.release();
            mMp4Demuxer = null;
        }

        if (mVideoDecode != null) {
            mVideoDecode.closeCodec();
            mVideoDecode = null;
        }
        if (mAudioDecode != null) {
            mAudioDecode.closeCodec();
            mAudioDecode = null;
        }
        Log.d(TAG, "MovieReadercloseReader");
        return 0;
    }

    public int getWidth() {
        // Rotation 90 or 270 swaps the stored size: a 1920×1080 frame with rotation 90 reports
        // width 1080 and height 1920.
        if (mRotation == 90 || mRotation == 270) {
            return mHeight;
        } else {
            return mWidth;
        }
    }

    public int getHeight() {
        if (mRotation == 90 || mRotation == 270) {
            return mWidth;
        } else {
            return mHeight;
        }
    }

    public int getRotation() {
        return mRotation;
    }

    public int getChannelNum() {
        return mChannelNum;
    }

    public int getSampleRate() {
        return mSampleRate;
    }

    public long getDuration() {
        return mDuration;
    }

    public long getAudioDuration() {
        return mAudioDuration;
    }

    public int getVideoBitRate() {
        return mVideoBitRate;
    }

    public boolean isAudio() {
        return mIsAudio;
    }

    /**
     * Queries the demuxer rather than the cached flag, so it needs the demuxer created by
     * openReader.
     */
    public boolean hasAudioTrack() {
        return mMp4Demuxer.hasAudioTrack();
    }

    public boolean hasVideoTrack() {
        return mMp4Demuxer.hasVideoTrack();
    }

    /**
     * Clearing mRunningRead stops the read loop at its next check, and each decoder gets an end
     * flag before its thread is stopped. The read thread calls this itself when the end time is
     * reached.
     */
    public void forceClose() {
        mRunningRead = false;
        if (mVideoDecode != null) {
            mVideoDecode.sendEndFlag();
            mVideoDecode.foreEndThread();
        }
        if (mAudioDecode != null) {
            mAudioDecode.sendEndFlag();
            mAudioDecode.foreEndThread();
        }
        Logger.debug("MovieReaderforce Close read end");
    }

    public AVMediaFormat getVideoTrackFormat() {
        return mVideoTrackFormat;
    }

    public AVMediaFormat getAudioTrackFormat() {
        return mAudioTrackFormat;
    }

    @Override
    public void onMediaFormatChange(AVMediaFormat format, int type) {
        if (mMediaDataCallBack != null) {
            mMediaDataCallBack.onMediaFormatChange(format, type);
        }
    }

    @Override
    public int onMediaData(ByteBuffer data, AVCodecBufferInfo info, boolean packet, int type) {
        return onMediaDataToParent(data, info, true, type);
    }

    // type: 1 音频，2 视频
    private int onMediaDataToParent(ByteBuffer data, AVCodecBufferInfo info, boolean packet, int type) {
        // Copies info into a new object so rebasing does not change the caller's object, which the
        // read loop reuses for every packet.
        AVCodecBufferInfo pts = new AVCodecBufferInfo();
        pts.presentationTimeUs = info.presentationTimeUs;
        pts.size = info.size;
        pts.flags = info.flags;
        pts.offset = info.offset;
        int value = 0;
        if (mMediaDataCallBack != null) {
            // The window includes both ends. With start 2,000,000 and end 5,000,000, a first audio
            // frame at 2,040,000 goes out with pts 0 and a later one at 3,000,000 with 960,000.
            if (info.presentationTimeUs <= mEndTime && info.presentationTimeUs >= mStartTime) {
                if (type == 1) {
                    if (mFirstAudioFrameTime == Long.MIN_VALUE) {
                        mFirstAudioFrameTime = info.presentationTimeUs;
                    }
                    pts.presentationTimeUs = info.presentationTimeUs - mFirstAudioFrameTime;
                    pts.decodeTimeUs  = pts.presentationTimeUs;
                }
                if (type == 2) {
                    if (mFirstVideoFrameTime == Long.MIN_VALUE) {
                        mFirstVideoFrameTime = info.presentationTimeUs;
                    }
                    pts.presentationTimeUs = info.presentationTimeUs - mFirstVideoFrameTime;
                    pts.decodeTimeUs  = pts.presentationTimeUs;
                    // Compressed video takes pts and dts from the demuxer's current frame, so the
                    // container's decode times stay distinct from presentation times. Both are
                    // shifted by the same first-frame time.
                    if (!mVideoOutputIsRaw) {
                        pts.presentationTimeUs = mMp4Demuxer.getFramePts() - mFirstVideoFrameTime;
                        pts.decodeTimeUs  = mMp4Demuxer.getFrameDts() - mFirstVideoFrameTime;
                    }
                }
                value = mMediaDataCallBack.onMediaData(data, pts, packet, type);
            } else if (info.presentationTimeUs > mEndTime) {
                if (type == 1) {
                    if (!mHaveAudioSendEndFlag) {
                        pts.flags = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                        value = mMediaDataCallBack.onMediaData(data, pts, packet, type);
                        mHaveAudioSendEndFlag = true;
                    }
                    mIsAudioArriveEndTime = true;
                } else {
                    if (!mHaveVideoSendEndFlag) {
                        pts.flags = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                        value = mMediaDataCallBack.onMediaData(data, pts, packet, type);
                        mHaveVideoSendEndFlag = true;
                    }
                    mIsVideoArriveEndTime = true;
                }
            }
        }
        return value;
    }

    class ReadThead extends Thread {
        @Override
        public void run() {
            // Seeks only for a positive start, so a start of 0 or below reads from the beginning
            // of the file.
            if (mStartTime > 0) {
                mMp4Demuxer.seekTo(mStartTime);
            }
            int bufferSize = AUDIO_BUFFER_SIZE;
            if (mHasVideo) {
                // Video files size the shared buffer as width × height × 3, so 1280×720 gives
                // 2,764,800 bytes for packets of both tracks.
                bufferSize = mHeight*mWidth*3;
            }
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(bufferSize);
            AVCodecBufferInfo info = new AVCodecBufferInfo();
            mRunningRead = true;
            mReadThreadIsStart = true;
            while (mRunningRead) {
                // A pure-audio file ends as soon as audio reaches its end time. Otherwise
                // forceClose clears mRunningRead, and the continue returns to the loop test, which
                // then exits.
                if (mIsAudioArriveEndTime && mIsAudio) {//纯音频直接读取到要求的音频点
                    forceClose();
                    break;
                } else if (mIsAudioArriveEndTime && mIsVideoArriveEndTime) {
                    forceClose();
                    continue;
                }
                // A positive size is a packet, 0 means nothing was read and the loop tries again,
                // and a negative value means end of file.
                int size = mMp4Demuxer.readPacket(byteBuffer,bufferSize);
                if (size > 0){
                    info.flags = mMp4Demuxer.getFrameFlag();
                    info.size = size;
                    info.presentationTimeUs = mMp4Demuxer.getFramePts();
                    info.offset = 0;
                }else if (size == 0){
                    continue;
                } else {
                    // At end of file only the flag is changed, so size and pts keep the last
                    // packet's values. The flag test below routes this marker to both enabled
                    // tracks.
                    info.flags = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                }
                int trackIndex = mMp4Demuxer.getFrameTrackType();
                // Audio is track type 1 and video type 2, matching the type numbers
                // onMediaDataToParent expects.
                if ((trackIndex == 1 || info.flags == MediaCodec.BUFFER_FLAG_END_OF_STREAM) && mEnableReadAudioTrack) {
                    if (mAudioOutputIsRaw) {
                        if (mAudioDecode != null) {
                            mAudioDecode.sendData(byteBuffer, info);
                        }
                    } else {
                        onMediaDataToParent(byteBuffer, info, false, 1);
                    }
                }
                if ((trackIndex == 2 || info.flags == MediaCodec.BUFFER_FLAG_END_OF_STREAM) && mEnableReadVideoTrack) {
                    if (mVideoOutputIsRaw) {
                        if (mVideoDecode != null) {
                            mVideoDecode.sendData(byteBuffer, info);
                        }
                    } else {
                        onMediaDataToParent(byteBuffer, info, false, 2);
                    }
                }
                // Breaks only after the end-of-stream marker has been handed to both tracks.
                if (size < 0) {
                    Log.d(TAG, "MovieReader run read mp4 end");
                    break;
                }
            }
        }
    }

    /**
     * Returns the text after the last dot, case kept: "song.mp3" gives "mp3", "noext" gives "",
     * and "dir.v1/file" gives "v1/file". An upper-case ".AAC" therefore does not match the "aac"
     * check in openReader.
     */
    public static String getFormatName(String pathName) {
        String[] split = pathName.trim().split("\\.");
        if (split.length >= 2) {
            String type = split[split.length - 1];
            return type;
        }
        return "";
    }
    /**
     * Returns a fixed 1024, unrelated to AUDIO_BUFFER_SIZE.
     */
    public int getAudioBufferSize() {
        return 1024;
    }

}
