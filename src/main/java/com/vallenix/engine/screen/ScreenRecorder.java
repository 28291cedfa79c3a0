/*
 * Records the device screen into an MP4 file together with microphone audio. setPermissionData
 * builds the screen capture source from the projection permission intent. It then queues, on the
 * source's render thread, a chain of capture source, crop filter, overlay bitmap filter and
 * MovieWriter. startRecord, pauseRecord, resumeRecord and stopRecord drive the state enum, and
 * startRecord needs setPermissionData to have run first. Microphone PCM callbacks feed audio into
 * the same writer. A worker handler thread delivers the callback calls and deletes discarded
 * files, and statistics are posted after each stop.
 */
package com.vallenix.engine.screen;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.projection.MediaProjection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.vallenix.engine.common.Logger;
import com.vallenix.engine.record.MovieWriter;
import com.vallenix.engine.record.audio.AudioFrame;
import com.vallenix.engine.record.codec.AVCodecBufferInfo;
import com.vallenix.engine.render.filter.BitmapFilter;
import com.vallenix.engine.render.filter.CropFilter;
import com.vallenix.engine.render.source.ScreenRenderSource;
import com.vallenix.engine.render.source.ScreenRenderSourceCallback;
import com.vallenix.engine.sdk.api.DeviceEngine;
import com.vallenix.engine.sdk.api.LarkV2;
import com.vallenix.engine.sdk.api.MicrophoneRecordingCallback;
import com.vallenix.engine.sdk.api.ScreenRecordCropConfig;
import com.vallenix.engine.sdk.impl.EngineManager;
import com.vallenix.engine.sdk.impl.LarkV2Impl;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.HashMap;

public class ScreenRecorder implements Application.ActivityLifecycleCallbacks, MicrophoneRecordingCallback {
    private static final String TAG = "ScreenRecorder";

    /**
     * startRecord only leaves kIdle, pauseRecord and resumeRecord switch between kRecording and
     * kPause, and stopRecord returns to kIdle from either.
     */
    enum ScreenRecorderState {
        kIdle,          // no recording state
        kPause,         // pause recording
        kRecording,     // in the recording
    }

    /**
     * Runs the tasks posted by onActivityPaused and stopRecord; it is started in the constructor
     * and ended in release.
     */
    private HandlerThread workerThread;
    private Handler workerHandler;
    private ScreenRecorderState state = ScreenRecorderState.kIdle;
    /**
     * Null until setPermissionData; every recording method checks it first and treats null as
     * missing permission.
     */
    private ScreenRenderSource screenCapturer = null;
    /**
     * Both filters are created on the capturer's render thread and stay null until the task queued
     * in setPermissionData runs.
     */
    private CropFilter cropFilter;
    private BitmapFilter bitmapFilter;
    /**
     * One writer reused across recordings; it is the last target of the filter chain and also
     * receives microphone audio.
     */
    private MovieWriter fileWriter = new MovieWriter();
    /**
     * Path of the current recording; stopRecord resets it to empty.
     */
    private String filePath = "";
    private ScreenRecorderCallback callback;
    /**
     * Holds the decoded overlay only inside startRecord, and is recycled and cleared right after
     * it is passed to the bitmap filter.
     */
    private Bitmap bitmap;
    /**
     * Upper bounds for the output size; startRecord shrinks one side to match the cropped aspect
     * ratio for each recording without changing these bounds.
     */
    private int videoWidth = 1280;
    private int videoHeight = 720;

    /**
     * Registers lifecycle callbacks on the app context, which must be an Application for the cast
     * to succeed, and starts the worker thread; release undoes both.
     */
    public ScreenRecorder(ScreenRecorderCallback callback) {
        this.callback = callback;
        ((Application)EngineManager.getInstance().getAppContext()).registerActivityLifecycleCallbacks(this);

        // init worker thread
        workerThread = new HandlerThread("screen recorder worker thread");
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
    }

    /**
     * Pending worker tasks are removed before stopRecord, so the delete task that stopRecord posts
     * survives and still runs before the thread quits. The filters are released on the render
     * thread where they were created, queued before the capturer itself is released.
     */
    public void release() {
        // release worker resources
        workerHandler.removeCallbacksAndMessages(null);

        // stop recording
        stopRecord(false);

        // quitSafely lets the delete task posted by stopRecord above run before the thread ends.
        workerThread.quitSafely();

        // release screen capturer
        if (screenCapturer != null) {
            screenCapturer.executeOnRenderThread(new Runnable() {
                @Override
                public void run() {
                    if (cropFilter != null) {
                        cropFilter.release();
                        cropFilter = null;
                    }
                    if (bitmapFilter != null) {
                        bitmapFilter.release();
                        bitmapFilter = null;
                    }
                }
            });
            screenCapturer.release();
            screenCapturer = null;
        }
        // unregister app background callback
        ((Application)EngineManager.getInstance().getAppContext()).unregisterActivityLifecycleCallbacks(this);
    }

    /**
     * Replaces any previous capture source with one built from the permission result. Filters that
     * already exist are reused, so only the first call creates them. Returns 0 in every case.
     */
    @TargetApi(21)
    public int setPermissionData(Intent permissionData) {
        Logger.info(TAG, "setPermissionData");
        if (screenCapturer != null) {
            screenCapturer.release();
        }
        // init screen capturer
        screenCapturer = new ScreenRenderSource(EngineManager.getInstance().getAppContext(), permissionData,
                new MediaProjection.Callback() {
                    @Override
                    public void onStop() {
                    }
                }, new ScreenRenderSourceCallback() {
            @Override
            public void onScreenCaptureError(int err) {
                // Only capturer error 0 is forwarded, reported to the callback as error 3 with
                // detail 0.
                if (err == 0 && callback != null) {
                    callback.onRecordError(3, 0);
                }
            }
        });
        screenCapturer.executeOnRenderThread(new Runnable() {
            @Override
            public void run() {
                // init bitmap filter
                if (bitmapFilter == null) {
                    bitmapFilter = new BitmapFilter(EngineManager.getInstance().getAppContext());
                }
                // init crop filter
                if (cropFilter == null) {
                    cropFilter = new CropFilter(EngineManager.getInstance().getAppContext());
                }
                // chain capturer -> crop filter -> bitmap filter -> file writer
                screenCapturer.addTarget(cropFilter);
                cropFilter.addTarget(bitmapFilter);
                bitmapFilter.addTarget(fileWriter);
            }
        });
        return 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    /**
     * Fires for every activity of the application; a recording that is in kPause is not reported.
     */
    @Override
    public void onActivityPaused(Activity activity) {
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                if (state == ScreenRecorderState.kRecording && callback != null) {
                    // report an error when the app is paused during recording
                    callback.onRecordError(0, 0);
                }
            }
        });
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Returns 0 on success and -1 on any failure; the microphone is started after the permission
     * and state checks, and stopped again if screen capture fails to start.
     */
    public int startRecord(String outputDir, String contentFilePath, ScreenRecordCropConfig screenRecordCropConfig, int cameraMode) {
        // setPermissionData must have been called before any recording can start.
        if (screenCapturer == null) {
            Logger.error(TAG, "startRecord: no permission");
            return -1;
        }

        // Only one recording at a time; a paused recording has to be stopped before a new one can
        // start.
        if (state != ScreenRecorderState.kIdle) {
            Logger.error(TAG, "startRecord: already recording");
            return -1;
        }

        // start device engine microphone recording
        if (DeviceEngine.startRecordingMicrophone(this) != 0) {
            Logger.error(TAG, "startRecord: startRecordingMicrophone failed");
            return -1;
        }

        // start screen capture
        Logger.info(TAG, "startRecord");
        // Real metrics include the system decoration areas, so capture uses the full display size.
        Context context = EngineManager.getInstance().getAppContext();
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        Logger.info(TAG, "startRecord: screen width: " + metrics.widthPixels + ", screen height: " + metrics.heightPixels);
        if (screenCapturer.startCapture(metrics.widthPixels, metrics.heightPixels, cameraMode) == -1) {
            DeviceEngine.stopRecordingMicrophone();
            return -1;
        }

        // set bitmap overlay into bitmap filter
        if (bitmapFilter != null) {
            bitmapFilter.setScaleType(3);
            // A missing or unreadable file makes decodeFile return null; that is only logged, and
            // recording goes on without a new overlay.
            bitmap = BitmapFactory.decodeFile(contentFilePath);
            if (bitmap != null) {
                bitmapFilter.update(bitmap);
                bitmap.recycle();
                bitmap = null;
            } else {
                Logger.error(TAG, "startRecord: invalid bitmap");
            }
        }

        // apply crop config
        if (cropFilter != null) {
            cropFilter.setCropRegion(screenRecordCropConfig);
        }
        // The crop width and height scale the screen size, e.g. a 1000x2000 screen with 0.5 and
        // 0.5 gives a 500x1000 cropped area.
        int screenWidth = Math.round(metrics.widthPixels * screenRecordCropConfig.getWidth());
        int screenHeight = Math.round(metrics.heightPixels * screenRecordCropConfig.getHeight());
        int outWidth = videoWidth;
        int outHeight = videoHeight;
        // A zero-sized crop keeps the full videoWidth x videoHeight bounds and avoids dividing by
        // zero.
        if (screenWidth != 0 && screenHeight != 0) {
            float ratioYToX = (float)screenHeight / (float)screenWidth;
            // This local shadows the field: it is the height needed at full bound width, while
            // this.videoHeight is the bound. For 500x1000 the ratio is 2.0, giving 2560, which
            // exceeds 720, so outWidth becomes 360 and outHeight stays 720.
            int videoHeight = (int)(videoWidth * ratioYToX);
            if (videoHeight > this.videoHeight) {
                outWidth = (int)(this.videoHeight / ratioYToX);
            } else {
                outHeight = videoHeight;
            }
        }

        // start writer recording with sizes aligned to 16
        int alignedWidth = (outWidth >> 4) << 4;
        int alignedHeight = (outHeight >> 4) << 4;

        // Takes the aligned size, e.g. 360x720 becomes 352x720, and the writer is configured
        // afresh for each recording.
        fileWriter.setVideoFormat(MovieWriter.createVideoEncodeFormat(alignedWidth, alignedHeight, 1000 * 1000, 30, 150, 0), true);
        // Sample rate and channel count match the fields set on each AudioFrame in
        // onMicrophoneRecordedPcmData.
        fileWriter.setAudioFormat(MovieWriter.createAudioEncodeFormat(16000, 1, 48000), true);

        // Named by the milliseconds since boot, so each recording in outputDir gets its own name
        // unless two start in the same millisecond.
        filePath = outputDir + '/' + SystemClock.elapsedRealtime() + ".mp4";
        fileWriter.startRecord(filePath);
        state = ScreenRecorderState.kRecording;
        return 0;
    }

    /**
     * Pauses only the writer; nothing here stops screen capture or the microphone. Returns -1
     * unless the state is kRecording.
     */
    public int pauseRecord() {
        if (screenCapturer == null) {
            Logger.error(TAG, "pauseRecord: no permission");
            return -1;
        }
        if (state != ScreenRecorderState.kRecording) {
            return -1;
        }

        Logger.info(TAG, "pauseRecord");
        fileWriter.pauseRecord();
        state = ScreenRecorderState.kPause;
        return 0;
    }

    /**
     * Counterpart of pauseRecord; succeeds only from kPause.
     */
    public int resumeRecord() {
        if (screenCapturer == null) {
            Logger.error(TAG, "resumeRecord: no permission");
            return -1;
        }

        if (state != ScreenRecorderState.kPause) {
            return -1;
        }

        Logger.info(TAG, "resumeRecord");
        fileWriter.resumeRecord();
        state = ScreenRecorderState.kRecording;
        return 0;
    }


    /**
     * Stops the microphone on every call, even with no active recording, and returns 0 on every
     * path. With saveFile true the path goes to onRecordFileReady on the worker thread; otherwise
     * the file is deleted there.
     */
    public int stopRecord(final boolean saveFile) {
        // stop device engine microphone recording
        DeviceEngine.stopRecordingMicrophone();

        if (screenCapturer == null) {
            return 0;
        }

        if (state != ScreenRecorderState.kRecording && state != ScreenRecorderState.kPause) {
            return 0;
        }

        Logger.info(TAG, "stopRecord");
        // stop screen capture
        screenCapturer.stopCapture();

        // stop writer recording
        fileWriter.stopRecord();
        // The worker task uses a copy of the path, so a new startRecord may replace filePath
        // safely.
        state = ScreenRecorderState.kIdle;
        final String path = filePath;
        filePath = "";

        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                if (saveFile) {
                    if (callback != null) {
                        callback.onRecordFileReady(path);
                    }
                } else {
                    if (!path.isEmpty()) {
                        File file = new File(path);
                        if (file.isFile() && file.exists()) {
                            file.delete();
                        }
                    }
                }
            }
        });

        // post statistic to lark
        postStatisticToLark();

        return 0;
    }

    /**
     * The fps averages are sent as integers scaled by 100, e.g. 30.5 becomes 3050, and the
     * duration is divided by 1000. It dereferences the capturer and both filters, so it needs
     * setPermissionData's setup task to have run.
     */
    public void postStatisticToLark() {
        LarkV2.ValueEntry valueEntry = new LarkV2.ValueEntry();
        valueEntry.url = "engineSDK/screenRecordStatistic";
        valueEntry.strValues = new HashMap<String, String>();
        valueEntry.strValues.put("duration", String.valueOf(fileWriter.getRecordDuration() / 1000));
        valueEntry.strValues.put("sourceFpsAvg", String.valueOf((int)(screenCapturer.getSourceFpsTotal() * 100)));
        valueEntry.strValues.put("fileFpsAvg", String.valueOf((int)(fileWriter.getWriterFpsTotal() * 100)));
        valueEntry.strValues.put("encodeType", String.valueOf(fileWriter.getCodecType()));
        valueEntry.strValues.put("overlayDelayAvg", String.valueOf(bitmapFilter.getDelayAvg()));
        valueEntry.strValues.put("cropDelayAvg", String.valueOf(cropFilter.getDelayAvg()));
        LarkV2Impl.postValueEntry(valueEntry, LarkV2Impl.Category.ENGINE);
    }

    @Override
    public void onNoSpeechTimeoutEvent() {
    }

    /**
     * Wraps each PCM chunk as 16 kHz mono 16-bit raw audio and passes it straight to the writer.
     * ByteBuffer.wrap shares the array without copying it.
     */
    @Override
    public void onMicrophoneRecordedPcmData(byte[] buffer, int size) {
        AudioFrame audioFrame = new AudioFrame();
        audioFrame.isRawData = true;
        audioFrame.sampleRate = 16000;
        audioFrame.channelCount = 1;
        audioFrame.bytePerSample = 2;
        audioFrame.buffer = ByteBuffer.wrap(buffer);
        audioFrame.info = new AVCodecBufferInfo();
        audioFrame.info.size = buffer.length;
        audioFrame.info.offset = 0;
        audioFrame.info.flags = 0;
        audioFrame.info.presentationTimeUs = System.currentTimeMillis();
        fileWriter.newAudioDataReady(audioFrame);
    }

    @Override
    public void onMicrophoneRecordedOpusData(byte[] opusBuffer, int byteSent, int samplesPerChannel) {
    }

    @Override
    public void onMicrophoneRecordedIsacData(byte[] isacBuffer, int size, int encodedSampleRate) {
    }

    @Override
    public void onMicrophoneRecordedAacData(byte[] buffer, int size, int numberOfEncodedSamplesPerChannel) {
    }
}
