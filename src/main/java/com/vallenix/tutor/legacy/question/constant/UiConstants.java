/*
 * Holds pixel sizes that are computed once, when the class loads, from the system display density.
 */
package com.vallenix.tutor.legacy.question.constant;

import android.content.res.Resources;

/**
 * Sizes shared by the question screens' views, in pixels of the device's display.
 */
public final class UiConstants {

    /** Right padding of the question bar: 10dp. */
    public static final int BAR_PADDING_RIGHT = dpToPx(10);

    private UiConstants() {
    }

    private static int dpToPx(float dp) {
        // Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5, which is stored as 28.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
