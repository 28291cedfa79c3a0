package com.bramenia.tutor.module.cart

import com.bramenia.tutor.module.cart.model.CartDetail

/**
 * Applies the reloaded cart detail and updates the cart display.
 */
class CartDetailReloader(
    private val presenter: CartListPresenter
) : (CartDetail) -> Unit {

    /**
     * Detail is applied first so the cart view shows the reloaded content.
     */
    override fun invoke(it: CartDetail) {
        presenter.refreshCartDetail(it)
        presenter.view?.showCart()
    }
}
