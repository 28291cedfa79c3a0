/*
 * Maps raw lesson order status strings to enum constants and falls back to UNKNOWN when no
 * constant's value matches.
 */
package com.bramenia.tutor.module.order.base.model

enum class LessonStatus constructor(val value: String) {
    // 以下两种状态需要显示退款详情
    REFUNDED("refunded"),       // 已退款
    APPLY_CANCEL("applyCancel"),    // 申请退款中

    NEW("new"),
    UNKNOWN(""),                // unknown
    ;

    companion object {
        /**
         * Null never equals a constant's value, so a null or unlisted string both return UNKNOWN.
         */
        fun fromValue(value: String?): LessonStatus {
            return LessonStatus.values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
