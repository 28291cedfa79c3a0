/*
 * Each frame runs through two draws into one output frame. The first draw copies the input over
 * the whole viewport with identity matrices. The second draws the logo texture into a viewport
 * rectangle worked out from LogoParam, with blending on. The logo texture is made lazily on the
 * render thread by the first renderFrame and freed in release.
 */
package com.vallenix.engine.render.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.vallenix.engine.render.base.Frame;
import com.vallenix.engine.render.common.GlUtils;
import com.vallenix.engine.sdk.api.LogoParam;

/**
 * Draws each frame with a logo picture over it (alpha blended). The logo's place and size are
 * given in pixels of a frame refWidth wide and scaled to the frame's actual width; with no
 * refWidth they are taken as pixels of the frame itself.
 */
public class AddLogoFilter extends BaseFilter {

    private final LogoParam mLogoParam;
    private int mLogoTexId;
    private final float[] mIdentity = new float[16];
    private final float[] mFlipY = new float[16];

    public AddLogoFilter(Context context, LogoParam logoParam) {
        super(context);
        mLogoParam = logoParam;
        Matrix.setIdentityM(mIdentity, 0);
        MatrixUtil.setFlipY(mFlipY, 0);
    }

    private void ensureLogo() {
        // A logo that is missing or fails to decode leaves the id at 0, so loading is tried again
        // on every frame and the logo draw is skipped.
        if (mLogoTexId != 0 || mLogoParam == null || mLogoParam.logoPath == null) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(mLogoParam.logoPath);
        if (bitmap != null) {
            mLogoTexId = GlUtils.createTexture(GLES20.GL_TEXTURE_2D, bitmap);
            // Once the pixels are in the GL texture, the bitmap is no longer needed.
            bitmap.recycle();
        }
    }

    @Override
    public Frame renderFrame(Frame frame) {
        ensureLogo();
        int width = frame.getWidth();
        int height = frame.getHeight();
        Frame outputFrame = getOutputFrame(width, height);
        outputFrame.bind();
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // draw reads the shared member matrices, so they are reset before the input is copied
        // through unchanged.
        Matrix.setIdentityM(mMVPMatrix, 0);
        setTexMatrix(mIdentity);
        draw(frame.getTexId(), 0, 0, width, height);

        if (mLogoTexId != 0) {
            // With refWidth 540 on a 1080-wide frame the scale is 2: offsetx 10 becomes x 20 and a
            // 100-wide logo becomes 200 pixels.
            float scale = mLogoParam.refWidth > 0 ? width / mLogoParam.refWidth : 1f;
            int logoX = Math.round(mLogoParam.offsetx * scale);
            int logoW = Math.round(mLogoParam.width * scale);
            int logoH = Math.round(mLogoParam.height * scale);
            // The offsets count from the top left; GL's viewport counts from the bottom left.
            int logoY = height - Math.round(mLogoParam.offsety * scale) - logoH;
            if (logoW > 0 && logoH > 0) {
                // Picture rows are stored top first, so the texture coordinates are flipped to
                // keep the logo upright.
                setTexMatrix(mFlipY);
                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                draw(mLogoTexId, logoX, logoY, logoW, logoH);
                GLES20.glDisable(GLES20.GL_BLEND);
                // Puts the identity back so that the next frame's input draw is not flipped.
                setTexMatrix(mIdentity);
            }
        }
        outputFrame.unbind();
        outputFrame.timeStampNs = frame.timeStampNs;
        // The input's lock is dropped. The output's single lock passes to the caller.
        frame.unLock();
        return outputFrame;
    }

    @Override
    public void release() {
        if (mLogoTexId != 0) {
            GLES20.glDeleteTextures(1, new int[] {mLogoTexId}, 0);
            mLogoTexId = 0;
        }
        super.release();
    }
}
