package com.bramenia.tutor.module.webview.jsinterface.bean

/**
 * 打开离线包（zip）网页：包名、版本、包的下载地址、页面标题，以及打开后是否关闭当前网页
 */
class ZippedWebViewBean(
    val name: String = "",
    val version: String = "",
    val url: String = "",
    val title: String = "",
    val close: Boolean = false
) : BaseBean()
