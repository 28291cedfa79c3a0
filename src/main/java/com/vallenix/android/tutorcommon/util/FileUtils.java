/*
 * File helpers that create directories and files on demand and delete whole trees. Each returns
 * false rather than throwing on a null argument.
 */
package com.vallenix.android.tutorcommon.util;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    /**
     * Creates the directory (and its parents) when it does not exist yet.
     */
    public static boolean mkdirIfNeed(File dir) {
        if (dir == null) {
            return false;
        }
        // isDirectory is checked first because mkdirs returns false for a directory that already
        // exists. A plain file at that path makes both checks false.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Creates an empty file, making its parent directory first; an existing file is kept.
     */
    public static boolean createNewFile(File file) throws IOException {
        if (file == null) {
            return false;
        }
        // The result is ignored. If the parent cannot be made, createNewFile below throws
        // IOException instead. A file with no parent path passes null here, which returns false.
        mkdirIfNeed(file.getParentFile());
        return file.exists() || file.createNewFile();
    }

    /**
     * Deletes depth first, because File.delete removes only empty directories. A child that fails
     * to delete leaves its directory non-empty, so the final delete returns false.
     */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            // listFiles gives null when the directory cannot be read; the final delete is still
            // tried.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete();
    }
}
