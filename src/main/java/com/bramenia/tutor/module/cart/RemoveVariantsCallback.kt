package com.bramenia.tutor.module.cart

import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.BooleanResultCallback
import com.bramenia.tutor.model.common.product.ProductVariant
import com.bramenia.tutor.module.cart.helper.CartHelper

/**
 * BooleanResultCallback for removing variants from cart that refreshes the cart after success.
 *
 * @param variants The list of variants being removed from the cart
 */
class RemoveVariantsCallback(
    private val presenter: CartListPresenter,
    private val variants: List<ProductVariant>
) : BooleanResultCallback() {

    override fun onResult(b: Boolean) {
        super.onResult(b)
        // Local variant removal happens only after the server call returns, so a failed request
        // leaves the local cart unchanged.
        variants.forEach { CartHelper.removeVariant(it) }
        presenter.refreshCart()
    }

    /**
     * Returning true marks the error as handled; no variants are removed locally on error.
     */
    override fun shouldIgnoreError(error: NetApiException): Boolean {
        presenter.view?.showCart()
        presenter.view?.hideLoading()
        return true
    }
}
