/*
 * Combines each camera frame with a second video source into one output of the input's width and
 * half its height: camera on the left, second source on the right. The second source is, in order
 * of preference, a texture frame that arrives on a non-zero pass, the latest WebRTC I420 frame, or
 * a cover image decoded from a file. WebRTC frames and the cover texture are set through tasks
 * posted to the render thread. The stored texture frame and I420 frame are held until a newer one
 * replaces them or release runs.
 */
package com.vallenix.engine.record;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.vallenix.engine.render.base.Frame;
import com.vallenix.engine.render.common.GlUtils;
import com.vallenix.engine.render.common.ScaleUtil;
import com.vallenix.engine.render.filter.BaseFilter;
import com.vallenix.engine.render.filter.MatrixUtil;

import org.webrtc.GlRectDrawer;
import org.webrtc.RendererCommon;
import org.webrtc.VideoRenderer;

public class ChorusFilter extends BaseFilter implements VideoRenderer.Callbacks {

    private final RendererCommon.YuvUploader  mYuvUploader = new RendererCommon.YuvUploader();
    private RendererCommon.GlDrawer mGlDrawer;

    private VideoRenderer.I420Frame mVideoFrame;
    private Frame mVideoTextureFrame;
    /**
     * True when mVideoFrame has changed since its planes were last uploaded, so each I420 frame is
     * uploaded once however often it is drawn.
     */
    private boolean isFrameDirty = true;
    private int mCoverTextureId;
    private int[] mYuvTextures;

    /**
     * Degrees applied to the camera half only; 90 and 270 also swap the source dimensions used for
     * scaling.
     */
    private int mRotation = 0;
    private float[] mFlipYTexMat;
    private float[] mNormalTexMat;

    public ChorusFilter(Context context) {
        super(context);
        mGlDrawer = new GlRectDrawer();

        mFlipYTexMat = new float[16];
        // The Y-flip matrix is used only for the cover texture; the identity matrix is used for
        // every other draw.
        MatrixUtil.setFlipY(mFlipYTexMat, 0);

        mNormalTexMat = new float[16];
        Matrix.setIdentityM(mNormalTexMat, 0);
    }

    public void setRotation(int rotation) {
        mRotation = rotation;
    }

    public void setCoverPath(String coverPath) {
        // Bitmap decoding and texture creation run on the render thread, where GL calls can be
        // made.
        executeOnRenderThread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapFactory.decodeFile(coverPath);
                mCoverTextureId = GlUtils.createTexture(GLES20.GL_TEXTURE_2D, bitmap);
            }
        });
    }

    @Override
    public void newFrameReady(Frame frame, int lastPassId) {
        // Pass 0 goes through the normal filter path; any other pass id becomes the right-hand
        // source, and the frame it replaces is unlocked so only one is held.
        if (lastPassId == 0) {
            super.newFrameReady(frame, lastPassId);
        } else {
            if (mVideoTextureFrame != null) {
                mVideoTextureFrame.unLock();
            }
            mVideoTextureFrame = frame;
        }
    }

    @Override
    public Frame renderFrame(Frame frame) {
        // A 720x1280 input gives a 720x640 output, each half drawn at 360x640.
        Frame outputFrame = getOutputFrame(frame.getWidth(), frame.getHeight() / 2);
        outputFrame.bind();
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        int width = frame.getWidth() / 2;
        int height = frame.getHeight() / 2;

        // Reset every frame because the cover branch leaves the flip matrix set.
        setTexMatrix(mNormalTexMat);

        // left
        Matrix.setIdentityM(mMVPMatrix, 0);
        if (mRotation == 90 || mRotation == 270) {
            // For 90 or 270 the input's height and width are passed swapped, matching the rotated
            // image.
            float[] scale = ScaleUtil.getScaleRatio(1, width, height, frame.getHeight(), frame.getWidth());
            Matrix.scaleM(mMVPMatrix, 0, scale[0], scale[1], 1f);
        } else {
            float[] scale = ScaleUtil.getScaleRatio(1, width, height, frame.getWidth(), frame.getHeight());
            Matrix.scaleM(mMVPMatrix, 0, scale[0], scale[1], 1f);
        }
        Matrix.rotateM(mMVPMatrix, 0, mRotation, 0, 0, 1);
        setMVPMatrix(mMVPMatrix);
        draw(frame.getTexId(), 0, 0, width, height);

        // right
        Matrix.setIdentityM(mMVPMatrix, 0);
        // mMVPMatrix was just reset to identity, so the left half's scale and rotation do not
        // carry into the right half.
        if (mVideoTextureFrame != null) {
            draw(mVideoTextureFrame.getTexId(), width, 0, width, height);
        } else if (mVideoFrame != null) {
            if (isFrameDirty) {
                // Planes are uploaded only when a new frame has arrived; otherwise the previous
                // mYuvTextures are drawn again.
                mYuvTextures =
                        mYuvUploader.uploadYuvData(mVideoFrame.width, mVideoFrame.height, mVideoFrame.yuvStrides, mVideoFrame.yuvPlanes);
                isFrameDirty = false;
            }
            mGlDrawer.drawYuv(
                    mYuvTextures,
                    RendererCommon.rotateTextureMatrix(mVideoFrame.samplingMatrix, mVideoFrame.rotationDegree),
                        width,
                        height,
                        width,
                        0,
                        width,
                        height,
                        false,
                        false,
                        0,
                        0,
                        0);
        } else {
            // The cover is the fallback until either video source delivers a frame; before
            // setCoverPath has run, the texture id is 0.
            setTexMatrix(mFlipYTexMat);
            draw(mCoverTextureId, width, 0, width, height);
        }

        outputFrame.unbind();
        // The input is unlocked once drawn, and the output carries its timestamp.
        frame.unLock();

        outputFrame.timeStampNs = frame.timeStampNs;
        return outputFrame;
    }

    @Override
    public void renderFrame(final VideoRenderer.I420Frame frame) {

        // The replaced frame is returned to WebRTC with renderFrameDone before the new one is
        // stored and marked for upload.
        executeOnRenderThread(new Runnable() {
            @Override
            public void run() {
                if (mVideoFrame != null) {
                    VideoRenderer.renderFrameDone(mVideoFrame);
                }
                mVideoFrame = frame;
                isFrameDirty = true;
            }
        });

    }

    @Override
    public void draw(int textureId) {
        super.draw(textureId);
    }

    @Override
    public void release() {
        // Frees everything held: the cover texture, the last I420 frame, the uploader, the drawer
        // and any stored texture frame.
        super.release();
        GLES20.glDeleteTextures(1, new int[]{mCoverTextureId}, 0);
        if (mVideoFrame != null) {
            VideoRenderer.renderFrameDone(mVideoFrame);
        }
        mYuvUploader.release();
        mGlDrawer.release();
        if (mVideoTextureFrame != null) {
            mVideoTextureFrame.unLock();
        }
    }
}
