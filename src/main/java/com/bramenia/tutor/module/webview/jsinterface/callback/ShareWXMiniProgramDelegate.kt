/*
 * Single-method callback given a non-null WXMiniProgramShareBean; each implementer decides what
 * the share does.
 */
package com.bramenia.tutor.module.webview.jsinterface.callback

import com.bramenia.tutor.module.webview.jsinterface.bean.WXMiniProgramShareBean

interface ShareWXMiniProgramDelegate {
    fun shareWXMiniProgram(bean: WXMiniProgramShareBean)
}
