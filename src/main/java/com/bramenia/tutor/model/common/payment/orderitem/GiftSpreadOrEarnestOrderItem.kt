/*
 * Open order item titled by its gift spread name, or else its earnest product name.
 */
package com.bramenia.tutor.model.common.payment.orderitem

data class GiftSpreadOrEarnestOrderItem(
		private val giftSpreadName: String = "",
		private val earnestProductName: String = "",
		val lessonName: String = "") : OpenOrderItem() {

	/**
	 * A whitespace-only gift spread name counts as blank and falls back.
	 */
	val orderItemTitle: String
		get() = if (!giftSpreadName.isBlank()) giftSpreadName else earnestProductName
}
