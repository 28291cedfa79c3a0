/*
 * Config for video rendering: it targets a pbuffer of the given size when isOffline is true, and
 * otherwise the input Surface. The size is assigned after the super call.
 */
package com.vallenix.engine.render.executor;

import android.view.Surface;

public class VideoRenderConfig extends BaseRenderConfig {
    final Surface mInputSurface;
    public boolean mIsOfflineSurface;

    public VideoRenderConfig(Surface inputSurface, boolean isOffline, int width, int height) {
        super(null, 0, 0);
        mInputSurface = inputSurface;
        mIsOfflineSurface = isOffline;

        mWidth = width;
        mHeight = height;
    }
}
