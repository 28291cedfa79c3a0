/*
 * Frames enter a stage through newFrameReady, are turned into one output frame by renderFrame, and
 * are fanned out by deliverFrame to every target at that target's slot. Frame lifetime is kept by
 * lock counts. Each target gets one lock and drops it itself. The stage drops the single lock that
 * renderFrame handed back. Targets can be added or removed from any thread, because every use of
 * mTargetMap is synchronized on the map. work can be routed onto the render thread through
 * executeOnRenderThread.
 */
package com.vallenix.engine.render.base;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A stage of the render graph: it takes frames as an IRenderTarget, renders them (renderFrame) on
 * its render thread and passes the result on to its own targets, each at the input slot it was
 * added with.
 */
public abstract class RenderChain implements IRenderTarget {

    /** The render thread's handler; null means work runs on the calling thread. */
    protected Handler handler;

    /** Targets and the input slot of each. */
    protected final Map<IRenderTarget, Integer> mTargetMap = new LinkedHashMap<>();

    /**
     * Starts at 0 and goes up by one per call, so the first producer feeds slot 0 and the second
     * feeds slot 1.
     */
    private int nextFrameIndex;

    public void addTarget(IRenderTarget target) {
        // Lets the target choose the slot, which also uses up that slot on the target.
        addTarget(target, target.nextAvailableFrameIndex());
    }

    public void addTarget(IRenderTarget target, int index) {
        synchronized (mTargetMap) {
            mTargetMap.put(target, index);
        }
    }

    public void removeTarget(IRenderTarget target) {
        synchronized (mTargetMap) {
            mTargetMap.remove(target);
        }
    }

    public void removeAllTarget() {
        synchronized (mTargetMap) {
            mTargetMap.clear();
        }
    }

    public Handler getHandler() {
        return handler;
    }

    /** Runs at once when already on the render thread (or when there is none), else posts. */
    public void executeOnRenderThread(Runnable runnable) {
        // Looper.myLooper() is null on a thread without a looper, so such a caller always posts
        // when a handler exists.
        if (handler == null || handler.getLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /**
     * Renders the incoming frame and hands the result to the targets. renderFrame takes over the
     * input's lock and returns its output locked once, which is dropped after delivery.
     */
    @Override
    public void newFrameReady(Frame frame, int index) {
        Frame output = renderFrame(frame);
        if (output != null) {
            deliverFrame(output);
            output.unLock();
        }
    }

    /** Hands a frame to every target, locking it once for each. */
    public void deliverFrame(Frame frame) {
        if (frame == null) {
            return;
        }
        Map<IRenderTarget, Integer> targets;
        synchronized (mTargetMap) {
            // The map is copied under the lock, so targets can change during delivery and no
            // target's newFrameReady runs while the lock is held.
            targets = new LinkedHashMap<>(mTargetMap);
        }
        for (Map.Entry<IRenderTarget, Integer> entry : targets.entrySet()) {
            // Locks once per target because each target unlocks on its own. With three targets the
            // count rises by three, and the caller's lock is dropped afterwards at 116.
            frame.lock();
            entry.getKey().newFrameReady(frame, entry.getValue());
        }
    }

    /** Each producer added to this stage feeds the next input slot. */
    @Override
    public int nextAvailableFrameIndex() {
        return nextFrameIndex++;
    }

    /**
     * Renders one frame. Takes over the lock of the input; returns a frame locked once for the
     * caller, or null when nothing is to be passed on.
     */
    public abstract Frame renderFrame(Frame frame);

    public void release() {
        // Only unlinks the targets. GL resources belong to subclasses.
        removeAllTarget();
    }
}
