/*
 * Works on a resource bundle's files under a web-app working directory: hashes the zip, removes
 * the zip and its extracted folder, or removes only the folder. Paths come from WebAppBundle's
 * path helpers, so callers must pass the same webAppDir the bundle was stored under.
 */
package com.vallenix.tutor.live.download.bundle

import com.vallenix.tutor.live.common.util.FileUtils2
import com.vallenix.tutor.live.download.webapp.WebAppBundle
import com.vallenix.tutor.live.download.webapp.WebAppBundleInfo
import com.bramenia.android.common.util.Md5Util
import java.io.File

/**
 * 懒文件操做辅助
 *
 *
 */
internal object BundleFiles {

    /**
     * 读指定资源包的 zip 包的 MD5 哈希
     *
     * @param resourceId 资源ID
     * @param webAppDir 工作目录
     *
     * @return String? 不存在返回 null
     */
    fun readZipHash(resourceId: String, webAppDir: String): String? {

        // The zip name is built from the id, so resourceId "lesson1" resolves to "lesson1.zip"
        // inside webAppDir.
        val zipBundleFile = File(WebAppBundle.getFilePath(webAppDir, "$resourceId.zip"))

        if (zipBundleFile.exists()) {
            return Md5Util.calculateMd5(zipBundleFile)
        }
        return null
    }

    /**
     * 删懒包
     *
     * @param webAppBundle
     * @param webAppDir
     */
    fun deleteBundle(
        webAppBundle: WebAppBundle,
        webAppDir: String
    ) {

        // A WebAppBundle that is not a WebAppBundleInfo throws ClassCastException here, before
        // anything is deleted.
        val bundle = webAppBundle as WebAppBundleInfo
        FileUtils2.deletePath(WebAppBundle.getZipFilePath(bundle, webAppDir))
        // The zip is removed before the extracted folder; deleteExtracted below removes only the
        // folder and keeps the zip.
        FileUtils2.deletePath(WebAppBundle.getUnzipDirPath(bundle, webAppDir))
    }

    /**
     * 删解压目录
     *
     * @param webAppBundle
     * @param webAppDir
     */
    fun deleteExtracted(
        webAppBundle: WebAppBundle,
        webAppDir: String
    ) {
        FileUtils2.deletePath(
            WebAppBundle.getUnzipDirPath(
                webAppBundle as WebAppBundleInfo,
                webAppDir
            )
        )
    }

    /**
     * 删除指定文件
     *
     * @param file
     */
    fun deleteFile(file: File) {
        // Recursive, so a directory is removed together with its contents.
        FileUtils2.deleteRecursively(file)
    }
}
