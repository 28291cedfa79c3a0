/*
 * Returns subdirectories of the device store directory, calling FileUtils.mkdirIfNeed before
 * handing back each path string.
 */
package com.vallenix.android.common.constant;

import com.vallenix.android.common.DeviceConfig;
import com.vallenix.android.common.util.FileUtils;

import java.io.File;

public class StoreConstant {

	public static String getBitmapCompressDirectory() {
		return getDirectory(DeviceConfig.getInstance().getStoreDir() + "/bitmap_compress");
	}

	public static String getPhotoDirectory() {
		return getDirectory(DeviceConfig.getInstance().getStoreDir() + "/photo");
	}

	/**
	 * Runs on every lookup, so each call touches the file system.
	 */
	private static String getDirectory(String path) {
		FileUtils.mkdirIfNeed(new File(path));
		return path;
	}

}
