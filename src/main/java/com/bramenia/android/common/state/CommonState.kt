/*
 * An immutable snapshot of user, device, product and app identifiers plus free-form extensions,
 * which the manager replaces as a whole using copy.
 */
package com.bramenia.android.common.state

data class CommonState(
    val userId: Int,
    val deviceId: String,
    val productId: Int, // 业务线
    val hostProductId: Int, // 主站
    /**
     * 示例：Build.VERSION.RELEASE
     */
    val osVersion: String,
    val appVersion: String,
    val model: String,
    val manufacturer: String,
    val extension: Map<String, String>,
)
