/*
 * Screen contract for the cart. As an AuthProvider and a list view over untyped items, it receives
 * cart details, the rebuilt item list, open orders, errors, invalid-order notices, discount banner
 * visibility, submit enablement and loading state.
 */
package com.bramenia.tutor.module.cart

import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.mvp.list.ListView2
import com.bramenia.tutor.model.common.payment.OpenOrder
import com.bramenia.tutor.module.cart.model.CartDetail
import com.bramenia.tutor.module.cart.model.CartListItem

interface CartView : AuthProvider, ListView2<Any?> {
    fun showCartDetail(cartDetail: CartDetail)
    /**
     * hasExpired tells the view whether the list holds expired lessons (the clear-expired row).
     */
    fun refreshCartList(cartList: List<CartListItem>, hasExpired: Boolean)
    fun showOpenOrder(openOrder: OpenOrder)
    fun showNetworkError(error: NetApiException)
    fun showOrderInvalid()
    fun showDiscountIntroduction(show: Boolean)
    fun showCart()
    fun showError()
    fun setSubmitEnabled(enabled: Boolean)
    fun showLoading()
    fun hideLoading()
}
