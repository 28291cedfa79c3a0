/*
 * Bridge bean carrying one string, empty by default, and a single error-code constant.
 */
package com.bramenia.android.common.webview.bean

import com.bramenia.android.common.webview.bridge.BaseBean2

data class Base64ToLocalPathBean(
        val data: String = ""
) : BaseBean2() {
    companion object ErrorCode {
        const val ERROR_OTHER = 2300
    }
}
