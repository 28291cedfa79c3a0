/*
 * Carries replay settings: speed-play support, CDN hosts, whether chunks come from the CDN, and
 * web app bundles needing repair. Private setters leave other code only able to read them.
 */
package com.vallenix.tutor.live.common.data.episode

import com.vallenix.tutor.live.common.data.BaseData
import com.vallenix.tutor.live.download.webapp.WebAppBundle

class ReplayConfig : BaseData() {

    /**
     * 是否支持倍速播放
     */
    val speedPlaySupported = true

    val episodeId = -1

    /**
     * CDN文件域名
     */
    var cdnHosts: List<String>? = null
        private set

    /**
     * 是否应该从CDN下载chunk，默认为false
     */
    var shouldDownloadChunkFromCDN: Boolean = false
        private set

    /**
     * 需要修复的web app资源列表
     */
    var webAppBundleRepairs: List<WebAppBundle>? = null
        private set
}
