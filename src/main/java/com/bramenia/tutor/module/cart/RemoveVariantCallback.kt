/*
 * Handles the completion of a variant removal by putting the variant back through the presenter,
 * then having an attached view redraw the cart and show an error.
 */
package com.bramenia.tutor.module.cart

import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.model.common.product.ProductVariant

internal class RemoveVariantCallback constructor(private val presenter: CartListPresenter, private val variant: ProductVariant) : Function1<NetApiException?, Unit> {
    override operator fun invoke(it: NetApiException?) {
        this.onVariantRemoved(it)
    }

    fun onVariantRemoved(it: NetApiException?) {
        // Restored before showCart so the redraw includes it.
        this.presenter.restoreVariant(this.variant)
        this.presenter.view?.showCart()
        this.presenter.view?.showError()
    }
}
