/*
 * OpenOrderItem subtype pairing a transfer spread name with a lesson name.
 */
package com.bramenia.tutor.module.payment.base.model.orderitem

/**
 * Every parameter has a default, so it can be built with no arguments.
 */
data class TransferSpreadOrderItem(
    val transferSpreadName: String = "",
    val lessonName: String = ""
) : OpenOrderItem()
