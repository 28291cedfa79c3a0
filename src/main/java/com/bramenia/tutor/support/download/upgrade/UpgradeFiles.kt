/*
 * Maps a URL to its final and temporary apk paths in one cache directory, named by the URL's md5,
 * and converts byte counts to megabytes for space checks.
 */
package com.bramenia.tutor.support.download.upgrade

import com.bramenia.android.common.util.Md5Util
import com.bramenia.tutor.infra.cache.CacheManager
import com.bramenia.tutor.infra.storage.StorageSizeUtils
import java.io.File

/**
 * @param url its md5 is used as the file name
 */
fun getApkFile(url: String): File {
    return File(CacheManager.getOrCreateDir("UpgradePackage"), Md5Util.md5(url) + ".apk")
}

/**
 * @param url its md5 is used as the file name
 */
fun getTempFile(url: String): File {
    return File(CacheManager.getOrCreateDir("UpgradePackage"), Md5Util.md5(url) + ".apk.tmp")
}

fun hasEnoughSpace(need: Long): Boolean {
    // Rounds down, then adds one: 5,000,000 bytes asks for 5 MB.
    return StorageSizeUtils.hasEnoughSpace((need / (1024 * 1024) + 1).toInt())
}
