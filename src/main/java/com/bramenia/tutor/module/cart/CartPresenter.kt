package com.bramenia.tutor.module.cart

import com.bramenia.tutor.infra.mvp.list.ListLoadingPresenter
import com.bramenia.tutor.model.common.product.ProductVariant

/**
 * The list presenter for CartView, with calls for editing the variants and showing state.
 */
interface CartPresenter : ListLoadingPresenter< Any, CartView> {
	fun addVariant(productVariant: ProductVariant)

	fun setVariants(productVariants: List<ProductVariant>)

	fun setLoading(loading: Boolean)

	fun removeVariants(productVariants: List<ProductVariant>)

	fun showCart()

	fun showError()

	/**
	 * When properties is omitted it defaults to an empty map, so implementations get a map, never
	 * null.
	 */
	fun createOpenOrder(properties: Map<String, String> = emptyMap())
}
