/*
 * Names the transfer-spread states, each paired with a lowercase string value.
 */
package com.bramenia.tutor.module.order.base.model

enum class TransferSpreadStatus(val value: String) {
    PENDING("pending"),
    REFUNDED("refunded"),
    PAID("paid"),
    CANCELED("canceled"),
    UNKNOWN("");

    companion object
}
