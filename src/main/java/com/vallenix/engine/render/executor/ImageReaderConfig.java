/*
 * Config for rendering into an ImageReader. It has no SurfaceTexture and adds the pixel format,
 * image count and listener that are passed to ImageReader.newInstance.
 */
package com.vallenix.engine.render.executor;

import android.media.ImageReader;

public class ImageReaderConfig extends BaseRenderConfig {
    public int format;
    public int maxImages;
    public ImageReader.OnImageAvailableListener listener;

    public ImageReaderConfig(int width, int height, int fmt, int max, ImageReader.OnImageAvailableListener cb) {
        super(null, width, height);
        listener = cb;
        format = fmt;
        maxImages = max;
    }
}
