/*
 * Bridge bean carrying one text string, empty by default, with one error code.
 */
package com.bramenia.android.common.webview.bean

import com.bramenia.android.common.webview.bridge.BaseBean2

data class CopyToClipboardBean(val text: String = "") : BaseBean2() {
    companion object ErrorCode {
        const val ERROR_OTHER = 2800
    }
}
