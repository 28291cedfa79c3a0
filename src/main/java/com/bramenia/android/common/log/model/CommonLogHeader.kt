package com.bramenia.android.common.log.model

/**
 * 定义基础日志内容
 */
@Deprecated("Only valid in common log v1")
data class CommonLogHeader(
        val userId: Int = 0,
        val device: Int = 2,
        val deviceId: String = "",
        val osVersion: String = "",
        val appVersion: String = "",
        val model: String = "",
        val manufacturer: String = "",
        val operator: String = "",
        val phoneNumber: String = "",

        val screenSize: Double = 0.0,
        val screenWidth: Double = 0.0,
        val screenHeight: Double = 0.0,

        val imei: String = "",
        val qDeviceId: String = "",
        val vendor: String = "",

        val productId: String = "",

        val hostProductId: String = "", // 宿主productId
        val hostAppVersion: String = ""
)
