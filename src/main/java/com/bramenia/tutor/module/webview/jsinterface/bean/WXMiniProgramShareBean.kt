package com.bramenia.tutor.module.webview.jsinterface.bean

/**
 * 分享微信小程序：标题、描述、缩略图和要打开的小程序
 */
data class WXMiniProgramShareBean(
    var title: String?,
    var description: String?,
    // 缩略图地址
    var thumbUrl: String?,
    // 缩略图的图片 id
    var thumbRef: String?,
    var miniProgram: WXMiniProgramBean?,
    // 分享结束后回调的 JS 函数名
    var trigger: String?
) : BaseBean()
