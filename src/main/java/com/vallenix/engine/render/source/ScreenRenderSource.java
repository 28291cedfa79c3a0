/*
 * Captures the screen through ScreenCapturerAndroid into the inherited SurfaceTextureHelper,
 * keeping only the latest frame and re-emitting it at a fixed rate. onFrameCaptured drops the
 * first six frames after startCapture, then swaps the held frame under frameLock, locking the new
 * one and unlocking the old. A separate deliver thread ticks every 1000/fps ms and posts to the
 * render thread, which locks the held frame, stamps it with the tick time, counts it and sends it
 * downstream. Output therefore keeps the requested rate even while the screen is static.
 * stopCapture turns the count into an average rate.
 */
package com.vallenix.engine.render.source;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.vallenix.engine.common.Logger;
import com.vallenix.engine.render.base.Frame;

import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.VideoCapturer;

public class ScreenRenderSource extends RenderSource
        implements VideoCapturer.CapturerObserver {

    private final static String TAG = "ScreenRenderSource";

    private ScreenCapturerAndroid screenCapturerAndroid;

    private HandlerThread deliverThread = null;
    private Handler deliverHandler = null;

    // 上一次取得的帧数据
    private Frame frame = null;

    /**
     * frameLock guards the held frame between the capture callback and render-thread delivery;
     * frameCountLock guards sourceFrameCount between delivery and stopCapture.
     */
    private Object frameLock = new Object();
    private Object frameCountLock = new Object();

    // screen source总共产生的帧数
    private long sourceFrameCount = 0;
    private long duration = 0;
    private long startTime = 0;

    /**
     * Average number of delivered frames per second over the last capture, set by stopCapture.
     */
    private float sourceFPS = 0;

    /**
     * Milliseconds after startCapture at which a frame count of zero is reported as an error.
     */
    private final static int SOURCE_ALIVE_DETECT_TIME = 5000;

    // frames dropped right after capture starts
    private static final int STARTUP_FRAME_NUM = 6;
    private int incomingFrameNum = STARTUP_FRAME_NUM - STARTUP_FRAME_NUM;

    private ScreenRenderSourceCallback screenRenderSourceCallback = null;

    public ScreenRenderSource(Context context, Intent mediaProjectionPermissionResultData,
                              MediaProjection.Callback mediaProjectionCallback, ScreenRenderSourceCallback _callback) {
        super(context);

        screenCapturerAndroid = new ScreenCapturerAndroid(mediaProjectionPermissionResultData, mediaProjectionCallback);
        screenCapturerAndroid.initialize(surfaceTextureHelper, context, this);

        deliverThread = new HandlerThread("ScreenCaptureDeliver");
        deliverThread.start();
        deliverHandler = new Handler(deliverThread.getLooper());

        screenRenderSourceCallback = _callback;
    }

    /**
     * Returns 0 on start, or -1 if the capturer throws IllegalStateException, in which case no
     * timers are posted. The capturer always runs at 30 fps; the fps argument only sets the
     * delivery interval by integer division, so fps 30 gives 33 ms, and fps 0 throws
     * ArithmeticException once capture has started.
     */
    public int startCapture(int width, int height, int fps) {
        startTime = SystemClock.elapsedRealtime();
        sourceFrameCount = 0;
        duration = 0;
        incomingFrameNum = STARTUP_FRAME_NUM - STARTUP_FRAME_NUM;

        try {
            screenCapturerAndroid.startCapture(width, height, 30);
        } catch (IllegalStateException e) {
            Logger.info(TAG, "startCapture failed with exception: " + e.toString());
            return -1;
        }
        deliverHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The timestamp is taken at the tick, before the hop to the render thread, so it
                // follows the schedule rather than the render delay.
                final long ts = SystemClock.elapsedRealtimeNanos();
                executeOnRenderThread(new Runnable() {
                    @Override
                    public void run() {
                        Frame f = null;
                        synchronized (frameLock) {
                            if (frame != null) {
                                f = frame;
                                // Locking under frameLock keeps the frame alive if onFrameCaptured
                                // replaces and unlocks it during delivery.
                                f.lock();
                            }
                        }

                        if (f != null) {
                            f.timeStampNs = ts;
                            synchronized (frameCountLock) {
                                sourceFrameCount++;
                            }
                            newFrameReady(f, 0);
                            f.unLock();
                        }
                    }
                });
                // Reposts itself on every tick until removeCallbacksAndMessages clears the deliver
                // handler.
                deliverHandler.postDelayed(this, 1000 / fps);
            }
        }, 1000 / fps);

        deliverHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // sourceFrameCount counts deliveries, so it stays zero if no frame got past the
                // startup drop within five seconds.
                if (sourceFrameCount == 0) {
                    if (screenRenderSourceCallback != null)
                        screenRenderSourceCallback.onScreenCaptureError(0);
                    Logger.info(TAG, "startCapture, no source frame in " + SOURCE_ALIVE_DETECT_TIME + " ms.");
                }
            }
        }, SOURCE_ALIVE_DETECT_TIME);

        return 0;
    }

    public void stopCapture() {
        screenCapturerAndroid.stopCapture();
        // Clears both the delivery tick and any pending liveness check.
        deliverHandler.removeCallbacksAndMessages(null);

        duration = SystemClock.elapsedRealtime() - startTime;
        if (duration == 0) {
            sourceFPS = 0;
            Logger.error(TAG, "ScreenRenderSource.stopCapture, no duration");
        } else {
            synchronized (frameCountLock) {
                if (sourceFrameCount == 0) {
                    Logger.error(TAG, "ScreenRenderSource.stopCapture, no sourceFrameCount");
                }
                // For example, 300 deliveries over 10000 ms give 300 * 1000 / 10000 = 30.0 fps.
                sourceFPS = sourceFrameCount * 1000.0f / duration;
            }
        }
    }

    public float getSourceFpsTotal() {
        return sourceFPS;
    }

    @Override
    public void release() {
        // super.release only queues helper disposal on the render thread; the capturer and the
        // deliver thread are torn down here on the calling thread.
        super.release();

        screenCapturerAndroid.dispose();
        deliverHandler.removeCallbacksAndMessages(null);
        deliverThread.quit();

        synchronized (frameLock) {
            if (frame != null) {
                // Drops the lock that was taken when the frame was held.
                frame.unLock();
                frame = null;
            }
        }
    }

    /**
     * Capture start, stop and byte-buffer callbacks are ignored; only texture frames are used.
     */
    @Override
    public void onCapturerStarted(boolean success) {
    }

    @Override
    public void onCapturerStopped() {
    }

    @Override
    public void onByteBufferFrameCaptured(byte[] data, int width, int height, long time, int rotation, long timestampNs) {
    }

    @Override
    public void onFrameCaptured(Frame frame) {
        if (incomingFrameNum < STARTUP_FRAME_NUM) {
            ++incomingFrameNum;
            // Dropped frames are unlocked at once because nothing else holds them.
            frame.unLock();
            return;
        }

        synchronized (frameLock) {
            if (this.frame != null) {
                this.frame.unLock();
            }

            this.frame = frame;
            this.frame.lock();
        }
    }

}
