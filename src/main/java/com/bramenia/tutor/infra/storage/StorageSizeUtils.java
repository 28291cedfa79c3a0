/*
 * Reports free space on external storage, formats byte counts with 1024-based units, and sums file
 * sizes across a directory tree. CacheManager uses the directory sum to size its caches.
 */
package com.bramenia.tutor.infra.storage;

import android.os.Environment;
import android.os.StatFs;

import com.zensazo.android.common.util.MegabyteUtils;

import java.io.File;
import java.util.Locale;

public class StorageSizeUtils {

    public static boolean hasEnoughSpace(int mb) {
        // The cast truncates the megabyte value and the test is strict, so a value of 100.9 with
        // mb 100 gives false.
        return (int) getSizeInUnit(getAvailableBytes()) > mb;
    }

    /**
     * 手机存储状态
     *
     * @return 单位为byte
     */
    private static long getAvailableBytes() {
        StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = sf.getBlockSize();
        long availableBlocks = sf.getAvailableBlocks();
        // Both factors are long, so the product is computed in 64 bits.
        return availableBlocks * blockSize;
    }

    public static double getSizeInUnit(long sizeInBytes) {
        return MegabyteUtils.bytesToMegabytes(sizeInBytes);
    }

    public static String formatSize(long sizeInBytes) {
        if (sizeInBytes < 1024L) {
            return sizeInBytes + "B";
        } else if (sizeInBytes < 1048576L) {
            // Integer division truncates: 1536 and 2047 bytes both give "1KB".
            return sizeInBytes / 1024L + "KB";
        } else if(sizeInBytes < 1073741824L) {
            return sizeInBytes / 1048576L + "MB";
        }

        // Only this branch keeps a fraction, one digit with the default locale's decimal mark;
        // 1610612736 gives "1.5GB".
        return String.format(Locale.getDefault(), "%.1fGB", sizeInBytes * 1.0F/1073741824);
    }

    public static String formatSize(double sizeInBytes, int decimalNum) {
        if (sizeInBytes < 1024d) {
            // decimalNum is spliced into the format pattern, so 1536 with 2 gives "1.50KB".
            return String.format(Locale.getDefault(), "%." + decimalNum+ "fB", sizeInBytes);
        } else if (sizeInBytes < 1024d * 1024d) {
            return String.format(Locale.getDefault(), "%."+ decimalNum+"fKB", sizeInBytes / 1024.0d);
        } else if (sizeInBytes < 1024d * 1024d * 1024d) {
            return String.format(Locale.getDefault(), "%."+ decimalNum+"fMB", sizeInBytes / (1024.0d * 1024.0d));
        }

        return String.format(Locale.getDefault(), "%."+ decimalNum+"fGB", sizeInBytes / (1024.0d * 1024.0d * 1024.0d));
    }

    /**
     * 递归计算目录下所有文件的总大小
     */
    public static long getDirSize(File f) {
        long size = 0;
        if (f == null || !f.exists() || !f.isDirectory()) {
            return 0;
        }
        File[] tempList = f.listFiles();
        if (tempList == null) {
            return size;
        }
        for (int i = 0; i < tempList.length; i++) {
            if (tempList[i].isFile()) {
                size = size + getFileSize(tempList[i]);
            } else {
                // Anything that is not a plain file is recursed into, and getDirSize returns 0 for
                // it unless it is an existing directory.
                size = size + getDirSize(tempList[i]);
            }
        }
        return size;
    }

    private static long getFileSize(File file) {
        if (file != null && file.exists() && file.isFile()) {
            return file.length();
        }
        return 0;
    }
}
