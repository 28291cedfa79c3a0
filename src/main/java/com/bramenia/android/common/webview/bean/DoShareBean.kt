/*
 * Holds a share call's optional target platform, share-info URL and raw JSON payload, plus the
 * 2200 and 2201 result codes.
 */
package com.bramenia.android.common.webview.bean

import com.google.gson.JsonObject
import com.bramenia.android.common.webview.bridge.BaseBean2

data class DoShareBean(
    val type: SharePlatform? = null,
    val shareInfoUrl: String = "",
    val shareInfoJson: JsonObject? = null) : BaseBean2() {

    /**
     * ERROR_OTHER 2200 "失败" <br></br>
     * ERROR_SHARE_CANCEL 2201 "分享取消" <br></br>
     */
    companion object ErrorCode {
        const val ERROR_OTHER = 2200
        const val ERROR_SHARE_CANCEL = 2201
    }

}
