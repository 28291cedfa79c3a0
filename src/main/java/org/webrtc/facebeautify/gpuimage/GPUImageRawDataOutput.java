/*
 * Final stage that draws the input texture with red and blue swapped and reads the pixels back
 * into CPU memory. Each new frame clears the read flag, signals the listener and forwards the
 * frame to targets. rawBytesForImage then renders and reads the pixels with glReadPixels at the
 * image size. The image size arrives through setInputSize, which also allocates a direct byte
 * buffer once, at four bytes per pixel.
 */
package org.webrtc.facebeautify.gpuimage;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class GPUImageRawDataOutput extends GPUImageFilter {
    /**
     * Set after a read and cleared by newFrameReadyAtTime, so a frame is rendered once per read
     * cycle.
     */
    public boolean mHasReadFromTheCurrentFrame = false;
    public ByteBuffer mRawImageBuffer = null;
    public CGSize mImageSize;
    private OutputAvailableListener mOutputListener = null;


    public void setOutputListener(OutputAvailableListener listener) {
        mOutputListener = listener;
    }

    /**
     * The .bgr swizzle swaps the red and blue channels, and alpha passes through unchanged.
     */
    public static final String FILTER_FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n " + "\n"

            + "uniform sampler2D inputImageTexture;\n " + "\n"

            + "void main()\n"
            + "{\n"
            + "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "     gl_FragColor.rgb = gl_FragColor.bgr;\n" + "}";

    public GPUImageRawDataOutput init() {

        initWithVertexShaderFromString(""
                        + "attribute vec4 position;\n"
                        + "attribute vec4 inputTextureCoordinate;\n "
                        + "\n"
                        + "varying vec2 textureCoordinate;\n "
                        + "\n"
                        + "void main()\n"
                        + "{\n"
                        + "    gl_Position = position;\n"
                        + "    textureCoordinate = inputTextureCoordinate.xy;\n"
                        + "}",
                FILTER_FRAGMENT_SHADER);
        return this;
    }

    public void renderAtInternalSize() {

        GPUImageContext.setActiveShaderProgram(mFirstFilterProgram);
        runPendingOnDrawTasks();

        mVertexCoordinates.position(0);
        GLES20.glVertexAttribPointer(mFilterPositionAttribute, 2, GLES20.GL_FLOAT,
                false, 0, mVertexCoordinates);
        GLES20.glEnableVertexAttribArray(mFilterPositionAttribute);

        mTextureCoordinates.position(0);
        GLES20.glVertexAttribPointer(mFilterTextureCoordinateAttribute, 2, GLES20.GL_FLOAT,
                false,
                0, mTextureCoordinates);
        GLES20.glEnableVertexAttribArray(mFilterTextureCoordinateAttribute);

        // Texture unit 4 is used, and the sampler uniform is set to the same number 4; the two
        // must match.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE4);

        // Bind the input texture
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mInputFramebuffer.mTexture[0]);
        GLES20.glUniform1i(mFilterInputTextureUniform, 4);

        // Four vertices drawn as a triangle strip cover the quad, with each coordinate buffer read
        // as 2 floats per vertex.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(mFilterPositionAttribute);
        GLES20.glDisableVertexAttribArray(mFilterTextureCoordinateAttribute);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        // Releases the hold on the input framebuffer once the draw has been issued.
        mInputFramebuffer.unlock();
    }

    public void newFrameReadyAtTime(int frameTime, int imageIndex) {

        mHasReadFromTheCurrentFrame = false;

        mOutputListener.onOutputFrame();

        informTargetsAboutNewFrameAtTime(frameTime);
    }

    public void setInputSize(CGSize newSize, int textureIndex) {

        setImageSize(newSize);
    }

    public void setImageSize(CGSize newImageSize) {

        mImageSize = newImageSize;
        // The buffer is allocated only for the first size, so later size changes keep the old
        // capacity. Example: 640x480 gives 640*480*4 = 1,228,800 bytes.
        if (mRawImageBuffer == null) {
            mRawImageBuffer = ByteBuffer.allocateDirect((int)mImageSize.width *
                    (int)mImageSize.height *
                    4) /* Input is RGBA*/

                    .order(ByteOrder.nativeOrder());
        }
    }

    /**
     * Always slot 0, since this output has a single input.
     */
    public int nextAvailableTextureIndex() {
        return 0;
    }

    public byte [] rawBytesForImage(ByteBuffer imageBuffer) {
        if (mHasReadFromTheCurrentFrame) {
            return mRawImageBuffer.array();
        } else {
            renderAtInternalSize();

        }

        // Read the bytes
        GLES20.glViewport(0, 0, (int)mImageSize.width, (int)mImageSize.height);

        // Reads width*height RGBA bytes from the bound framebuffer into the caller's buffer, which
        // must hold at least that many bytes.
        GLES20.glReadPixels(0, 0, (int)mImageSize.width, (int)mImageSize.height,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, imageBuffer);

        mHasReadFromTheCurrentFrame = true;

        return imageBuffer.array();

    }

    public interface OutputAvailableListener {
        void onOutputFrame();
    }

}
