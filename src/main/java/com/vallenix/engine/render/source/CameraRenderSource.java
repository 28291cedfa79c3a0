/*
 * Wraps a WebRTC Camera1 capturer as a render source. The constructor picks a camera and binds it
 * to the inherited SurfaceTextureHelper, and startPreview starts capture with the size and rate
 * set by setCaptureParam. Texture frames arrive in onFrameCaptured, where the first six after each
 * startPreview are dropped. Each later frame is drawn through one lazily created BaseFilter, whose
 * texture matrix flips X for an unmirrored front camera and whose MVP matrix is scaled when
 * mIsHuaweiMagicWindow is set, and the result goes downstream via newFrameReady. Byte-buffer
 * frames and start/stop events go to the CaptureCallback, and a frame counter runs between
 * startCountFrames and stopCountFrames.
 */
package com.vallenix.engine.render.source;

import android.content.Context;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vallenix.engine.common.Logger;
import com.vallenix.engine.render.base.Frame;
import com.vallenix.engine.render.filter.BaseFilter;
import com.vallenix.engine.render.filter.MatrixUtil;

import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.ContextUtils;
import org.webrtc.VideoCapturer;

public class CameraRenderSource extends RenderSource implements VideoCapturer.CapturerObserver {

    private static final String TAG = "CameraRenderSource";
    private CameraVideoCapturer.CameraEventsHandler mEventsHandler;
    private CaptureCallback mCaptureCallback;

    /**
     * Requested capture size and rate passed to startCapture; they default to 1280x720 at 30 fps
     * and change only through setCaptureParam, which takes effect on the next startPreview.
     */
    private int mCaptureWith = 1280, mCaptureHeight = 720;
    private int mCaptureFps = 30;

    /**
     * True between startCountFrames and stopCountFrames; only then does onFrameCaptured increment
     * mCaptureFramesCount.
     */
    private boolean mIsRecording = false;
    private boolean mIsHuaweiMagicWindow;

    private long mCaptureFramesCount;

    /**
     * When false, front-camera texture frames are flipped horizontally in onFrameCaptured; when
     * true they keep an identity texture matrix.
     */
    private boolean mCaptureMirroredImage = false;

    //1开始的第几帧表示摄像头启动了
    private static final int STARTUP_FRAME_NUM = 6;
    /**
     * Number of frames discarded since the last startPreview, starting at zero; frames are
     * delivered only once it reaches STARTUP_FRAME_NUM, so the first six are dropped.
     */
    private int mIncomingFrameNum = STARTUP_FRAME_NUM - STARTUP_FRAME_NUM;

    /**
     * Created on the first delivered texture frame and then reused; its texture and MVP matrices
     * are rewritten on every frame, and release frees it.
     */
    private BaseFilter mFilter;

    private CameraVideoCapturer mCameraCapture;

    /**
     * If no capturer can be created, mCameraCapture stays null and every camera method becomes a
     * no-op or returns false. The error is posted to the main thread, so the handler fires only
     * after the constructor has returned.
     */
    public CameraRenderSource(Context context, CaptureCallback callback, CameraVideoCapturer.CameraEventsHandler eventsHandler,
                              boolean preferFrontFacingCamera, boolean captureToTexture, boolean supportedHwCodec) {
        super(context);
        this.mEventsHandler = eventsHandler;
        mCaptureCallback = callback;
        mCameraCapture = createCameraCapturer(new Camera1Enumerator(supportedHwCodec), eventsHandler, preferFrontFacingCamera, captureToTexture);
        if (mCameraCapture != null) {
            mCameraCapture.initialize(surfaceTextureHelper, context, this);
        } else if (mEventsHandler != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mEventsHandler.onCameraError("create failed: could not found available camera");
                }
            });
        }
    }

    public CameraRenderSource(Context context, CaptureCallback callback, CameraVideoCapturer.CameraEventsHandler eventsHandler,
                              boolean preferFrontFacingCamera, boolean captureToTexture) {
        // Delegates with supportedHwCodec set to true.
        this(context, callback, eventsHandler, preferFrontFacingCamera, captureToTexture, true);
    }

    /**
     * Tries in order: front-facing devices when preferred, then every non-front device, then the
     * first listed device, returning the first non-null capturer. For example, with
     * preferFrontFacingCamera false and only one front camera, the second loop skips it and the
     * last step creates it from deviceNames[0]. Returns null when no entry yields a capturer,
     * including an empty device list.
     */
    private CameraVideoCapturer createCameraCapturer(CameraEnumerator enumerator,
                                                     CameraVideoCapturer.CameraEventsHandler eventsHandler,
                                                     boolean preferFrontFacingCamera, boolean captureToTexture) {
        final String[] deviceNames = enumerator.getDeviceNames();
        // First, try to find front facing camera
        if (preferFrontFacingCamera) {
            Log.d(TAG, "Looking for front facing cameras.");
            for (String deviceName : deviceNames) {
                if (enumerator.isFrontFacing(deviceName)) {
                    Log.d(TAG, "Creating front facing camera capturer.");
                    CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, eventsHandler, captureToTexture);
                    if (videoCapturer != null) {
                        return videoCapturer;
                    }
                }
            }
        }
        // Front facing camera not found, try something else
        Log.d(TAG, "Looking for other cameras.");
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                Log.d(TAG, "Creating other camera capturer.");
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, eventsHandler, captureToTexture);
                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        if (deviceNames.length > 0) {
            String deviceName = deviceNames[0];
            CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, eventsHandler, captureToTexture);
            if (videoCapturer != null) {
                return videoCapturer;
            }
        }
        Logger.error("RecordEngine", "create video camera error");
        return null;
    }


    public void captureMirroredImage(boolean isMirroredImage) {
        mCaptureMirroredImage = isMirroredImage;
    }

    public void setCaptureParam(int width, int height, int fps) {
        mCaptureWith = width;
        mCaptureHeight = height;
        mCaptureFps = fps;
    }

    public void startPreview() {
        if (mCameraCapture == null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (mEventsHandler != null) {
                        mEventsHandler.onCameraError("start preview failed: no camera available");
                    }
                }
            });
            return;
        }
        // Resetting the counter makes each restart drop its own first six frames again.
        mIncomingFrameNum = 0;
        mCameraCapture.startCapture(mCaptureWith, mCaptureHeight, mCaptureFps);
    }

    public void stopPreview() {
        if (mCameraCapture == null) {
            return;
        }
        // Exceptions from stopCapture are printed and swallowed, so callers never see a stop
        // failure.
        try {
            mCameraCapture.stopCapture();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void switchCamera(CameraVideoCapturer.CameraSwitchHandler cameraSwitchHandler) {
        if (mCameraCapture == null) {
            return;
        }
        mCameraCapture.switchCamera(cameraSwitchHandler);
    }

    public boolean hasFrontCamera() {
        if (mCameraCapture == null) {
            return false;
        }
        return mCameraCapture.hasFrontCamera();
    }

    public boolean isFrontCamera() {
        if (mCameraCapture == null) {
            return false;
        }
        return mCameraCapture.isFrontCamera();
    }

    @Override
    public void release() {
        if (mCameraCapture != null) {
            mCameraCapture.dispose();
        }
        if (mFilter != null) {
            mFilter.release();
        }
        super.release();
    }

    @Override
    public void onCapturerStarted(boolean success) {
        if (mCaptureCallback != null) {
            mCaptureCallback.onCapturerStarted(success);
        }
    }

    @Override
    public void onCapturerStopped() {
        if (mCaptureCallback != null) {
            mCaptureCallback.onCapturerStopped();
        }
    }

    @Override
    public void onByteBufferFrameCaptured(byte[] data, int width, int height, long time, int rotation, long timestampNs) {
        // Byte-buffer frames share the startup counter with texture frames, so both kinds together
        // count towards the six dropped frames.
        if (mIncomingFrameNum < STARTUP_FRAME_NUM) {
            ++mIncomingFrameNum;
            return;
        }
        if (mCaptureCallback != null) {
            mCaptureCallback.onByteBufferFrameCaptured(data, width, height, time, rotation, timestampNs);
        }
    }

    @Override
    public void onFrameCaptured(Frame frame) {
        if (mIncomingFrameNum < STARTUP_FRAME_NUM) {
            ++mIncomingFrameNum;
            // Dropped frames must be unlocked here because they never reach the filter.
            frame.unLock();
            return;
        }

        if (mFilter == null) {
            mFilter = new BaseFilter(ContextUtils.getApplicationContext());
        }

        // Both matrices are reset on every frame because the camera can be switched, or the mirror
        // flag changed, between frames.
        if (isFrontCamera() && !mCaptureMirroredImage) {
            MatrixUtil.setFlipX(mFilter.getTexMatrix(), 0);
        } else {
            Matrix.setIdentityM(mFilter.getTexMatrix(), 0);
        }

        if (mIsHuaweiMagicWindow) {
            Matrix.setIdentityM(mFilter.getMVPMatrix(), 0);
            // Scale is height over width. A 1280x720 frame gives 0.5625 + 0.0001 = 0.5626, applied
            // to X and Y, while Z is scaled to 0.
            float scale = 1.0f * frame.getHeight() / frame.getWidth() + 0.0001f;
            //防止缩放成为一条线，出现 draw frame failed, halfW: 0, halfH: 0 的情况
            Matrix.scaleM(mFilter.getMVPMatrix(), 0, scale, scale, 0);
        } else {
            Matrix.setIdentityM(mFilter.getMVPMatrix(), 0);
        }

        // The filtered output, not the camera frame, is what goes downstream.
        newFrameReady(mFilter.renderFrame(frame), 0);

        if (mIsRecording) {
            ++mCaptureFramesCount;
        }
    }

    public void setIsHuaweiMagicWindow(boolean isHuaweiMagicWindow) {
        mIsHuaweiMagicWindow = isHuaweiMagicWindow;
    }


    /**
     * Resets the count so each recording segment starts from zero; after stopCountFrames the last
     * total stays readable through getCaptureFramesCount.
     */
    public void startCountFrames() {
        mIsRecording = true;
        mCaptureFramesCount = 0;
    }

    public void stopCountFrames() {
        mIsRecording = false;
    }

    public long getCaptureFramesCount() {
        return mCaptureFramesCount;
    }

    /**
     * Receives capturer start/stop results and the byte-buffer frames that pass the startup drop;
     * texture frames never pass through it.
     */
    public interface CaptureCallback {
        void onCapturerStarted(boolean success);

        void onCapturerStopped();

        void onByteBufferFrameCaptured(byte[] data, int width, int height, long time, int rotation, long timestampNs);
    }
    
}
