/*
 * Mirrors work on texture coordinates in 0..1, so a flip is a scale of -1 plus a shift of 1 along
 * one axis.
 */
package com.vallenix.engine.render.filter;

import android.opengl.Matrix;

/** Texture-matrix helpers for mirroring, in the 0..1 texture space. */
public class MatrixUtil {

    /** Sets the matrix to a mirror along X (x -> 1 - x). */
    public static void setFlipX(float[] matrix, int offset) {
        Matrix.setIdentityM(matrix, offset);
        // The matrices are column-major: index 0 scales x and index 12 shifts it, giving x -> -x +
        // 1.
        matrix[offset] = -1f;
        matrix[offset + 12] = 1f;
    }

    /** Sets the matrix to a mirror along Y (y -> 1 - y). */
    public static void setFlipY(float[] matrix, int offset) {
        Matrix.setIdentityM(matrix, offset);
        matrix[offset + 5] = -1f;
        matrix[offset + 13] = 1f;
    }
}
