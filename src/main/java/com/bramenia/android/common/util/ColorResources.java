/*
 * Hands colour, colour-state-list and drawable lookups by resource id to ResourceUtils, and copies
 * a raw resource to a file through the context held by ContextHolder.
 */
package com.bramenia.android.common.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Colours, drawables and raw resources of the Application.
 */
public class ColorResources {

    private ColorResources() {
    }

    public static int getColor(int resId) {
        return ResourceUtils.getColor(resId);
    }

    public static ColorStateList getColorStateList(int resId) {
        return ResourceUtils.getColorStateList(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ResourceUtils.getDrawable(resId);
    }

    /** Copies a raw resource into the file (replacing it). */
    public static void copyTo(int rawResId, File dstFile) throws IOException {
        // If the parent directory cannot be made, opening the FileOutputStream throws
        // FileNotFoundException, so the failure surfaces as the declared IOException.
        FileUtils.ensureParentDir(dstFile);
        // Both streams are closed by try-with-resources, output first, even when the copy throws.
        try (InputStream in = ContextHolder.getContext().getResources().openRawResource(rawResId);
             OutputStream out = new FileOutputStream(dstFile)) {
            StreamUtils.copy(in, out);
        }
    }
}
