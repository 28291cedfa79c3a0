/*
 * Turns bitmaps into ARGB pixel arrays and back, running the scan transform in the native
 * EnCompositionDetector library, which the static block loads when the class is first initialized.
 */
package com.zensazo.android.common.compositionocr.util;

import android.graphics.Bitmap;

public class EnCompositionDetector {
    static {
        System.loadLibrary("EnCompositionDetector");
    }

    public static int[] getArgbPixels(Bitmap bitmap) {
        long currentTimeMillis = System.currentTimeMillis();
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel with row stride width, so a 4 by 3 bitmap fills 12 entries row by row.
        int[] pixels = new int[(width * height)];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        StringBuilder stringBuilder = new StringBuilder("argb: ");
        stringBuilder.append(System.currentTimeMillis() - currentTimeMillis);
        return pixels;
    }

    public static native void produceScanImage(int[] pixels, int width, int height, int[] output, int mode);

    public static Bitmap createScanImage(int[] pixels, int width, int height, int mode) {
        // Rejects arrays that do not hold exactly width times height values: a 4 by 3 image with
        // 11 pixels returns null before the native call.
        if (pixels == null || width <= 0 || height <= 0 || pixels.length != width * height) {
            return null;
        }
        int[] output = new int[(width * height)];
        long currentTimeMillis = System.currentTimeMillis();
        produceScanImage(pixels, width, height, output, mode);
        StringBuilder stringBuilder = new StringBuilder("getScanImage native ");
        stringBuilder.append(System.currentTimeMillis() - currentTimeMillis);
        return Bitmap.createBitmap(output, width, height, Bitmap.Config.ARGB_8888);
    }
}
