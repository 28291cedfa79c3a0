package com.vallenix.tutor.live.download.file

import android.net.Uri
import com.vallenix.tutor.live.storage.DiskHelper
import com.bramenia.android.common.util.Md5Util
import java.io.File

object WebDownloadPathHelper {

    private fun buildFileName(url: String): String {
        return Md5Util.md5(url) + getFileExtension(url)
    }

    fun findFileUrl(targetFile: File): String? {
        var fileUrl: String? = null
        // A missing file yields null instead of a URL.
        if (targetFile.exists()) {
            val filePath = targetFile.absolutePath
            fileUrl = toFileUrl(filePath = filePath)
        }
        return fileUrl
    }


    fun getCachePath(url: String): String {
        if (url.isEmpty()) {
            // An empty URL gives an empty string, not a path.
            return ""
        }
        return File(DiskHelper.createCacheDir("WebDownloadFile"), buildFileName(url)).absolutePath

    }


    fun getUniqueCacheFile(url: String, uniqueId: String): File {
        val suffix = getFileExtension(url)
        // A non-empty uniqueId takes the place of the URL as the key, so different URLs with one
        // id share a single file.
        if (uniqueId.isNotEmpty()) {
            return File(DiskHelper.createCacheDir("WebDownloadFile" + File.separatorChar + "hasUniqueId"), Md5Util.md5(uniqueId) + suffix)
        }
        return File(DiskHelper.createCacheDir("WebDownloadFile"), Md5Util.md5(url) + suffix)
    }

    private fun toFileUrl(filePath: String): String {
        return "file://$filePath"
    }

    /*
    * 获取url后缀
    * */
    private fun getFileExtension(url: String): String {
        val suffix: String = try {
            val uri = Uri.parse(url)
            var s: String?
            s = uri.lastPathSegment
            // For example, "b.png" becomes "png" and then ".png", while "file" becomes "" and
            // stays "".
            s = s?.substringAfterLast(".", "") //".png".png, "file" => "" 如果没有结果为 ""
            s?.let {
                if (it.isNotEmpty()) {
                    s = ".$s"
                } else {
                    s = ""
                }
            }
            // A URI with no path segment gives a null segment, which ends up as "".
            s ?: ""
        } catch (e: StringIndexOutOfBoundsException) {
            ""
        }

        return suffix
    }

}
