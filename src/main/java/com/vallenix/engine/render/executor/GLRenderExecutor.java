/*
 * Runs GL work on a dedicated thread with its own Looper, driven by messages. start spawns the
 * thread, blocks until run has created the handler, then posts the config so a subclass's
 * handleStart can create the EGL context and surface on that thread. Frames, init requests and
 * runnables are then queued in order, and stop queues a stop followed by a looper quit.
 * mReadyFence guards mReady and mRunning, which run resets on exit so start can be called again.
 */
package com.vallenix.engine.render.executor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import java.lang.ref.WeakReference;

import org.webrtc.EglBase;

/**
 * A helper thread for GL operations.
 */
public abstract class GLRenderExecutor implements Runnable {
    private static final String TAG = "GLRenderExecutor";

    /**
     * Called on the render thread: onStart after EGL setup, onDraw for each queued frame before
     * buffers are swapped, and onStopped before EGL is released.
     */
    public interface ExecutorCallback {

        long onStart();

        long onDraw(Object arg);

        void onStopped();

        void onError();

    }

    private static final int MSG_START = 0;
    private static final int MSG_STOP = 1;
    private static final int MSG_FRAME_AVAILABLE = 2;
    private static final int MSG_SET_TEXTURE_ID = 3;
    private static final int MSG_INIT_RENDER = 4;
    private static final int MSG_QUIT = 5;

    private Object mReadyFence = new Object();      // guards ready/running
    private boolean mReady;
    private boolean mRunning;
    /**
     * run creates this on the render thread and caller threads read it. It is null before the
     * thread is ready and after it exits.
     */
    private volatile GLRenderHandler mHandler;
    protected ExecutorCallback mCallback;
    protected int mTextureId;
    protected EglBase mEglCore;

    public GLRenderExecutor() {
    }


    /**
     * notify the start
     */
    public void start(BaseRenderConfig config) {
        Log.d(TAG, "Render: startRecording()");

        // The wait loop survives spurious wakeups and interrupts and ends only once run has set
        // mReady, so mHandler is non-null when MSG_START is sent.
        synchronized (mReadyFence) {
            if (mRunning) {
                Log.w(TAG, "Render thread already running");
                return;
            }
            mRunning = true;
            new Thread(this, "GLRenderExecutor").start();
            while (!mReady) {
                try {
                    mReadyFence.wait();
                } catch (InterruptedException ie) {
                    // ignore
                }
            }

            mHandler.sendMessage(mHandler.obtainMessage(MSG_START, config));
        }

    }


    /**
     * Does nothing unless the thread has a handler. MSG_STOP is queued ahead of MSG_QUIT, so
     * frames already queued are drawn first, then EGL is released, then the looper ends.
     */
    public void stop() {
        if (mHandler == null) {
            return;
        }
        mHandler.sendMessage(mHandler.obtainMessage(MSG_STOP));
        mHandler.sendMessage(mHandler.obtainMessage(MSG_QUIT));
    }


    /**
     * The frame is dropped silently before setup finishes or after the thread exits; otherwise it
     * reaches handleFrameAvailable on the render thread.
     */
    public void frameAvailable(Object renderInfo) {
        synchronized (mReadyFence) {
            if (!mReady) {
                return;
            }
        }

        mHandler.sendMessage(mHandler.obtainMessage(MSG_FRAME_AVAILABLE, renderInfo));
    }

    public void initRender() {
        synchronized (mReadyFence) {
            if (!mReady) {
                return;
            }
        }
        mHandler.sendMessage(mHandler.obtainMessage(MSG_INIT_RENDER));
    }

    public void post(Runnable runnable) {
        synchronized (mReadyFence) {
            if (!mReady) {
                return;
            }
        }
        mHandler.post(runnable);
    }


    @Override
    public void run() {
        // Establish a Looper for this thread, and define a Handler for it.
        Looper.prepare();
        synchronized (mReadyFence) {
            mHandler = new GLRenderHandler(this);
            mReady = true;
            mReadyFence.notify();
        }
        Looper.loop();

        Log.d(TAG, "Render thread exiting");

        synchronized (mReadyFence) {
            mReady = mRunning = false;
            mHandler = null;
        }
    }

    public Handler getHandler() {
        return mHandler;
    }


    protected void handleStart(BaseRenderConfig config) {
        if (mCallback != null) {
            mCallback.onStart();
        }
    }


    /**
     * Calls onStopped while the EGL context still exists, then releases it.
     */
    protected void handleStop() {
        Log.w(TAG, "handleStop");
        if (mCallback != null) {
            mCallback.onStopped();
        }

        if (mEglCore != null) {
            mEglCore.release();
            mEglCore = null;

        }
    }


    /**
     * The callback draws, swapBuffers presents the result on the EGL surface, and the frame is
     * then counted for getFPS.
     */
    public void handleFrameAvailable(Object renderInfo) {
        if (mCallback != null) {
            mCallback.onDraw(renderInfo);
        }

        if (mEglCore != null) {
            mEglCore.swapBuffers();
        }

        calculateFrameRate();
    }

    protected void handleInitRender() {
    }

    int framesPerSecond = 0;
    float lastTime = 0.0f;
    int fps = 0;

    /**
     * Counts frames and publishes the count once more than one second has passed since the last
     * sample, using seconds since boot. Example: with lastTime at 100.0, frames from 100.1 to
     * 101.05 number 31, and the frame at 101.05 publishes fps 31 and resets the count.
     */
    private void calculateFrameRate() {
        float currentTime = SystemClock.elapsedRealtime() * 0.001f;
        ++framesPerSecond;
        if (currentTime - lastTime > 1.0f) {
            lastTime = currentTime;
            fps = framesPerSecond;
            framesPerSecond = 0;
        }
    }

    public int getFPS() {
        return fps;
    }

    private void handleSetTexture(int id) {
        mTextureId = id;
    }

    public void setCallback(ExecutorCallback callback) {
        mCallback = callback;
    }


    public EglBase getEglCore() {
        return mEglCore;
    }


    /**
     * Holds the executor only weakly, so messages that arrive after it has been collected are
     * dropped.
     */
    private static class GLRenderHandler extends Handler {
        private WeakReference<GLRenderExecutor> mWeakRender;

        public GLRenderHandler(GLRenderExecutor phoneClient) {
            mWeakRender = new WeakReference<GLRenderExecutor>(phoneClient);
        }

        @Override
        public void handleMessage(Message inputMessage) {
            int what = inputMessage.what;
            Object obj = inputMessage.obj;

            GLRenderExecutor render = mWeakRender.get();
            if (render == null) {
                Log.w(TAG, "GLRenderHandler.handleMessage: render is null");
                return;
            }

            switch (what) {
                case MSG_START:
                    render.handleStart((BaseRenderConfig) obj);
                    break;
                case MSG_STOP:
                    render.handleStop();
                    break;
                case MSG_FRAME_AVAILABLE:
                    render.handleFrameAvailable(obj);
                    break;
                case MSG_SET_TEXTURE_ID:
                    render.handleSetTexture(inputMessage.arg1);
                    break;
                case MSG_INIT_RENDER:
                    render.handleInitRender();
                    break;
                case MSG_QUIT:
                    // Quits the render thread's looper, which lets run return from Looper.loop and
                    // reset its state.
                    Looper.myLooper().quit();
                    break;
                default:
                    throw new RuntimeException("Unhandled msg what=" + what);
            }
        }
    }


}
