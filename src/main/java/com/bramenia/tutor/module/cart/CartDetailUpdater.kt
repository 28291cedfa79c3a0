/*
 * Hands a loaded cart detail to the presenter, leaving the view untouched.
 */
package com.bramenia.tutor.module.cart

import com.bramenia.tutor.module.cart.model.CartDetail

class CartDetailUpdater(
    private val presenter: CartListPresenter
) : (CartDetail) -> Unit {

    override fun invoke(it: CartDetail) {
        presenter.refreshCartDetail(it)
    }
}
