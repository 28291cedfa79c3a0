/*
 * Renders off screen into an EGL pbuffer of the config's size, using a context that shares the
 * config's EGL context and is made current before onStart.
 */
package com.vallenix.engine.render.executor;

import org.webrtc.EglBase;

public class OfflineRenderExecutor extends GLRenderExecutor {

    @Override
    protected void handleStart(BaseRenderConfig config) {
        mEglCore = EglBase.create(config.mEglContext, EglBase.CONFIG_PIXEL_RGBA_BUFFER);
        mEglCore.createPbufferSurface(config.mWidth, config.mHeight);
        mEglCore.makeCurrent();
        super.handleStart(config);
    }
}
