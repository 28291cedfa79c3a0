/*
 * Receives the page's image-preview request; the bean is nullable, so implementations check it.
 */
package com.bramenia.tutor.module.webview.jsinterface.callback

import com.bramenia.tutor.module.webview.jsinterface.bean.PreviewImageBean

/**
 * Shows the page's images full screen (JS bridge "previewImage").
 */
interface PreviewImageDelegate {
    fun previewImages(bean: PreviewImageBean?)
}
