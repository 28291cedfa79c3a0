/*
 * Converts dp to pixels and reports screen size, mostly by delegation to ScreenUtils; only
 * dpToPxSize computes its own result.
 */
package com.bramenia.android.common.util;

/**
 * dp to pixel conversion and screen size, as in {@link ScreenUtils}.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    public static int dpToPx(float dp) {
        return ScreenUtils.dpToPx(dp);
    }

    public static int dpToPx(int dp) {
        return ScreenUtils.dpToPx(dp);
    }

    public static int dp2px(float dp) {
        return ScreenUtils.dpToPx(dp);
    }

    /** A pixel size for a dp size: at least 1 pixel for a positive size. */
    public static int dpToPxSize(float dp) {
        // The dp size times the display density, then DimensionUtils.convertPixels: 0.2dp at
        // density 2.0 is 0.4px, which rounds to 0 but is raised to 1; 1.3dp gives 2.6px, rounded
        // to 3.
        return DimensionUtils.convertPixels(dp * ContextHolder.getContext().getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return ScreenUtils.getScreenHeight();
    }
}
