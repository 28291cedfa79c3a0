/*
 * Carries one local path string, empty by default, and failure code 2400.
 */
package com.bramenia.android.common.webview.bean

import com.bramenia.android.common.webview.bridge.BaseBean2

data class LocalPathToBase64Bean(
    val localPath: String = ""
) : BaseBean2() {

    companion object ErrorCode {
        const val ERROR_OTHER = 2400
    }
}
