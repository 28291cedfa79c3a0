/*
 * Every method is a static one-line forward that returns or throws exactly what its target does;
 * nothing here checks arguments, catches errors or holds state.
 */
package com.vallenix.tutor.live.common.util;

import java.io.File;
import java.io.IOException;

/**
 * File helpers of the live module: plain deletes, existence checks and moves come from the common
 * FileUtils, recursive deletes, byte writes and renames from FileUtils2.
 */
public class FileUtils {

    public static boolean exists(String path) {
        return com.bramenia.android.common.util.FileUtils.exists(path);
    }

    public static boolean delete(String path) {
        return com.bramenia.android.common.util.FileUtils.delete(path);
    }

    public static boolean delete(File file) {
        return com.bramenia.android.common.util.FileUtils.delete(file);
    }

    /**
     * deleteFile and delete both forward to the common helper under their own names; any
     * difference between them lies in that helper.
     */
    public static boolean deleteFile(String path) {
        return com.bramenia.android.common.util.FileUtils.deleteFile(path);
    }

    public static boolean deleteFile(File file) {
        return com.bramenia.android.common.util.FileUtils.deleteFile(file);
    }

    /**
     * The void result means no success flag comes back to the caller.
     */
    public static void deleteRecursively(File file) {
        FileUtils2.deleteRecursively(file);
    }

    /**
     * IOException from the target reaches the caller unchanged.
     */
    public static void move(String src, String dst) throws IOException {
        com.bramenia.android.common.util.FileUtils.move(src, dst);
    }

    public static void move(File src, File dst) throws IOException {
        com.bramenia.android.common.util.FileUtils.move(src, dst);
    }

    /**
     * Returns false when the source is missing or the rename fails.
     */
    public static boolean rename(String oldPath, String newPath) {
        return FileUtils2.renameFile(oldPath, newPath);
    }

    /**
     * Write failures likewise surface as IOException.
     */
    public static void writeBytes(File file, byte[] bytes) throws IOException {
        FileUtils2.writeBytes(file, bytes);
    }
}
