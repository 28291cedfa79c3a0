package com.bramenia.tutor.module.cart

import com.bramenia.tutor.infra.api.base.NetApiException

/**
 * Shows cart view with loading state for error handling.
 */
class ErrorStateHandler(
    private val presenter: CartListPresenter
) : (NetApiException?) -> Unit {

    /**
     * The error itself is ignored; only the view state changes.
     */
    override fun invoke(e: NetApiException?) {
        presenter.view?.showCart()
        presenter.view?.hideLoading()
    }
}
