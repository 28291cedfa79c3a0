/*
 * Declares Retrofit endpoints that move an order's shipment or single item to another address, and
 * that ask whether express delivery is available for an item at a given address. SaleApi builds
 * the service once, lazily, through the client factory. Each method returns a Call that has not
 * been run, so the caller must execute or enqueue it.
 */
package com.bramenia.tutor.module.order.api

import com.bramenia.tutor.infra.api.retrofit.BaseApi as BaseRetrofitApi
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient as ApiServiceFactory
import com.bramenia.tutor.model.common.payment.ExpressAvailability
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

class SaleApi(apiTag: String?) : BaseRetrofitApi(apiTag) {

    interface SaleService {

        /**
         * The address id goes in the query string, and the Unit result means the response body is
         * not read.
         */
        @POST("tutor-student-order/android/orders/{orderId}/shipments/{shipmentId}")
        fun updateOrderShipmentAddress(
            @Path("orderId") orderId: Int, @Path("shipmentId") shipmentId: Int, @Query("addressId") addressId: Int
        ): Call<Unit>

        @POST("tutor-student-order/android/orders/{orderId}/order-items/{orderItemId}")
        fun updateOrderItemAddress(
            @Path("orderId") orderId: Int, @Path("orderItemId") orderItemId: Int, @Query("addressId") addressId: Int
        ): Call<Unit>

        @GET("tutor-student-order/android/express-availability/orders/{orderId}/order-items/{orderItemId}")
        fun getExpressAvailability(
            @Path("orderId") orderId: Int, @Path("orderItemId") orderItemId: Int, @Query("addressId") addressId: Int
        ): Call<ExpressAvailability>

        companion object
    }

    val service: SaleService by lazy {
        ApiServiceFactory.createService(SaleService::class.java)
    }
}
