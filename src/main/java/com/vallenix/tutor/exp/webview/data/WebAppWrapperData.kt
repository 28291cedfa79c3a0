/*
 * Pairs an optional web app box with the rectangle it is shown in.
 */
package com.vallenix.tutor.exp.webview.data

import com.vallenix.tutor.live.download.webapp.WebAppBox
import com.vallenix.tutor.live.jsinterface.webappdata.WebViewRect

data class WebAppWrapperData(
    val webAppBox: WebAppBox?,
    val displayRect: WebViewRect
)
