/*
 * Tracks which web app boxes the caller has marked ready and checks each box's bundles in
 * webAppDirName, sending every failing bundle to the optional listener. No check changes the ready
 * map, so callers set it through markReady and unmarkReady.
 */
package com.vallenix.tutor.live.mvp

import android.util.ArrayMap
import com.vallenix.tutor.live.download.webapp.WebAppBundle
import com.vallenix.tutor.live.download.webapp.WebAppInfo2

/**
 * 校验 WebAppBox 的工具类。
 *
 * - [checkBundles]：检查资源是否下载完整
 * - [checkBundleVersions]：检查版本
 */

class WebAppBoxChecker
/**
 * 初始化 WebAppBoxChecker
 *
 * @param webAppDirName webapp 本地存放所在的目录
 * @param listener 检查出错时的回调
 */
@JvmOverloads constructor(private val webAppDirName: String, private val listener: WebAppBoxListener? = null) {

    // Keyed by WebAppInfo2, so lookups depend on its equals and hashCode. Entries only ever hold
    // true, and a missing entry means not ready.
    private val readyBoxes = ArrayMap<WebAppInfo2, Boolean>()

    fun markReady(webAppBox: WebAppInfo2) {
        readyBoxes.put(webAppBox, true)
    }

    fun unmarkReady(webAppBox: WebAppInfo2) {
        readyBoxes.remove(webAppBox)
    }

    fun checkBundles(webAppBox: WebAppInfo2): Boolean {
        var res = true
        // The loop has no early exit, so the listener hears about every failing bundle and not
        // just the first one.
        for (bundle in webAppBox) {
            if (!WebAppBundle.checkUnzipDirExists(bundle, webAppDirName, true)) {
                res = false
                if (listener != null) {
                    listener.onBundleMissing(webAppBox, bundle)
                }
            }
        }
        return res
    }

    fun isReady(webAppBox: WebAppInfo2): Boolean = readyBoxes[webAppBox] == true

    fun checkBundleVersions(webAppBox: WebAppInfo2): Boolean {
        var res = true
        for (bundle in webAppBox) {
            if (!WebAppBundle.checkZipFileExists(bundle, webAppDirName, true)) {
                res = false
                if (listener != null) {
                    listener.onBundleOutdated(webAppBox, bundle)
                }
            }
        }
        return res
    }
}
