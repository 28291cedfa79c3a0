/*
 * Bridge bean carrying a count, which defaults to one, and one error code.
 */
package com.bramenia.android.common.webview.bean

import com.bramenia.android.common.webview.bridge.BaseBean2

data class ChooseImageBean(val count: Int = 1) : BaseBean2() {
    companion object ErrorCode {
        const val ERROR_OTHER = 1500
    }
}
