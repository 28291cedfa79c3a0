/*
 * Converts dp to pixels and reports the screen size from the system display metrics, which are
 * read afresh on every call.
 */
package com.vallenix.tutor.common.helper;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp to pixel conversion and screen size, from the display metrics of the device.
 */
public class DensityUtil {

    /**
     * Resources.getSystem() needs no Context, so these helpers work before any activity exists.
     */
    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /**
     * Pixels for the given dp, rounded to the nearest pixel.
     */
    public static int dp(float dp) {
        // Rounds, unlike dpToPx: at density 2.75, 2 dp is 5.5 px, which gives 6 here and 5 from
        // dpToPx.
        return dpToPxRounded(dp);
    }

    /**
     * Pixels for the given dp, truncated.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * metrics().density);
    }

    public static int dpToPxRounded(float dp) {
        return Math.round(dp * metrics().density);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
