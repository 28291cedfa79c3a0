/*
 * Maps room resources to files in the SD cache and manages them there. Each busi type has its own
 * cache dir, holding one subdirectory per key named by the key's MD5. That subdirectory holds
 * <version>.zip.tmp during a download, <version>.zip once verified, and an unzipped <version>
 * directory. findLatestVersion reads versions back from the .zip names, deleteOtherVersions prunes
 * all but one version, and unzipResource expands a .zip through a <version>_tmp directory. Path
 * lookups go through getVersionDir, which creates directories and throws IOException for unknown
 * busi types.
 */
package com.vallenix.tutor.live.module.roomresource.download

import com.vallenix.tutor.live.common.util.TagLogger
import com.vallenix.tutor.live.module.roomresource.data.RoomResource
import com.vallenix.tutor.live.module.roomresource.data.RoomResourceType
import com.vallenix.tutor.live.storage.LiveDiskCacheHelper
import com.bramenia.android.common.util.Md5Util
import com.bramenia.android.common.util.StreamUtils
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import java.util.zip.ZipInputStream

object RoomResourceFiles {

    @JvmStatic
    fun getResourceFile(resource: RoomResource): File =
        getVersionDir(resource.key, resource.busiType)

    /**
     * Only DYNAMIC_FACE and SHORTCUT_CHAT have a directory; any other value throws.
     */
    internal fun getBusiTypeDir(busiType: Int): File {
        val name = when (busiType) {
            RoomResourceType.DYNAMIC_FACE.busiType -> "dynamic_face"
            RoomResourceType.SHORTCUT_CHAT.busiType -> "shortcut_chat"
            else -> throw IOException("unknown busiType=$busiType")
        }
        return LiveDiskCacheHelper.getSdCacheDir(name)
    }

    @JvmStatic
    fun getVersionDir(key: String, busiType: Int): File {
        val keyMd5 = Md5Util.md5(key)
        val dir = File(getBusiTypeDir(busiType), keyMd5)
        // Because the directory is created here, even lookups such as getLocalVersion leave an
        // empty directory behind.
        if (!dir.exists() && !dir.mkdirs()) {
            throw IOException("Can not create dir: ${dir.absolutePath}")
        }
        return dir
    }

    @JvmStatic
    fun getTmpZipFile(dir: File, resource: RoomResource): File =
        File(dir, "${resource.version}.zip.tmp")

    @JvmStatic
    fun getZipFile(dir: File, resource: RoomResource): File =
            File(dir, "${resource.version}.zip")

    @JvmStatic
    fun getZipFileFor(resource: RoomResource): File =
        getZipFile(getResourceFile(resource), resource)

    @JvmStatic
    fun renameFile(src: File, dst: File) {
        if (src.exists()) {
            // The boolean from renameTo is not checked; downloadTo tests zipFile.exists()
            // afterwards instead.
            src.renameTo(dst)
        }
    }

    @JvmStatic
    fun deleteFile(file: File) {
        if (file.exists()) {
            file.deleteRecursively()
        }
    }

    @JvmStatic
    fun getLocalVersion(resource: RoomResource): Int {
        val dir = getResourceFile(resource)
        return findLatestVersion(dir)
    }

    /**
     * The version dir looks like:
     *   7.zip
     *   8.zip
     *   34.zip
     *   44.zip
     */
    @JvmStatic
    fun findLatestVersion(dir: File): Int {
        if (!dir.exists()) return -1
        // Example: 7.zip, 34.zip and 8.zip give 34. A name like abc.zip counts as 0, and a dir
        // with no .zip files gives -1.
        return dir.list(ZipFileFilter)?.fold(-1) { acc, str ->
            val index = str.lastIndexOf('.')
            val version = try { str.substring(0, index).toInt() } catch (e: Exception) { 0 }
            maxOf(acc, version)
        } ?: -1
    }

    @JvmStatic
    fun clearOldVersions(resource: RoomResource) {
        deleteOtherVersions(resource.key, resource.version, resource.busiType)
    }

    fun deleteOtherVersions(key: String, version: Int, busiType: Int) {
        val versionStr = version.toString()
        val dir = getVersionDir(key, busiType)
        if (!dir.exists()) return
        // version is not equal to filename, so filter manually
        dir.list(VersionFileFilter(versionStr))?.forEach {
            deleteFile(File(dir, it))
        }
    }

    @JvmStatic
    fun readFileText(file: File): String? {
        if (!file.exists()) {
            return null
        }
        // The whole file goes into one buffer sized by its length and is decoded as UTF-8. On an
        // IOException the error is logged and the text is still built from whatever the buffer
        // holds.
        val buffer = ByteArray(file.length().toInt())
        var stream: InputStream? = null
        try {
            stream = BufferedInputStream(FileInputStream(file))
            stream.read(buffer)
        } catch (e: IOException) {
            TagLogger.error(e.message)
        } finally {
            StreamUtils.closeQuietly(stream)
        }
        return String(buffer, Charset.forName("utf-8"))
    }

    @JvmStatic
    fun unzipResource(zip: File): Boolean {
        if (!zip.exists()) return false
        // Example: 8.zip expands into 8_tmp, which is then renamed to 8, so the 8 directory
        // appears only after every entry has been written.
        val tmpDirPath = File(zip.parent, zip.nameWithoutExtension + "_tmp")
        val tmpDirName = File(zip.parent, zip.nameWithoutExtension)
        // Both targets are removed first, so stale content from an earlier attempt is not mixed in
        // and the rename has a free destination.
        deleteFile(tmpDirPath)
        deleteFile(tmpDirName)
        try {
            unzipTo(zip, tmpDirPath)
            renameFile(tmpDirPath, tmpDirName)
        } catch (e: IOException) {
            deleteFile(tmpDirPath)
            deleteFile(tmpDirName)
            // The zip is deleted too, so findLatestVersion stops counting this version and the
            // next task downloads it again.
            deleteFile(zip)
            return false
        }
        return true
    }

    @JvmStatic
    fun isFileNonEmpty(file: File): Boolean =
        file.exists() && file.length() > 0

    private fun unzipTo(zip: File, targetDir: File) {
        val base = targetDir.canonicalFile
        if (!base.isDirectory && !base.mkdirs()) {
            throw IOException("Can not create dir: ${base.absolutePath}")
        }
        ZipInputStream(BufferedInputStream(FileInputStream(zip))).use { input ->
            var entry = input.nextEntry
            while (entry != null) {
                // Each entry is resolved to a canonical path and rejected unless it is the target
                // dir or lies inside it. For example, ../x resolves outside and throws, which
                // unzipResource turns into cleanup and false.
                val out = File(base, entry.name).canonicalFile
                if (out != base && !out.path.startsWith(base.path + File.separator)) {
                    throw IOException("Invalid zip entry: ${entry.name}")
                }
                if (entry.isDirectory) {
                    if (!out.isDirectory && !out.mkdirs()) {
                        throw IOException("Can not create dir: ${out.absolutePath}")
                    }
                } else {
                    val parent = out.parentFile
                    // Parent dirs are created for files even when the archive holds no directory
                    // entries for them.
                    if (parent != null && !parent.isDirectory && !parent.mkdirs()) {
                        throw IOException("Can not create dir: ${parent.absolutePath}")
                    }
                    // copyTo stops at the end of the current entry, not the end of the archive.
                    FileOutputStream(out).use { input.copyTo(it) }
                }
                input.closeEntry()
                entry = input.nextEntry
            }
        }
    }

}
