package com.bramenia.tutor.module.webview.jsinterface.bean

/**
 * 微信小程序跳转
 */
data class WXMiniProgramBean(
    var webpageUrl: String?,
    // 用户名
    var userName: String?,
    // 打开小程序时路径参数
    var path: String?,
    // 小程序类型
    var type: String?
) : BaseBean()
