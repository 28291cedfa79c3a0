/*
 * Keeps released frames in a list searched for the first one with exactly the requested width and
 * height; a miss allocates a new Frame, which needs a current GL context. Frames come back through
 * Frame.onFree, and dispose empties the list before deleting GL objects.
 */
package com.vallenix.engine.render.base;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Frames free for reuse, by size. getFrame hands out a frame locked once; its last unLock puts it
 * back here. All render threads share one GL context group (GLRenderContext), so one cache serves
 * them; dispose deletes the free frames' GL objects and must run on a render thread.
 */
public class FrameBufferCache {

    private static final FrameBufferCache INSTANCE = new FrameBufferCache();

    private final List<Frame> freeFrames = new ArrayList<>();

    public static FrameBufferCache getInstance() {
        return INSTANCE;
    }

    /** A frame of this size, locked once for the caller. */
    public Frame getFrame(int width, int height) {
        Frame frame = null;
        synchronized (freeFrames) {
            Iterator<Frame> iterator = freeFrames.iterator();
            while (iterator.hasNext()) {
                Frame f = iterator.next();
                // Sizes must match exactly: a 1280x720 request never takes a free 1920x1080 frame,
                // so each size in use collects its own free frames.
                if (f.getWidth() == width && f.getHeight() == height) {
                    iterator.remove();
                    frame = f;
                    break;
                }
            }
        }
        if (frame == null) {
            frame = new Frame(width, height);
        }
        // Reused frames still carry their old timestamp and data, so both are reset before the
        // caller gets the frame.
        frame.timeStampNs = 0;
        frame.data = null;
        frame.lock();
        return frame;
    }

    void returnFrame(Frame frame) {
        synchronized (freeFrames) {
            // The contains check keeps one frame from being listed twice, which would let two
            // callers get it at once.
            if (!freeFrames.contains(frame)) {
                freeFrames.add(frame);
            }
        }
    }

    public void dispose() {
        List<Frame> frames;
        synchronized (freeFrames) {
            // Copying and clearing under the lock, then deleting outside it, keeps GL calls out of
            // the synchronized block; frames still locked elsewhere are not in the list and stay
            // untouched.
            frames = new ArrayList<>(freeFrames);
            freeFrames.clear();
        }
        for (Frame frame : frames) {
            frame.destroy();
        }
    }
}
