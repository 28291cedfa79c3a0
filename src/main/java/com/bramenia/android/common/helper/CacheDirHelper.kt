/*
 * Resolves the app's storage directories and caches them. getCacheDir and getExternalFilesDir2
 * each build their directory once through createCacheDir, which walks an ordered fallback list of
 * candidates, and then keep the result in a field for later calls. getRootDir separately builds a
 * path under external storage named after the product type, and createSubDir uses that path as the
 * parent of named subdirectories.
 */
package com.bramenia.android.common.helper

import android.annotation.SuppressLint
import android.os.Environment
import com.bramenia.android.common.model.ProductType
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.FileUtils
import java.io.File
import java.io.IOException

object CacheDirHelper {

    /**
     * Stays null until the first getCacheDir call succeeds; after that every call returns this
     * same File.
     */
    private var cachedExternalDir: File? = null
    private var externalFilesDir: File? = null
    private var cachePath: String? = null

    // FIXME: 硬编码
    private val sdcardCachePaths = arrayOf(
            "/sdcard/android/data/com.vallenix.tutor/cache/",
            "/mnt/sdcard/android/data/com.vallenix.tutor/cache/",
            "/sdcard2/android/data/com.vallenix.tutor/cache/",
            "/mnt/sdcard2/android/data/com.vallenix.tutor/cache/",
            "/udisk/android/data/com.vallenix.tutor/cache/",
            "/mnt/udisk/android/data/com.vallenix.tutor/cache/")

    /**
     * 获得缓存目录
     */
    @JvmStatic
    fun getCacheDir(): File {
        // If createCacheDir throws, nothing is stored, so the next call retries the whole fallback
        // list.
        val targetDir = cachedExternalDir ?: let { // 需要时才创建缓存目录
            val file = createCacheDir(ApplicationHelper.getInstance().externalCacheDir)
            cachedExternalDir = file
            file
        }
        return targetDir
    }

    @JvmStatic
    fun getExternalFilesDir2(): File {
        // Uses the same memoising pattern as getCacheDir, but starts from the app's external files
        // directory.
        return externalFilesDir ?: let {
            val file = createCacheDir(
                ApplicationHelper.getInstance().getExternalFilesDir(null)
            )
            externalFilesDir = file
            file
        }
    }

    /**
     * 创建缓存目录, 依次尝试给定目录、预设的 sdcard 路径和应用内部目录
     */
    @JvmStatic
    fun createCacheDir(dir: File?): File {
        var cacheDir: File? = null

        // Candidates are tried in order: the passed directory, each preset path, then the internal
        // files directory. The sequence is lazy, so later entries are only built if earlier ones
        // fail.
        val paths = sequence<File?> {
            yield(dir)
            yieldAll(sdcardCachePaths.asSequence().map(::File))
            yield(ApplicationHelper.getInstance().filesDir)
        }
        for (cacheDirIter in paths) {
            // Null candidates are skipped, for example when the external directory is unavailable;
            // the first directory that ensureDir accepts is used.
            if (cacheDirIter != null && FileUtils.ensureDir(cacheDirIter)) {
                cacheDir = cacheDirIter
                break
            }
        }

        val parentDir = cacheDir
        // When no candidate worked, this throws IOException instead of returning null.
        if (parentDir == null || !parentDir.exists()) {
            throw IOException("create cache dir failed : $parentDir")
        }
        return parentDir
    }

    @Throws(IOException::class)
    fun createSubDir(dirName: String): File {
        // For example, createSubDir("logs") returns the root path with "/logs" appended, and
        // throws IOException if that directory cannot be ensured.
        val dir = File(getRootDir(), dirName)
        if (!FileUtils.ensureDir(dir)) {
            throw IOException("failToCreateDir:$dir")
        }
        return dir
    }

    @JvmStatic
    fun getRootDir(): String {
        // An empty cached value counts as unset, so the path is rebuilt.
        if (!cachePath.isNullOrEmpty()) {
            return cachePath.orEmpty()
        }

        // Every product name starts with a slash, so plain concatenation gives, for instance,
        // "/sdcard" followed by the product directory when storage falls back.
        val dirName = getExternalStorageRoot() + getProductDirName()
        cachePath = dirName
        return dirName
    }

    @SuppressLint("SdCardPath")
    private fun getExternalStorageRoot(): String {
        val dir = Environment.getExternalStorageDirectory()
        // Falls back to the literal path when the platform reports no external storage directory.
        return if (dir != null) {
            dir.absolutePath
        } else {
            "/sdcard"
        }
    }

    @JvmStatic
    fun getProductDirName(): String {
        // Any product type other than ape or solar, including an unrecognised code, maps to
        // "/bramenia".
        val productType = ProductType.of(ApplicationHelper.getProductCode())
        return when (productType) {
            ProductType.ape -> "/zensazo"
            ProductType.solar -> "/yuansouti"
            else -> "/bramenia"
        }
    }

}
