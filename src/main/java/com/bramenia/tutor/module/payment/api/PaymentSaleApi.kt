/*
 * Checks whether express delivery is available for an order to a given address. It enqueues the
 * request through the inherited BaseApi mechanism with the caller's ApiCallback.
 */
package com.bramenia.tutor.module.payment.api

import com.bramenia.tutor.infra.api.retrofit.ApiCallback
import com.bramenia.tutor.infra.api.retrofit.BaseApi
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.model.common.payment.ExpressAvailability
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class PaymentSaleApi(apiTag: String?) : BaseApi(apiTag) {

    private val service: SaleService by lazy {
        RetrofitClient.create2(SaleService::class.java)
    }

    fun fetchExpressAvailability(orderId: Int, addressId: Int, apiCallback: ApiCallback<ExpressAvailability>) {
        enqueue(service.getOrderExpressAvailability(orderId, addressId), apiCallback)
    }

    private interface SaleService {

        /**
         * orderId fills the path segment and addressId goes in the query string. For example,
         * order 12 with address 7 requests express-availability/orders/12?addressId=7.
         */
        @GET("tutor-student-order/android/express-availability/orders/{orderId}")
        fun getOrderExpressAvailability(@Path("orderId") orderId: Int, @Query("addressId") addressId: Int): Call<ExpressAvailability>

        companion object
    }
}
