/*
 * Bridge bean holding a single URL string, empty by default.
 */
package com.bramenia.tutor.module.embeddedweb

data class OpenWebViewDialogBean(val url: String = "") : JsBridgeBean()
