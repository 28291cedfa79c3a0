/*
 * Receives the page's mini-program launch request; the bean may be null and must be checked.
 */
package com.bramenia.tutor.module.webview.jsinterface.callback

import com.bramenia.tutor.module.webview.jsinterface.bean.WechatMiniProgramBean

/**
 * Opens a WeChat mini program for the page (JS bridge "launchWechatMiniProgram").
 */
interface WechatMiniProgramDelegate {
    fun launchWechatMiniProgram(bean: WechatMiniProgramBean?)
}
