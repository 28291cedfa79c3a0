/*
 * Thin static wrappers: size conversions and text sizing forward to DisplayUtils, and the show and
 * hide helpers ignore a null view.
 */
package com.zensazo.android.common.app.util;

import android.view.View;
import android.widget.TextView;

/**
 * Size conversions and small view helpers used by the question screens.
 */
public class DimensionUtils {

    public static int dpToPx(float dp) {
        return DisplayUtils.dpToPx(dp);
    }

    public static int spToPx(float sp) {
        return DisplayUtils.spToPx(sp);
    }

    /**
     * Sets the text size in sp.
     */
    public static void setTextSize(TextView textView, int sizeSp) {
        DisplayUtils.updateTextSize(textView, sizeSp);
    }

    public static void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hideView(View view) {
        // GONE rather than INVISIBLE, so the hidden view also gives up its layout space.
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
