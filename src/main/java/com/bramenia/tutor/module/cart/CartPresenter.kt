/*
 * Declares the cart screen actions a presenter offers for a CartView on top of list loading:
 * refreshing, deleting, selecting, clearing expired items, discount checks and creating an open
 * order.
 */
package com.bramenia.tutor.module.cart

import com.bramenia.tutor.infra.mvp.list.ListLoadingPresenter
import com.bramenia.tutor.model.common.product.ProductVariant

interface CartPresenter : ListLoadingPresenter< Any, CartView> {
	fun refreshAll()

	fun deleteCartItems(variants: List<ProductVariant>)

	fun setSelectedCartItems(variants: List<ProductVariant>)

	fun toggleCartItemSelect(variant: ProductVariant)

	fun clearExpiredCartItems()

	fun checkDiscountIntroduction(isListEmpty: Boolean)

	fun createOpenOrder(extraParams: Map<String, String> = emptyMap())
}
