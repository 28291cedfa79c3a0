package com.vallenix.tutor.live.unzip

import com.vallenix.tutor.live.download.webapp.WebAppBundleInfo
import com.vallenix.tutor.live.download.webapp.WebAppBundleList
import java.io.File

/**
 * WebApp 解压回调
 */
interface WebAppUnzipCallback<Bundles : WebAppBundleList> {

    /**
     * 在解压 WebApp Zip 文件后调用
     */
    fun onUnzipped(bundle: WebAppBundleInfo, zipFile: File, costMillis: String)

    /**
     * 在解压单个 WebApp Zip 时发生错误
     */
    fun onBundleError(bundle: WebAppBundleInfo, error: Throwable)

    /**
     * 在解压一批 WebApp Zip 时发生错误
     */
    fun onBatchError(bundles: Bundles, error: Throwable)

    /**
     * 在解压一批 WebApp Zip 无错完成时回调
     */
    fun onBatchDone(bundles: Bundles, ifEntryNotExists: Boolean)
}
