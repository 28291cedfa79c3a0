/*
 * Retrofit API that moves several order items or shipments of one order to one address per call.
 * The order id goes in the path, addressId is a query parameter, and the id list is the request
 * body. Both calls suspend and return no response body.
 */
package com.bramenia.tutor.module.order.api

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OrderAddressBatchService {

    @POST("/tutor-student-order/android/orders/{orderId}/order-items/batch")
    suspend fun updateOrderItemAddressBatch(
        @Path("orderId")
        orderId: Int,
        @Body
        orderItemIds: List<Int>,
        @Query("addressId")
        addressId: Int
    )

    @POST("/tutor-student-order/android/orders/{orderId}/shipments/batch")
    suspend fun updateShipmentAddressBatch(
        @Path("orderId")
        orderId: Int,
        @Body
        shipmentIds: List<Int>,
        @Query("addressId")
        addressId: Int
    )

    companion object
}
