/*
 * All values come from the system-wide Resources rather than an activity's, so per-window
 * configuration is not reflected.
 */
package com.vallenix.tutor.live.common.helper;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp to pixel conversion and the screen's size for the live room's views, from the display's
 * metrics.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /** Pixels for a dp size, rounded to the nearest pixel. */
    public static int dpToPx(float dp) {
        // E.g. density 2.75 and 10 dp give 27.5, rounded to 28.
        return Math.round(dp * metrics().density);
    }

    /**
     * Same result as dpToPx, kept under another name.
     */
    public static int dipToPx(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
