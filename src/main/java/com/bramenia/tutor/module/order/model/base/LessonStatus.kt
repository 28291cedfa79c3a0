/*
 * Maps lesson-status strings from data onto enum constants.
 */
package com.bramenia.tutor.module.order.model.base

/**
 * 课时状态。
 */
enum class LessonStatus(val value: String) {
    /**
     * 取消的课时。
     */
    REFUNDED("refunded"),
    /**
     * 在申请取消的课时。
     */
    APPLY_CANCEL("applyCancel"),
    /**
     * 未消耗的课时。
     */
    NEW("new"),
    /**
     * 未定义
     */
    UNKNOWN("");

    companion object {
        fun fromValue(value: String?): LessonStatus {
            // Checks the constants in declaration order; null or an unmatched string, such as
            // "cancelled", falls back to UNKNOWN.
            return LessonStatus.values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
