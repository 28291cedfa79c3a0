/*
 * Holds share-window parameters: a share-info URL or an inline JSON object, plus optional target
 * platforms, defaulting to empty or null.
 */
package com.bramenia.android.common.webview.bean

import com.google.gson.JsonObject
import com.bramenia.android.common.webview.bridge.BaseBean2

data class ShowShareWindowBean(
    val shareInfoUrl: String = "",
    val shareInfoJson: JsonObject? = null,
    val platform: List<SharePlatform>? = null
) : BaseBean2() {
    /**
     * Error codes 500 and 501 for this request.
     */
    companion object ErrorCode {
        /**
         * 未知异常
         */
        const val ERROR_OTHER = 500

        /**
         * 用户取消分享
         */
        const val ERROR_SHARE_CANCEL = 501
    }
}
