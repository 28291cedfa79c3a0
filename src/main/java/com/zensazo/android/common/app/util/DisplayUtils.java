/*
 * Static helpers that convert dp and sp to pixels using the app's display metrics, falling back to
 * the system resources when no app context is available.
 */
package com.zensazo.android.common.app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import com.zensazo.android.common.app.AppUtils;

/**
 * Unit conversions and screen facts, read from the display metrics.
 */
public class DisplayUtils {

    private static Resources resources() {
        try {
            Context context = AppUtils.getAppContext();
            if (context != null) {
                return context.getResources();
            }
        } catch (RuntimeException e) {
            // no app context yet: fall back to the system metrics
        }
        return Resources.getSystem();
    }

    private static DisplayMetrics metrics() {
        return resources().getDisplayMetrics();
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. At density 1.5, 3dp is 4.5px and
        // becomes 5, where a plain cast would give 4.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics()) + 0.5f);
    }

    public static float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics());
    }

    public static int spToPx(float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics()) + 0.5f);
    }

    /**
     * Pixels for a size given in dp.
     */
    public static int toPixels(float dp) {
        return dpToPx(dp);
    }

    public static int getDimensionPixelSize(int dimenResId) {
        // Without an app context this reads the system resources, where the app's dimension ids do
        // not exist.
        return resources().getDimensionPixelSize(dimenResId);
    }

    public static boolean isPortrait(Context context) {
        // Only landscape counts as not portrait, so a square or undefined orientation reports
        // true.
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Sets the text size in sp.
     */
    public static void updateTextSize(TextView textView, int sizeSp) {
        if (textView != null) {
            // The size is converted here and set as pixels, so the view gets the rounded value
            // from spToPx.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, spToPx(sizeSp));
        }
    }
}
