package com.bramenia.tutor.module.cart

import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.ClassResultCallback
import com.bramenia.tutor.model.common.payment.OpenOrder

/**
 * ClassResultCallback that shows the created order.
 * On error, shows the cart and delegates to presenter's error handler.
 */
class OpenOrderCallback(
    private val presenter: CartListPresenter
) : ClassResultCallback<OpenOrder>() {

    override fun getResultClass(): Class<OpenOrder> = OpenOrder::class.java

    /**
     * super.onResult is not called here, unlike the other result callbacks.
     */
    override fun onResult(openOrder: OpenOrder) {
        presenter.view?.showCart()
        presenter.view?.showOpenOrder(openOrder)
    }

    /**
     * Returning true marks the error as handled; the cart is shown again before the presenter
     * reports the failure.
     */
    override fun shouldIgnoreError(error: NetApiException): Boolean {
        presenter.view?.showCart()
        presenter.onCreateOrderFailed(error)
        return true
    }
}
