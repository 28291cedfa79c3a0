/*
 * Resets the shared cart selection to the variants this callback was built with, then has the
 * presenter's view redraw the cart and show an error.
 */
package com.bramenia.tutor.module.cart

import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.model.common.product.ProductVariant
import com.bramenia.tutor.module.cart.helper.CartHelper

internal class AddVariantsCallback constructor(private val presenter: CartListPresenter, private val variants: HashSet<ProductVariant>) : Function1<NetApiException?, Unit> {
    override operator fun invoke(it: NetApiException?) {
        this.onVariantsAdded(it)
    }

    fun onVariantsAdded(it: NetApiException?) {
        val selectedProductVariants: MutableSet<ProductVariant> = CartHelper.selectedVariants
        // Clearing first makes the set end up equal to variants rather than a union with older
        // selections.
        selectedProductVariants.clear()
        selectedProductVariants.addAll(this.variants)
        this.presenter.view?.showCart()
        this.presenter.view?.showError()
    }
}
