package com.bramenia.tutor.module.cart

import com.bramenia.tutor.module.cart.model.CartDetail

/**
 * Updates cart display after detail is loaded.
 */
class CartDetailRefresher(
    private val presenter: CartListPresenter
) : (CartDetail) -> Unit {

    /**
     * Detail is applied before showing the cart so the view never displays stale data.
     */
    override fun invoke(it: CartDetail) {
        presenter.refreshCartDetail(it)
        presenter.view?.showCart()
    }
}
