/*
 * Holds a local image path to upload and whether to show progress tips, which defaults to on.
 */
package com.bramenia.android.common.webview.bean

import com.bramenia.android.common.webview.bridge.BaseBean2

data class UploadImageBean(
    val localPath: String = "",
    val isShowProgressTips: Boolean = true
) : BaseBean2() {
    companion object ErrorCode {
        /**
         * 未知异常
         */
        const val ERROR_OTHER = 1700

        /**
         * 上传失败
         */
        const val ERROR_UPLOAD_FAIL = 1701
    }
}
