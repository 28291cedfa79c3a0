package com.vallenix.tutor.live.module.reward

/**
 * reward 页面加载的配置
 */
data class WebLoadRewardEvent(
        val action: String,
        val params: Map<String, String>,
        val clearWebView: Boolean
)
