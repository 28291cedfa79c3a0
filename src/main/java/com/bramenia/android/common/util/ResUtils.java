/*
 * Static pass-throughs to ResourceUtils: each method forwards its resource id, format arguments or
 * target file unchanged and returns what ResourceUtils returns, so a missing id or a failed write
 * behaves exactly as it does there.
 */
package com.bramenia.android.common.util;

import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.IOException;

/**
 * Short name for the resource reads of {@link ResourceUtils}, through the Application's
 * resources.
 */
public class ResUtils {

    /**
     * Private constructor, so the class is only used through its static methods.
     */
    private ResUtils() {
    }

    public static String getString(int resId) {
        return ResourceUtils.getString(resId);
    }

    /**
     * Same call as getFormattedString below: both hand the id and arguments to
     * ResourceUtils.getFormattedString.
     */
    public static String getString(int resId, Object... args) {
        return ResourceUtils.getFormattedString(resId, args);
    }

    public static String getFormattedString(int resId, Object... args) {
        return ResourceUtils.getFormattedString(resId, args);
    }

    public static int getColor(int resId) {
        return ResourceUtils.getColor(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ResourceUtils.getDrawable(resId);
    }

    public static float getDimension(int resId) {
        return ResourceUtils.getDimension(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return ResourceUtils.getDimensionPixelSize(resId);
    }

    public static int getDimensionPixelOffset(int resId) {
        return ResourceUtils.getDimensionPixelOffset(resId);
    }

    public static String getResourceEntryName(int resId) {
        return ResourceUtils.getResourceEntryName(resId);
    }

    /**
     * Any IOException from ResourceUtils reaches the caller unchanged.
     */
    public static void writeRawResourceToFile(int rawResId, File dstFile) throws IOException {
        ResourceUtils.writeRawResourceToFile(rawResId, dstFile);
    }
}
