/*
 * Renders onto the config's SurfaceTexture through an EGL window surface that shares the config's
 * context and is made current before onStart.
 */
package com.vallenix.engine.render.executor;

import org.webrtc.EglBase;

public class SurfaceRenderExecutor extends GLRenderExecutor {

    @Override
    protected void handleStart(BaseRenderConfig config) {
        mEglCore = EglBase.create(config.mEglContext, EglBase.CONFIG_RGBA);
        mEglCore.createSurface(config.mSurfaceTexture);
        mEglCore.makeCurrent();
        super.handleStart(config);
    }
}
