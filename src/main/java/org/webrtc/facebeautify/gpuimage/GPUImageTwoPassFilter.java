/*
 * Runs two shader programs in sequence. The first renders the input into mOutputFramebuffer; the
 * second samples that intermediate into mSecondOutputFramebuffer, which framebufferForOutput
 * exposes downstream. Setup must go through initWithFirstStageVertexShaderFromString, which builds
 * the second program and caches its locations. Subclasses set per-pass uniforms in
 * setUniformsForProgramAtIndex, which is called with 0 and then 1, each time after that pass's
 * program is active.
 */
package org.webrtc.facebeautify.gpuimage;

import static android.opengl.GLES20.*;

import java.nio.Buffer;
import java.nio.FloatBuffer;

public class GPUImageTwoPassFilter extends GPUImageFilter {

    public GLProgram mSecondFilterProgram;
    public int mSecondFilterPositionAttribute, mSecondFilterTextureCoordinateAttribute;
    public int mSecondFilterInputTextureUniform, mSecondFilterInputTextureUniform2;
    public GPUImageFramebuffer mSecondOutputFramebuffer;

    protected GPUImageTwoPassFilter initWithFirstStageVertexShaderFromString(String firstStageVertexShaderString, String firstStageFragmentShaderString, String secondStageVertexShaderString, String secondStageFragmentShaderString) {

        super.initWithVertexShaderFromString(firstStageVertexShaderString, firstStageFragmentShaderString);

        // The program comes from the shared context keyed by the two shader strings; when it is
        // already initialized, attribute registration and linking are skipped.
        mSecondFilterProgram = GPUImageContext.sharedImageProcessingContext().programForVertexShaderString(secondStageVertexShaderString, secondStageFragmentShaderString);

        if (!mSecondFilterProgram.mInitialized) {

            // Attribute names are registered before link so they are bound when the program links.
            initializeSecondaryAttributes();
            if (!mSecondFilterProgram.link()) {
                mSecondFilterProgram = null;
            }
        }

        // Both names must match those registered in initializeSecondaryAttributes and declared by
        // the second-stage vertex shader.
        mSecondFilterPositionAttribute = mSecondFilterProgram.attributeIndex("position");
        mSecondFilterTextureCoordinateAttribute = mSecondFilterProgram.attributeIndex("inputTextureCoordinate");
        mSecondFilterInputTextureUniform = mSecondFilterProgram.uniformIndex("inputImageTexture"); // This does assume a name of "inputImageTexture" for the fragment shader
        mSecondFilterInputTextureUniform2 = mSecondFilterProgram.uniformIndex("inputImageTexure2");

        // The second program is made current before its attribute arrays are enabled.
        GPUImageContext.setActiveShaderProgram(mSecondFilterProgram);
        glEnableVertexAttribArray(mSecondFilterPositionAttribute);
        glEnableVertexAttribArray(mSecondFilterTextureCoordinateAttribute);

        return this;
    }

    /**
     * Registers the same two attribute names that the first program uses.
     */
    public void initializeSecondaryAttributes() {
        mSecondFilterProgram.addAttribute("position");
        mSecondFilterProgram.addAttribute("inputTextureCoordinate");
    }

    @Override
    public void renderToTextureWithVertices(FloatBuffer vertices, FloatBuffer textureCoordinates) {

        GPUImageContext.setActiveShaderProgram(mFirstFilterProgram);

        mOutputFramebuffer = GPUImageContext.sharedFramebufferCache().fetchFramebufferForSize(sizeofFBO(), mOutputTextureOptions, false);
        mOutputFramebuffer.activeFramebuffer();

        this.runPendingOnDrawTasks();

        // Called after the first program is current, because glUniform calls apply to the active
        // program.
        this.setUniformsForProgramAtIndex(0);

        // Draw first stage

        ((Buffer) vertices).position(0);
        // glVertexAttribPointer reads from the buffer's current position, so both buffers were
        // rewound to 0 just above; the second pass rewinds them again.
        glVertexAttribPointer(mFilterPositionAttribute, 2, GL_FLOAT, false, 0, vertices);
        glEnableVertexAttribArray(mFilterPositionAttribute);

        ((Buffer) textureCoordinates).position(0);
        glVertexAttribPointer(mFilterTextureCoordinateAttribute, 2, GL_FLOAT, false, 0, textureCoordinates);
        glEnableVertexAttribArray(mFilterTextureCoordinateAttribute);

        glActiveTexture(GL_TEXTURE2);
        glBindTexture(GL_TEXTURE_2D, mInputFramebuffer.mTexture[0]);
        glUniform1i(mFilterInputTextureUniform, 2);

        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);

        // The first pass's attribute arrays are turned off before the second program draws with
        // its own locations.
        glDisableVertexAttribArray(mFilterPositionAttribute);
        glDisableVertexAttribArray(mFilterTextureCoordinateAttribute);
        glBindTexture(GL_TEXTURE_2D, 0);

        mOutputFramebuffer.deactiveFramebuffer();
        // The input is released and dropped after the first pass; from here mOutputFramebuffer
        // holds the intermediate image.
        mInputFramebuffer.unlock();
        mInputFramebuffer = null;

        // Draw second stage

        mSecondOutputFramebuffer = GPUImageContext.sharedFramebufferCache().fetchFramebufferForSize(sizeofFBO(), mOutputTextureOptions, false);
        // The second target has the same size and texture options as the intermediate.
        mSecondOutputFramebuffer.activeFramebuffer();

        GPUImageContext.setActiveShaderProgram(mSecondFilterProgram);
        // Uniform hook for the second pass, called after its program is current.
        this.setUniformsForProgramAtIndex(1);

        ((Buffer) vertices).position(0);
        glVertexAttribPointer(mSecondFilterPositionAttribute, 2, GL_FLOAT, false, 0, vertices);
        glEnableVertexAttribArray(mSecondFilterPositionAttribute);

        ((Buffer) textureCoordinates).position(0);
        glVertexAttribPointer(mSecondFilterTextureCoordinateAttribute, 2, GL_FLOAT, false, 0, textureCoordinates);
        glEnableVertexAttribArray(mSecondFilterTextureCoordinateAttribute);

        // Samples the first pass's result, not the original input.
        glActiveTexture(GL_TEXTURE3);
        glBindTexture(GL_TEXTURE_2D, mOutputFramebuffer.mTexture[0]);
        glUniform1i(mSecondFilterInputTextureUniform, 3);

        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);

        glDisableVertexAttribArray(mSecondFilterTextureCoordinateAttribute);
        glDisableVertexAttribArray(mSecondFilterPositionAttribute);
        glBindTexture(GL_TEXTURE_2D, 0);

        mSecondOutputFramebuffer.deactiveFramebuffer();

        // The intermediate is released once sampled, leaving mSecondOutputFramebuffer as the only
        // result.
        mOutputFramebuffer.unlock();
        mOutputFramebuffer = null;
    }

    @Override
    public GPUImageFramebuffer framebufferForOutput() {
        // Downstream targets receive the second pass's output.
        return mSecondOutputFramebuffer;
    }

    @Override
    public void removeOutputFramebuffer() {
        // Only the second-pass reference is cleared, because that is the one handed out above.
        mSecondOutputFramebuffer = null;
    }

    // If you need to add any extra uniforms, this is a good place to put them
    public void setUniformsForProgramAtIndex(int programIndex) {
        // nothing at this level
    }
}
