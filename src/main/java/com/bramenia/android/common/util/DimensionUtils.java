/*
 * Turns dp into whole pixels using the display density of the held Context, with convertPixels
 * doing the rounding.
 */
package com.bramenia.android.common.util;

/**
 * dp to pixel conversion with the Application's display density.
 */
public class DimensionUtils {

    private DimensionUtils() {
    }

    public static int dpToPx(float dp) {
        return convertPixels(dp * ContextHolder.getContext().getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    /** A pixel size as a whole number of pixels: rounded, and at least 1 for a positive size. */
    public static int convertPixels(float px) {
        int result = Math.round(px);
        // Math.round alone would turn a visible 0.4px into 0; zero and negative sizes keep their
        // rounded value, e.g. -0.4 gives 0.
        if (result == 0 && px > 0) {
            return 1;
        }
        return result;
    }
}
