/*
 * Holds the output size, an optional SurfaceTexture target, and the EGL context that executors
 * share when they create their own context in handleStart; that context is set after construction
 * through updateEglContext.
 */
package com.vallenix.engine.render.executor;

import android.graphics.SurfaceTexture;

import org.webrtc.EglBase;

public class BaseRenderConfig {
    int mWidth;
    int mHeight;
    final SurfaceTexture mSurfaceTexture;
    EglBase.Context mEglContext;

    public BaseRenderConfig(SurfaceTexture surfaceTexture, int width, int height) {
        mWidth = width;
        mHeight = height;
        mSurfaceTexture = surfaceTexture;
    }

    public void updateEglContext(EglBase.Context context) { mEglContext = context; }
}
