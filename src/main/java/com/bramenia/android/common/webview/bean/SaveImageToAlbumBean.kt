/*
 * Carries an image URL or local path to save to the album, plus error codes in the 2700 range.
 */
package com.bramenia.android.common.webview.bean

import com.bramenia.android.common.webview.bridge.BaseBean2

data class SaveImageToAlbumBean(
    val imageUrl: String = "",
    val imagePath: String = ""

) : BaseBean2() {

    companion object ErrorCode {
        const val ERROR_OTHER = 2700
        const val ERROR_NO_PERMISSION = 2701
        const val ERROR_DOWNLOAD_FAIL = 2702
        const val ERROR_SAVE_FAIL = 2703
    }
}
