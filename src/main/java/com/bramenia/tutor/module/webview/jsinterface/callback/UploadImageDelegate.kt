/*
 * Receives the page's upload request; implementations must accept a null bean.
 */
package com.bramenia.tutor.module.webview.jsinterface.callback

import com.bramenia.tutor.module.webview.jsinterface.bean.UploadImageBean

/**
 * Uploads an image for the page (JS bridge "uploadImage").
 */
interface UploadImageDelegate {
    fun uploadImage(bean: UploadImageBean?)
}
