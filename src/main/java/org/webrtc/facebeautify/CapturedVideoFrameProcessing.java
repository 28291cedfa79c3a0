/*
 * Runs a dedicated GL thread that takes frames delivered as OES textures, draws each through a GPU
 * filter chain (camera input, optional beautify, raw-data output) and forwards the result as RGBA
 * byte arrays to a wrapped capturer observer. startAndWaitForReady must come first so the thread's
 * looper, EGL context and handler exist. Texture callbacks then post messages to that handler, the
 * frame is drawn on the processing thread, and the output filter calls onOutputFrame to read the
 * pixels and deliver them. Rotation and timestamp travel alongside in two FIFO queues, and
 * disposeSync stops the looper and blocks until GL resources are released.
 */
package org.webrtc.facebeautify;

import android.opengl.GLES20;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.webrtc.EglBase;
import org.webrtc.GlUtil;
import org.webrtc.Logging;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;
import org.webrtc.facebeautify.gpuimage.GPUImageAddLogoFilter;
import org.webrtc.facebeautify.gpuimage.GPUImageBeautifyFilter;
import org.webrtc.facebeautify.gpuimage.GPUImageCameraInputFilter;
import org.webrtc.facebeautify.gpuimage.GPUImageRawDataOutput;

public class CapturedVideoFrameProcessing extends Thread implements
        VideoCapturer.CapturerObserver,
        GPUImageRawDataOutput.OutputAvailableListener {

    private static final String TAG = "CapturedVideoFrameProcessing";

    /**
     * The width and height given here fix the capacity of every pooled RGBA buffer.
     */
    public static CapturedVideoFrameProcessing create(int w, int h,
                                                      SurfaceTextureHelper surfaceTextureHelper,
                                                      VideoCapturer.CapturerObserver capturerObserver) {
        return new CapturedVideoFrameProcessing(w, h, surfaceTextureHelper, capturerObserver);
    }

    /**
     * Guards mReady and is the monitor for both the startup and shutdown waits; run notifies it
     * once after setup and once after teardown.
     */
    private Object mStartLock = new Object();
    /**
     * Held while calling or clearing mCapturerObserver, so disposeSync can null it without racing
     * a delivery in progress.
     */
    private Object mCapturerObserverLock = new Object();

    private boolean mReady;
    private Handler mHandler;

    /**
     * These settings are read only in prepareGl when the thread starts, so enableBeautify must be
     * called before startAndWaitForReady to affect the chain.
     */
    private boolean mEnableBeautify = false;
    private float mSmoothDegree;
    private float mWhitenDegree;

    private boolean mEnableLogo = false;
    private String mSmallLogo;
    private String mMediumLogo;
    private String mLargeLogo;
    private int mLogoPosition;
    private double mPaddingX;
    private double mPaddingY;

    /**
     * Caps how many RGBA buffers the cache ever allocates; returned buffers are reused instead.
     */
    private final int MAX_AVAILBABLE_ALLOCATE_BUFFERS = 4;
    private ByteBufferCache mRgbaByteBufferCache;
    /**
     * Each drawn frame queues one rotation and one timestamp, and each delivered output polls one
     * of each, so FIFO order pairs every output with the metadata of the frame that produced it.
     */
    private ConcurrentLinkedQueue<Integer> mRotationQueue;
    private ConcurrentLinkedQueue<Long> mTimestampQueue;

    EglBase mEglBase;
    private GPUImageCameraInputFilter mCameraInputFilter;
    private GPUImageBeautifyFilter mBeautyFilter;
    private GPUImageAddLogoFilter mAddLogoFilter;
    private GPUImageRawDataOutput mOutputFilter;

    private int mInputWidth;
    private int mInputHeight;
    private SurfaceTextureHelper mSurfaceTextureHelper;
    private VideoCapturer.CapturerObserver mCapturerObserver;

    private CapturedVideoFrameProcessing(int mInputWidth,
                                         int mInputHeight,
                                         SurfaceTextureHelper mSurfaceTextureHelper,
                                         VideoCapturer.CapturerObserver mCapturerObserver) {
        this.mInputWidth = mInputWidth;
        this.mInputHeight = mInputHeight;
        this.mSurfaceTextureHelper = mSurfaceTextureHelper;
        this.mCapturerObserver = mCapturerObserver;

        mRotationQueue = new ConcurrentLinkedQueue<Integer>();
        mTimestampQueue = new ConcurrentLinkedQueue<Long>();

        // Each buffer holds one frame at 4 bytes per pixel, e.g. 640x480 gives 640*480*4 =
        // 1,228,800 bytes.
        mRgbaByteBufferCache = new ByteBufferCache(mInputWidth * mInputHeight * 4,
                MAX_AVAILBABLE_ALLOCATE_BUFFERS);
    }

    @Override
    public void run() {
        Logging.d(TAG, "run() starting");

        Looper.prepare();

        // GL setup must happen on this thread because the EGL context is made current here and
        // every later draw runs in handler messages on this same thread.
        prepareGl();

        mHandler = new ProcessorHandler(this);

        // Signals startAndWaitForReady only after mHandler exists, since onTextureFrameCaptured
        // posts to it.
        synchronized (mStartLock) {
            mReady = true;
            mStartLock.notify();
        }

        Looper.loop();

        Logging.d(TAG, "Looper.loop() done");
        // Teardown runs on the thread that owns the current EGL context.
        releaseGl();

        synchronized (mStartLock) {
            mReady = false;
            mStartLock.notify();
        }

        Logging.d(TAG, "run() done");
    }

    public void disposeSync() {
        Logging.d(TAG, "disposeSync starting");

        // Quitting ends Looper.loop in run, which then releases GL and clears mReady; this call
        // itself returns at once.
        mHandler.getLooper().quit();

        synchronized (mCapturerObserverLock) {
            mCapturerObserver = null;
        }

        // Blocks until run has finished releaseGl and set mReady back to false.
        waitForUnready();
        Logging.d(TAG, "disposeSync done");
    }

    private void prepareGl() {
        // Shares the SurfaceTextureHelper's EGL context so the OES texture ids it hands out can be
        // sampled here; the pbuffer is an offscreen surface of the input size that lets the
        // context be made current.
        mEglBase = EglBase.create(mSurfaceTextureHelper.getSharedContext(),
                EglBase.CONFIG_PIXEL_BUFFER);
        mEglBase.createPbufferSurface(mInputWidth, mInputHeight);
        mEglBase.makeCurrent();

        mCameraInputFilter = new GPUImageCameraInputFilter();
        mCameraInputFilter.init();
        mCameraInputFilter.onInputSizeChanged(mInputWidth, mInputHeight);

        // mBeautyFilter stays null when beautify is off, and the chaining below uses that to
        // choose the path.
        if (mEnableBeautify) {
            mBeautyFilter = new GPUImageBeautifyFilter();
            mBeautyFilter.init();
            mBeautyFilter.setSmoothDegree(mSmoothDegree);
            mBeautyFilter.setWhitenDegree(mWhitenDegree);
        }

        mAddLogoFilter = new GPUImageAddLogoFilter();

        mOutputFilter = new GPUImageRawDataOutput();
        mOutputFilter.init();
        mOutputFilter.setOutputListener(this);

        // filter chaining
        if (mBeautyFilter != null) {
            mCameraInputFilter.addTarget(mBeautyFilter);
            mBeautyFilter.addTarget(mOutputFilter);
        } else {
            mCameraInputFilter.addTarget(mOutputFilter);
        }

        // set clear color
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_CULL_FACE);
    }

    /**
     * Interrupts are swallowed and the wait continues, so the caller returns only once run has set
     * mReady.
     */
    public void startAndWaitForReady() {
        this.start();
        synchronized (mStartLock) {
            while (!mReady) {
                try {
                    mStartLock.wait();
                } catch (InterruptedException e) {
                    // keep waiting
                }
            }
        }
    }

    private void waitForUnready() {
        synchronized (mStartLock) {
            while (mReady) {
                try {
                    mStartLock.wait();
                } catch (InterruptedException e) {
                    // keep waiting
                }
            }
        }
    }

    private void releaseGl() {
        GlUtil.checkNoGLES2Error("releaseGl start");

        // Reset runs while the EGL context is still current, before it is released below.
        mCameraInputFilter.reset();

        mCameraInputFilter = null;
        mBeautyFilter = null;
        mAddLogoFilter = null;
        mOutputFilter = null;

        mEglBase.release();
        mEglBase = null;
    }

    // ---------- Implementation of CapturerObserver interface ----------
    @Override
    public void onCapturerStarted(boolean success) {
        synchronized (mCapturerObserverLock) {
            mCapturerObserver.onCapturerStarted(success);
        }
    }

    @Override
    public void onCapturerStopped() {
        synchronized (mCapturerObserverLock) {
            mCapturerObserver.onCapturerStopped();
        }
    }

    @Override
    public void onByteBufferFrameCaptured(byte[] data, int width, int height, long format,
                                          int rotation, long timestamp) {
        // Only texture frames are accepted; a byte-buffer frame is treated as a programming error.
        Logging.e(TAG, "CapturedVideoFrameProcessing::onByteBufferFrameCaptured should never be called.");
        throw new AssertionError("CapturedVideoFrameProcessing::onByteBufferFrameCaptured should never be called.");
    }

    @Override
    public void onTextureFrameCaptured(int width, int height, int oesTextureId,
                                       float[] transformMatrix, int rotation, long timestamp) {
        if (mInputWidth != width || mInputHeight != height) {
            Logging.e(TAG, "Frame size changed from " + mInputWidth + "x" + mInputHeight +
                    " to " + width + "x" + height);
            mInputWidth = width;
            mInputHeight = height;
            mCameraInputFilter.onInputSizeChanged(width, height);
        }

        // The parameters are copied into a Bundle because drawing must happen on the processing
        // thread, which reads them back in onProcessOneFrame.
        Bundle bundle = new Bundle();
        bundle.putInt("TextureId", oesTextureId);
        bundle.putFloatArray("TransformMatrix", transformMatrix);
        bundle.putInt("Rotation", rotation);
        bundle.putLong("Timestamp", timestamp);

        Message m = mHandler.obtainMessage(ProcessorHandler.MSG_DO_PROCESS);
        m.setData(bundle);
        m.sendToTarget();
    }

    // ---------- Implementation of Beautify Filter ----------
    public void enableBeautify(boolean enable, float smoothDegree, float whitenDegree) {
        mEnableBeautify = enable;
        mSmoothDegree = smoothDegree;
        mWhitenDegree = whitenDegree;
    }

    public void addLogo(String small, String medium, String large,
                        int logoPostion, double paddingX, double paddingY) {
        mSmallLogo = small;
        mMediumLogo = medium;
        mLargeLogo = large;
        mLogoPosition = logoPostion;
        mPaddingX = paddingX;
        mPaddingY = paddingY;
    }

    // ---------- Proccessing in stand-alone thread ----------
    private static class ProcessorHandler extends Handler {

        /**
         * A weak reference keeps queued messages from holding the processor reachable; a message
         * that arrives after it has been collected is dropped.
         */
        private WeakReference<CapturedVideoFrameProcessing> reference;

        ProcessorHandler(@NonNull CapturedVideoFrameProcessing cvfp) {
            reference = new WeakReference<>(cvfp);
        }

        static final int MSG_DO_PROCESS = 0;

        @Override
        public void handleMessage(Message msg) {
            CapturedVideoFrameProcessing cvfp = null;
            switch (msg.what) {
                case MSG_DO_PROCESS:
                    if (reference != null) {
                        cvfp = reference.get();
                    }
                    if (cvfp != null) {
                        cvfp.onProcessOneFrame(msg);
                    }
                    break;

                default:
                    // This class posts only MSG_DO_PROCESS, and any other code is rejected.
                    throw new RuntimeException("unknown message");
            }
        }
    }

    private void onProcessOneFrame(Message msg) {
        Bundle bundle = msg.getData();
        int textureId = bundle.getInt("TextureId");
        float[] transformMatrix = bundle.getFloatArray("TransformMatrix");
        int rotation = bundle.getInt("Rotation");
        long timestamp = bundle.getLong("Timestamp");

        // Metadata is queued before drawing, so it is already present when the output filter
        // reports the result.
        mRotationQueue.offer(rotation);
        mTimestampQueue.offer(timestamp);

        // clear the frame buffer
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // The input filter applies the SurfaceTexture's transform when sampling the OES texture,
        // and the draw then propagates through the chained filters to the output filter.
        mCameraInputFilter.setTextureTransformMatrix(transformMatrix);
        mCameraInputFilter.onDrawToTexture(textureId);
    }

    @Override
    public void onOutputFrame() {
        // Reuses a returned buffer when one is free and allocates only while the cache's
        // allocation budget lasts.
        ByteBuffer buffer = mRgbaByteBufferCache.popClearedBuffer();
        if (buffer == null) {
            return;
        }

        // Every drawn frame added one entry to both queues, so an empty queue means an output with
        // no matching input frame.
        if (mRotationQueue.isEmpty() || mTimestampQueue.isEmpty()) {
            throw new AssertionError("deliverProcessedFrame failed");
        }
        // Pixels land in the buffer's backing array, which is handed on below through array();
        // heap buffers from ByteBuffer.allocate always have one.
        mOutputFilter.rawBytesForImage(buffer);

        synchronized (mCapturerObserverLock) {
            if (null != mCapturerObserver) {
                // 1111970369 is the FOURCC code 'ARGB'
                mCapturerObserver.onByteBufferFrameCaptured(buffer.array(),
                        mInputWidth, mInputHeight,
                        1111970369L,
                        mRotationQueue.poll(),
                        mTimestampQueue.poll());
            }
        }

        // Hands the OES frame back to the helper once its pixels have been read, so the helper can
        // deliver the next texture frame.
        mSurfaceTextureHelper.returnTextureFrame();
        // The buffer goes back to the pool and a later frame will overwrite its array, so the
        // observer must not keep the array after the call.
        mRgbaByteBufferCache.pushBuffer(buffer);
    }

    // ---------- ends of proccessing in stand-alone thread ----------

    private class ByteBufferCache {
        private int mCapacityForOneBuffer;
        private int mMaxBuffers;
        private final Queue<ByteBuffer> mBuffers = new ConcurrentLinkedQueue<ByteBuffer>();

        public ByteBufferCache(int capacity, int maxbuffer) {
            mCapacityForOneBuffer = capacity;
            mMaxBuffers = maxbuffer;
        }

        public ByteBuffer popClearedBuffer() {
            ByteBuffer pop = mBuffers.poll();
            // mMaxBuffers counts the remaining allocations, so no more than the initial maxbuffer
            // buffers are ever created.
            if (pop == null && mMaxBuffers > 0) {
                mMaxBuffers--;
                pop = ByteBuffer.allocate(mCapacityForOneBuffer);
            }
            // clear resets position and limit only; the old pixel bytes stay until they are
            // overwritten.
            pop.clear();
            return pop;
        }

        public void pushBuffer(ByteBuffer buffer) {
            if (buffer.capacity() != mCapacityForOneBuffer) {
                throw new AssertionError("Error: Capacity mismatch!");
            }
            mBuffers.offer(buffer);
        }
    }
}
