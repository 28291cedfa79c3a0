/*
 * Base for filters that blend two sources. setInputFramebuffer stores and locks a framebuffer per
 * input index, and nextAvailableTextureIndex hands out 0, then 1. newFrameReadyAtTime waits until
 * both indexes have announced a frame, then forwards once to the single-input path in
 * GPUImageFilter with index 0. renderToTextureWithVertices samples input one on texture unit 2 and
 * input two on unit 3 into one output framebuffer, then unlocks both inputs.
 */
package org.webrtc.facebeautify.gpuimage;

import static android.opengl.GLES20.*;

import java.nio.FloatBuffer;

public class GPUImageTwoInputFilter extends GPUImageFilter {

    /**
     * Copies the xy of each coordinate attribute into a varying; the fragment shader samples
     * inputImageTexture and inputImageTexture2 with them.
     */
    private static final String VERTEX_SHADER =
            "attribute vec4 position;\n" +
                    "attribute vec4 inputTextureCoordinate;\n" +
                    "attribute vec4 inputTextureCoordinate2;\n" +
                    " \n" +
                    "varying vec2 textureCoordinate;\n" +
                    "varying vec2 textureCoordinate2;\n" +
                    " \n" +
                    "void main()\n" +
                    "{\n" +
                    "    gl_Position = position;\n" +
                    "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                    "    textureCoordinate2 = inputTextureCoordinate2.xy;\n" +
                    "}";

    public int mFilterSecondTextureCoordinateAttribute;
    public int mFilterInputTextureUniform2;
    protected GPUImageFramebuffer mSecondInputFramebuffer;
    protected GPUImageRotationMode mInputRotation2 = GPUImageRotationMode.kGPUImageNoRotation;
    /**
     * Set once input 0 is attached; drives nextAvailableTextureIndex, while the two received flags
     * gate rendering per frame.
     */
    protected boolean mHasSetFirstTexture = false;
    protected boolean mHasReceivedFirstFrame = false;
    protected boolean mHasReceivedSecondFrame = false;

    @Override
    public GPUImageFilter init() {
        super.init();
        return this;
    }

    @Override
    public GPUImageTwoInputFilter initWithFragmentShaderFromString(String fragmentShaderString) {
        return initWithVertexShaderFromString(VERTEX_SHADER, fragmentShaderString);
    }

    @Override
    public GPUImageTwoInputFilter initWithVertexShaderFromString(String vertexShaderString, String fragmentShaderString) {
        super.initWithVertexShaderFromString(vertexShaderString, fragmentShaderString);
        // Looked up only after super has set up mFirstFilterProgram; the name must match the
        // attribute registered in initializeAttributes.
        mFilterSecondTextureCoordinateAttribute = mFirstFilterProgram.attributeIndex("inputTextureCoordinate2");
        mFilterInputTextureUniform2 = mFirstFilterProgram.uniformIndex("inputImageTexture2");
        glEnableVertexAttribArray(mFilterSecondTextureCoordinateAttribute);
        return this;
    }

    @Override
    public void initializeAttributes() {
        super.initializeAttributes();
        // The name registered here matches the shader attribute and the lookup above,
        // "inputTextureCoordinate2".
        mFirstFilterProgram.addAttribute("inputTextureCoordinate2");
    }

    @Override
    public int nextAvailableTextureIndex() {

        // The first attached source gets index 0, and every later request gets 1.
        if (mHasSetFirstTexture) {
            return 1;
        }

        return 0;
    }

    @Override
    public void setInputSize(CGSize newSize, int textureIndex) {
        // Only input 0's size is forwarded, so the second input's size never affects the output
        // size.
        if (textureIndex == 0) {
            super.setInputSize(newSize, textureIndex);
        }
    }

    @Override
    public void setInputFramebuffer(GPUImageFramebuffer inputFramebuffer, int textureIndex) {

        // Any non-zero index goes to the second slot; the three-input subclass replaces this to
        // split off a third.
        if (textureIndex == 0) {
            mInputFramebuffer = inputFramebuffer;
            mHasSetFirstTexture = true;

            if (mInputFramebuffer != null) {
                mInputFramebuffer.lock();
            }
        } else {
            mSecondInputFramebuffer = inputFramebuffer;

            if (mSecondInputFramebuffer != null) {
                mSecondInputFramebuffer.lock();
            }
        }
    }

    /**
     * Intentionally empty: rotation requests for either input are dropped, so mInputRotation2
     * keeps its default unless a subclass sets it.
     */
    @Override
    public void setInputRotation(GPUImageRotationMode newInputRotation, int textureIndex) {

    }

    @Override
    public void renderToTextureWithVertices(FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {

        GPUImageContext.setActiveShaderProgram(mFirstFilterProgram);

        mOutputFramebuffer = GPUImageContext.sharedFramebufferCache().fetchFramebufferForSize(sizeofFBO(), mOutputTextureOptions, false);
        mOutputFramebuffer.activeFramebuffer();

        runPendingOnDrawTasks();

        glVertexAttribPointer(mFilterPositionAttribute, 2, GL_FLOAT, false, 0, vertexBuffer);
        glEnableVertexAttribArray(mFilterPositionAttribute);

        glVertexAttribPointer(mFilterTextureCoordinateAttribute, 2, GL_FLOAT, false, 0, textureBuffer);
        glEnableVertexAttribArray(mFilterTextureCoordinateAttribute);

        // Both inputs use the same coordinate buffer, so they are sampled with the same mapping.
        glVertexAttribPointer(mFilterSecondTextureCoordinateAttribute, 2, GL_FLOAT, false, 0, textureBuffer);
        glEnableVertexAttribArray(mFilterSecondTextureCoordinateAttribute);

        // Units 2 and 3 carry the two inputs, and the sampler uniforms get those unit numbers.
        glActiveTexture(GL_TEXTURE2);
        glBindTexture(GL_TEXTURE_2D, mInputFramebuffer.mTexture[0]);
        glUniform1i(mFilterInputTextureUniform, 2);

        glActiveTexture(GL_TEXTURE3);
        glBindTexture(GL_TEXTURE_2D, mSecondInputFramebuffer.mTexture[0]);
        glUniform1i(mFilterInputTextureUniform2, 3);

        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);

        glBindTexture(GL_TEXTURE_2D, 0);

        mOutputFramebuffer.deactiveFramebuffer();

        // Releases the locks taken in setInputFramebuffer; both framebuffers must be non-null when
        // this runs.
        mInputFramebuffer.unlock();
        mSecondInputFramebuffer.unlock();
    }

    @Override
    public void newFrameReadyAtTime(int frameTime, int fromTargetIndex) {

        // Ignores announcements while both flags are still set.
        if (mHasReceivedFirstFrame && mHasReceivedSecondFrame) {
            return;
        }

        if (fromTargetIndex == 0) {
            mHasReceivedFirstFrame = true;
        } else {
            mHasReceivedSecondFrame = true;
        }

        // Example: indexes 1, 1, then 0 fire only on the third call; the repeated 1 just sets the
        // same flag again. Index 0 is passed up so the base path treats it as its single input.
        if (mHasReceivedFirstFrame && mHasReceivedSecondFrame) {
            super.newFrameReadyAtTime(frameTime, 0);
            mHasReceivedFirstFrame = false;
            mHasReceivedSecondFrame = false;
        }
    }
}
