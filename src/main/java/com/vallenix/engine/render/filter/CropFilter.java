/*
 * The crop is stored as four fractions that setCropRegion changes on the render thread.
 * renderFrame turns them into an output size and into a texture matrix that maps the quad onto
 * that part of the input. Timings go into a sum and a count for getDelayAvg.
 */
package com.vallenix.engine.render.filter;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.SystemClock;

import com.vallenix.engine.render.base.Frame;
import com.vallenix.engine.sdk.api.ScreenRecordCropConfig;

/**
 * Keeps one rectangle of each frame (given as fractions of the frame) and passes it on at its own
 * size. It keeps the average time that a frame takes here.
 */
public class CropFilter extends BaseFilter {

    /**
     * Fractions of the input in 0..1, measured from the top left. The defaults keep the whole
     * frame.
     */
    private float mOffsetX;
    private float mOffsetY;
    private float mWidth = 1f;
    private float mHeight = 1f;

    private long mDelaySumMs;
    private long mFrameCount;

    public CropFilter(Context context) {
        super(context);
    }

    public void setCropRegion(final ScreenRecordCropConfig config) {
        // Run on the render thread, so the region only changes between frames, not during a draw.
        executeOnRenderThread(new Runnable() {
            @Override
            public void run() {
                // A null config, or a width or height of zero or less, resets to the whole frame.
                if (config == null || config.getWidth() <= 0 || config.getHeight() <= 0) {
                    mOffsetX = 0;
                    mOffsetY = 0;
                    mWidth = 1f;
                    mHeight = 1f;
                } else {
                    mOffsetX = clamp(config.getOffsetX());
                    mOffsetY = clamp(config.getOffsetY());
                    // The rectangle is cut at the frame's edge: offset 0.25 with width 0.9 gives a
                    // width of 0.75.
                    mWidth = Math.min(config.getWidth(), 1f - mOffsetX);
                    mHeight = Math.min(config.getHeight(), 1f - mOffsetY);
                }
            }
        });
    }

    private static float clamp(float value) {
        return value < 0 ? 0 : (value > 1 ? 1 : value);
    }

    @Override
    public Frame renderFrame(Frame frame) {
        long start = SystemClock.elapsedRealtime();
        // A 1920x1080 frame with width and height 0.5 gives 960x540. The floor of 1 keeps the
        // output from having zero size.
        int outWidth = Math.max(1, Math.round(frame.getWidth() * mWidth));
        int outHeight = Math.max(1, Math.round(frame.getHeight() * mHeight));
        // Texture rows run bottom up, so a top offset counts from the top of the texture.
        Matrix.setIdentityM(mTexMat, 0);
        // With offsetY 0.1 and height 0.5, t maps to 0.4 + 0.5t, covering 0.4 to 0.9. That band
        // lies 0.1 below the texture's top at 1.
        Matrix.translateM(mTexMat, 0, mOffsetX, 1f - mOffsetY - mHeight, 0);
        Matrix.scaleM(mTexMat, 0, mWidth, mHeight, 1);

        Frame outputFrame = getOutputFrame(outWidth, outHeight);
        outputFrame.bind();
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        draw(frame.getTexId(), 0, 0, outWidth, outHeight);
        outputFrame.unbind();
        outputFrame.timeStampNs = frame.timeStampNs;
        frame.unLock();

        mDelaySumMs += SystemClock.elapsedRealtime() - start;
        mFrameCount++;
        return outputFrame;
    }

    /** Average time per frame in this filter, in milliseconds. */
    public long getDelayAvg() {
        return mFrameCount == 0 ? 0 : mDelaySumMs / mFrameCount;
    }
}
