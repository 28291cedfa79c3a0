/*
 * Receives the page's capture request; implementations must accept a null bean.
 */
package com.bramenia.tutor.module.webview.jsinterface.callback

import com.bramenia.tutor.module.webview.jsinterface.bean.CaptureBean

/**
 * Captures the web view for the page (JS bridge "capture").
 */
interface CaptureDelegate {
    fun webviewCapture(bean: CaptureBean?)
}
