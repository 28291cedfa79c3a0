// Stand-in for org.webrtc.RendererCommon of the WebRTC Android SDK (not served by any registry):
// the texture-matrix helpers, the drawer interface and the I420 plane uploader, on GLES20.
package org.webrtc;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;

/**
 * Only the drawer interface, the I420 uploader and the matrix helpers are here; WebRTC's
 * RendererCommon also has ScalingType, getLayoutMatrix, getDisplaySize and VideoLayoutMeasure,
 * which this stub lacks.
 */
public class RendererCommon {

    public interface GlDrawer {
        void drawOes(int oesTextureId, float[] texMatrix, int frameWidth, int frameHeight, int viewportX, int viewportY,
                     int viewportWidth, int viewportHeight);

        void drawRgb(int textureId, float[] texMatrix, int frameWidth, int frameHeight, int viewportX, int viewportY,
                     int viewportWidth, int viewportHeight);

        /**
         * Unlike WebRTC's GlDrawer, whose drawYuv ends with the viewport size, this one also takes
         * mirrorX, mirrorY, rotation, left and top.
         */
        void drawYuv(int[] yuvTextures, float[] texMatrix, int frameWidth, int frameHeight, int viewportX, int viewportY,
                     int viewportWidth, int viewportHeight, boolean mirrorX, boolean mirrorY, int rotation, int left, int top);

        void release();
    }

    /** Uploads the three planes of an I420 frame into three luminance textures. */
    public static class YuvUploader {
        private ByteBuffer copyBuffer;
        private int[] yuvTextures;

        public int[] uploadYuvData(int width, int height, int[] strides, ByteBuffer[] planes) {
            final int[] planeWidths = new int[] {width, width / 2, width / 2};
            final int[] planeHeights = new int[] {height, height / 2, height / 2};
            int copyCapacityNeeded = 0;
            for (int i = 0; i < 3; ++i) {
                if (strides[i] > planeWidths[i]) {
                    copyCapacityNeeded = Math.max(copyCapacityNeeded, planeWidths[i] * planeHeights[i]);
                }
            }
            if (copyCapacityNeeded > 0 && (copyBuffer == null || copyBuffer.capacity() < copyCapacityNeeded)) {
                copyBuffer = ByteBuffer.allocateDirect(copyCapacityNeeded);
            }
            if (yuvTextures == null) {
                yuvTextures = new int[3];
                for (int i = 0; i < 3; i++) {
                    yuvTextures[i] = generateTexture();
                }
            }
            for (int i = 0; i < 3; ++i) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, yuvTextures[i]);
                final ByteBuffer packedByteBuffer;
                if (strides[i] == planeWidths[i]) {
                    packedByteBuffer = planes[i];
                } else {
                    ByteBuffer src = planes[i].duplicate();
                    copyBuffer.clear();
                    for (int row = 0; row < planeHeights[i]; row++) {
                        src.limit(row * strides[i] + planeWidths[i]);
                        src.position(row * strides[i]);
                        copyBuffer.put(src);
                    }
                    copyBuffer.flip();
                    packedByteBuffer = copyBuffer;
                }
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, planeWidths[i], planeHeights[i], 0,
                        GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, packedByteBuffer);
            }
            return yuvTextures;
        }

        public void release() {
            copyBuffer = null;
            if (yuvTextures != null) {
                GLES20.glDeleteTextures(3, yuvTextures, 0);
                yuvTextures = null;
            }
        }
    }

    static int generateTexture() {
        final int[] textureArray = new int[1];
        GLES20.glGenTextures(1, textureArray, 0);
        final int textureId = textureArray[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return textureId;
    }

    /** Rotates a texture matrix about the texture centre by the given degrees. */
    public static float[] rotateTextureMatrix(float[] textureMatrix, float rotationDegree) {
        final float[] rotationMatrix = new float[16];
        Matrix.setRotateM(rotationMatrix, 0, rotationDegree, 0, 0, 1);
        adjustOrigin(rotationMatrix);
        return multiplyMatrices(textureMatrix, rotationMatrix);
    }

    public static float[] multiplyMatrices(float[] a, float[] b) {
        final float[] resultMatrix = new float[16];
        Matrix.multiplyMM(resultMatrix, 0, a, 0, b, 0);
        return resultMatrix;
    }

    public static float[] identityMatrix() {
        return new float[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
    }

    private static void adjustOrigin(float[] matrix) {
        matrix[12] -= 0.5f * (matrix[0] + matrix[4]);
        matrix[13] -= 0.5f * (matrix[1] + matrix[5]);
        matrix[12] += 0.5f;
        matrix[13] += 0.5f;
    }
}
