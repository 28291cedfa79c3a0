/*
 * Asks the server for the coupon suggested for an order and delivers it through an ApiCallback
 * instead of a return value.
 */
package com.bramenia.tutor.module.payment.api

import com.bramenia.tutor.infra.api.retrofit.ApiCallback
import com.bramenia.tutor.infra.api.retrofit.BaseApi
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.model.common.coupon.Coupon
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

class CouponApi(apiTag: String?) : BaseApi(apiTag) {

    /**
     * The proxy is built on first access, so constructing CouponApi creates no Retrofit service
     * until a fetch runs.
     */
    private val service: CouponService by lazy {
        RetrofitClient.create2(CouponService::class.java)
    }

    fun fetchCouponSuggest(orderId: Int, apiCallback: ApiCallback<Coupon>) {
        enqueue(service.requestCouponSuggest(orderId), apiCallback)
    }

    private interface CouponService {

        @GET("tutor-coupon/android/users/orders/{orderId}/suggest")
        fun requestCouponSuggest(@Path("orderId") orderId: Int): Call<Coupon>

        companion object
    }
}
