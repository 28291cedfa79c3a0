/*
 * Drives a camera session that sends each captured frame to a native video source and can also run
 * hand detection on it. When the beauty filter is active on API 21 or later, frames are captured
 * to a texture and pass through the beauty filter to the render view and to an output-buffer
 * filter that is given this object as its callback. Otherwise the camera source delivers raw
 * buffers. stopCapture tears the session down and needs a prior startCapture. Concentration checks
 * are handed to the beauty filter.
 */
package com.vallenix.engine.camera;

import android.os.Build;
import android.util.Log;

import com.bytedance.labcv.effectsdk.BytedEffectConstants;
import com.bytedance.labcv.effectsdk.YUVUtils;
import com.vallenix.engine.beauty.BeautyManager;
import com.vallenix.engine.beauty.ByteDetecter;
import com.vallenix.engine.render.NativeRenderTrack;
import com.vallenix.engine.render.base.FrameBufferCache;
import com.vallenix.engine.render.base.IRenderTarget;
import com.vallenix.engine.render.filter.OutputBufferFilter;
import com.vallenix.engine.render.filter.byteeffect.ByteEffectFilter;
import com.vallenix.engine.render.source.CameraRenderSource;
import com.vallenix.engine.sdk.api.ConcentrationCallback;
import com.vallenix.engine.sdk.api.HandActionCallback;

import java.nio.ByteBuffer;

import org.webrtc.CameraVideoCapturer;
import org.webrtc.ContextUtils;
import org.webrtc.ThreadUtils;

public class CameraCaptureHelper implements OutputBufferFilter.OutputBufferCallback, CameraRenderSource.CaptureCallback {
    private static final String TAG = "CameraCaptureHelper";

    /**
     * Created on the first frame that needs hand detection, and released in stopCapture.
     */
    private ByteDetecter mHandDetecter = null;
    private HandActionCallback mHandActionCallback;
    /**
     * Set by startHandDetect and stopHandDetect and read in every frame callback, so detection
     * starts or stops with the next frame.
     */
    private boolean mNeedDetectHand = false;
    /**
     * Direct buffer that holds the frame passed to the detector; both frame callbacks share it.
     */
    private ByteBuffer mImageBuffer;

    private NativeVideoTrackSource mNativeSource;
    private NativeRenderTrack mNativeRenderTrack;
    private CameraRenderSource mCameraSource;
    private OutputBufferFilter mOutputBufferFilter;
    /**
     * Taken from BeautyManager on each startCapture; while it is null the concentration methods
     * return their fallback values.
     */
    private ByteEffectFilter mBeautyFilter;

    public CameraCaptureHelper() {
    }

    public synchronized void startCapture(final int width, final int height, int frameRate,
            final IRenderTarget renderView, NativeRenderTrack nativeRenderTrack, NativeVideoTrackSource nativeSource,
            CameraVideoCapturer.CameraEventsHandler cameraEventHandler) {
        // Runs against the previous session's filter, if any, before mBeautyFilter is replaced
        // below; on the first call it returns -1 and does nothing.
        stopConcentrationCheck();

        mBeautyFilter = BeautyManager.getInstance().getBeautyFilter();
        // Evaluated after mBeautyFilter is set, so the mode follows the current filter's isActive
        // state.
        boolean needCapture2Texture = !captureToBuffer();
        Log.i(TAG, "needCapture2Texture:" + needCapture2Texture);
        mNativeSource = nativeSource;
        mNativeRenderTrack = nativeRenderTrack;
        mCameraSource = new CameraRenderSource(ContextUtils.getApplicationContext(), this,
                cameraEventHandler, true, false, needCapture2Texture);
        mCameraSource.setCaptureParam(width, height, frameRate);
        final boolean finalNeedCapture2Texture = needCapture2Texture;
        // The filter chain is built on the render thread, and only in texture mode: camera source
        // to beauty filter, whose output goes to both the render view and the output-buffer
        // filter.
        mCameraSource.executeOnRenderThread(new Runnable() {
            @Override
            public void run() {
                if (finalNeedCapture2Texture) {
                    mOutputBufferFilter = new OutputBufferFilter(width, height, CameraCaptureHelper.this);
                    mCameraSource.addTarget(mBeautyFilter);
                    mBeautyFilter.addTarget(renderView);
                    mBeautyFilter.addTarget(mOutputBufferFilter);
                }
            }
        });
        mCameraSource.startPreview();
    }

    public boolean captureToBuffer() {
        // True (buffer mode) unless the API level is at least 21 and the beauty filter exists and
        // is active; for example, an inactive filter on API 28 still gives buffer mode.
        return !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                mBeautyFilter != null && mBeautyFilter.isActive());
    }

    /**
     * Needs a prior startCapture, because mCameraSource is dereferenced without a check.
     */
    public synchronized void stopCapture() {
        mCameraSource.stopPreview();
        // Cleanup runs on the camera source's handler thread, ahead of queued work, and this call
        // blocks until it finishes; targets are detached before the filters are released, and the
        // frame buffer cache is disposed before the source itself.
        ThreadUtils.invokeAtFrontUninterruptibly(mCameraSource.getHandler(), new Runnable() {
            @Override
            public void run() {
                mCameraSource.removeAllTarget();
                mNativeSource.destroy();
                mNativeRenderTrack.destroy();
                if (mOutputBufferFilter != null) {
                    mOutputBufferFilter.release();
                }
                if (mBeautyFilter != null) {
                    mBeautyFilter.release();
                }
                FrameBufferCache.getInstance().dispose();
                mCameraSource.release();
            }
        });

        // The detector is released on the calling thread, after render cleanup has completed.
        if(mHandDetecter != null){
            mHandDetecter.release();
            mHandDetecter = null;
        }
    }

    @Override
    public void onCapturerStarted(boolean success) {

    }

    @Override
    public void onCapturerStopped() {

    }

    @Override
    public void onBufferReady(byte[] data, int width, int height, long timeStamp, int facing, long systemTime) {
        // Every frame goes to the native source first, whether or not hand detection is on.
        mNativeSource.onFrameCaptured(data, width, height, timeStamp, facing, systemTime);

        // hand detection on the captured frame
        if (mNeedDetectHand) {
            // The buffer is reused across frames and reallocated when a frame does not fit.
            if (mImageBuffer == null || mImageBuffer.capacity() < data.length) {
                mImageBuffer = ByteBuffer.allocateDirect(data.length);
            }

            mImageBuffer.clear();
            mImageBuffer.put(data);
            mImageBuffer.rewind();
            // This path gives the detector BGRA data, whose row stride detectHand takes as width *
            // 4.
            detectHand(width, height, BytedEffectConstants.PixlFormat.BGRA8888);
        }
    }

    @Override
    public void onByteBufferFrameCaptured(byte[] data, int width, int height, long timeStamp, int facing, long systemTime) {
        mNativeSource.onFrameCaptured(data, width, height, timeStamp, facing, systemTime);

        // hand detection on the captured frame
        if (mNeedDetectHand) {
            // Sized for RGBA output at 4 bytes per pixel, so a 640x480 frame needs 1,228,800
            // bytes.
            if (mImageBuffer == null || mImageBuffer.capacity() < width * height * 4) {
                mImageBuffer = ByteBuffer.allocateDirect(width * height * 4);
            }
            // sdk传回nv21，需要转换成rgba进行检测
            YUVUtils.YUV2RGBA(data, mImageBuffer.array(),BytedEffectConstants.PixlFormat.BEF_AI_PIX_FMT_NV21.getValue(),
                    width, height, width, height,
                    0, false);
            detectHand(width, height, BytedEffectConstants.PixlFormat.RGBA8888);
        }
    }

    /**
     * Creates the detector on first use with the current callback, then runs one detection on
     * mImageBuffer with no rotation and a row stride of width * 4 bytes, for example 2,560 for a
     * 640-wide frame.
     */
    private void detectHand(int width, int height, BytedEffectConstants.PixlFormat format) {
        if (mHandDetecter == null) {
            mHandDetecter = new ByteDetecter(ContextUtils.getApplicationContext());
            mHandDetecter.setHandActionResultCallback(mHandActionCallback);
        }

        if (mHandDetecter != null) {
            mHandDetecter.processHandDetect(width, height, mImageBuffer, BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_0, format, width * 4);
        }
    }

    /**
     * Stored so that a detector created later picks it up, and passed at once to a detector that
     * already exists.
     */
    public void setHandActionCallback(HandActionCallback callback) {
        mHandActionCallback = callback;
        if (mHandDetecter != null) {
            mHandDetecter.setHandActionResultCallback(mHandActionCallback);
        }
    }

    public void startHandDetect() {
        mNeedDetectHand = true;
    }

    public void stopHandDetect() {
        mNeedDetectHand = false;
    }

    /**
     * Returns -1 while no beauty filter has been obtained, otherwise the filter's result.
     */
    public int startConcentrationCheck(ConcentrationCallback callback, String licensePath, long checkPeriod) {
        int result;
        if (mBeautyFilter != null) {
            result = mBeautyFilter.startConcentrationCheck(callback, licensePath, checkPeriod);
        } else {
            result = -1;
        }
        return result;
    }

    public int stopConcentrationCheck() {
        int result;
        if (mBeautyFilter != null) {
            result = mBeautyFilter.stopConcentrationCheck();
        } else {
            result = -1;
        }
        return result;
    }

    /**
     * Reports 0 when there is no beauty filter.
     */
    public int currentConcentrationState() {
        int result = 0;
        if (mBeautyFilter != null) {
            result = mBeautyFilter.currentConcentrationState();
        }
        return result;
    }

}
