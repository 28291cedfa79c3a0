/*
 * Records camera video and microphone audio into a movie file, either in solo mode or in chorus
 * mode, where a chorus video plays alongside the camera. initRecordEngine must run first: it
 * builds the camera → beauty → sticker-or-chorus filter chain, the MovieWriter, the mix parameters
 * and a background HandlerThread. startRecord attaches the writer to the chain tail. Solo audio
 * reaches the writer live through mixCallbackData. Chorus mode instead writes raw mic and speaker
 * PCM to two temporary files, mixes them after stopRecord and stops the writer when that mix
 * completes. Filter work runs on the render thread, writer start/stop and PCM file writes run on
 * the background thread, and every client callback is posted through mHandler.
 */
package com.vallenix.engine.sdk.impl;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.vallenix.engine.common.Logger;
import com.vallenix.engine.common.live.helper.PrefHelper;
import com.vallenix.engine.common.util.OrientationManager;
import com.vallenix.engine.record.AIStickerFilter;
import com.vallenix.engine.record.ChorusFilter;
import com.vallenix.engine.record.MovieWriter;
import com.vallenix.engine.record.audio.AudioFrame;
import com.vallenix.engine.record.codec.AVCodecBufferInfo;
import com.vallenix.engine.render.base.GLRenderContext;
import com.vallenix.engine.render.base.RenderChain;
import com.vallenix.engine.render.common.ScaleUtil;
import com.vallenix.engine.render.filter.byteeffect.ByteEffectBeautifyBuilder;
import com.vallenix.engine.render.filter.byteeffect.ByteEffectFilter;
import com.vallenix.engine.render.source.CameraRenderSource;
import com.vallenix.engine.render.view.GLTextureView;
import com.vallenix.engine.sdk.api.AACDataCallback;
import com.vallenix.engine.sdk.api.BeautyParam;
import com.vallenix.engine.sdk.api.LocalEngineCallback;
import com.vallenix.engine.sdk.api.MediaPlayerCallback;
import com.vallenix.engine.sdk.api.MediaPlayerEngine;
import com.vallenix.engine.sdk.api.MicrophoneRecordingCallback;
import com.vallenix.engine.sdk.api.RecordConfig;
import com.vallenix.engine.sdk.api.RecordEngineCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.CameraVideoCapturer;

public class RecordEngineImpl implements AIStickerFilter.AIStickerCallback, ByteEffectFilter.ByteEffectCallback, CameraRenderSource.CaptureCallback, MediaPlayerCallback, MicrophoneRecordingCallback, com.vallenix.engine.sdk.impl.MixCallback, CameraVideoCapturer.CameraEventsHandler, CameraVideoCapturer.CameraSwitchHandler {
    private static final String TAG = "RecordEngineImpl";
    /**
     * Set to true on the background thread only after the writer has started, and set to false by
     * the delayed stop runnable; it gates the PCM callbacks, solo audio delivery and
     * getRecordProgressMs.
     */
    private AtomicBoolean mIsRecording = new AtomicBoolean(false);
    /**
     * Claimed with compareAndSet in stopRecord, so only one delayed stop can be pending at a time;
     * it is cleared when that stop runnable runs.
     */
    private AtomicBoolean mIsStopping = new AtomicBoolean(false);
    //资源
    private int mPlayerId = -1;
    private ByteEffectFilter mBeautyFilter;
    private CameraRenderSource mCameraSource;
    private AIStickerFilter mStickerFilter;
    /**
     * Encoder sink that is a target of the filter-chain tail only between startRecord and
     * stopRecord; it receives both video frames and audio frames.
     */
    private MovieWriter mMovieWriter;
    private ChorusFilter mChorusFilter;
    /**
     * Stored on the caller's thread by setChorusCoverPath; in chorus mode, startCameraPreview
     * refuses to start while this is empty.
     */
    private String mCoverPath;
    private GLTextureView mRenderView;
    //回调
    private RecordEngineCallback mCallback;
    //处理类
    private Context mAppContext;
    /**
     * Serializes writer start/stop with the PCM file writes, so a write queued after the streams
     * are opened runs after the open, and the close in the stop runnable runs after earlier
     * writes.
     */
    private HandlerThread mBgThread;
    private Handler mBgHandler;
    //合唱混音相关
    private AudioFileSource mAudioSourceNear;
    /**
     * Near (mic file) and far (speaker file) sources are created lazily by the first PCM callback
     * of each kind, handed to the file mix, and nulled after the mix so the next chorus recording
     * creates fresh ones.
     */
    private AudioFileSource mAudioSourcefar;
    /**
     * Holds the sample rate, channel count and echo delay passed to startMixPlayoutAndMic;
     * DelayValue updates its delay in place.
     */
    private MixParam mMixParam;
    /**
     * Paths of the temporary raw PCM files, built in startRecord with a millisecond timestamp
     * suffix and deleted when the mix completes.
     */
    private String mRecordAudioPath;
    private String mSpeakerAudioPath;
    /**
     * Open only during a chorus recording; they stay null if opening failed, and the stop runnable
     * closes them and sets them back to null.
     */
    private FileOutputStream mRecordAudioOutStream;
    private FileOutputStream mSpeakerAudioOutStream;
    //配置
    private RecordConfig mConfig;

    //参数
    private long mStartTime = 0;
    //solo录制视频格式
    private int mEncodeWidth = 540;
    private int mEncodeHeight = 960;
    /**
     * Solo and chorus encode settings are defaults that setConfigFromEngineParams can override
     * before they are used.
     */
    private int mEncodeBitRate = 1048576;
    private int mEncodeGop = 30;
    //合唱录制视频格式
    private int mChorusEncodeWidth = 720;
    private int mChorusEncodeHeight = 640;
    private int mChorusEncodeBitRate = 1048576;
    private int mChorusEncodeGop = 30;
    //相机视频格式
    private int mPreviewWidth = 720;
    /**
     * Camera capture size and frame rate; mFrameRate is also the encode frame rate in both modes.
     */
    private int mPreviewHeight = 1280;
    private int mFrameRate = 30;
    //麦克风音频格式
    private int mSampleRate = 16000;
    /**
     * Sample rate and channel count are shared by the audio encode format, the MixParam, every
     * AudioFrame built here and the mix output stream.
     */
    private int mChannelCount = 1;
    //回声延时
    private int mEngineParamDelay = 0;
    /**
     * Echo delay chosen at init from the stored average or the engine parameter, updated by
     * DelayValue, and stamped as delayMs on each solo audio frame.
     */
    private int mCurrentDelay = 0;
    /**
     * Preference keys holding a running sum and count of reported delays, so the average carries
     * over between engine sessions.
     */
    private final static String PREF_KEY_DELAY_SUM = "record_delay_sum";
    private final static String PREF_KEY_DELAY_COUNT = "record_delay_count";
    //是否opnesles
    private int mEngineParamUseOpenSLES = 0;
    /**
     * Stores the OpenSLES flag under which the saved delays were collected; a different flag at
     * init discards them.
     */
    private final static String PREF_KEY_USEOPENSLES = "use_opensles";
    private PrefHelper mPrefHelper;

    /**
     * Tail of the filter chain (the sticker filter in solo mode, the chorus filter in chorus mode)
     * that the writer and the render view hang from.
     */
    private RenderChain mLastFilter;

    private String mSavePath;
    /**
     * Cleared in chorus mode; while true, startRecord rebuilds the video format so it carries the
     * orientation current at that moment.
     */
    private boolean mIsSoloModel = true;

    private OrientationManager mOrientationManager;
    /**
     * Latest value from the orientation listener, used only as the rotation of the solo video
     * format at record start.
     */
    private int mCurOrientation = 0;

    /**
     * Bound to the looper of the thread that constructs this object; every client callback is
     * posted through it. Only posted Runnables are used, so the callback returning false has no
     * effect on them.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    /**
     * Codes either returned by the public methods or passed to onError; the hundreds digit groups
     * them (1 camera, 3 beauty, 4 player, 5 AI sticker), and -1 marks a call made in the wrong
     * state or mode.
     */
    public enum ErrorCode {
        /**
         * 成功
         */
        NO_ERROR(0),

        /**
         * 相机问题 10X
         */
        OPEN_CAMERA_FAILED(101),
        SWITCH_CAMERA_FAILED(102),
        CEMERA_ERROR(103),

        /**
         * 滤镜问题 30X
         */
        BEAUTY_FAILED(301),


        /**
         * 播放器问题 40x
         */
        PLAYER_ERROR(401),

        /**
         * AI贴纸问题 50x
         */
        LOAD_AIRESOURCE_ERROR(501),
        FIRE_INSTRUCTION_ERROR(502),

        /**
         * 接口非法问题
         */
        CALL_ILLEGAL(-1);


        /**
         * Numeric value exposed to clients through getCode.
         */
        private int code;

        ErrorCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Builds every resource in a fixed order and returns 0, or -1 if the local engine cannot be
     * created. In that case nothing after it is built, so the other methods would find null
     * fields.
     */
    public int initRecordEngine(RecordConfig config, String engineParams, RecordEngineCallback callback) {
        this.mConfig = config;
        this.mCallback = callback;
        // Parsed first because the encode sizes, echo delay and OpenSLES flag read below come from
        // these parameters.
        setConfigFromEngineParams(engineParams);

        //下面是创建语音引擎，传入空回调
        this.mAppContext = EngineManager.getInstance().getAppContext();
        this.mPrefHelper = PrefHelper.get();
        // The local engine is created with a callback whose methods all do nothing; only its
        // return code is checked.
        int ret = EngineManager.getInstance().createLocalEngine(new LocalEngineCallback() {
            @Override
            public void onVideoFrameReceived(int uid, int msg) {

            }

            @Override
            public void onRecordError(int error, int info) {

            }

            @Override
            public void onRecordFileReady(String path) {

            }

            @Override
            public void audioStreamTypeChanged(int mode) {

            }

            @Override
            public void onAudioRecordingStart() {

            }

            @Override
            public void onAudioRecordingStop() {

            }
        }, 0);
        if (ret < 0) {
            Logger.error(TAG, "create record engine failed");
            return -1;
        }

        //初始化编码器，设置参数
        mMovieWriter = new MovieWriter();
        // The chorus video format is fixed here, while the solo format is set again on every
        // startRecord so it can include the orientation.
        if (config.isChorus()) {
            mMovieWriter.setVideoFormat(MovieWriter.createVideoEncodeFormat(mChorusEncodeWidth, mChorusEncodeHeight, mChorusEncodeBitRate, mFrameRate, mChorusEncodeGop, 0), true);
            mIsSoloModel = false;
        }
        // The audio encode format is the same in both modes and uses the shared sample rate and
        // channel count.
        mMovieWriter.setAudioFormat(MovieWriter.createAudioEncodeFormat(mSampleRate, mChannelCount, 48000), true);

        // Must run before the delay preferences are read, so that averages stored under another
        // OpenSLES setting are cleared first.
        checkToResetDelayData();
        int delaySum = this.mPrefHelper.getInt(this.PREF_KEY_DELAY_SUM, 0);
        int delayCount = this.mPrefHelper.getInt(this.PREF_KEY_DELAY_COUNT, 0);
        // Integer average of stored delays, e.g. a sum of 450 over a count of 3 gives 150; with no
        // stored samples it stays 0.
        int delay = 0;
        if (delayCount != 0) {
            delay = delaySum / delayCount;
        }

        // A 0 average, whether from no samples or from rounding, falls back to the echoDelay
        // engine parameter, whose default is 0.
        if (delay == 0) {
            delay = mEngineParamDelay;
        }
        mCurrentDelay = delay;
        Logger.info(TAG, "MixParam delay:" + delay);

        // Solo mode passes a fourth argument of 1 that chorus mode omits.
        if (config.isChorus()) {
            mMixParam = new MixParam(mSampleRate, mChannelCount, mCurrentDelay);
        } else {
            mMixParam = new MixParam(mSampleRate, mChannelCount, mCurrentDelay, 1);
        }

        // This object serves as both the camera events handler and the capture callback, so camera
        // failures and the first frame arrive in the callbacks below.
        mCameraSource = new CameraRenderSource(mAppContext, this, this, mConfig.isDefaultFrontCamera(), true);
        mCameraSource.captureMirroredImage(true);
        // The arguments are passed as height then width (1280, 720), followed by the frame rate.
        mCameraSource.setCaptureParam(mPreviewHeight, mPreviewWidth, mFrameRate);
        mRenderView = new GLTextureView(mAppContext);
        mRenderView.setScaleType(ScaleUtil.SCALE_TYPE_FIT_CENTER);
        // The chain is built on the render thread: solo is camera → beauty → sticker → view, and
        // chorus is camera → beauty → chorus → view. The tail is kept in mLastFilter for attaching
        // the writer.
        mCameraSource.executeOnRenderThread(new Runnable() {
            @Override
            public void run() {
                mBeautyFilter = new ByteEffectBeautifyBuilder(mAppContext).build(RecordEngineImpl.this);
                if (!config.isChorus()) {
                    mStickerFilter = new AIStickerFilter(mAppContext, mPreviewWidth, mPreviewHeight);
                    mStickerFilter.setAIStickerCallback(RecordEngineImpl.this);
                    // The sticker stays inactive until enableAIResource(true) activates and starts
                    // it.
                    mStickerFilter.deactive(); // 默认关闭
                    mCameraSource.addTarget(mBeautyFilter);
                    mBeautyFilter.addTarget(mStickerFilter);
                    mStickerFilter.addTarget(mRenderView);
                    mLastFilter = mStickerFilter;
                } else {
                    mChorusFilter = new ChorusFilter(mAppContext);
                    mCameraSource.addTarget(mBeautyFilter);
                    mBeautyFilter.addTarget(mChorusFilter);
                    mChorusFilter.addTarget(mRenderView);
                    mLastFilter = mChorusFilter;
                }
            }
        });
        // Posted so that onRenderViewReady is delivered on mHandler's thread, like every other
        // client callback.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mCallback.onRenderViewReady(mRenderView);
            }
        });

        // Background thread used for writer start/stop and for PCM file writes; release quits it.
        this.mBgThread = new HandlerThread("record_engine");
        this.mBgThread.start();
        this.mBgHandler = new Handler(this.mBgThread.getLooper());

        // Player callbacks tie the chorus video to recording: onPrepared notifies the client and
        // onCompletion stops recording.
        MediaPlayerEngine.registerCallback(this);

        // The orientation manager is created here but stays inactive until enableSoloRotate(true);
        // meanwhile mCurOrientation keeps its last value, initially 0.
        mOrientationManager = new OrientationManager(mAppContext);
        mOrientationManager.setOrientationListener(new OrientationManager.IOrientationListener() {
            @Override
            public void onOrientationChanged(int orientation) {
                mCurOrientation = orientation;
            }
        });

        return 0;
    }

    /**
     * Turns orientation tracking on or off; it must be called after initRecordEngine, because the
     * manager is created there.
     */
    public void enableSoloRotate(boolean enable) {
        if (enable) {
            mOrientationManager.enable();
        } else {
            mOrientationManager.disable();
        }
    }

    /**
     * Example: stored flag 0 and engine flag 1 reset the delay sum and count to 0 and store 1;
     * equal flags leave the saved samples untouched.
     */
    private void checkToResetDelayData() {
        int lastUseOpenSLES = this.mPrefHelper.getInt(this.PREF_KEY_USEOPENSLES, 0);
        if (lastUseOpenSLES != this.mEngineParamUseOpenSLES) {
            this.mPrefHelper.put(this.PREF_KEY_DELAY_SUM, 0);
            this.mPrefHelper.put(this.PREF_KEY_DELAY_COUNT, 0);
            this.mPrefHelper.put(this.PREF_KEY_USEOPENSLES, this.mEngineParamUseOpenSLES);
        }
    }

    /**
     * Passes the flag straight to the camera source, so it requires a completed initRecordEngine.
     */
    public void setIsHuaweiMagicWindow(boolean isHuaweiMagicWindow) {
        this.mCameraSource.setIsHuaweiMagicWindow(isHuaweiMagicWindow);
    }

    //预览
    public int startCameraPreview() {
        // In chorus mode the preview may start only after setChorusCoverPath has stored a
        // non-empty path.
        if (mConfig.isChorus()&& TextUtils.isEmpty(mCoverPath)) {
            return ErrorCode.CALL_ILLEGAL.getCode();
        }
        mCameraSource.startPreview();
        return 0;
    }

    public int switchCamera() {
        // Returns 0 at once; the outcome arrives later through onCameraSwitchDone or
        // onCameraSwitchError.
        mCameraSource.switchCamera(this);
        return 0;
    }

    public int stopCameraPreview() {
        mCameraSource.stopPreview();
        return 0;
    }

    //设置底层美颜
    public int setBeautyParam(final boolean enabled, final BeautyParam param) {
        // Runs on the render thread, where the beauty filter was built. Disabling sets smoothing,
        // whitening and both reshape values to 0 instead of removing the filter.
        mCameraSource.executeOnRenderThread(new Runnable() {
            @Override
            public void run() {
                if (enabled) {
                    mBeautyFilter.setSmoothDegree(param.smoothDegree);
                    mBeautyFilter.setWhitenDegree(param.whitenDegree);
                    mBeautyFilter.setReshapeDegree(param.cheekDegree, param.eyeDegree);
                } else {
                    mBeautyFilter.setSmoothDegree(0.0f);
                    mBeautyFilter.setWhitenDegree(0.0f);
                    mBeautyFilter.setReshapeDegree(0.0f, 0.0f);
                }
            }
        });

        return 0;
    }

    //设置合唱视频
    public int setChorusVideoPath(final String videoPath) {
        // Chorus-only, like the cover, orientation and record checks that rely on the player id.
        if (!mConfig.isChorus()) {
            return ErrorCode.CALL_ILLEGAL.getCode();
        }
        mCameraSource.executeOnRenderThread(new Runnable() {
            @Override
            public void run() {
                // mPlayerId is assigned only when this render-thread task runs, so startRecord
                // keeps returning CALL_ILLEGAL until then; readiness is reported through
                // onPrepared.
                mPlayerId = EngineManager.getInstance().getPlayer().prepareAsync(videoPath, mChorusFilter, mChorusFilter);
            }
        });
        return 0;
    }

    //设置合唱封面
    public int setChorusCoverPath(final String coverPath) {
        // Rejected outside chorus mode, where mChorusFilter is never created.
        if (!mConfig.isChorus()) {
            return ErrorCode.CALL_ILLEGAL.getCode();
        }
        mCameraSource.executeOnRenderThread(new Runnable() {
            @Override
            public void run() {
                mChorusFilter.setCoverPath(coverPath);
            }
        });
        // Stored on the calling thread right away, so startCameraPreview can pass its check even
        // before the render thread has applied the cover.
        mCoverPath = coverPath;
        return 0;
    }

    //开始录制
    public int startRecord(final String savePath) {
        // A second start while recording is rejected; mIsRecording only turns true once the
        // background task below has run.
        if (this.mIsRecording.get()) {
            return ErrorCode.CALL_ILLEGAL.getCode();
        }
        // Chorus recording needs a player id from setChorusVideoPath.
        if (mConfig.isChorus() && mPlayerId < 0) {
            return ErrorCode.CALL_ILLEGAL.getCode();
        }

        // The solo format is rebuilt on each start so that the rotation recorded in the file
        // follows the orientation at this moment.
        if (mIsSoloModel) {
            mMovieWriter.setVideoFormat(MovieWriter.createVideoEncodeFormat(mEncodeWidth, mEncodeHeight, mEncodeBitRate, mFrameRate, mEncodeGop, mCurOrientation), true);
        }

        // Starts the device mix of playout and microphone. Its audio arrives through
        // mixCallbackData (solo) or the two PCM callbacks (chorus), which drop data until
        // mIsRecording becomes true.
        EngineManager.getInstance().getDevice().startMixPlayoutAndMic(this, mMixParam);
        mCameraSource.executeOnRenderThread(new Runnable() {
            @Override
            public void run() {
                // Attaching the writer to the chain tail on the render thread is what starts video
                // frames flowing into it.
                mLastFilter.addTarget(mMovieWriter);
            }
        });

        // On the background thread: start the writer, then in chorus mode start the player and
        // open both PCM files, and only after that mark recording and notify the client.
        this.mBgHandler.post(new Runnable() {
            public void run() {
                mMovieWriter.startRecord(savePath);
                if (mConfig.isChorus()) {
                    MediaPlayerEngine.start(mPlayerId);
                    // Both files go in the app's external "record" directory with rec_ and spe_
                    // prefixes; each name takes its own currentTimeMillis reading.
                    mRecordAudioPath = mAppContext.getExternalFilesDir("record").getAbsolutePath() +
                            "/rec_" + System.currentTimeMillis();
                    mSpeakerAudioPath = mAppContext.getExternalFilesDir("record").getAbsolutePath() +
                            "/spe_" + System.currentTimeMillis();
                    // If either open fails, its stream stays null; the stop runnable then skips
                    // the mix and stops the writer directly.
                    try {
                        mRecordAudioOutStream = new FileOutputStream(mRecordAudioPath);
                        mSpeakerAudioOutStream = new FileOutputStream(mSpeakerAudioPath);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // Set last so that audio callbacks never feed a writer or stream that has not been
                // started yet.
                mIsRecording.set(true);
                mHandler.post(new Runnable() {
                    public void run() {
                        mCallback.onRecordStart();
                    }
                });
            }
        });
        // Start time and the frame counter feed only the fps log written in stopRecord.
        mStartTime = System.currentTimeMillis();
        mCameraSource.startCountFrames();
        this.mSavePath = savePath;
        return 0;
    }

    //停止录制
    public int stopRecord() {
        // Rejects the call unless a recording is running and no other stop is already pending.
        if (!this.mIsRecording.get() || !this.mIsStopping.compareAndSet(false, true)) {
            return ErrorCode.CALL_ILLEGAL.getCode();
        }
        // The writer is detached first on the render thread, so no more video frames reach it.
        mCameraSource.executeOnRenderThread(new Runnable() {
            @Override
            public void run() {
                mLastFilter.removeTarget(mMovieWriter);
            }
        });

        // Runs on the background thread at least 300 ms later, after any PCM writes already queued
        // there. It clears both flags, stops the device mix, and then stops the writer in the way
        // that fits the mode.
        this.mBgHandler.postDelayed(new Runnable() {
            public void run() {
                mIsRecording.set(false);
                mIsStopping.set(false);
                EngineManager.getInstance().getDevice().stopMixPlayoutAndMic();
                if (mConfig.isChorus()) {
                    // The chorus video is paused and sought back to the start so it can be
                    // recorded again.
                    MediaPlayerEngine.pause(mPlayerId);
                    MediaPlayerEngine.seekTo(mPlayerId, 0, 1);
                    // Captured before closing, because closing sets both streams to null.
                    boolean streamsOpen = mRecordAudioOutStream != null && mSpeakerAudioOutStream != null;
                    try {
                        if (mRecordAudioOutStream != null) {
                            mRecordAudioOutStream.close();
                            mRecordAudioOutStream = null;
                        }
                        if (mSpeakerAudioOutStream != null) {
                            mSpeakerAudioOutStream.close();
                            mSpeakerAudioOutStream = null;
                        }
                        // Chorus mode encodes no live audio. The two raw PCM files are mixed
                        // afterwards, and the writer is stopped only from the mix's completion
                        // callback, unless a PCM file could not be opened at start.
                        if (streamsOpen) {
                            doMix();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Without both files the mix cannot run, so the sources are dropped and the
                    // writer is stopped here instead.
                    if (!streamsOpen) {
                        mAudioSourcefar = null;
                        mAudioSourceNear = null;
                        doStopWriterInternal();
                    }
                } else {
                    doStopWriterInternal();
                }
            }
        }, 300);
        // Everything from here on runs on the caller's thread right away, before the delayed stop
        // has run.
        mCameraSource.stopCountFrames();

        // Elapsed time in milliseconds as a float; e.g. 300 captured frames over 10000 ms log a
        // captureFps of 30.0.
        float costTime = System.currentTimeMillis() - mStartTime;
        long captureFrames = mCameraSource.getCaptureFramesCount();
        long writeFrames = mMovieWriter.getWriteFramesCount();
        Logger.info("RecordEngine", "captureFps: " + (float) (captureFrames / costTime * 1000.0)
                + " writeFps: " + (float) (writeFrames / costTime * 1000.0)
                + " totalTime: " + costTime
                + " captureFrames: " + captureFrames
                + "writeFrames: " + writeFrames);
        return 0;
    }

    /**
     * Stops the writer on whichever thread calls it (the background thread or the mix completion)
     * and posts onRecordStop with the path passed to startRecord.
     */
    private void doStopWriterInternal() {
        mMovieWriter.stopRecord();
        mHandler.post(new Runnable() {
            public void run() {
                mCallback.onRecordStop(mSavePath);
            }
        });
    }

    //混合伴奏，人声，进行编码
    private void doMix() {
        // Mixes the mic file (near) and the speaker file (far) into a stream at the shared format;
        // calling FileMixStop first ends any mix still running before this one starts.
        AudioStream mixStream = new AudioStream(mSampleRate, mChannelCount);
        FileMixParam param = new FileMixParam(mAudioSourceNear, mAudioSourcefar, mixStream);
        EngineManager.getInstance().getDevice().FileMixStop();
        EngineManager.getInstance().getDevice().FileMixStart(param, new FileMixCallback() {
            @Override
            public void OnFileMixData(byte[] mixdata) {
                // Each mixed chunk is wrapped as a raw 16-bit frame (bytePerSample 2) covering the
                // whole array, with offset 0 and flags 0.
                AudioFrame audioFrame = new AudioFrame();
                audioFrame.isRawData = true;
                audioFrame.sampleRate = mSampleRate;
                audioFrame.channelCount = mChannelCount;
                audioFrame.bytePerSample = 2;
                audioFrame.buffer = ByteBuffer.wrap(mixdata);
                AVCodecBufferInfo info = new AVCodecBufferInfo();
                info.size = mixdata.length;
                info.offset = 0;
                info.flags = 0;
                info.presentationTimeUs = System.currentTimeMillis();
                audioFrame.info = info;
                mMovieWriter.newAudioDataReady(audioFrame);
            }

            @Override
            public void OnCompletion() {
                // The writer is stopped before the temporary PCM files are deleted; the sources
                // are then cleared so the next chorus recording creates new ones.
                doStopWriterInternal();
                try {
                    new File(mRecordAudioPath).delete();
                    new File(mSpeakerAudioPath).delete();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                mAudioSourcefar = null;
                mAudioSourceNear = null;
            }
        });
    }

    /**
     * Returns -1 when not recording; otherwise it reports the writer's progress in milliseconds.
     */
    public long getRecordProgressMs() {
        if (!this.mIsRecording.get()) {
            return -1;
        }
        return this.mMovieWriter.getRecordProgressMs();
    }

    //释放
    public int release() {
        // Drops every queued background task, including a pending delayed stop, then quits the
        // thread.
        this.mBgHandler.removeCallbacksAndMessages(null);
        this.mBgThread.quit();
        // The filters and the camera are released on the render thread that owns them; the sticker
        // and chorus filters exist only in their own mode, hence the null checks.
        mCameraSource.executeOnRenderThread(new Runnable() {
            @Override
            public void run() {
                mBeautyFilter.release();
                if (mStickerFilter != null) {
                    mStickerFilter.release();
                }
                if (mChorusFilter != null) {
                    mChorusFilter.release();
                }
                mCameraSource.release();
            }
        });
        // After the GL context is released, any file mix is stopped and the local engine is
        // destroyed.
        GLRenderContext.release();
        EngineManager.getInstance().getDevice().FileMixStop();
        EngineManager.getInstance().destroyLocalEngine();
        return 0;
    }


    /**
     * Only a failed start reaches the client, as OPEN_CAMERA_FAILED.
     */
    @Override
    public void onCapturerStarted(boolean success) {
        Log.i(TAG, "onCapturerStarted:" + success);
        if (!success) {
            this.mHandler.post(new Runnable() {
                public void run() {
                    mCallback.onError(ErrorCode.OPEN_CAMERA_FAILED.getCode());
                }
            });
        }
    }

    @Override
    public void onCapturerStopped() {
        Log.i(TAG, "onCapturerStopped");
    }

    @Override
    public void onByteBufferFrameCaptured(byte[] data, int width, int height, long time, int rotation, long timestampNs) {

    }

    /**
     * The description text is dropped; the client receives only CEMERA_ERROR.
     */
    @Override
    public void onCameraError(String errorDescription) {
        this.mHandler.post(new Runnable() {
            public void run() {
                mCallback.onError(ErrorCode.CEMERA_ERROR.getCode());
            }
        });
    }

    @Override
    public void onCameraDisconnected() {

    }

    @Override
    public void onCameraFreezed(String errorDescription) {

    }

    @Override
    public void onCameraOpening(String cameraName) {

    }

    /**
     * The first rendered frame is reported as the preview start, together with whether the front
     * camera is in use.
     */
    @Override
    public void onFirstFrameAvailable() {
        this.mHandler.post(new Runnable() {
            public void run() {
                mCallback.onPreviewStart(mCameraSource.isFrontCamera());
            }
        });
    }

    @Override
    public void onCameraClosed() {

    }

    /**
     * Relays the result of switchCamera on mHandler's thread.
     */
    @Override
    public void onCameraSwitchDone(final boolean isFrontCamera) {
        this.mHandler.post(new Runnable() {
            public void run() {
                mCallback.onCameraSwitchDone(isFrontCamera);
            }
        });

    }

    /**
     * A failed switch is reported as SWITCH_CAMERA_FAILED.
     */
    @Override
    public void onCameraSwitchError(String errorDescription) {
        this.mHandler.post(new Runnable() {
            public void run() {
                mCallback.onError(ErrorCode.SWITCH_CAMERA_FAILED.getCode());
            }
        });
    }

    @Override
    public void onDecodingOneFrameElapsed(int playerId, int offset) {

    }

    /**
     * Beauty filter failures are reported as BEAUTY_FAILED, whatever the return value.
     */
    @Override
    public void onByteEffectError(int ret) {
        this.mHandler.post(new Runnable() {
            public void run() {
                mCallback.onError(ErrorCode.BEAUTY_FAILED.getCode());
            }
        });
    }

    /**
     * Solo audio from the device mix goes straight to the writer.
     */
    @Override
    public void mixCallbackData(byte[] data) {
        deleverAudioData(data);
    }

    /**
     * Speaker PCM is kept only during a chorus recording, and only once the writer accepts an
     * audio timestamp. The far source is created on first use, and the bytes are written on the
     * background thread in arrival order; writes that run after the stream is closed find null and
     * are skipped.
     */
    @Override
    public void OnSpeakerPcmData(final byte[] pcmData, final int sampleRate, final int channelCount) {
        if (!mIsRecording.get() || !mConfig.isChorus()) {
            return;
        }
        if (!mMovieWriter.trySetAudioEncodeTimestamp()) {
            return;
        }
        if (this.mAudioSourcefar == null) {
            this.mAudioSourcefar = new AudioFileSource(sampleRate, channelCount, this.mSpeakerAudioPath, true);
        }
        mBgHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mSpeakerAudioOutStream != null) {
                        mSpeakerAudioOutStream.write(pcmData);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Same path as the speaker data, but for microphone PCM, the near source and the rec_ file.
     */
    @Override
    public void OnRecordedPcmData(final byte[] pcmData, final int sampleRate, final int channelCount) {
        if (!mIsRecording.get() || !mConfig.isChorus()) {
            return;
        }
        if (!mMovieWriter.trySetAudioEncodeTimestamp()) {
            return;
        }

        if (this.mAudioSourceNear == null) {
            this.mAudioSourceNear = new AudioFileSource(sampleRate, channelCount, this.mRecordAudioPath, true);
        }
        mBgHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mRecordAudioOutStream != null) {
                        mRecordAudioOutStream.write(pcmData);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onMicrophoneRecordedAacData(byte[] data, int encodeLen, int plainLen) {

    }

    @Override
    public void onMicrophoneRecordedIsacData(byte[] data, int encodeLen, int plainLen) {

    }

    @Override
    public void onMicrophoneRecordedOpusData(byte[] data, int encodeLen, int plainLen) {

    }

    @Override
    public void onMicrophoneRecordedPcmData(final byte[] pcmData, final int sampleRate) {

    }

    @Override
    public void onNoSpeechTimeoutEvent() {

    }

    /**
     * Folds each non-zero reported delay into the persisted running average and applies it live.
     * E.g. delay 120 with a stored sum of 300 and a count of 2 stores 420 and 3, and sets the
     * delay to 140. A reported 0 is ignored.
     */
    @Override
    public void DelayValue(int delay) {
        Logger.info(TAG, "DelayValue: " + delay);
        if (delay != 0) {
            int delaySum = this.mPrefHelper.getInt(this.PREF_KEY_DELAY_SUM, 0);
            int delayCount = this.mPrefHelper.getInt(this.PREF_KEY_DELAY_COUNT, 0);
            delay += delaySum;
            delayCount += 1;
            this.mPrefHelper.put(this.PREF_KEY_DELAY_SUM, delay);
            this.mPrefHelper.put(this.PREF_KEY_DELAY_COUNT, delayCount);
            // The count is at least 1 here, since it was just incremented from a stored value.
            if (delayCount != 0) {
                delay /= delayCount;
                this.mMixParam.setDelay(delay);
                this.mCurrentDelay = delay;
            }
        }
    }

    /**
     * Solo recording only: it wraps the PCM as a raw 16-bit frame tagged with the current echo
     * delay; chorus audio comes from the file mix instead.
     */
    private void deleverAudioData(byte[] data) {
        if (!mIsRecording.get() || mConfig.isChorus()) {
            return;
        }
        AudioFrame audioFrame = new AudioFrame();
        audioFrame.isRawData = true;
        audioFrame.sampleRate = mSampleRate;
        audioFrame.channelCount = mChannelCount;
        audioFrame.bytePerSample = 2;
        audioFrame.delayMs = mCurrentDelay;
        audioFrame.buffer = ByteBuffer.wrap(data);
        AVCodecBufferInfo info = new AVCodecBufferInfo();
        info.size = data.length;
        info.offset = 0;
        info.flags = 0;
        info.presentationTimeUs = System.currentTimeMillis();
        audioFrame.info = info;
        mMovieWriter.newAudioDataReady(audioFrame);
    }


    /*
    * 处理MediaPlayer相关回调逻辑
    * */
    @Override
    public void onOpenFileFailed(int playerId, String filePath) {

    }

    /**
     * Any player error is reported as PLAYER_ERROR; what and extra are dropped.
     */
    @Override
    public void onError(int playerId, int what, int extra) {
        notifyError(ErrorCode.PLAYER_ERROR.getCode());
    }

    /**
     * Posts the code to the client on mHandler's thread; it is used by the render-thread tasks as
     * well.
     */
    private void notifyError(final int code) {
        this.mHandler.post(new Runnable() {
            public void run() {
                mCallback.onError(code);
            }
        });
    }

    /**
     * Tells the client the chorus video is ready; until the id from prepareAsync is stored,
     * startRecord is rejected.
     */
    @Override
    public void onPrepared(int playerId) {
        this.mHandler.post(new Runnable() {
            public void run() {
                mCallback.onChorusVideoPrepared();
            }
        });
    }

    @Override
    public void onSeekComplete(int playerId, int seekTime) {

    }

    /**
     * The end of the chorus video stops recording; when no recording is running, stopRecord just
     * returns CALL_ILLEGAL.
     */
    @Override
    public void onCompletion(int playerId) {
        stopRecord();
    }

    /**
     * Forwarded only in solo mode, where the sticker filter exists.
     */
    @Override
    public void onBellEnd(int playerId) {
        if (this.mStickerFilter != null) {
            mStickerFilter.onPlayerComplete(playerId);
        }
    }

    @Override
    public void onInfo(int playerId, int what, int extra) {

    }

    /**
     * With null input the defaults stay and are logged. Otherwise each section is read as a string
     * and parsed again, and every key is optional. A JSONException stops parsing, so values set
     * before it are kept, and the finally block logs the result either way.
     */
    public void setConfigFromEngineParams(String engineParams) {
        if (engineParams == null) {
            Logger.error(TAG, "RecordEngineImpl.setConfigFromEngineParams: engineParams is null, set default param");
            printRecordEngineConfig();
            return;
        }
        try {
            JSONObject paramsObject = new JSONObject(engineParams);
            if (paramsObject.has("recordVideoParams")) {
                String recordVideoParams = paramsObject.getString("recordVideoParams");
                JSONObject recordVideoParamsObject = new JSONObject(recordVideoParams);
                if (recordVideoParamsObject.has("soloEncodeWidth")) {
                    mEncodeWidth = recordVideoParamsObject.getInt("soloEncodeWidth");
                }
                if (recordVideoParamsObject.has("soloEncodeHeight")) {
                    mEncodeHeight = recordVideoParamsObject.getInt("soloEncodeHeight");
                }
                if (recordVideoParamsObject.has("soloAverageBitRate")) {
                    mEncodeBitRate = recordVideoParamsObject.getInt("soloAverageBitRate");
                }
                if (recordVideoParamsObject.has("soloEncodeGop")) {
                    mEncodeGop = recordVideoParamsObject.getInt("soloEncodeGop");
                }

                if (recordVideoParamsObject.has("chorusEncodeWidth")) {
                    mChorusEncodeWidth = recordVideoParamsObject.getInt("chorusEncodeWidth");
                }
                if (recordVideoParamsObject.has("chorusEncodeHeight")) {
                    mChorusEncodeHeight = recordVideoParamsObject.getInt("chorusEncodeHeight");
                }
                if (recordVideoParamsObject.has("chorusAverageBitRate")) {
                    mChorusEncodeBitRate = recordVideoParamsObject.getInt("chorusAverageBitRate");
                }
                if (recordVideoParamsObject.has("chorusEncodeGop")) {
                    mChorusEncodeGop = recordVideoParamsObject.getInt("chorusEncodeGop");
                }
            }

            if (paramsObject.has("audioParams")) {
                String audioParams = paramsObject.getString("audioParams");
                JSONObject audioParamsObject = new JSONObject(audioParams);
                if (audioParamsObject.has("echoDelay")) {
                    mEngineParamDelay = audioParamsObject.getInt("echoDelay");
                }
            }

            if (paramsObject.has("androidModeVolumeParams")) {
                String androidModeVolumeParams = paramsObject.getString("androidModeVolumeParams");
                JSONObject androidModeVolumeParamsObject = new JSONObject(androidModeVolumeParams);
                if (androidModeVolumeParamsObject.has("useOpenSLES")) {
                    mEngineParamUseOpenSLES = androidModeVolumeParamsObject.getInt("useOpenSLES");
                }
            }

        } catch (JSONException e) {
            Logger.error(TAG, "RecordEngineImpl.setConfigFromEngineParams: JSONException:" + e.toString());
        } finally {
            printRecordEngineConfig();
        }
    }

    /**
     * Logs only the solo and chorus video settings; the echo delay and OpenSLES flag are not
     * printed.
     */
    private void printRecordEngineConfig() {
        Logger.info(TAG, "RecordEngineImpl.printRecordEngineConfig: " +
                "  soloAverageBitRate: " + mEncodeBitRate + ", soloEncodeWidth: " + mEncodeWidth + ", soloEncodeHeight: " + mEncodeHeight + ", soloEncodeGop: " + mEncodeGop +
                "  chorusAverageBitRate: " + mChorusEncodeBitRate + ", chorusEncodeWidth: " + mChorusEncodeWidth + ", chorusEncodeHeight: " + mChorusEncodeHeight + ", chorusEncodeGop: " + mChorusEncodeGop);
    }

    //设置AI资源路径
    public int setAIResourcePath(final String resPath) {
        // Solo-only. The return value is NO_ERROR even when the render-thread load later fails;
        // that failure is reported through notifyError as LOAD_AIRESOURCE_ERROR.
        if (mConfig.isChorus()) {
            return ErrorCode.CALL_ILLEGAL.getCode();
        }
        mCameraSource.executeOnRenderThread(new Runnable() {
            @Override
            public void run() {
                if (mStickerFilter.setResourcePath(resPath) != 0) { // 参数为素材资源包文件路径
                    notifyError(ErrorCode.LOAD_AIRESOURCE_ERROR.getCode());
                }
            }
        });
        return ErrorCode.NO_ERROR.getCode();
    }

    //开启、关闭 素材资源渲染、AI识别
    public int enableAIResource(final boolean enable) {
        // Enabling both activates and starts the sticker filter; disabling only deactivates it.
        if (mConfig.isChorus()) {
            return ErrorCode.CALL_ILLEGAL.getCode();
        }
        mCameraSource.executeOnRenderThread(new Runnable() {
            @Override
            public void run() {
                if (enable) {
                    mStickerFilter.active();
                    mStickerFilter.start();
                } else {
                    mStickerFilter.deactive();
                }
            }
        });
        return ErrorCode.NO_ERROR.getCode();
    }

    //添加指令
    public int fire(final String instruction) {
        // A non-zero result from the sticker is reported asynchronously as FIRE_INSTRUCTION_ERROR,
        // while the call itself returns NO_ERROR.
        if (mConfig.isChorus()) {
            return ErrorCode.CALL_ILLEGAL.getCode();
        }
        mCameraSource.executeOnRenderThread(new Runnable() {
            @Override
            public void run() {
                if (mStickerFilter.fire(instruction) != 0) {  // 指令的名字
                    notifyError(ErrorCode.FIRE_INSTRUCTION_ERROR.getCode());
                }
            }
        });
        return ErrorCode.NO_ERROR.getCode();
    }

    /**
     * Sticker scene and instruction events are relayed by name to the client on mHandler's thread.
     */
    @Override
    public void onSceneStart(final String name) {
        this.mHandler.post(new Runnable() {
            public void run() {
                mCallback.onSceneStart(name);
            }
        });
    }

    @Override
    public void onSceneEnd(final String name) {
        this.mHandler.post(new Runnable() {
            public void run() {
                mCallback.onSceneEnd(name);
            }
        });
    }

    @Override
    public void onInstructionStart(final String name) {
        this.mHandler.post(new Runnable() {
            public void run() {
                mCallback.onInstructionStart(name);
            }
        });
    }

    @Override
    public void onInstructionEnd(final String name) {
        this.mHandler.post(new Runnable() {
            public void run() {
                mCallback.onInstructionEnd(name);
            }
        });
    }

    /**
     * Passes the callback straight to the writer, so it requires a completed initRecordEngine.
     */
    public int registerAACDataCallback(AACDataCallback callback) {
        this.mMovieWriter.registerAACDataCallback(callback);
        return ErrorCode.NO_ERROR.getCode();
    }

    /**
     * Rotates the view on the calling thread and the chorus filter on the render thread; rejected
     * outside chorus mode.
     */
    public int setChorusOrientation(final int rotation) {
        if (!mConfig.isChorus()) {
            return ErrorCode.CALL_ILLEGAL.getCode();
        }
        this.mRenderView.setRotation(rotation);
        this.mCameraSource.executeOnRenderThread(new Runnable() {
            @Override
            public void run() {
                mChorusFilter.setRotation(rotation);
            }
        });
        return ErrorCode.NO_ERROR.getCode();
    }
}
