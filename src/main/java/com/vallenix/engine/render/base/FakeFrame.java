/*
 * Adapts Frame to an outside texture: binding only sets the viewport, so drawing goes to whichever
 * framebuffer is bound, and freeing deletes the texture.
 */
package com.vallenix.engine.render.base;

import android.opengl.GLES20;

/**
 * A frame around a texture made elsewhere (for example a picture uploaded with GlUtils). It has no
 * framebuffer and never goes to FrameBufferCache: when the last lock goes, its texture is deleted.
 */
public class FakeFrame extends Frame {

    public FakeFrame(int width, int height, int texId) {
        super(width, height, texId);
    }

    @Override
    public void bind() {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void unbind() {
    }

    @Override
    protected void onFree() {
        destroy();
    }
}
