/*
 * Wraps one OpenGL ES 2.0 program through compiling both shaders, binding attribute names,
 * linking, then using it and querying locations. Call order matters: initWithVertexShaderString,
 * then addAttribute for each attribute, then link, because attribute bindings take effect only at
 * link time. Every call needs a current GL context.
 */
package org.webrtc.facebeautify.gpuimage;

import android.opengl.GLES20;
import android.util.Log;

import java.util.ArrayList;

public class GLProgram {

    public ArrayList<String> mAttributes;
    public ArrayList mUniforms;
    public int mProgram;
    public int mVertShader;
    public int mFragShader;
    public boolean mInitialized;

    public GLProgram() {
        mInitialized = false;
        mAttributes = new ArrayList<String>();
        mUniforms = new ArrayList();
        mProgram = 0;
        mVertShader = 0;
        mFragShader = 0;
    }

    /**
     * Returns this even on failure, and a failed compile leaves mProgram at 0, so callers learn of
     * success only from link or mInitialized.
     */
    public GLProgram initWithVertexShaderString(final String vertShaderString, final String fragShaderString) {
        // Create and compile vertex shader
        mVertShader = loadShader(vertShaderString, GLES20.GL_VERTEX_SHADER);
        if (mVertShader == 0) {
            return this;
        }

        // Create and compile fragment shader
        mFragShader = loadShader(fragShaderString, GLES20.GL_FRAGMENT_SHADER);
        if (mFragShader == 0) {
            return this;
        }

        // Create empty OpenGL ES Program
        mProgram = GLES20.glCreateProgram();

        // add the vertex shader to program
        GLES20.glAttachShader(mProgram, mVertShader);

        // add the fragment shader to program
        GLES20.glAttachShader(mProgram, mFragShader);
        return this;
    }

    private int loadShader(String shaderCode, int type) {
        final int[] shaderCompiled = new int[1];
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, shaderCompiled, 0);

        // check for compile errors
        if (shaderCompiled[0] == 0) {
            Log.e("Load Shader Failed", "Compilation\n" + GLES20.glGetShaderInfoLog(shader));
            return 0;
        }

        return shader;
    }

    public void addAttribute(final String attributeName) {
        if (!mAttributes.contains(attributeName)) {
            mAttributes.add(attributeName);
            // The bound location is the name's position in mAttributes, so the first attribute
            // added gets 0 and the second gets 1; a repeated name is ignored and keeps its first
            // location.
            GLES20.glBindAttribLocation(mProgram, mAttributes.indexOf(attributeName), attributeName);
        }
    }

    public int attributeIndex(final String attributeName) {
        // Returns -1 when the name isn't an active attribute of the linked program.
        return GLES20.glGetAttribLocation(mProgram, attributeName);
    }

    public int uniformIndex(final String uniformName) {
        return GLES20.glGetUniformLocation(mProgram, uniformName);
    }

    public void use() {
        GLES20.glUseProgram(mProgram);
    }

    public boolean link() {
        int[] linkSuccess = new int[1];

        GLES20.glLinkProgram(mProgram);
        GLES20.glGetProgramiv(mProgram, GLES20.GL_LINK_STATUS, linkSuccess, 0);

        // On failure both shaders stay in their fields and mInitialized stays false.
        if (linkSuccess[0] <= 0) {
            return false;
        }

        // Once linked, the shaders are no longer needed; GL frees a deleted shader when no program
        // uses it any more.
        if (mVertShader != 0) {
            GLES20.glDeleteShader(mVertShader);
            mVertShader = 0;
        }

        if (mFragShader != 0) {
            GLES20.glDeleteShader(mFragShader);
            mFragShader = 0;
        }

        mInitialized = true;
        return true;
    }

    /**
     * Shaders already deleted by a successful link were zeroed there, so they aren't deleted
     * twice.
     */
    public void dealloc() {
        if (mVertShader != 0) {
            GLES20.glDeleteShader(mVertShader);
        }

        if (mFragShader != 0) {
            GLES20.glDeleteShader(mFragShader);
        }

        if (mProgram != 0) {
            GLES20.glDeleteProgram(mProgram);
        }
    }
}
