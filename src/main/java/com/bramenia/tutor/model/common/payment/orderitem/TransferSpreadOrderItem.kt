/*
 * Open order item naming a transfer spread and a lesson.
 */
package com.bramenia.tutor.model.common.payment.orderitem

data class TransferSpreadOrderItem(
		val transferSpreadName: String = "",
		val lessonName: String = "") : OpenOrderItem()
