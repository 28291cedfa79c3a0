/*
 * A picture handed to update is copied and uploaded as a texture on the render thread. Each
 * renderFrame then draws the input full-size and blends that texture on top. The placement comes
 * from the scale type through ScaleUtil, applied as a scale of the MVP matrix around the quad's
 * centre. Per-frame timings go into a sum and a count for getDelayAvg.
 */
package com.vallenix.engine.render.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.SystemClock;

import com.vallenix.engine.render.base.Frame;
import com.vallenix.engine.render.common.GlUtils;
import com.vallenix.engine.render.common.ScaleUtil;

/**
 * Draws each frame with a picture over it (alpha blended). The picture is placed by the scale type:
 * those of ScaleUtil (0 stretch, 1 crop, 2 fit), and 3, which stretches the picture over the whole
 * frame as an overlay of the same size. It keeps the average time that a frame takes here.
 */
public class BitmapFilter extends BaseFilter {

    private int mOverlayTexId;
    private int mOverlayWidth;
    private int mOverlayHeight;
    /**
     * Defaults to 3, the full-frame overlay, which skips ScaleUtil.
     */
    private int mScaleType = 3;
    private final float[] mIdentity = new float[16];
    private final float[] mFlipY = new float[16];

    /**
     * Milliseconds summed over all frames since construction. Together with mFrameCount it gives
     * the average.
     */
    private long mDelaySumMs;
    private long mFrameCount;

    public BitmapFilter(Context context) {
        super(context);
        Matrix.setIdentityM(mIdentity, 0);
        MatrixUtil.setFlipY(mFlipY, 0);
    }

    public void setScaleType(int scaleType) {
        mScaleType = scaleType;
    }

    /** Uploads the picture now (on the render thread); the bitmap may be recycled afterwards. */
    public void update(final Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // The copy lets the caller recycle or reuse its bitmap as soon as update returns. It also
        // ensures ARGB_8888 pixels.
        final Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        executeOnRenderThread(new Runnable() {
            @Override
            public void run() {
                if (mOverlayTexId != 0) {
                    // The previous picture's texture is deleted before its replacement is made.
                    GLES20.glDeleteTextures(1, new int[] {mOverlayTexId}, 0);
                }
                mOverlayTexId = GlUtils.createTexture(GLES20.GL_TEXTURE_2D, copy);
                mOverlayWidth = copy.getWidth();
                mOverlayHeight = copy.getHeight();
                // The copy is recycled once its pixels are in the texture.
                copy.recycle();
            }
        });
    }

    @Override
    public Frame renderFrame(Frame frame) {
        long start = SystemClock.elapsedRealtime();
        int width = frame.getWidth();
        int height = frame.getHeight();
        Frame outputFrame = getOutputFrame(width, height);
        outputFrame.bind();
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // The MVP matrix and the texture matrix are reset so that the input is drawn unscaled and
        // unflipped.
        Matrix.setIdentityM(mMVPMatrix, 0);
        setTexMatrix(mIdentity);
        draw(frame.getTexId(), 0, 0, width, height);

        if (mOverlayTexId != 0) {
            if (mScaleType != 3) {
                // Here the frame is the view and the picture is the frame. A 1280x720 frame with a
                // 720x720 picture under fit (2) gives x scale 720/1280 = 0.5625, which is a
                // centred 720-pixel-wide picture.
                float[] scale = ScaleUtil.getScaleRatio(mScaleType, width, height, mOverlayWidth, mOverlayHeight);
                Matrix.scaleM(mMVPMatrix, 0, scale[0], scale[1], 1);
            }
            // Bitmaps are stored top row first, GL textures bottom row first.
            setTexMatrix(mFlipY);
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            draw(mOverlayTexId, 0, 0, width, height);
            GLES20.glDisable(GLES20.GL_BLEND);
            // The matrices are put back so that the next frame's input draw is not scaled or
            // flipped.
            Matrix.setIdentityM(mMVPMatrix, 0);
            setTexMatrix(mIdentity);
        }
        outputFrame.unbind();
        outputFrame.timeStampNs = frame.timeStampNs;
        frame.unLock();

        // elapsedRealtime counts whole milliseconds, so frames that take under 1 ms may add 0.
        mDelaySumMs += SystemClock.elapsedRealtime() - start;
        mFrameCount++;
        return outputFrame;
    }

    /** Average time per frame in this filter, in milliseconds. */
    public long getDelayAvg() {
        // Integer division truncates the average. It is 0 before any frame.
        return mFrameCount == 0 ? 0 : mDelaySumMs / mFrameCount;
    }

    @Override
    public void release() {
        if (mOverlayTexId != 0) {
            GLES20.glDeleteTextures(1, new int[] {mOverlayTexId}, 0);
            mOverlayTexId = 0;
        }
        super.release();
    }
}
