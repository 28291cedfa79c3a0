/*
 * Lists the share targets, and @SerializedName maps each constant to the lowercase name used in
 * JSON.
 */
package com.bramenia.android.common.webview.bean

import com.google.gson.annotations.SerializedName

enum class SharePlatform {
    @SerializedName("weibo")
    WEIBO,

    @SerializedName("moments")
    MOMENTS,

    @SerializedName("wechat")
    WECHAT,

    @SerializedName("qzone")
    QZONE,

    @SerializedName("qq")
    QQ;
}
