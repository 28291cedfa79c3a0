/*
 * OpenOrderItem subtype pairing a gift spread name with a lesson name.
 */
package com.bramenia.tutor.module.payment.base.model.orderitem

/**
 * Every parameter has a default, so it can be built with no arguments.
 */
data class GiftSpreadOrderItem(
    val giftSpreadName: String = "",
    val lessonName: String = ""
) : OpenOrderItem()
