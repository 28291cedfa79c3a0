/*
 * Possible transfer flow statuses with their wire strings; fromValue matches exactly, so null,
 * unmatched or differently cased input yields UNKNOWN.
 */
package com.bramenia.tutor.module.order.model.base

/**
 * 转化流程可能的状态
 * */
enum class TransferSpreadStatus(val value: String) {
    PENDING("pending"),
    REFUNDED("refunded"),
    PAID("paid"),
    CANCELED("canceled"),
    UNKNOWN("")
    ;

    companion object {
        fun fromValue(value: String?): TransferSpreadStatus {
            return values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
