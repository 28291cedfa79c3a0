/*
 * Base for texture sources: it owns a SurfaceTextureHelper that shares the EGL context of
 * GLRenderContext, and it uses the helper's thread as the render handler, so subclasses receive
 * and process frames on that thread. Every frame reported through newFrameReady is delivered
 * downstream unchanged.
 */
package com.vallenix.engine.render.source;

import android.content.Context;

import com.vallenix.engine.render.base.Frame;
import com.vallenix.engine.render.base.FrameBufferCache;
import com.vallenix.engine.render.base.GLRenderContext;
import com.vallenix.engine.render.base.RenderChain;

import org.webrtc.SurfaceTextureHelper;

public class RenderSource extends RenderChain {

    //surface
    protected SurfaceTextureHelper surfaceTextureHelper;

    protected int mMaxWidth, mMaxHeight;

    public RenderSource(Context context) {
        surfaceTextureHelper = SurfaceTextureHelper.create("render_source", GLRenderContext.getSharedContext());
        handler = surfaceTextureHelper.getHandler();
    }

    public void setMaxSize(int width, int height) {
        mMaxWidth = width;
        mMaxHeight = height;
        // The helper's buffer size is set to the same limit, so the surface buffer matches it.
        surfaceTextureHelper.setSize(width, height);
    }

    @Override
    public void newFrameReady(Frame frame, int index) {
        deliverFrame(frame);
    }

    @Override
    public void release() {
        // Cleanup is posted to the render thread, where the frame buffer cache is disposed first
        // and then the helper.
        executeOnRenderThread(new Runnable() {
            @Override
            public void run() {
                FrameBufferCache.getInstance().dispose();
                surfaceTextureHelper.dispose();
            }
        });
    }

    @Override
    public Frame renderFrame(Frame frame) {
        return null;
    }
}
