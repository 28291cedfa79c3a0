/*
 * Describes a patch download: the base bundle file, a path, candidate hosts, and the expected MD5
 * and byte size; getDownloadUrls turns hosts into full URLs.
 */
package com.vallenix.tutor.live.download.webapp

import com.vallenix.tutor.common.model.BaseData
import com.vallenix.tutor.live.storage.WebAppBundleBaseFile

/**
 * 增量更新下载
 */
data class PatchInfo(
        val baseFile: WebAppBundleBaseFile,
        val downloadPath: String,
        private val downloadHosts: List<String>,
        val bundleMd5: String,
        val bundleSizeInByte: Long
) : BaseData() {
    fun getDownloadUrls(): List<String> {
        return downloadHosts.map {
            "$it$downloadPath"
        }
    }
}
