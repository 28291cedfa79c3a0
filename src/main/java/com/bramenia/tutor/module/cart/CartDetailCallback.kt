/*
 * Passes a loaded cart detail to the presenter and then redraws the cart view.
 */
package com.bramenia.tutor.module.cart

import com.bramenia.tutor.module.cart.model.CartDetail

internal class CartDetailCallback constructor(private val presenter: CartListPresenter) : Function1<CartDetail, Unit> {
    override operator fun invoke(it: CartDetail) {
        this.onDetailLoaded(it)
    }

    fun onDetailLoaded(it: CartDetail) {
        // Runs before showCart so the redraw sees the new detail.
        this.presenter.refreshCartDetail(it)
        this.presenter.view?.showCart()
    }
}
