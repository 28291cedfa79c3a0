/*
 * Data class carrying one log text, which may be null, so readers must check it.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean

data class DebugLogBean(val content: String?) : BaseBean()
