/*
 * Two callback styles are mixed here. Most requests take separate success and error lambdas, while
 * the express, coupon, cash back, activity and discount introduction requests take a single
 * ApiCallback. Callers must handle both outcomes for each call they make.
 */
package com.bramenia.tutor.module.payment

import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.retrofit.ApiCallback
import com.bramenia.tutor.model.common.coupon.Coupon
import com.bramenia.tutor.model.common.payment.ExpressAvailability
import com.bramenia.tutor.model.common.payment.OpenOrder
import com.bramenia.tutor.module.model.misc.DeliveryAddress
import com.bramenia.tutor.module.payment.model.CouponSummary
import com.bramenia.tutor.module.payment.model.DiscountIntroduction
import com.bramenia.tutor.module.payment.model.OrderActivity
import com.bramenia.tutor.module.payment.model.OrderCashBack
import com.bramenia.tutor.module.payment.model.OrderCost

/**
 * What an order page loads and sends: the order, its fee, coupons, the delivery address and
 * express, discounts and cash back, and the order's address update and deletion.
 * Each request answers through exactly one of its callbacks.
 */
interface OrderRepository {

    /**
     * Orders are keyed by an int id, which every order request here takes first.
     */
    fun getOpenOrder(orderId: Int, successCallback: (OpenOrder) -> Unit, errorCallback: (NetApiException) -> Unit)

    /**
     * The fee depends on subjectId and isTongbuPackageExpired as well as the order, so a change in
     * either needs a new getOrderCost call.
     */
    fun getOrderCost(
        orderId: Int,
        subjectId: Int,
        isTongbuPackageExpired: Boolean,
        successCallback: (OrderCost) -> Unit,
        errorCallback: (NetApiException) -> Unit
    )

    fun getCouponSummary(orderId: Int, successCallback: (CouponSummary) -> Unit, errorCallback: (NetApiException) -> Unit)

    /**
     * This request takes no order id, so its answer does not depend on the order being paid.
     */
    fun getDeliveryAddress(successCallback: (DeliveryAddress) -> Unit, errorCallback: (NetApiException) -> Unit)

    fun getExpressAvailability(orderId: Int, addressId: Int, callback: ApiCallback<ExpressAvailability>)

    fun getCoupon(orderId: Int, callback: ApiCallback<Coupon>)

    /**
     * requestOrder sends an address id along with the order, while submitOrder sends only the
     * order. Both report success with no value.
     */
    fun requestOrder(orderId: Int, addressId: Int, successCallback: () -> Unit, errorCallback: (NetApiException) -> Unit)

    fun submitOrder(orderId: Int, successCallback: () -> Unit, errorCallback: (NetApiException) -> Unit)

    fun getOrderCashBack(orderId: Int, apiCallback: ApiCallback<OrderCashBack>)

    fun getOrderActivity(orderId: Int, apiCallback: ApiCallback<OrderActivity>)

    /**
     * The product ids travel as one String, so a caller with several ids joins them before
     * calling.
     */
    fun getDiscountIntroduction(productIds: String, apiCallback: ApiCallback<DiscountIntroduction>)
}
