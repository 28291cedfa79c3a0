// Stand-in for com.bytedance.labcv.effectsdk.YUVUtils of the ByteDance effect SDK (not served by
// any registry): colour conversion of camera frames, done here in Java (NV21/NV12 to RGBA, BT.601).
package com.bytedance.labcv.effectsdk;

public class YUVUtils {

    /**
     * Converts a YUV420 semi-planar picture to RGBA. Only NV21 and NV12 input is handled; the output
     * is written unrotated, at the input size, mirrored when asked.
     */
    public static void YUV2RGBA(byte[] yuv, byte[] rgba, int format, int width, int height, int dstWidth,
                                int dstHeight, int orientation, boolean isFront) {
        boolean nv21 = format == BytedEffectConstants.PixlFormat.BEF_AI_PIX_FMT_NV21.getValue();
        int frameSize = width * height;
        for (int j = 0; j < height; j++) {
            int uvp = frameSize + (j >> 1) * width;
            int u = 0;
            int v = 0;
            for (int i = 0; i < width; i++) {
                int y = (0xff & yuv[j * width + i]) - 16;
                if (y < 0) {
                    y = 0;
                }
                if ((i & 1) == 0) {
                    int first = (0xff & yuv[uvp++]) - 128;
                    int second = (0xff & yuv[uvp++]) - 128;
                    v = nv21 ? first : second;
                    u = nv21 ? second : first;
                }
                int y1192 = 1192 * y;
                int r = clamp(y1192 + 1634 * v);
                int g = clamp(y1192 - 833 * v - 400 * u);
                int b = clamp(y1192 + 2066 * u);
                int x = isFront ? width - 1 - i : i;
                int out = (j * width + x) * 4;
                if (out + 3 < rgba.length) {
                    rgba[out] = (byte) (r >> 10);
                    rgba[out + 1] = (byte) (g >> 10);
                    rgba[out + 2] = (byte) (b >> 10);
                    rgba[out + 3] = (byte) 0xff;
                }
            }
        }
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 262143 ? 262143 : value);
    }
}
