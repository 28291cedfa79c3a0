/*
 * Keeps one process-wide EGL context whose EglBase.Context the render threads pass in as their
 * shared context. Both methods lock the class, so creating the context and releasing it never
 * overlap.
 */
package com.vallenix.engine.render.base;

import org.webrtc.EglBase;

/**
 * The EGL context that every render thread of the engine shares its textures with. It is made on
 * first use (a context with a 1x1 pbuffer, never made current here) and dropped by release, after
 * which the next getSharedContext makes a new one.
 */
public class GLRenderContext {

    private static EglBase sEglBase;

    public static synchronized EglBase.Context getSharedContext() {
        if (sEglBase == null) {
            sEglBase = EglBase.create(null, EglBase.CONFIG_PIXEL_BUFFER);
            // The context owns a pbuffer surface of its own, but this class never makes the
            // context current.
            sEglBase.createPbufferSurface(1, 1);
        }
        return sEglBase.getEglBaseContext();
    }

    public static synchronized void release() {
        if (sEglBase != null) {
            sEglBase.release();
            sEglBase = null;
        }
    }
}
