/*
 * Two-pass filter in which each pass steps along one axis. The first program gets a vertical step
 * (zero width offset, spacing divided by height), and the second a horizontal step (spacing
 * divided by width, zero height offset). setupFilterForSize derives the four offsets, and
 * setUniformsForProgramAtIndex uploads the pair for the pass being drawn.
 */
package org.webrtc.facebeautify.gpuimage;

import static android.opengl.GLES20.glUniform1f;

public class GPUImageTwoPassTextureSamplingFilter extends GPUImageTwoPassFilter {

    /**
     * Spacing in pixels; dividing by the frame dimension turns it into texture-coordinate units.
     */
    protected float mVerticalTexelSpacing = 4.0f;
    protected float mHorizontalTexelSpacing = 4.0f;

    protected float mVerticalPassTexelWidthOffset;
    protected float mVerticalPassTexelHeightOffset;
    protected float mHorizontalPassTexelWidthOffset;
    protected float mHorizontalPassTexelHeightOffset;

    protected int mVerticalPassTexelWidthOffsetUniform;
    protected int mVerticalPassTexelHeightOffsetUniform;
    protected int mHorizontalPassTexelWidthOffsetUniform;
    protected int mHorizontalPassTexelHeightOffsetUniform;

    @Override
    protected GPUImageTwoPassTextureSamplingFilter initWithFirstStageVertexShaderFromString(String firstStageVertexShaderString, String firstStageFragmentShaderString, String secondStageVertexShaderString, String secondStageFragmentShaderString) {
        super.initWithFirstStageVertexShaderFromString(firstStageVertexShaderString, firstStageFragmentShaderString, secondStageVertexShaderString, secondStageFragmentShaderString);
        // The same uniform names are looked up in each program, because locations are per program.
        mVerticalPassTexelWidthOffsetUniform = mFirstFilterProgram.uniformIndex("texelWidthOffset");
        mVerticalPassTexelHeightOffsetUniform = mFirstFilterProgram.uniformIndex("texelHeightOffset");
        mHorizontalPassTexelWidthOffsetUniform = mSecondFilterProgram.uniformIndex("texelWidthOffset");
        mHorizontalPassTexelHeightOffsetUniform = mSecondFilterProgram.uniformIndex("texelHeightOffset");

        return this;
    }

    @Override
    public void setUniformsForProgramAtIndex(int index) {
        // Index 0 is the first (vertical) program; any other index uploads the horizontal pair.
        if (index == 0) {
            glUniform1f(mVerticalPassTexelWidthOffsetUniform, mVerticalPassTexelWidthOffset);
            glUniform1f(mVerticalPassTexelHeightOffsetUniform, mVerticalPassTexelHeightOffset);
        } else {
            glUniform1f(mHorizontalPassTexelWidthOffsetUniform, mHorizontalPassTexelWidthOffset);
            glUniform1f(mHorizontalPassTexelHeightOffsetUniform, mHorizontalPassTexelHeightOffset);
        }
    }

    @Override
    public void setupFilterForSize(CGSize filterFrameSize) {
        mVerticalPassTexelWidthOffset = 0.0f;
        // Example: spacing 4 with height 720 gives 4/720 ≈ 0.00556; with width 1280 the horizontal
        // step is 0.003125. A zero dimension gives infinity under float division.
        mVerticalPassTexelHeightOffset = mVerticalTexelSpacing / filterFrameSize.height;
        mHorizontalPassTexelWidthOffset = mHorizontalTexelSpacing / filterFrameSize.width;
        mHorizontalPassTexelHeightOffset = 0.0f;
    }

    /**
     * Each setter recomputes the offsets immediately from the current sizeofFBO.
     */
    public void setVerticalTexelSpacing(float newValue) {
        mVerticalTexelSpacing = newValue;
        setupFilterForSize(sizeofFBO());
    }

    public void setHorizontalTexelSpacing(float newValue) {
        mHorizontalTexelSpacing = newValue;
        setupFilterForSize(sizeofFBO());
    }
}
