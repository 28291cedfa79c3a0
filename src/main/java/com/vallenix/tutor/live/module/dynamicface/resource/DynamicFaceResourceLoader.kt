/*
 * Loads dynamic-face bundles from the room resource files on the IO dispatcher. For a key it finds
 * the latest version directory and returns a valid bundle read from its meta.json. If there is
 * none, it unpacks that version's zip and reads again. Bad data leads to deleting the unpacked
 * directory or the zip and removing the resource from the downloader, and null is returned.
 */
package com.vallenix.tutor.live.module.dynamicface.resource

import com.vallenix.tutor.live.common.util.TagLogger
import com.vallenix.tutor.live.module.roomresource.data.RoomResourceType
import com.vallenix.tutor.live.module.roomresource.download.RoomResourceDownloader
import com.vallenix.tutor.live.module.roomresource.download.RoomResourceFiles
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal object DynamicFaceResourceLoader {
    private val busiType = RoomResourceType.DYNAMIC_FACE.busiType

    fun clearCache() {
        RoomResourceDownloader.clearCache(busiType)
    }

    fun cancelDownloads() {
        RoomResourceDownloader.cancelDownloads(busiType)
    }

    /**
     * Only IOException is caught, logged and turned into null. JSON errors are already handled
     * inside readBundle.
     */
    suspend fun loadBundle(key: String): DynamicFaceResourceBundle? = withContext(Dispatchers.IO) {
        try {
            resolveBundle(key)
        } catch (e: IOException) {
            TagLogger.logError("Load dynamic resource fail. ", e)
            null
        }
    }

    private fun resolveBundle(key: String): DynamicFaceResourceBundle? {
        val rootDir = RoomResourceFiles.getVersionDir(key, busiType)
        val version = RoomResourceFiles.findLatestVersion(rootDir)
        val resDir = File(rootDir, version.toString())
        // If reading fails, readBundle has already deleted the directory, so control falls through
        // to unpacking.
        if (resDir.exists()) { // 目录已存在, 尝试从这里读信息
            readBundle(resDir, key)?.run {
                return this
            }
        }

        // 解压, 再重新读取
        val zipFile = File(rootDir, "$version.zip")
        // unzipFile has already deleted the zip on failure, so only the downloader's record is
        // left to remove.
        if (!unzipFile(zipFile)) {
            // 文件解压失败
            removeBundle(key)
            return null
        }

        // resDir is read a second time after the zip has been unpacked.
        readBundle(resDir, key)?.run {
            return this
        } ?: run {
            // 解析失败, 删除文件
            RoomResourceFiles.deleteFile(resDir)
            RoomResourceFiles.deleteFile(zipFile)
            removeBundle(key)
            return null
        }
    }

    private fun removeBundle(key: String) {
        RoomResourceDownloader.removeResource(key, busiType)
    }

    /**
     * Returns null without deleting when the directory is missing. On any meta or validation
     * problem, it deletes the directory before returning null.
     */
    private fun readBundle(dir: File, key: String): DynamicFaceResourceBundle? {
        if (!dir.exists()) {
            return null
        }
        val metaFile = File(dir, "meta.json")
        val metaJson = readMetaJson(metaFile) ?: run {
            // meta文件不存在或是有问题
            RoomResourceFiles.deleteFile(dir)
            return null
        }
        var bundle: DynamicFaceResourceBundle
        try {
            val meta = JSONObject(metaJson)
            val anim = meta.optString("animationImage")
            bundle = DynamicFaceResourceBundle(
                key = meta.optString("key"),
                animFile = File(dir, anim),
                audioFile = File(dir, meta.optString("audio")),
                duration = meta.optLong("duration"))
        } catch (e: Exception) {
            TagLogger.logError(e.message, e)
            RoomResourceFiles.deleteFile(dir)
            return null
        }
        if (!isValidBundle(bundle, key)) {
            RoomResourceFiles.deleteFile(dir)
            return null
        }
        return bundle
    }

    private fun unzipFile(file: File): Boolean {
        val success = RoomResourceFiles.unzipResource(file)
        if (!success) {
            RoomResourceFiles.deleteFile(file)
        }
        return success
    }

    private fun readMetaJson(file: File): String? {
        return RoomResourceFiles.readFileText(file)
    }

    private fun isValidBundle(bundle: DynamicFaceResourceBundle, key: String): Boolean {
        // The meta key must equal the requested key, both files must be non-empty, and the
        // duration must be above 0.
        return bundle.key == key
                && RoomResourceFiles.isFileNonEmpty(bundle.animFile)
                && RoomResourceFiles.isFileNonEmpty(bundle.audioFile)
                && bundle.duration > 0
    }
}
