/*
 * Describes sharing an image given by URL or path, with text and optional target platforms, plus
 * error codes in the 700 range.
 */
package com.bramenia.android.common.webview.bean

import com.bramenia.android.common.webview.bridge.BaseBean2

data class ShareAsImageBean(
    val imageUrl: String = "",
    val imagePath: String = "",

    val text: String = "",
    val platform: List<SharePlatform>? = null
) : BaseBean2() {

    companion object ErrorCode {
        const val ERROR_OTHER = 700
        const val ERROR_SHARE_CANCEL = 701
        const val ERROR_DOWNLOAD_IMAGE_FAIL = 702
    }
}
