/*
 * Describes one downloadable web-app bundle and works out where its zip file and unzipped
 * directory live on disk. The class is both a single bundle info and a one-element bundle list, so
 * code that expects a list can take it directly. Companion helpers map a directory name to a base
 * directory and join the bundle's zip or unzip name onto it. They can also refresh a file's
 * modified time while checking that it exists.
 */
package com.vallenix.tutor.live.download.webapp

import com.vallenix.tutor.common.model.BaseData
import com.vallenix.tutor.live.storage.DiskHelper
import com.bramenia.android.common.util.FileUtils
import java.io.File
import java.io.IOException

data class WebAppBundle(
        private val id: Long,
        val resourceId: String,
        private val downloadPath: String,
        val sizeInByte: Long,
        private val downloadHosts: List<String>,
        val metaId: Long?,
        val version: Int,
        val patchExisted: Boolean,
        val md5: String = ""
) : BaseData(), WebAppBundleInfo, WebAppBundleList {

    /**
     * Declared in the body, so it is left out of equals, hashCode and copy; it starts as null.
     */
    var patchInfo: PatchInfo? = null

    companion object {
        const val WEB_APP_DIR = "webapp"

        @JvmStatic
        fun getOfflineReplayWebAppDir(id: Int) = "replay/$id/$WEB_APP_DIR"

        /**
         * 获取webapp下文件的绝对路径
         */
        @JvmStatic
        fun getFilePath(dirName: String, childPath: String): String = try {
            // A dirName such as getOfflineReplayWebAppDir(5), which gives "replay/5/webapp", takes
            // the replay branch; every other name uses the web-app directory. If creating the base
            // directory throws IOException, an empty string is returned instead of a path.
            val baseDir = if (dirName.startsWith("replay")) {
                DiskHelper.createOfflineReplayFilesDir(dirName)
            } else {
                DiskHelper.createWebAppFileDir(dirName)
            }
            File(baseDir, childPath).absolutePath
        } catch (e: IOException) {
            ""
        }

        @JvmStatic
        fun getZipFilePath(webAppBundle: WebAppBundleInfo, dirName: String): String =
                getFilePath(dirName, webAppBundle.zipFileName)

        @JvmStatic
        fun getUnzipDirPath(webAppBundle: WebAppBundleInfo, dirName: String): String =
                getFilePath(dirName, webAppBundle.unZipDirName)

        @JvmStatic
        @JvmOverloads
        fun checkUnzipDirExists(bundle: WebAppBundleInfo, dirName: String, touch: Boolean = false) =
                checkAndTouch(getUnzipDirPath(bundle, dirName), touch)

        @JvmStatic
        @JvmOverloads
        fun checkZipFileExists(bundle: WebAppBundleInfo, dirName: String, touch: Boolean = false) =
                checkAndTouch(getZipFilePath(bundle, dirName), touch)

        private fun checkAndTouch(path: String, touch: Boolean): Boolean {
            val exists = FileUtils.exists(path)
            // The modified time is only refreshed when touch is true and the path already exists.
            if (exists && touch) {
                File(path).setLastModified(System.currentTimeMillis())
            }
            return exists
        }

    }
    override val webAppBundles: List<WebAppBundleInfo> get() = listOf(this)
    override val unZipDirName: String get() = resourceId

    override val zipFileName: String get() = "${resourceId}.zip"

    /**
     * Each host is joined to downloadPath with no separator added, so host "h1" and path "/a.zip"
     * give "h1/a.zip", with one URL per host in host order.
     */
    override val downloadUrls: List<String> get() = downloadHosts.map { it + downloadPath }

}
