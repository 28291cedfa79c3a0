/*
 * Wraps java.io.File for existence checks, directory making, recursive deletion and sizing,
 * copying and moving, and creating timestamped media files. String overloads go through file(),
 * which maps null and "" to null, so every method sees an absent path as a null File. The many
 * deletion, size and mkdir names are aliases of delete, getFileLength and ensureDir. copyFile,
 * move and ColorResources.copyTo call ensureParentDir before opening output, and move builds on
 * delete, forceMkdir and copyFile.
 */
package com.bramenia.android.common.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File and directory helpers. Paths may be given as File or String; null or missing files are
 * treated as absent.
 */
public class FileUtils {

    /** Kinds of files that {@link #createFile(FileType)} makes, with their folder and suffix. */
    public enum FileType {
        /**
         * Environment.DIRECTORY_* supplies the folder name that createFile passes to
         * getExternalFilesDir or appends to the internal files folder.
         */
        IMG(Environment.DIRECTORY_PICTURES, "IMG_", ".jpg"),
        VIDEO(Environment.DIRECTORY_MOVIES, "VID_", ".mp4"),
        AUDIO(Environment.DIRECTORY_MUSIC, "AUD_", ".m4a");

        final String directory;
        final String prefix;
        final String suffix;

        FileType(String directory, String prefix, String suffix) {
            this.directory = directory;
            this.prefix = prefix;
            this.suffix = suffix;
        }
    }

    private FileUtils() {
    }

    private static File file(String path) {
        // An empty string is treated like null, so callers get the same absent-path answer for
        // both.
        return path == null || path.isEmpty() ? null : new File(path);
    }

    // ---- existence ----

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    public static boolean exists(String path) {
        return exists(file(path));
    }

    public static boolean isFileExists(String path) {
        File file = file(path);
        return file != null && file.isFile();
    }

    public static boolean isFileExists(File file) {
        return file != null && file.isFile();
    }

    // ---- directories ----

    /** Makes the directory and its parents when missing; true when it exists afterwards. */
    public static boolean ensureDir(File dir) {
        // mkdirs returns false when the directory already exists, so the final isDirectory call
        // counts a directory made meanwhile, by another thread or process, as success.
        return dir != null && (dir.isDirectory() || dir.mkdirs() || dir.isDirectory());
    }

    public static boolean ensureDir(String path) {
        return ensureDir(file(path));
    }

    public static boolean ensureDirExists(File dir) {
        return ensureDir(dir);
    }

    public static boolean mkdirs(File dir) {
        return ensureDir(dir);
    }

    /** Makes the directory or throws when it cannot be made. */
    public static void forceMkdir(File dir) throws IOException {
        if (dir == null) {
            throw new IOException("Directory is null");
        }
        // The existing-file check comes first so that the error names the real cause rather than a
        // generic failure to create.
        if (dir.exists() && !dir.isDirectory()) {
            throw new IOException("File " + dir + " exists and is not a directory");
        }
        if (!ensureDir(dir)) {
            throw new IOException("Unable to create directory " + dir);
        }
    }

    /** Whether the directory exists (made when missing) and files can be written in it. */
    public static boolean checkDir(String path) {
        File dir = file(path);
        return ensureDir(dir) && dir.canWrite();
    }

    /** Makes the parent directory of the file so that it can be written; true when it can. */
    public static boolean ensureParentDir(File file) {
        if (file == null) {
            return false;
        }
        // getAbsoluteFile gives a relative name such as "a.txt" a parent to make; a null parent,
        // at a filesystem root, counts as already present.
        File parent = file.getAbsoluteFile().getParentFile();
        return parent == null || ensureDir(parent);
    }

    public static boolean ensureParentDir(String path) {
        return ensureParentDir(file(path));
    }

    // ---- deletion ----

    /** Deletes a file, or a directory with all it holds; true when nothing is left. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        // Children go first because File.delete refuses a non-empty directory; each child's result
        // is ignored, and a failure shows only as the directory staying.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        // The exists check also reports true when the file disappeared between the test above and
        // the delete.
        return file.delete() || !file.exists();
    }

    public static boolean delete(String path) {
        return delete(file(path));
    }

    public static boolean deleteFile(File file) {
        return delete(file);
    }

    public static boolean deleteFile(String path) {
        return delete(path);
    }

    public static boolean removeFile(File file) {
        return delete(file);
    }

    public static boolean deleteFileOrDir(File file) {
        return delete(file);
    }

    public static boolean deleteFileOrDir(String path) {
        return delete(path);
    }

    public static boolean deleteFiles(File file) {
        return delete(file);
    }

    public static boolean deleteFiles(String path) {
        return delete(path);
    }

    /** Deletes what the directory holds and keeps the directory. */
    public static void clearDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
    }

    // ---- sizes ----

    public static long getFileLength(File file) {
        // A directory or missing file gives 0, not the platform's directory length.
        return file != null && file.isFile() ? file.length() : 0L;
    }

    public static long getFileSize(File file) {
        return getFileLength(file);
    }

    /** The total size of the files under the directory (or of the file itself). */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += getFolderSize(child);
            }
        }
        return total;
    }

    // ---- copy and move ----

    public static void copyFile(File src, File dst) throws IOException {
        // The parent is made first; FileOutputStream then truncates any existing destination file.
        ensureParentDir(dst);
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            StreamUtils.copy(in, out);
        }
    }

    /** Moves by renaming, or by copying and deleting when a rename is not possible. */
    public static void move(File src, File dst) throws IOException {
        if (src == null || !src.exists()) {
            throw new IOException("Source does not exist: " + src);
        }
        // Whatever is at the destination, file or whole tree, is deleted before moving, and
        // missing parents are made so renameTo has a place to go.
        delete(dst);
        ensureParentDir(dst);
        if (src.renameTo(dst)) {
            return;
        }
        // renameTo fails, for example, across filesystems; a directory is then rebuilt at the
        // destination and each child moved recursively, a file is copied, and only afterwards is
        // the source deleted, so an exception during copying leaves the source in place.
        if (src.isDirectory()) {
            forceMkdir(dst);
            File[] children = src.listFiles();
            if (children != null) {
                for (File child : children) {
                    move(child, new File(dst, child.getName()));
                }
            }
        } else {
            copyFile(src, dst);
        }
        delete(src);
    }

    public static void move(String src, String dst) throws IOException {
        move(file(src), file(dst));
    }

    // ---- new files ----

    /** A new empty file of the kind in the app's external files folder; null when it fails. */
    public static File createFile(FileType type) {
        Context context = ApplicationHelper.getContext();
        if (context == null) {
            return null;
        }
        // getExternalFilesDir gives null when external storage is unavailable, so the type's
        // folder under the internal files folder is used instead.
        File dir = context.getExternalFilesDir(type.directory);
        if (dir == null) {
            dir = new File(context.getFilesDir(), type.directory);
        }
        if (!ensureDir(dir)) {
            return null;
        }
        // The name is prefix, a millisecond timestamp in Locale.US digits, then suffix, such as
        // IMG_ followed by yyyyMMdd_HHmmss_SSS and .jpg.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        File file = new File(dir, type.prefix + stamp + type.suffix);
        try {
            // createNewFile is false when the name already exists; that file is then returned as
            // is, so two calls in the same millisecond share one file.
            return file.createNewFile() || file.exists() ? file : null;
        } catch (IOException e) {
            return null;
        }
    }
}
