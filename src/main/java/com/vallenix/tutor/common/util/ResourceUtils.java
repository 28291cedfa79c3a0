/*
 * Looks up strings, colors, drawables and dimensions by resource id through the application
 * context's Resources, so callers need no Context of their own. AppUtils.getAppContext() must
 * already hold the context whenever any method runs, since every call goes through it.
 */
package com.vallenix.tutor.common.util;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.zensazo.android.common.app.AppUtils;

/**
 * Reads resources of the app through the application context (set up at start by AppEnvironment).
 */
public class ResourceUtils {

    private static Resources resources() {
        return AppUtils.getAppContext().getResources();
    }

    public static String getString(int resId) {
        return resources().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return resources().getString(resId, formatArgs);
    }

    /**
     * Makes the same call as getString with format arguments; both fill the string's format
     * placeholders from formatArgs.
     */
    public static String formatString(int resId, Object... formatArgs) {
        return resources().getString(resId, formatArgs);
    }

    public static int getColor(int resId) {
        return resources().getColor(resId);
    }

    public static ColorStateList getColorStateList(int resId) {
        return resources().getColorStateList(resId);
    }

    public static Drawable getDrawable(int resId) {
        return resources().getDrawable(resId);
    }

    public static float getDimension(int resId) {
        return resources().getDimension(resId);
    }

    /**
     * getDimensionPixelSize rounds to whole pixels and keeps a non-zero size at one pixel or more,
     * while getDimension returns the exact float.
     */
    public static int getDimensionSize(int resId) {
        return resources().getDimensionPixelSize(resId);
    }
}
