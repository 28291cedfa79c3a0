package com.bramenia.tutor.module.webview.jsinterface.bean

/**
 * 页面可见性变化
 */
class VisibilityChangeBean(
    val trigger: String = ""
) : BaseBean()
