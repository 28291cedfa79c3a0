/*
 * Lists the payment types, each mapped by Gson to a lowercase JSON string.
 */
package com.bramenia.android.common.webview.bean

import com.google.gson.annotations.SerializedName

enum class PaymentType {
    @SerializedName("alipay")
    ALIPAY,

    @SerializedName("weixin")
    WEIXIN,
}
