/*
 * Adds a third source to two-input blending. setInputFramebuffer stores and locks each framebuffer
 * under index 0, 1, or any other index (the third slot). newFrameReadyAtTime records which indexes
 * have announced a frame. Once all three have, it renders one quad that samples the three textures
 * on units 2, 3 and 4, notifies targets, and clears the flags for the next round. Setup must go
 * through initWithVertexShaderFromString, directly or through the fragment-only variant, so the
 * third attribute and uniform locations exist before any draw.
 */
package org.webrtc.facebeautify.gpuimage;

import static android.opengl.GLES20.*;

import java.nio.FloatBuffer;

public class GPUImageThreeInputFilter extends GPUImageTwoInputFilter {

    /**
     * Passes position through and copies the xy of each of the three coordinate attributes into
     * its own varying; a fragment shader used with it reads textureCoordinate3 and samples
     * inputImageTexture3 for the third input.
     */
    private static final String VERTEX_SHADER = "" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            "attribute vec4 inputTextureCoordinate2;\n" +
            "attribute vec4 inputTextureCoordinate3;\n" +
            " \n" +
            "varying vec2 textureCoordinate;\n" +
            "varying vec2 textureCoordinate2;\n" +
            "varying vec2 textureCoordinate3;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "    textureCoordinate2 = inputTextureCoordinate2.xy;\n" +
            "    textureCoordinate3 = inputTextureCoordinate3.xy;\n" +
            "}";

    public int mFilterThirdTextureCoordinateAttribute;
    public int mFilterInputTextureUniform3;
    /**
     * Set by setInputRotation for any index other than 0 or 1, and reset to no rotation during
     * init; the draw below does not read it.
     */
    protected GPUImageRotationMode mInputRotation3;
    protected GPUImageFramebuffer mThirdInputFramebuffer;

    /**
     * Set only when a framebuffer arrives at index 1; nextAvailableTextureIndex reads it to hand
     * out index 2.
     */
    protected boolean mHasSetSecondTexture;
    /**
     * Together with the two inherited received flags, this gates rendering until all three inputs
     * have delivered a frame.
     */
    protected boolean mHasReceivedThirdFrame;

    @Override
    public GPUImageFilter init() {
        super.init();
        return this;
    }

    @Override
    public GPUImageThreeInputFilter initWithFragmentShaderFromString(String fragmentShaderString) {
        return initWithVertexShaderFromString(VERTEX_SHADER, fragmentShaderString);
    }

    @Override
    public GPUImageThreeInputFilter initWithVertexShaderFromString(String vertexShaderString, String fragmentShaderString) {
        super.initWithVertexShaderFromString(vertexShaderString, fragmentShaderString);

        // These resets run after super init, so they override whatever the two-input setup left.
        mInputRotation3 = GPUImageRotationMode.kGPUImageNoRotation;
        mHasSetSecondTexture = false;
        mHasReceivedThirdFrame = false;

        // Looked up only after super has set up mFirstFilterProgram; the string must match the
        // name registered in initializeAttributes and declared in VERTEX_SHADER.
        mFilterThirdTextureCoordinateAttribute = mFirstFilterProgram.attributeIndex("inputTextureCoordinate3");
        mFilterInputTextureUniform3 = mFirstFilterProgram.uniformIndex("inputImageTexture3");

        // Enabled once here; renderToTextureWithVertices sets the pointer and enables it again on
        // every draw.
        glEnableVertexAttribArray(mFilterThirdTextureCoordinateAttribute);

        return this;
    }

    @Override
    public void initializeAttributes() {
        super.initializeAttributes();
        // The name registered here matches the shader and the lookup above:
        // "inputTextureCoordinate3".
        mFirstFilterProgram.addAttribute("inputTextureCoordinate3");
    }

    @Override
    public int nextAvailableTextureIndex() {
        // Tested from the highest index down, so attaching sources in order yields 0, then 1
        // (after index 0 is set), then 2 (after index 1 is set).
        if (mHasSetSecondTexture) {
            return 2;
        }
        if (mHasSetFirstTexture) {
            return 1;
        }
        return 0;
    }

    @Override
    public void setInputFramebuffer(GPUImageFramebuffer inputFramebuffer, int index) {

        // The lock taken on each non-null framebuffer is released by the matching unlock after the
        // draw.
        if (index == 0) {
            mInputFramebuffer = inputFramebuffer;
            mHasSetFirstTexture = true;

            if (mInputFramebuffer != null) {
                mInputFramebuffer.lock();
            }
        } else if (index == 1) {
            mSecondInputFramebuffer = inputFramebuffer;
            mHasSetSecondTexture = true;

            if (mSecondInputFramebuffer != null) {
                mSecondInputFramebuffer.lock();
            }
        } else {
            // Any index other than 0 or 1, including negative ones, lands here; no "set" flag is
            // recorded for this slot.
            mThirdInputFramebuffer = inputFramebuffer;

            if (mThirdInputFramebuffer != null) {
                mThirdInputFramebuffer.lock();
            }
        }
    }

    @Override
    public void renderToTextureWithVertices(FloatBuffer vertices, FloatBuffer textureCoordinates) {

        // Binds the program, fetches a cached output framebuffer sized by sizeofFBO, and binds it
        // before the queued draw tasks run, so uniforms those tasks set apply to this program and
        // draw.
        GPUImageContext.setActiveShaderProgram(mFirstFilterProgram);

        mOutputFramebuffer = GPUImageContext.sharedFramebufferCache().fetchFramebufferForSize(sizeofFBO(), mOutputTextureOptions, false);
        mOutputFramebuffer.activeFramebuffer();

        runPendingOnDrawTasks();

        glVertexAttribPointer(mFilterPositionAttribute, 2, GL_FLOAT, false, 0, vertices);
        glEnableVertexAttribArray(mFilterPositionAttribute);

        glVertexAttribPointer(mFilterTextureCoordinateAttribute, 2, GL_FLOAT, false, 0, textureCoordinates);
        glEnableVertexAttribArray(mFilterTextureCoordinateAttribute);

        // All three inputs share the same coordinate buffer, so every texture is sampled with the
        // same mapping.
        glVertexAttribPointer(mFilterSecondTextureCoordinateAttribute, 2, GL_FLOAT, false, 0, textureCoordinates);
        glEnableVertexAttribArray(mFilterSecondTextureCoordinateAttribute);

        glVertexAttribPointer(mFilterThirdTextureCoordinateAttribute, 2, GL_FLOAT, false, 0, textureCoordinates);
        glEnableVertexAttribArray(mFilterThirdTextureCoordinateAttribute);

        // Units 2 to 4 hold the three inputs; each sampler uniform receives the unit number, not
        // the texture id.
        glActiveTexture(GL_TEXTURE2);
        glBindTexture(GL_TEXTURE_2D, mInputFramebuffer.mTexture[0]);
        glUniform1i(mFilterInputTextureUniform, 2);

        glActiveTexture(GL_TEXTURE3);
        glBindTexture(GL_TEXTURE_2D, mSecondInputFramebuffer.mTexture[0]);
        glUniform1i(mFilterInputTextureUniform2, 3);

        glActiveTexture(GL_TEXTURE4);
        glBindTexture(GL_TEXTURE_2D, mThirdInputFramebuffer.mTexture[0]);
        glUniform1i(mFilterInputTextureUniform3, 4);

        // Four vertices as a triangle strip form one quad, so vertices and textureCoordinates each
        // need at least 8 floats (2 per vertex).
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);

        glBindTexture(GL_TEXTURE_2D, 0);

        mOutputFramebuffer.deactiveFramebuffer();
        // Releases the locks taken in setInputFramebuffer; all three framebuffers must be non-null
        // here, or the texture reads above already throw.
        mInputFramebuffer.unlock();
        mSecondInputFramebuffer.unlock();
        mThirdInputFramebuffer.unlock();
    }

    @Override
    public void newFrameReadyAtTime(int frameTime, int fromTargetIndex) {
        // If all three flags are still set, the call is ignored.
        if (mHasReceivedFirstFrame && mHasReceivedSecondFrame && mHasReceivedThirdFrame) {
            return;
        }

        if (fromTargetIndex == 0) {
            mHasReceivedFirstFrame = true;
        } else if (fromTargetIndex == 1) {
            mHasReceivedSecondFrame = true;
        } else {
            mHasReceivedThirdFrame = true;
        }

        // Renders directly with the stored quad buffers instead of deferring to the two-input
        // path. Example: frames from indexes 0, 2, then 1 trigger the draw on the third call,
        // after which all flags are cleared.
        if (mHasReceivedFirstFrame && mHasReceivedSecondFrame && mHasReceivedThirdFrame) {
            renderToTextureWithVertices(mTextureVerticesBuffer, mTextureCoordinatesBuffer);
            informTargetsAboutNewFrameAtTime(frameTime);
            mHasReceivedFirstFrame = false;
            mHasReceivedSecondFrame = false;
            mHasReceivedThirdFrame = false;
        }
    }

    @Override
    public void setInputRotation(GPUImageRotationMode newInputRotation, int textureIndex) {
        if (textureIndex == 0) {
            mInputRotation = newInputRotation;
        } else if (textureIndex == 1) {
            mInputRotation2 = newInputRotation;
        } else {
            mInputRotation3 = newInputRotation;
        }
    }

    @Override
    public void setInputSize(final CGSize newSize, final int textureIndex) {

        // Only the first input's size is forwarded, so the output framebuffer follows input 0.
        if (textureIndex == 0) {
            super.setInputSize(newSize, textureIndex);
        }
    }
}
