/*
 * Wraps the native local engine and the Java media pipeline around it. initLocalEngine parses the
 * engine parameters, creates the shared native engine through LiveEngine, creates and initializes
 * the native local engine with its callback, and builds the camera source, beauty filter and
 * screen recorder. The camera source feeds the beauty filter, which openCamera connects to a
 * TextureViewRenderer preview, and these graph changes run on the camera's render thread. The
 * camera and screen-record methods return -1 while nativeLocalEngine is 0, and destroy tears the
 * pieces down and resets it. Screen-recorder and audio-stream events are passed on to the caller's
 * LocalEngineCallback.
 */
package com.vallenix.engine.sdk.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.vallenix.engine.beauty.BeautyManager;
import com.vallenix.engine.client.LiveClient;
import com.vallenix.engine.common.Logger;
import com.vallenix.engine.render.base.GLRenderContext;
import com.vallenix.engine.render.filter.byteeffect.ByteEffectFilter;
import com.vallenix.engine.render.source.CameraRenderSource;
import com.vallenix.engine.screen.ScreenRecorder;
import com.vallenix.engine.screen.ScreenRecorderCallback;
import com.vallenix.engine.sdk.api.CameraEventsHandler;
import com.vallenix.engine.sdk.api.EngineSdk;
import com.vallenix.engine.sdk.api.LocalEngineCallback;
import com.vallenix.engine.sdk.api.MediaPlayerCallback;
import com.vallenix.engine.sdk.api.ScreenRecordCropConfig;
import com.vallenix.engine.sdk.api.VolumeStreamChangedCallback;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.TextureViewRenderer;

public class LocalEngineImpl implements ScreenRecorderCallback, VolumeStreamChangedCallback {
    private static final String TAG = "LocalEngineImpl";
    /**
     * Copy of the shared handle held by LiveEngine; destroy frees it through
     * LiveEngine.deleteNativeEngine, not through this field.
     */
    private long nativeLiveEngine;

    /**
     * Non-zero only between initLocalEngine creating the native engine and destroy; the camera and
     * screen-record methods return -1 while it is 0.
     */
    private long nativeLocalEngine = 0;
    private LocalEngineCallback localEngineCallback;
    private EngineCallback engineCallback;
    /**
     * Native callback handle created from engineCallback; destroy frees it through the same
     * EngineCallback and resets it to 0.
     */
    private long nativeCallback;
    private DeviceEngineImpl deviceEngine;
    private MediaPlayerEngineImpl mediaPlayerEngine;

    // camera capture view.
    private TextureViewRenderer cameraView = null;
    /**
     * Guards cameraView, which is set on the caller's thread and read or cleared in tasks on the
     * camera render thread.
     */
    private Object cameraViewLock = new Object();

    private CameraRenderSource cameraCapturer;
    private Context appContext;

    /**
     * Set by openCamera and cleared by closeCamera; read by the camera event wrapper built in
     * initLocalEngine.
     */
    private CameraEventsHandler externalCameraEventHandler = null;
    /**
     * Fair read-write lock: camera events take the read side to copy the handler, and openCamera
     * and closeCamera take the write side to replace it.
     */
    private ReentrantReadWriteLock externalCameraEventHandlerLock = new ReentrantReadWriteLock(true);

    /**
     * Shared filter from BeautyManager that sits between the camera source and the preview view.
     */
    private ByteEffectFilter beautyFilter;
    private ScreenRecorder screenRecorder = null;

    // video parameters.
    private int cameraWidth  = 640;
    /**
     * Defaults of 640x480 at 15 fps stay in effect unless applyEngineParam finds preview values;
     * they are handed to setCaptureParam during init.
     */
    private int cameraHeight = 480;
    private int cameraFps    = 15;

    // screen capture parameters.
    private int screenCaptureFps = 15;

    /**
     * Returns -1 only when a native engine already exists and 0 otherwise, including the branch
     * where the shared handle is 0 and nothing else is created. Parameters are applied first
     * because the camera size and frame rate used below depend on them.
     */
    public int initLocalEngine(LiveClient liveClient,
                               int engineRole,
                               String engineParam,
                               LocalEngineCallback callback) {
        applyEngineParam(engineParam);
        if (LiveEngine.getInstance().createNativeEngine() < 0) {
            Logger.error(TAG, "create native engine failed when creating local engine");
            return -1;
        }
        nativeLiveEngine = LiveEngine.getInstance().getNativeLiveEngine();
        if (nativeLiveEngine != 0) {
            nativeLocalEngine = nativeCreate(nativeLiveEngine);
            localEngineCallback = callback;
            engineCallback = new EngineCallback();
            // Both the Java callback and its native counterpart are kept so that destroy can free
            // the native one.
            nativeCallback = engineCallback.createNativeLocalCallback(callback);
            nativeRegisterCallback(nativeLocalEngine, nativeCallback);

            // A null or empty engineParam reaches native code as "".
            nativeInit(nativeLocalEngine,
                       liveClient.getNativeLiveClient(),
                       engineRole,
                       TextUtils.isEmpty(engineParam) ? "" : engineParam,
                       EngineSdk.version());

            // create deviceEngine.
            deviceEngine = new DeviceEngineImpl();

            // init camera
            appContext = EngineManager.getInstance().getAppContext();
            // The wrapper handler below logs each camera event and passes it to the external
            // handler installed by openCamera, if any; every method copies the reference under the
            // read lock in the same way as onCameraError.
            cameraCapturer = new CameraRenderSource(appContext, null,
                    new CameraEventsHandler() {
                @Override
                public void onCameraError(String error) {
                    Logger.error("CameraCapture", "onCameraError: " + error);
                    // The external handler is called after the read lock is released, so it may
                    // call openCamera or closeCamera.
                    externalCameraEventHandlerLock.readLock().lock();
                    CameraEventsHandler handler = externalCameraEventHandler;
                    externalCameraEventHandlerLock.readLock().unlock();
                    if (handler != null)
                        handler.onCameraError(error);
                }

                @Override
                public void onCameraDisconnected() {
                    Logger.error("CameraCapture", "onCameraDisconnected");
                    externalCameraEventHandlerLock.readLock().lock();
                    CameraEventsHandler handler = externalCameraEventHandler;
                    externalCameraEventHandlerLock.readLock().unlock();
                    if (handler != null)
                        handler.onCameraDisconnected();
                }

                @Override
                public void onCameraFreezed(String reason) {
                    Logger.warning("CameraCapture", "onCameraFreezed: " + reason);
                    externalCameraEventHandlerLock.readLock().lock();
                    CameraEventsHandler handler = externalCameraEventHandler;
                    externalCameraEventHandlerLock.readLock().unlock();
                    if (handler != null)
                        handler.onCameraFreezed(reason);
                }

                @Override
                public void onCameraOpening(String cameraName) {
                    Logger.info("CameraCapture", "onCameraOpening: " + cameraName);
                    externalCameraEventHandlerLock.readLock().lock();
                    CameraEventsHandler handler = externalCameraEventHandler;
                    externalCameraEventHandlerLock.readLock().unlock();
                    if (handler != null)
                        handler.onCameraOpening(cameraName);
                }

                @Override
                public void onFirstFrameAvailable() {
                    Logger.info("CameraCapture", "onFirstFrameAvailable");
                    externalCameraEventHandlerLock.readLock().lock();
                    CameraEventsHandler handler = externalCameraEventHandler;
                    externalCameraEventHandlerLock.readLock().unlock();
                    if (handler != null)
                        handler.onFirstFrameAvailable();
                }

                @Override
                public void onCameraClosed() {
                    Logger.info("CameraCapture", "onCameraClosed");
                    externalCameraEventHandlerLock.readLock().lock();
                    CameraEventsHandler handler = externalCameraEventHandler;
                    externalCameraEventHandlerLock.readLock().unlock();
                    if (handler != null)
                        handler.onCameraClosed();
                }
            }, true, false);
            
            // Uses the values parsed by applyEngineParam, or the defaults.
            cameraCapturer.setCaptureParam(cameraWidth, cameraHeight, cameraFps);
            
            // setup beauty filter.
            BeautyManager.getInstance().registerBeautyCallback(null);
            beautyFilter = BeautyManager.getInstance().getBeautyFilter();
            // The filter graph is changed only on the render thread, so the link from capturer to
            // filter is queued there instead of being made here.
            cameraCapturer.executeOnRenderThread(new Runnable() {
                @Override
                public void run() {
                    cameraCapturer.addTarget(beautyFilter);
                }
            });

            // screen record
            screenRecorder = new ScreenRecorder(this);
        } else {
            Logger.error(TAG, "nativeLiveEngine is null when creating local engine");
        }
        return 0;
    }

    /**
     * Only one player engine may exist. The field is assigned before initNative, so after a failed
     * native init later calls also return -1 until destroy clears it.
     */
    public int registerPlayerCallback(MediaPlayerCallback playerCallback) {
        if (mediaPlayerEngine != null)
            return -1;

        mediaPlayerEngine = new MediaPlayerEngineImpl();

        if (mediaPlayerEngine.initNative() < 0)
            return -1;

        mediaPlayerEngine.registerCallback(playerCallback);
        return 0;
    }

    public DeviceEngineImpl getDeviceEngine() {
        return deviceEngine;
    }
    
    public MediaPlayerEngineImpl getMediaPlayerEngine() {
        return mediaPlayerEngine;
    }

    /**
     * Passes audio stream type changes on; nothing is sent when no callback has been supplied.
     */
    @Override
    public void audioStreamTypeChanged(int audioStreamType) {
        if (localEngineCallback != null) {
            localEngineCallback.audioStreamTypeChanged(audioStreamType);
        }
    }

    /**
     * closeCamera runs while nativeLocalEngine is still non-zero, since it returns early when the
     * handle is 0. The handle is reset only afterwards, so a second destroy stops at the first
     * check. The GL render context is released last, after the capturer and the filter.
     */
    public void destroy() {
        if (nativeLocalEngine == 0) {
            Logger.error(TAG, "local engine is already destroyed");
            return;
        }

        closeCamera();
        screenRecorder.release();

        if (deviceEngine != null) {
            deviceEngine.destroy();
            deviceEngine = null;
        }

        LiveEngine.getInstance().deleteNativeEngine();

        if (engineCallback != null && nativeCallback != 0) {
            engineCallback.destroyNativeLocalCallback(nativeCallback);
            nativeCallback = 0;
        }

        if (mediaPlayerEngine != null) {
            mediaPlayerEngine.destroyPlayerEngine();
            mediaPlayerEngine = null;
        }

        nativeLocalEngine = 0;
        cameraCapturer.release();
        beautyFilter.release();
        
        GLRenderContext.release();
    }

    /**
     * The screen-record methods here share one rule: they return -1 before init or after destroy,
     * and otherwise return the ScreenRecorder's result.
     */
    public int setPermissionData(Intent intent) {
        if (nativeLocalEngine == 0) {
            Logger.error(TAG, "setPermissionData: nativeLocalEngine is null");
            return -1;
        } else {
            return screenRecorder.setPermissionData(intent);
        }
    }

    public int startScreenRecord(String outputPath, String outputFilePrefix, ScreenRecordCropConfig cropConfig) {
        if (nativeLocalEngine == 0) {
            Logger.error(TAG, "startScreenRecord: nativeLocalEngine is null");
            return -1;
        } else {
            // The frame rate comes from the screenCaptureParams framerate, 15 by default.
            return screenRecorder.startRecord(outputPath, outputFilePrefix, cropConfig, screenCaptureFps);
        }
    }

    public int pauseScreenRecord() {
        if (nativeLocalEngine == 0) {
            Logger.error(TAG, "pauseScreenRecord: nativeLocalEngine is null");
            return -1;
        } else {
            return screenRecorder.pauseRecord();
        }
    }

    public int resumeScreenRecord() {
        if (nativeLocalEngine == 0) {
            Logger.error(TAG, "resumeScreenRecord: nativeLocalEngine is null");
            return -1;
        } else {
            return screenRecorder.resumeRecord();
        }
    }

    public int stopScreenRecord(Boolean isCancel) {
        if (nativeLocalEngine == 0) {
            Logger.error(TAG, "stopScreenRecord: nativeLocalEngine is null");
            return -1;
        } else {
            return screenRecorder.stopRecord(isCancel);
        }
    }

    /**
     * ScreenRecorder reports through these two methods; each is passed on only if a callback was
     * given at init.
     */
    @Override
    public void onRecordFileReady(String outputFilePath) {
        if (localEngineCallback != null)
            localEngineCallback.onRecordFileReady(outputFilePath);
    }

    @Override
    public void onRecordError(int errorType, int errorCode) {
        if (localEngineCallback != null)
            localEngineCallback.onRecordError(errorType, errorCode);
    }

    // open camera and render its preview into the given view.
    public int openCamera(View view, CameraEventsHandler cameraEventHandler) {
        if (nativeLocalEngine == 0) {
            Logger.error(TAG, "openCamera: nativeLocalEngine is null");
            return -1;
        } else {

            // check view type
            if (!(view instanceof TextureViewRenderer)) {
                throw new IllegalArgumentException("view must be instance of TextureViewRenderer");
            }
            // The handler is replaced before the already-open check, so a second openCamera that
            // returns -1 still installs its handler.
            externalCameraEventHandlerLock.writeLock().lock();
            externalCameraEventHandler = cameraEventHandler;
            externalCameraEventHandlerLock.writeLock().unlock();

            // Only one preview view at a time; the view is claimed and initialized under the lock
            // before preview starts.
            synchronized (cameraViewLock) {
                if (cameraView != null) {
                    Logger.error(TAG, "openCamera: camera is already opened");
                    return -1;
                }

                cameraView = (TextureViewRenderer) view;
                cameraView.init();
            }

            cameraCapturer.startPreview();

            // Connecting the filter to the view runs later on the render thread, and it takes
            // cameraViewLock so it sees the view set above.
            cameraCapturer.executeOnRenderThread(new Runnable() {
                @Override
                public void run() {
                    synchronized (cameraViewLock) {
                        // add view into renderTarget
                        beautyFilter.addTarget(cameraView);
                    }
                }
            });

            return 0;
        }
    }

    /**
     * Clears the external handler first, so camera events that read it after this point find null,
     * then stops preview. The view is detached and released on the render thread, so cameraView
     * stays non-null until that task runs, and an openCamera made in between returns -1.
     */
    public int closeCamera() {
        if (nativeLocalEngine == 0) {
            Logger.error(TAG, "openCamera: nativeLocalEngine is null");
            return -1;
        } else {
            externalCameraEventHandlerLock.writeLock().lock();
            externalCameraEventHandler = null;
            externalCameraEventHandlerLock.writeLock().unlock();
            
            cameraCapturer.stopPreview();

            cameraCapturer.executeOnRenderThread(new Runnable() {
                @Override
                public void run() {
                    synchronized (cameraViewLock) {
                        beautyFilter.removeTarget(cameraView);
                        if (cameraView != null) {
                            cameraView.release();
                            cameraView = null;
                        }
                    }
                }
            });
            return 0;
        }
    }

    /**
     * Expects a JSON object whose optional previewParams and screenCaptureParams entries are read
     * as strings and parsed again as JSON objects. Example: a previewParams entry holding width
     * 1280 and height 720 sets a 1280x720 capture and keeps the 15 fps default. Absent keys keep
     * their current values. A null or malformed input, including "", logs an error and keeps the
     * defaults, but values read before a parse failure stay applied. The final values are logged
     * in every case.
     */
    private void applyEngineParam(String engineParam) {
        if (engineParam == null) {
            Logger.error(TAG, "LocalEngineImpl.applyEngineParam: engineParams is null,set defaut param!");
            printApplyEngineParam();
            return;
        }

        try {
            JSONObject objMain = new JSONObject(engineParam);
            if (objMain.has("previewParams")) {
                String previewParams = objMain.getString("previewParams");
                JSONObject objPreviewParams = new JSONObject(previewParams);
                if (objPreviewParams.has("width"))
                    cameraWidth = objPreviewParams.getInt("width");
                if (objPreviewParams.has("height"))
                    cameraHeight = objPreviewParams.getInt("height");
                if (objPreviewParams.has("framerate"))
                    cameraFps = objPreviewParams.getInt("framerate");
            }

            if (objMain.has("screenCaptureParams")) {
                String screenCaptureParams = objMain.getString("screenCaptureParams");
                JSONObject objScreenCaptureParams = new JSONObject(screenCaptureParams);
                if (objScreenCaptureParams.has("framerate"))
                    screenCaptureFps = objScreenCaptureParams.getInt("framerate");
            }
        } catch(JSONException e) {
            Logger.error(TAG, "LocalEngineImpl.applyEngineParam: JSONException:" + e.toString());
        } finally {
            printApplyEngineParam();
        }

    }

    /**
     * Logs the camera and screen capture settings in effect once parsing ends.
     */
    private void printApplyEngineParam() {
        Logger.info(TAG,
                "LocalEngineImpl.printApplyEngineParam: "
                + " cameraWidth: " + cameraWidth
                + ", cameraHeight" + cameraHeight
                + ", cameraFps" + cameraFps
                + ", screenCaptureFps" + screenCaptureFps);
    }

    private static native void nativeRegisterCallback(long nativeLocalEngine, long nativeCallback);
    private static native long nativeCreate(long nativeLiveEngine);
    private static native void nativeInit(long nativeLocalEngine, long nativeLiveClient,
                                          int engineRole, String engineParam, String sdkVersion);
}
