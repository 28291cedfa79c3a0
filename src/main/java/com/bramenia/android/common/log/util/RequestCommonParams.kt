package com.bramenia.android.common.log.util

/**
 * Parameters sent with every request of the log service.
 */
data class RequestCommonParams(
    val productId: Int,
    val udid: String,
    val sdkVersion: String
) {
    /**
     * Values are strings so they can be used directly as query parameters.
     */
    fun toMap() = mapOf(
        "productId" to productId.toString(),
        "udid" to udid,
        "sdkVersion" to sdkVersion
    )
}
