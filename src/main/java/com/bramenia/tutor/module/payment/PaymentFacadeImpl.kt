/*
 * Serves the order checkout flow by handing each OrderRepository call to one of several payment
 * API clients. Calls that take lambdas wrap them in a ClassResultCallback or
 * BooleanResultCallback. That callback runs the base onResult first and then passes the value to
 * the success lambda, while errors reach the error lambda from shouldIgnoreError. The remaining
 * calls pass the caller's ApiCallback straight to the client, unwrapped. Each client is created on
 * first use and then reused for the life of this object, and no other state is shared between
 * methods.
 */
package com.bramenia.tutor.module.payment

import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.BooleanResultCallback
import com.bramenia.tutor.infra.api.callback.ClassResultCallback
import com.bramenia.tutor.infra.api.retrofit.ApiCallback
import com.bramenia.tutor.model.common.coupon.Coupon
import com.bramenia.tutor.model.common.payment.ExpressAvailability
import com.bramenia.tutor.model.common.payment.OpenOrder
import com.bramenia.tutor.module.model.misc.DeliveryAddress
import com.bramenia.tutor.module.payment.api.CouponApi
import com.bramenia.tutor.module.payment.api.CouponSummaryApi
import com.bramenia.tutor.module.payment.api.DiscountIntroductionApi
import com.bramenia.tutor.module.payment.api.MultiSubjectDiscountApi
import com.bramenia.tutor.module.payment.api.PaymentOrderApi
import com.bramenia.tutor.module.payment.api.PaymentSaleApi
import com.bramenia.tutor.module.payment.api.UserAddressApi
import com.bramenia.tutor.module.payment.model.CouponSummary
import com.bramenia.tutor.module.payment.model.DiscountIntroduction
import com.bramenia.tutor.module.payment.model.OrderActivity
import com.bramenia.tutor.module.payment.model.OrderCashBack
import com.bramenia.tutor.module.payment.model.OrderCost

/**
 * 提供商品、优惠券、地址和发货方式
 */
class PaymentFacadeImpl(apiManager: AuthProvider) : OrderRepository {
    /**
     * Each client is built lazily, so one that is never called is never constructed. Clients given
     * apiManager.getToken() read the token at first access and keep that value afterwards, whereas
     * the others receive the provider itself.
     */
    private val saleApi: PaymentOrderApi by lazy { PaymentOrderApi(apiManager) }
    private val couponApi: CouponSummaryApi by lazy { CouponSummaryApi(apiManager) }
    private val suggestCouponApi: CouponApi by lazy { CouponApi(apiManager.getToken()) }
    private val addressApi: UserAddressApi by lazy { UserAddressApi(apiManager) }
    private val paymentSaleApi: PaymentSaleApi by lazy { PaymentSaleApi(apiManager.getToken()) }
    private val discountApi: MultiSubjectDiscountApi by lazy { MultiSubjectDiscountApi(apiManager.getToken()) }
    private val discountIntroductionApi: DiscountIntroductionApi by lazy { DiscountIntroductionApi(apiManager.getToken()) }

    override fun getOpenOrder(orderId: Int, successCallback: (OpenOrder) -> Unit, errorCallback: (NetApiException) -> Unit) {
        saleApi.getPurchaseOrder(orderId, object : ClassResultCallback<OpenOrder>() {
            // getResultClass tells the base callback which type to parse the response into; the
            // same pattern repeats in every ClassResultCallback below.
            override fun getResultClass(): Class<OpenOrder> = OpenOrder::class.java

            override fun onResult(result: OpenOrder) {
                super.onResult(result)
                successCallback(result)
            }

            // Returning true marks the error as handled here, after errorCallback has already been
            // told about it.
            override fun shouldIgnoreError(error: NetApiException): Boolean {
                errorCallback(error)
                return true
            }
        })
    }

    override fun getOrderCost(orderId: Int,
                              subjectId: Int,
                              isTongbuPackageExpired: Boolean,
                              successCallback: (OrderCost) -> Unit,
                              errorCallback: (NetApiException) -> Unit) {
        // orderId, subjectId and the expired flag are forwarded unchanged to the fee request.
        saleApi.getOrderFee(orderId, subjectId, isTongbuPackageExpired, object : ClassResultCallback<OrderCost>() {
            override fun getResultClass(): Class<OrderCost> = OrderCost::class.java

            override fun onResult(result: OrderCost) {
                super.onResult(result)
                successCallback(result)
            }

            // Unlike the other wrapped calls, this returns false, so after errorCallback runs the
            // error is not marked as ignored and whatever ClassResultCallback does with errors
            // that are not ignored still applies.
            override fun shouldIgnoreError(error: NetApiException): Boolean {
                errorCallback(error)
                return false
            }
        })
    }

    override fun getCouponSummary(orderId: Int, successCallback: (CouponSummary) -> Unit, errorCallback: (NetApiException) -> Unit) {
        couponApi.getCouponSummary(orderId, object : ClassResultCallback<CouponSummary>() {
            override fun getResultClass(): Class<CouponSummary> = CouponSummary::class.java

            override fun onResult(result: CouponSummary) {
                super.onResult(result)
                successCallback(result)
            }

            override fun shouldIgnoreError(error: NetApiException): Boolean {
                errorCallback(error)
                return true
            }
        })
    }

    override fun getDeliveryAddress(successCallback: (DeliveryAddress) -> Unit, errorCallback: (NetApiException) -> Unit) {
        // Takes no order or user argument; which address counts as the default is decided by the
        // address client.
        addressApi.getDefaultAddress(object : ClassResultCallback<DeliveryAddress>() {
            override fun getResultClass(): Class<DeliveryAddress> = DeliveryAddress::class.java

            override fun onResult(result: DeliveryAddress) {
                super.onResult(result)
                successCallback(result)
            }

            override fun shouldIgnoreError(error: NetApiException): Boolean {
                errorCallback(error)
                return true
            }
        })
    }

    /**
     * Pass-through: the caller's ApiCallback receives the availability result or error directly,
     * with no wrapping or error filtering here.
     */
    override fun getExpressAvailability(orderId: Int, addressId: Int, callback: ApiCallback<ExpressAvailability>) {
        paymentSaleApi.fetchExpressAvailability(orderId, addressId, callback)
    }

    override fun getCoupon(orderId: Int, callback: ApiCallback<Coupon>) {
        suggestCouponApi.fetchCouponSuggest(orderId, callback)
    }

    /**
     * Links the chosen address to the order. The Boolean reply is not inspected, so
     * successCallback runs for a false result as well as a true one.
     */
    override fun requestOrder(orderId: Int, addressId: Int, successCallback: () -> Unit, errorCallback: (NetApiException) -> Unit) {
        addressApi.updateOrderAddress(orderId, addressId, object : BooleanResultCallback() {
            override fun onResult(result: Boolean) {
                super.onResult(result)
                successCallback()
            }

            override fun shouldIgnoreError(error: NetApiException): Boolean {
                errorCallback(error)
                return true
            }
        })
    }

    override fun submitOrder(orderId: Int, successCallback: () -> Unit, errorCallback: (NetApiException) -> Unit) {
        // Sends the order id to saleApi.deleteOrder. As in requestOrder, any Boolean reply, true
        // or false, triggers successCallback with no arguments.
        saleApi.deleteOrder(orderId, object : BooleanResultCallback() {
            override fun onResult(result: Boolean) {
                super.onResult(result)
                successCallback()
            }

            override fun shouldIgnoreError(error: NetApiException): Boolean {
                errorCallback(error)
                return true
            }
        })
    }


    /**
     * Both the cash-back and the activity lookups go through the same discount client, which keeps
     * the token read on its first use.
     */
    override fun getOrderCashBack(orderId: Int, apiCallback: ApiCallback<OrderCashBack>) {
        discountApi.fetchOrderCashBack(orderId, apiCallback)
    }

    override fun getOrderActivity(orderId: Int, apiCallback: ApiCallback<OrderActivity>) {
        discountApi.fetchOrderActivity(orderId, apiCallback)
    }

    /**
     * productIds is forwarded as one string, neither split nor checked here.
     */
    override fun getDiscountIntroduction(productIds: String, apiCallback: ApiCallback<DiscountIntroduction>) {
        discountIntroductionApi.fetchDiscountIntroduction(productIds, apiCallback)
    }
}
