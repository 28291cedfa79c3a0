/*
 * Data model pairing a required url string with a title string.
 */
package com.vallenix.tutor.exp.webview.router

import com.vallenix.tutor.common.model.BaseData

data class WebViewPayload(val url: String, val title: String)
: BaseData()
