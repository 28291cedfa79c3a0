package com.vallenix.tutor.live.storage;

import android.os.StatFs;

import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.bramenia.android.common.helper.CacheDirHelper;
import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.common.util.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Convenient class for getting cache dirs or temporary files.
 */
public final class LiveDiskCacheHelper {
    private static File baseDir;
    private static IDebugLog log = FrogLog.createLog("LiveDiskCacheHelper");

    /**
     * get the child directory in the cache root dir, creating it if needed
     *
     * @param pathname child dir name, like 'audio_cache'
     * @throws IOException if the dir cannot be created
     */
    public static File getDir(String pathname) throws IOException {
        File dir = new File(CacheDirHelper.getCacheDir(), pathname);
        if (!ensureDirExists(dir)) {
            throw new IOException("failToCreateDir:" + dir);
        }
        return dir;
    }

    /**
     * getExternalFilesDir can return null, for example when external storage is not available.
     * ensureDirExists then returns false and this throws.
     */
    public static File getExternalDir(String type) throws IOException {
        File dir = ApplicationHelper.getContext().getExternalFilesDir(type);
        if (!ensureDirExists(dir)) {
            throw new IOException("failToCreateDir:"+dir);
        }
        return dir;
    }

    public static File getCacheDir(String name) throws IOException {
        return getSdCacheDir(name);
    }


    /**
     * get a named cache dir under the cache dir created in the app's external files dir
     *
     * @param name child dir name
     * @return cacheDir
     * @throws IOException if the dir cannot be created
     */
    public static File getSdCacheDir(String name) throws IOException {
        // The base dir is created once and cached for the life of the process. This check is not
        // synchronized.
        if (baseDir == null) {
            baseDir = CacheDirHelper.createCacheDir(ApplicationHelper.getContext().getExternalFilesDir(null));
        }

        File dir = new File(baseDir, name);
        if (!ensureDirExists(dir)) {
            throw new IOException("failToCreateDir:"+dir);
        }
        return dir;
    }

    /**
     * get the named child dir of the root dir, creating it if needed
     *
     * @param pathname child dir name
     * @throws IOException if the dir cannot be created
     */
    public static File getRootChildDir(String pathname) throws IOException {
        File dir = new File(getRootDir(), pathname);
        if (!ensureDirExists(dir)) {
            throw new IOException("failToCreateDir:"+dir);
        }
        return dir;
    }

    /**
     * get the path of a named child of the root dir, without creating it
     *
     * @param pathname child name, like 'audio_cache'
     */
    public static File getRootChildPath(String pathname) throws IOException {
        // Unlike getRootChildDir, this does not create the directory.
        return new File(getRootDir(), pathname);
    }

    private static File getRootDir() throws IOException {
        return new File(CacheDirHelper.getRootDir());
    }

    /**
     * get temp file in temp dir
     */
    public static File getTempFile(String name) throws IOException {
        File dir = getRootChildDir("temp");
        // getRootChildDir throws rather than returning null, so the null branch is never taken.
        return dir == null ? null : new File(dir, name);
    }

    /**
     * opens a disk cache (app version 1, one value per entry) in the named root child dir
     *
     * @param pathName child dir name of the cache
     * @param maxSize maximum cache size
     * @throws IOException if the dir cannot be created
     */
    public static DiskLruCache openCache(String pathName, long maxSize) throws IOException {
        return DiskLruCache.open(getRootChildDir(pathName), 1, 1, maxSize);
    }

    /**
     * 保证目标目录存在，失败时记录日志
     * @param dir
     * @return 目标目录是否存在
     */
    private static boolean ensureDirExists(File dir) {
        if (dir == null) {
            return false;
        }
        boolean oldDirExists = dir.exists();
        boolean mkdirsResult = false;
        Exception e = null;
        if (!oldDirExists) {
            try {
                // A dir that already exists skips this step, so mkdirsResult stays false even
                // though the method succeeds.
                FileUtils.forceMkdir(dir);
                mkdirsResult = true;
            } catch (IOException ignore) {
                e = ignore;
            }
        }
        boolean newDirExists = dir.exists();
        if (!newDirExists) {
            File existingParent = dir.getParentFile();
            // Walks up to the nearest existing ancestor so free space can be measured on the
            // volume where creation failed.
            while (existingParent != null && !existingParent.exists()) {
                existingParent = existingParent.getParentFile();
            }

            final String preparedStorageSpace;
            if (existingParent != null) {
                StatFs stat = new StatFs(existingParent.getAbsolutePath());
                // Written as "available/total" in bytes, or "0/0" when no ancestor exists.
                preparedStorageSpace = stat.getAvailableBytes() + "/"
                        + stat.getTotalBytes();
            } else {
                preparedStorageSpace = "0/0";
            }

            log.putField("preExists", oldDirExists)
                    .putField("mkdirsResult", mkdirsResult)
                    .putField("dirPath", dir.getAbsolutePath())
                    .putThrowable("stackTrace", e == null ? new Exception() : e)
                    .putField("existingParentDir", existingParent != null ? existingParent.getAbsolutePath() : "null")
                    .putField("storageSpace", preparedStorageSpace)
                    .info("ensureDir/fail");
        }
        return newDirExists;
    }
}
