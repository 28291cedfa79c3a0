/*
 * Packs files and directory trees into a zip archive and extracts archives into a directory, plus
 * a pass that feeds every entry to ZipChecksum. Zipping recurses through directories, writing a
 * directory entry before its children. Extraction walks entries in archive order, hands each to
 * the optional callback first, and resolves every entry path through a check that rejects paths
 * leaving the target directory. The boolean-returning wrappers catch and log errors, while the
 * unsafe-named variants let exceptions propagate.
 */
package com.bramenia.android.common.helper2

import android.util.Log
import com.bramenia.android.common.util.FileUtils
import com.zensazo.android.common.app.env.Logger2
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

fun Collection<File>.zipTo(target: File): Boolean {
    // An empty collection returns false before the target file is created or truncated.
    if (this.isEmpty()) return false
    return try {
        ZipOutputStream(BufferedOutputStream(FileOutputStream(target))).use { stream ->
            for (file in this) {
                // Top-level items get an empty prefix, so each lands at the archive root under its
                // own name.
                addToZip(stream, "", file)
            }
            stream.finish()
        }
        true
    } catch (e: IOException) {
        Log.e("FileExtensions", "Zip to file error", e)
        false
    }
}

private fun addToZip(output: ZipOutputStream, prefix: String, source: File) {
    val path = prefix + source.name
    if (source.isFile) {
        output.putNextEntry(ZipEntry(path))
        BufferedInputStream(FileInputStream(source)).use {
            it.copyTo(output)
        }
        output.closeEntry()
    } else {
        // Directory entries end with a separator; e.g. directory "a" holding "b" gives entries
        // "a/" then "a/b".
        val directoryPath = path + File.separator
        output.putNextEntry(ZipEntry(directoryPath))
        output.closeEntry()
        // A null listing, as for an unreadable directory, writes only the directory entry.
        source.listFiles()?.forEach { addToZip(output, directoryPath, it) }
    }
}

fun File.unzipTo(unzipFilePath: String) = try {
    this.unsafeUnzipTo(unzipFilePath)
    true
} catch (e: Exception) {
    // Any exception, including a rejected entry path, passes the whole target path to
    // FileUtils.delete before returning false.
    Logger2.error("FileUtils", "Unzip $absolutePath to $unzipFilePath failed.", e)
    FileUtils.delete(unzipFilePath)
    false
}

@Throws(IOException::class)
fun File.unsafeUnzipTo(unzipFilePath: String, callback: ZipEntryCallback? = null) {
    ZipFile(this).use {
        val entries = it.entries()

        while (entries.hasMoreElements()) {
            val zipEntry = entries.nextElement()
            // The callback sees each entry before it is extracted, and an exception it throws ends
            // the extraction.
            callback?.accept(zipEntry)
            it.extractEntry(zipEntry, unzipFilePath)
        }
    }
}

/**
 * 条目名解析后必须位于目标目录下，否则抛出异常，防止写到目录之外
 */
private fun resolveEntryFile(unzipFilePath: String, zipEntry: ZipEntry): File {
    val entryFile = File(unzipFilePath, zipEntry.name)
    val targetPath = File(unzipFilePath).canonicalPath
    val entryPath = entryFile.canonicalPath
    // Appending the separator stops a sibling such as /out2 from passing for /out, while an entry
    // resolving to the target itself is accepted.
    if (entryPath != targetPath && !entryPath.startsWith(targetPath + File.separator)) {
        throw IOException("Zip entry outside target directory: ${zipEntry.name}")
    }
    return entryFile
}

private fun ZipFile.extractEntry(zipEntry: ZipEntry, unzipFilePath: String) {
    if (zipEntry.isDirectory) {
        FileUtils.mkdirs(resolveEntryFile(unzipFilePath, zipEntry))
        return
    }
    val entryFile = resolveEntryFile(unzipFilePath, zipEntry)
    // Parents are created on demand because an archive need not list directory entries before
    // their files.
    if (!entryFile.parentFile.exists()) {
        FileUtils.mkdirs(entryFile.parentFile)
    }
    BufferedInputStream(getInputStream(zipEntry)).use { i ->
        BufferedOutputStream(FileOutputStream(entryFile)).use { i.copyTo(it) }
    }
}

/**
 * 所有的文件会在目标目录下，已存在且大小一致的条目会被跳过，返回实际解压的条目名
 */
@Throws(IOException::class, InterruptedException::class)
fun File.unsafeUnzipToIfEntryNotExists(
    unzipFilePath: String,
    callback: ZipEntryCallback? = null
): List<String> {
    val result = mutableListOf<String>()

    ZipFile(this).use {
        val entries = it.entries()

        while (entries.hasMoreElements()) {
            val zipEntry = entries.nextElement()
            callback?.accept(zipEntry)
            // Directory entries and skipped files are not added, so the list holds only files
            // actually written.
            if (it.extractEntryIfNotExists(zipEntry, unzipFilePath)) {
                result.add(zipEntry.name)
            }
        }
    }

    return result
}


private fun ZipFile.extractEntryIfNotExists(zipEntry: ZipEntry, unzipFilePath: String): Boolean {
    if (zipEntry.isDirectory) {
        FileUtils.mkdirs(resolveEntryFile(unzipFilePath, zipEntry))
        return false
    }
    val entryFile = resolveEntryFile(unzipFilePath, zipEntry)
    FileUtils.mkdirs(entryFile.parentFile)
    // Only length is compared, so an existing file of the same size but different content is kept
    // and not reported.
    if (entryFile.length() == zipEntry.size) return false

    BufferedInputStream(getInputStream(zipEntry)).use { i ->
        BufferedOutputStream(FileOutputStream(entryFile)).use { i.copyTo(it) }
    }
    return true
}

@Throws(IOException::class, ZipException::class)
fun File.calculateZipXorCrc(): Long {
    val zipChecksum = ZipChecksum()
    ZipFile(this).use { zf ->
        val entries = zf.entries()
        while (entries.hasMoreElements()) {
            // Only entry metadata is passed on; the ZipFile itself is not handed to ZipChecksum.
            zipChecksum.accept(entries.nextElement())
        }
    }
    return zipChecksum.checksum
}
