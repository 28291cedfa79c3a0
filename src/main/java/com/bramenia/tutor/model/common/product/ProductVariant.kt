/*
 * Pairs a product ID with a variant ID; equality compares both.
 */
package com.bramenia.tutor.model.common.product

import com.vallenix.tutor.common.model.BaseData

data class ProductVariant(
		val productId: Int,
		val variantId: Int) : BaseData()
