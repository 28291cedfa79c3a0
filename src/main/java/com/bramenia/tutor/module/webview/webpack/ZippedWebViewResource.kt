package com.bramenia.tutor.module.webview.webpack

/**
 * 服务端下发的一个前端离线资源包：包名、版本与下载地址。
 */
data class ZippedWebViewResource(
    val name: String = "",
    val version: String = "",
    val url: String = ""
)
