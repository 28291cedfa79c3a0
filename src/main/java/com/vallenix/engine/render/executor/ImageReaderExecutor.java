/*
 * Renders into an ImageReader built from the config. It binds an EGL window surface to the
 * reader's Surface, so each swapped frame becomes an Image for the listener, which runs on the
 * render thread.
 */
package com.vallenix.engine.render.executor;

import android.media.ImageReader;

import org.webrtc.EglBase;

public class ImageReaderExecutor extends GLRenderExecutor {
    private ImageReader mImageReader;
    @Override
    protected void handleStart(BaseRenderConfig config) {
        ImageReaderConfig cfg = (ImageReaderConfig)config;
        mImageReader = ImageReader.newInstance(cfg.mWidth, cfg.mHeight, cfg.format, cfg.maxImages);
        mImageReader.setOnImageAvailableListener(cfg.listener, getHandler());

        mEglCore = EglBase.create(cfg.mEglContext, EglBase.CONFIG_RGBA);
        mEglCore.createSurface(mImageReader.getSurface());
        mEglCore.makeCurrent();

        super.handleStart(config);
    }
}
