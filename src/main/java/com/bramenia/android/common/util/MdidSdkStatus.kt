/*
 * OaidHelper stays UNKNOWN until its support check, SDK listener or result code gives a final
 * value.
 */
package com.bramenia.android.common.util

// OAID 获取状态
enum class MdidSdkStatus {
    UNKNOWN,
    SUPPORTED,
    NOT_SUPPORT
}
