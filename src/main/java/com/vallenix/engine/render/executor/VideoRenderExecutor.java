/*
 * Renders video frames with a recordable EGL config that shares GLRenderContext's shared context
 * rather than the config's. It draws either to a pbuffer or to the input Surface.
 */
package com.vallenix.engine.render.executor;

import com.vallenix.engine.render.base.GLRenderContext;

import org.webrtc.EglBase;

public class VideoRenderExecutor extends GLRenderExecutor {
    private static final String TAG = "GLRenderExecutor";
    private VideoRenderConfig vConfig;

    @Override
    protected void handleStart(BaseRenderConfig config) {
        vConfig = (VideoRenderConfig) config;
        try {
            mEglCore = EglBase.create(GLRenderContext.getSharedContext(), EglBase.CONFIG_RECORDABLE);
            if (vConfig.mIsOfflineSurface) {
                mEglCore.createPbufferSurface(vConfig.mWidth, vConfig.mHeight);
            } else {
                mEglCore.createSurface(vConfig.mInputSurface);
            }
            mEglCore.makeCurrent();
        } catch (Exception e) {
            e.printStackTrace();
            if (mCallback != null) {
                mCallback.onError();
            }
        }
        super.handleStart(config);
    }

    /**
     * Replaces the base frame handling. Nothing is drawn or swapped without a callback, the
     * timestamp returned by onDraw goes to swapBuffers for a window surface, and getFPS is never
     * updated.
     */
    @Override
    public void handleFrameAvailable(Object renderInfo) {
        if (mCallback != null) {
            long ts = mCallback.onDraw(renderInfo);
            if (vConfig.mIsOfflineSurface) {
                if (mEglCore != null) {
                    mEglCore.swapBuffers();
                }
            } else {
                if (mEglCore != null) {
                    mEglCore.swapBuffers(ts);
                }
            }
        }
    }

    @Override
    protected void handleInitRender() {
    }

}
