package com.vallenix.tutor.live.mvp

import com.vallenix.tutor.live.download.webapp.WebAppBundleInfo
import com.vallenix.tutor.live.download.webapp.WebAppInfo2

/**
 * [WebAppBoxChecker] 执行检查时的回调类
 */

interface WebAppBoxListener {
    /**
     * 某个资源包缺失时的回调
     */
    fun onBundleMissing(webAppBox: WebAppInfo2, bundle: WebAppBundleInfo)

    /**
     * 某个资源包版本过旧时的回调
     */
    fun onBundleOutdated(webAppBox: WebAppInfo2, bundle: WebAppBundleInfo)
}
