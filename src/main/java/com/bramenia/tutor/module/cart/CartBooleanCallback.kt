/*
 * Reacts to a boolean API result by reloading the cart through the presenter. On error, it instead
 * shows the cart and hides loading.
 */
package com.bramenia.tutor.module.cart

import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.BooleanResultCallback

/**
 * BooleanResultCallback that refreshes the cart after a successful operation.
 */
class CartBooleanCallback(
    private val presenter: CartListPresenter
) : BooleanResultCallback() {

    override fun onResult(b: Boolean) {
        super.onResult(b)
        // The cart is refreshed whatever the value of b, so a false result also reloads it.
        presenter.refreshCart()
    }

    override fun shouldIgnoreError(error: NetApiException): Boolean {
        presenter.view?.showCart()
        presenter.view?.hideLoading()
        return true
    }
}
