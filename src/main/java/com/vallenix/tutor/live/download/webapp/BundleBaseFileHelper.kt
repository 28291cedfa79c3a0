/*
 * Finds a stored bundle file that can serve as a patch base for a meta id and target version. It
 * reads the database and keeps an in-memory cache keyed by both values. findBundleBaseFile fills
 * the cache, getCachedBaseFile only reads what it stored, and recordBundleBaseFile writes rows
 * without touching the cache.
 */
package com.vallenix.tutor.live.download.webapp

import android.util.Log
import com.vallenix.tutor.live.storage.WebAppBundleBaseFile
import com.vallenix.tutor.live.storage.WebAppDatabase
import java.io.File
import java.util.concurrent.ConcurrentHashMap

object BundleBaseFileHelper {

    private val cache = ConcurrentHashMap<String, WebAppBundleBaseFile>()

    fun findBundleBaseFile(metaId: Long, toVersion: Int): WebAppBundleBaseFile? {
        val cacheKey = buildCacheKey(metaId, toVersion)
        // Dropped first so a failed lookup never leaves an older hit behind.
        cache.remove(cacheKey)
        try {
            val bundleDao = WebAppDatabase.INSTANCE.getBundleDao()
            val files = bundleDao.getBundleFilesByMetaId(metaId)
            files.forEach {
                // Rows newer than toVersion are skipped; the first qualifying row in DAO order
                // whose file exists wins.
                if (it.version <= toVersion) {
                    if (File(it.bundleFilePath).isFile) {
                        cache[cacheKey] = it
                        return it
                    } else {
                        // Rows whose file is gone are purged as the scan passes them.
                        bundleDao.deleteBundleFile(it)
                    }
                }
            }
        } catch (e: Throwable) {
            Log.e("BundleBaseFileHelper", "读取数据库异常：{metaId: $metaId, toVersion: $toVersion}", e)
        }
        return null
    }

    fun getCachedBaseFile(metaId: Long, toVersion: Int): WebAppBundleBaseFile? {
        val cacheKey = buildCacheKey(metaId, toVersion)
        return cache[cacheKey]
    }

    fun removeCachedBaseFile(metaId: Long, toVersion: Int) {
        val cacheKey = buildCacheKey(metaId, toVersion)
        cache.remove(cacheKey)
    }

    fun recordBundleBaseFile(metaId: Long, toVersion: Int, bundleFilePath: String) {
        val bundleDao = WebAppDatabase.INSTANCE.getBundleDao()
        val file = WebAppBundleBaseFile(metaId, toVersion, bundleFilePath)
        try {
            bundleDao.insertBundleFile(file)
        } catch (e: Throwable) {
            Log.e("BundleBaseFileHelper", "recordWebAppBundleBaseFile error", e)
        }
    }

    private fun buildCacheKey(metaId: Long, toVersion: Int): String {
        // For example, 12 and 3 give "12#3".
        return "$metaId#$toVersion"
    }
}
