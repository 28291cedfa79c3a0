/*
 * Lists spread order states by their raw string, which OrderItem matches by value and maps to
 * UNKNOWN when nothing matches.
 */
package com.bramenia.tutor.module.order.base.model

enum class SpreadOrderStatus(val value: String) {
    NEW("new"),
    PENDING("pending"),
    REFUNDED("refunded"),
    PAID("paid"),
    UNKNOWN(""),
    ;

    companion object
}
