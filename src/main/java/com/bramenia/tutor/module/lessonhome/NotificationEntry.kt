/*
 * Wraps a notification's text, link and type string, and exposes non-null text and link plus a
 * typed kind.
 */
package com.bramenia.tutor.module.lessonhome

import com.vallenix.tutor.common.model.BaseData
import com.google.gson.annotations.SerializedName

data class NotificationEntry(
    @SerializedName(value = "displayText") private val _displayText: String? = null,
    @SerializedName(value = "nativeUrl") private val _nativeUrl: String? = null,
    private val notificationEntryType: String? = null) : BaseData() {

    val displayText: String get() = _displayText ?: "" // 显示文字
    val nativeUrl: String get() = _nativeUrl ?: "" // 跳转链接

    /**
     * Recomputed on each read. A null or unlisted type string, such as "OTHER", falls back to
     * UNKNOWN.
     */
    val type: Type get() = Type.values().firstOrNull { it.type == notificationEntryType } ?: Type.UNKNOWN

    enum class Type(val type: String) {
        UNKNOWN(""),
        CLOCK_IN("CLOCK_IN"), // 打卡提醒
        MENTOR_EVALUATE("MENTOR_EVALUATE") //mentor评价提醒
    }
}
