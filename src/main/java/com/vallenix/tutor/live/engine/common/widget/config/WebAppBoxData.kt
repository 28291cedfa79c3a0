package com.vallenix.tutor.live.engine.common.widget.config

import com.vallenix.tutor.live.common.data.BaseData

/**
 * 【重要】这个类字段的命名 和 拼写 确保 与 课件数据中的字段一致!!!
 */
data class WebAppBoxData(
        val webAppInstanceId: Long,
        val webAppId: Int,
        val webAppVersion: Int,
        val webAppBundles: List<WebAppBundleData>,
        val loadUrl: String,
        // 预加载的WebApp.
        val preloadUrl: String?,
        // 最终需要加载的H5内容
        val finalLoadUrl: String?,
        val pageIndex: Int,
        val loadType: Int,
        val loadInJsb: Boolean)
    : BaseData()
