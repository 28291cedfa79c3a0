/*
 * Bridge bean with image URL, image path and text strings that default to empty, a nullable type,
 * and two error codes.
 */
package com.bramenia.android.common.webview.bean

import com.bramenia.android.common.webview.bridge.BaseBean2

data class DoShareAsImageBean(
        val imageUrl: String = "",
        val imagePath: String = "",
        val text: String = "",
        val type: SharePlatform? = null
): BaseBean2() {
    companion object ErrorCode {
        const val ERROR_OTHER = 2600
        const val ERROR_SHARE_CANCEL = 2601
    }
}
