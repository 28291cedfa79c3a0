/*
 * Reports display density and screen measures; all but getDensity pass through to ScreenUtils, and
 * screenWidth is another name for getScreenWidth.
 */
package com.bramenia.android.common.util;

/**
 * Display density and sizes, as in {@link ScreenUtils}.
 */
public class DensityUtils {

    private DensityUtils() {
    }

    public static float getDensity() {
        // The density is the dp-to-pixel scale factor of the held Context's display, e.g. 2.0 when
        // one dp is two pixels.
        return ContextHolder.getContext().getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(float dp) {
        return ScreenUtils.dpToPx(dp);
    }

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }

    public static int screenWidth() {
        return ScreenUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return ScreenUtils.getScreenHeight();
    }

    public static int getStatusBarHeight() {
        return ScreenUtils.getStatusBarHeight();
    }
}
