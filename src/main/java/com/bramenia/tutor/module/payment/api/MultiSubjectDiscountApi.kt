/*
 * Retrieves two kinds of order-level promotion data, the order's activity and its cash-back. Each
 * has its own method that enqueues a Call from one lazily built Retrofit service with the caller's
 * callback. The two requests are independent and can be issued in either order.
 */
package com.bramenia.tutor.module.payment.api

import com.bramenia.tutor.infra.api.retrofit.ApiCallback
import com.bramenia.tutor.infra.api.retrofit.BaseApi
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.module.payment.model.OrderActivity
import com.bramenia.tutor.module.payment.model.OrderCashBack
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

class MultiSubjectDiscountApi(apiTag: String?) : BaseApi(apiTag) {

    private val service: MultiSubjectDiscountService by lazy {
        RetrofitClient.create2(MultiSubjectDiscountService::class.java)
    }

    fun fetchOrderActivity(orderId: Int, apiCallback: ApiCallback<OrderActivity>) {
        enqueue(service.getOrderActivity(orderId), apiCallback)
    }

    fun fetchOrderCashBack(orderId: Int, apiCallback: ApiCallback<OrderCashBack>) {
        enqueue(service.getOrderCashBack(orderId), apiCallback)
    }

    private interface MultiSubjectDiscountService {

        @GET("tutor-commerce/android/orders/{orderId}/activity")
        fun getOrderActivity(@Path("orderId") orderId: Int): Call<OrderActivity>

        /**
         * Unlike the activity endpoint, this one puts orderId at the end of the path, under a
         * different service prefix.
         */
        @GET("tutor-student-order/android/purchase/orders/cashback/{orderId}")
        fun getOrderCashBack(@Path("orderId") orderId: Int): Call<OrderCashBack>

        companion object
    }
}
