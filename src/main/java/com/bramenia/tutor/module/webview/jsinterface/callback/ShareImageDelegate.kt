/*
 * Both callbacks take the same nullable bean type; only the method called tells them apart.
 */
package com.bramenia.tutor.module.webview.jsinterface.callback

import com.bramenia.tutor.module.webview.jsinterface.bean.ShareImageBean

/**
 * Sharing the page as an image.
 */
interface ShareImageDelegate {
    fun shareImage(bean: ShareImageBean?)

    fun setShareImage(bean: ShareImageBean?)
}
