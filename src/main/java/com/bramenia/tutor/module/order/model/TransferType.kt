/*
 * Maps raw transfer-type strings onto enum constants.
 */
package com.bramenia.tutor.module.order.model

/**
 * 转让课时类型。
 */
enum class TransferType(val value: String) {
    DIRECTLY("direct"),
    PAY_NEEDED("spreadGift"),
    UNKNOWN("");

    companion object {
        fun fromValue(value: String?): TransferType {
            // Scans all constants; null or any unmatched string yields UNKNOWN instead of
            // throwing.
            return TransferType.values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
