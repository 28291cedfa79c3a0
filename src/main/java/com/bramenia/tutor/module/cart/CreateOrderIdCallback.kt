package com.bramenia.tutor.module.cart

import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.ClassResultCallback
import com.bramenia.tutor.model.common.payment.OpenOrder

/**
 * ClassResultCallback that passes the created order's ID on to the presenter.
 * On error, shows the cart and delegates to presenter's error handler.
 */
class CreateOrderIdCallback(
    private val presenter: CartListPresenter
) : ClassResultCallback<OpenOrder>() {

    override fun getResultClass(): Class<OpenOrder> = OpenOrder::class.java

    /**
     * The created order is not shown directly; its id is used to fetch the open order first.
     */
    override fun onResult(result: OpenOrder) {
        super.onResult(result)
        presenter.fetchOpenOrder(result.id)
    }

    /**
     * Returning true marks the error as handled; the presenter's failure handler reports it.
     */
    override fun shouldIgnoreError(error: NetApiException): Boolean {
        presenter.view?.showCart()
        presenter.onCreateOrderFailed(error)
        return true
    }
}
