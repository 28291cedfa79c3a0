/*
 * Base of the filter chain. Each output keeps a list of targets and a matching list of texture
 * indices, and hands its current output framebuffer to each target at its recorded index.
 * addTarget hands the framebuffer over before recording the pair.
 * notifyTargetsAboutNewOutputTexture repeats the handoff for every target. Removal clears the
 * target's input size before dropping it. Several input hooks are empty here, so a subclass
 * overrides only the ones it uses.
 */
package org.webrtc.facebeautify.gpuimage;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.ArrayList;

/**
 * Base class for GPUImage outputs; keeps the list of targets.
 */
public class GPUImageOutput {
    protected GPUImageFramebuffer mOutputFramebuffer;
    public CGSize mInputTextureSize;
    public ArrayList<GPUImageOutput> mTargets = new ArrayList<>();
    /**
     * Kept index-aligned with mTargets: entry i is the texture slot that target i receives, and
     * every add and remove changes both lists together.
     */
    public ArrayList<Integer>  mTargetTextureIndices = new ArrayList<>();
    public GPUTextureOptions mOutputTextureOptions = new GPUTextureOptions();
    protected FloatBuffer mVertexCoordinates;
    protected FloatBuffer mTextureCoordinates;

    public GPUImageOutput() {
        // Defaults give linear filtering, edge clamping and 8-bit RGBA for output textures.
        mOutputTextureOptions.minFilter = GLES20.GL_LINEAR;
        mOutputTextureOptions.magFilter = GLES20.GL_LINEAR;
        mOutputTextureOptions.wrapS = GLES20.GL_CLAMP_TO_EDGE;
        mOutputTextureOptions.wrapT = GLES20.GL_CLAMP_TO_EDGE;
        mOutputTextureOptions.internalFormat = GLES20.GL_RGBA;
        mOutputTextureOptions.format = GLES20.GL_RGBA;
        mOutputTextureOptions.type = GLES20.GL_UNSIGNED_BYTE;
    }

    public GPUImageOutput init() {

        return this;
    }

    public GPUImageFramebuffer framebufferForOutput() {
        return mOutputFramebuffer;
    }

    public int nextAvailableTextureIndex() {
        // The base returns -1, and addTarget(newTarget) uses whatever this returns as the slot;
        // subclasses that take input override it, as GPUImageRawDataOutput does with 0.
        return -1;
    }

    public void setInputFramebuffer(GPUImageFramebuffer framebuffer, int imageIndex) {

    }

    public void setInputSize(CGSize size, int textureIndex) {
        mInputTextureSize = size;
    }

    public void setInputFramebufferForTarget(GPUImageOutput target, int textureIndex) {

        target.setInputFramebuffer(framebufferForOutput(),
                textureIndex);
    }

    public void setInputRotation(GPUImageRotationMode newInputRotation, int textureIndex) {

    }

    public void setInputFloatBuffer(FloatBuffer vertexCoordinates, FloatBuffer textureCoordinates) {

    }

    public void setInputFloatbufferForTarget(GPUImageOutput target, FloatBuffer vertexCoordinate,
                                             FloatBuffer textureCoordinate) {
        // Passes this output's own coordinate buffers to the target.
        target.setInputFloatBuffer(mVertexCoordinates, mTextureCoordinates);
    }

    public void removeOutputFramebuffer() {
        mOutputFramebuffer = null;
    }

    public void notifyTargetsAboutNewOutputTexture() {

        for (GPUImageOutput currentTarget : mTargets) {
            // indexOf finds the matching slot and is exact because addTarget never stores the same
            // target twice.
            int indexOfObject = mTargets.indexOf(currentTarget);
            int textureIndexOfTarget = mTargetTextureIndices.get(indexOfObject);
            setInputFramebufferForTarget(currentTarget, textureIndexOfTarget);
        }
    }

    public void addTarget(GPUImageOutput newTarget) {

        addTarget(newTarget, newTarget.nextAvailableTextureIndex());
    }

    public void addTarget(GPUImageOutput newTarget, int textureLocation) {

        // Duplicates are ignored, which keeps the indexOf lookups in the other methods
        // unambiguous.
        if(mTargets.contains(newTarget)) {
            return;
        }

        // The target receives the current framebuffer before it is recorded in the lists.
        setInputFramebufferForTarget(newTarget, textureLocation);
        mTargets.add(newTarget);
        mTargetTextureIndices.add(textureLocation);
    }

    public void removeTarget(GPUImageOutput targetToRemove) {
        if(!mTargets.contains(targetToRemove)) {
            return;
        }
        int i = mTargets.indexOf(targetToRemove);
        // The target's input size is set to null before both lists drop entry i.
        targetToRemove.setInputSize(null, mTargetTextureIndices.get(i));

        // remove(int) picks the position overload, so entry i is removed rather than the first
        // Integer equal to i.
        mTargetTextureIndices.remove(i);
        mTargets.remove(targetToRemove);
    }

    public void removeAllTargets() {
        for (GPUImageOutput out : mTargets) {
            int i = mTargets.indexOf(out);
            out.setInputSize(null, mTargetTextureIndices.get(i));
        }
        // The lists are cleared only after the loop, since clearing inside the for-each would
        // throw ConcurrentModificationException.
        mTargets.clear();
        mTargetTextureIndices.clear();
    }

    public void newFrameReadyAtTime(int frameTime, int imageIndex) {

    }
}
