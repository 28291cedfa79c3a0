/*
 * Returns storage paths under DeviceConfig's store directory, and has FileUtils create each
 * directory before returning it, so every call may touch the filesystem.
 */
package com.vallenix.android.tutorcommon.constant;

import com.vallenix.android.tutorcommon.DeviceConfig;
import com.vallenix.android.tutorcommon.util.FileUtils;

import java.io.File;

// Phone or sd card path, 手机/存储卡路径
public class StoreConstant {
    public static String getBitmapCompressDirectory() {
        return getDirectory(DeviceConfig.getInstance().getStoreDir() + "/bitmap_compress");
    }

    public static String getPhotoDirectory() {
        return getDirectory(DeviceConfig.getInstance().getStoreDir() + "/photo");
    }

    /**
     * Returns the same string it receives, after asking FileUtils to create that directory.
     */
    private static String getDirectory(String path) {
        FileUtils.mkdirIfNeed(new File(path));
        return path;
    }
}
