/*
 * Receives the page's photo request; the bean is nullable, so implementations must handle null.
 */
package com.bramenia.tutor.module.webview.jsinterface.callback

import com.bramenia.tutor.module.webview.jsinterface.bean.CameraBean

/**
 * Takes a photo for the web page (JS bridge "camera").
 */
interface CameraDelegate {
    fun takePhoto(bean: CameraBean?)
}
