/*
 * Frames pass between render stages by lock count: one from getFrame starts at one, each extra
 * holder calls lock, and each release calls unLock. When the count reaches zero, data is cleared
 * and onFree runs, which subclasses override to destroy instead of recycle. Texture and
 * framebuffer ids read 0 once destroyed.
 */
package com.vallenix.engine.render.base;

import android.opengl.GLES20;

/**
 * A 2D texture with its own framebuffer, reference counted: lock() takes a reference, unLock()
 * drops one, and the last unLock() hands the frame back to FrameBufferCache for reuse. GL objects
 * are created on the render thread that first asks for the frame.
 */
public class Frame {

    protected final int width;
    protected final int height;
    protected int texId;
    protected int frameBufferId;
    /**
     * Guarded by the object's lock; it never drops below zero because unLock ignores calls at
     * zero.
     */
    private int lockCount;

    /** Presentation time of the picture held, in nanoseconds. */
    public long timeStampNs;

    /** Data that a filter attaches for the ones after it (for example face detection results). */
    public Object data;

    public Frame(int width, int height) {
        this.width = width;
        this.height = height;
        // Making the GL objects here needs a current GL context on the constructing thread.
        createGlObjects();
    }

    /** For subclasses that wrap a texture made elsewhere; no framebuffer is created. */
    protected Frame(int width, int height, int texId) {
        this.width = width;
        this.height = height;
        this.texId = texId;
    }

    private void createGlObjects() {
        // One scratch array serves both gen calls, since each id is copied out before the next
        // call overwrites it.
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        texId = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texId);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // A null pixel pointer allocates RGBA storage without uploading data, e.g. 1280x720 takes
        // 1280 × 720 × 4 = 3,686,400 bytes.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glGenFramebuffers(1, ids, 0);
        frameBufferId = ids[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texId, 0);
        // Both bindings are reset to 0, not restored, so a caller that had its own framebuffer
        // bound must bind it again after making a frame.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public int getTexId() {
        return texId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Makes this frame's texture the drawing target, over its whole size. */
    public void bind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId);
        GLES20.glViewport(0, 0, width, height);
    }

    public void unbind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public synchronized void lock() {
        lockCount++;
    }

    /** Drops one reference; the last one returns the frame to the cache. */
    public void unLock() {
        boolean free;
        synchronized (this) {
            // An unLock without a matching lock returns early, so extra calls cannot push the
            // count negative or return the frame twice.
            if (lockCount <= 0) {
                return;
            }
            lockCount--;
            free = lockCount == 0;
        }
        // onFree runs outside the frame's lock, so the cache's lock is never taken while this one
        // is held.
        if (free) {
            // data is dropped before the frame is reused, so a later holder never sees the
            // previous picture's attachments.
            data = null;
            onFree();
        }
    }

    /**
     * Used where a stage hands its input on as its output: the reference passes to the caller, so
     * the count stays as it is.
     */
    public void fakeUnlock() {
    }

    public synchronized boolean isLocked() {
        return lockCount > 0;
    }

    protected void onFree() {
        FrameBufferCache.getInstance().returnFrame(this);
    }

    /** Deletes the GL objects; called by the cache on the render thread. */
    void destroy() {
        // Zero ids skip the delete, so a second destroy, or a FakeFrame with no framebuffer,
        // deletes nothing extra.
        if (frameBufferId != 0) {
            GLES20.glDeleteFramebuffers(1, new int[] {frameBufferId}, 0);
            frameBufferId = 0;
        }
        if (texId != 0) {
            GLES20.glDeleteTextures(1, new int[] {texId}, 0);
            texId = 0;
        }
    }
}
