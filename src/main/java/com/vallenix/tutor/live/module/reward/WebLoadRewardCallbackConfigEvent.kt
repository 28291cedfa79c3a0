package com.vallenix.tutor.live.module.reward

/**
 * 请求reward页面配置交由外部逻辑处理
 */
data class WebLoadRewardCallbackConfigEvent(val callback: () -> Unit)
