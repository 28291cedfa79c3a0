/*
 * Reads Android resources through the context that ContextHolder.getContext() returns, so every
 * method needs that holder to have a context already. Most methods are one call on that context's
 * Resources. writeRawResourceToFile also hashes a raw resource and copies it into a file. The
 * methods after the alias marker call the first group or repeat its reads, so a change to a method
 * in the first group reaches its aliases too.
 */
package com.bramenia.android.common.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.text.StringsKt;

public class ResourceUtils {

    public static String getString(int resId) {
        return ContextHolder.getContext().getResources().getString(resId);
    }

    public static String getFormattedString(int resId, Object... args) {
        // Context.getString(int, Object...) fills the resource's placeholders in String.format
        // style; for example, a resource "%1$d items" with args 3 gives "3 items".
        return ContextHolder.getContext().getString(resId, args);
    }

    public static int getColor(int resId) {
        return ContextHolder.getContext().getResources().getColor(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextHolder.getContext().getResources().getDrawable(resId);
    }

    public static int getDimensionPixelOffset(int resId) {
        // Unlike getDimensionPixelSize, which leaves rounding to the platform, this passes the
        // float from getDimension to DimensionUtils.convertPixels to get the int.
        return DimensionUtils.convertPixels(ContextHolder.getContext().getResources().getDimension(resId));
    }

    public static int getDimensionPixelSize(int resId) {
        return ContextHolder.getContext().getResources().getDimensionPixelSize(resId);
    }

    public static ColorStateList getColorStateList(int resId) {
        return ContextHolder.getContext().getResources().getColorStateList(resId);
    }

    public static int getResourceId(String name, String type) {
        // The lookup is limited to the application's own package. getIdentifier returns 0 when no
        // resource has that name and type, so check the id before you use it.
        return ContextHolder.getContext().getResources().getIdentifier(name, type, ContextHolder.getContext().getApplicationContext().getPackageName());
    }

    public static int getInteger(int resId) {
        return ContextHolder.getContext().getResources().getInteger(resId);
    }

    public static String getResourceEntryName(int id) {
        return ContextHolder.getContext().getResources().getResourceEntryName(id);
    }

    /**
     * 从 Resource 中转储一个 Raw 资源到文件中，若目标文件内容不同则覆盖
     */
    public static void writeRawResourceToFile(int rawResourceId, File dstFile) throws IOException {
        try (InputStream in = ContextHolder.getContext().getResources().openRawResource(rawResourceId);) {
            // Both hashes are taken before the target is opened for writing, because
            // FileOutputStream truncates the file as soon as it opens; a file whose content
            // already matches is never touched.
            String srcHash = HashUtils.hash(in);
            String dstHash = HashUtils.hash(dstFile);
            // 如果 raw 资源和目标文件的内容已经一致，则不需要覆盖
            if (!StringsKt.equals(srcHash, dstHash, true)) {
                try (OutputStream out = new FileOutputStream(dstFile)) {
                    in.reset();  // 计算摘要时已读取了流，reset 回开头
                    StreamUtils.copy(in, out);
                }
            }
        }
    }

    // Other names that callers use for the same reads.

    public static android.content.res.Resources getResources() {
        return ContextHolder.getContext().getResources();
    }

    public static String getString2(int resId) {
        return getString(resId);
    }

    public static String getString3(int resId) {
        return getString(resId);
    }

    /**
     * When no args are passed, Java picks the fixed-arity getString(int), so only calls with args
     * reach this overload, which formats the same way as getFormattedString.
     */
    public static String getString(int resId, Object... args) {
        return getFormattedString(resId, args);
    }

    public static String formatString(int resId, Object... args) {
        return getFormattedString(resId, args);
    }

    public static int getColor2(int resId) {
        return getColor(resId);
    }

    public static Drawable getDrawable2(int resId) {
        return getDrawable(resId);
    }

    public static float getDimension(int resId) {
        // Unlike the pixel methods, this returns the unrounded float in pixels; for example, a 1dp
        // dimension at density 1.5 gives 1.5.
        return ContextHolder.getContext().getResources().getDimension(resId);
    }

    public static int getDimensionSize(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int getDimensionPixelSize2(int resId) {
        return getDimensionPixelSize(resId);
    }

    /** The pixel size of a dimension resource (the id names a dp dimension). */
    public static int dpToPx(int dimenResId) {
        // The argument is a dimension resource id, not a dp count: dpToPx(16) looks up resource id
        // 16 rather than converting 16dp.
        return getDimensionPixelSize(dimenResId);
    }

    public static ColorStateList getColorStateList2(int resId) {
        return getColorStateList(resId);
    }

    public static int getInteger2(int resId) {
        return getInteger(resId);
    }

    public static String getResourceEntryName2(int id) {
        return getResourceEntryName(id);
    }
}
