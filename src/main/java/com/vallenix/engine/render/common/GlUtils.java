/*
 * Wraps GLES20 calls that need a current GL context on the calling thread. Failures are logged
 * under "GlUtils", not thrown, so callers judge them by the returned id or boolean.
 */
package com.vallenix.engine.render.common;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

/** GLES20 helpers of the render pipeline: error checks, textures and programs. */
public class GlUtils {

    private static final String TAG = "GlUtils";

    /** Logs (does not throw) a pending GL error, naming the operation. */
    public static boolean checkGlError(String op) {
        // glGetError hands back one recorded error per call, so only the oldest pending error is
        // reported here.
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Log.e(TAG, op + ": glError 0x" + Integer.toHexString(error));
            return false;
        }
        return true;
    }

    /** A new texture of the given target holding the bitmap, linear filtered, edges clamped. */
    public static int createTexture(int target, Bitmap bitmap) {
        int[] textures = new int[1];
        // The texture belongs to whichever GL context is current on this thread.
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(target, textures[0]);
        // Linear filters without mipmaps, so level 0 is the only level the texture needs.
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        if (bitmap != null) {
            // With a null bitmap the texture gets parameters but no pixel storage. Only level 0 is
            // filled from the bitmap.
            GLUtils.texImage2D(target, 0, bitmap, 0);
        }
        // Unbinding keeps later calls on this target from changing the new texture.
        GLES20.glBindTexture(target, 0);
        checkGlError("createTexture");
        return textures[0];
    }

    public static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        // A failed compile logs the info log, deletes the shader and returns 0.
        if (compiled[0] == 0) {
            Log.e(TAG, "could not compile shader " + type + ": " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // A failed link is only logged. The program id is returned either way.
        if (linkStatus[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "could not link program: " + GLES20.glGetProgramInfoLog(program));
        }
        // Once linked, the shaders can be flagged for deletion. GL frees them when the program
        // they are attached to is deleted.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        return program;
    }
}
