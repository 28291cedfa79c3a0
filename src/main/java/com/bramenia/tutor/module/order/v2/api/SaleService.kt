/*
 * Declares Retrofit endpoints that set the address of an order's shipment or order item, and that
 * check express delivery availability for an address. Each call passes the address as the
 * addressId query parameter and returns a Deferred for a coroutine to await.
 */
package com.bramenia.tutor.module.order.v2.api

import com.bramenia.tutor.model.common.payment.ExpressAvailability

import kotlin.Unit

import kotlinx.coroutines.Deferred

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SaleService {

  /**
   * POST with no request body: both ids go in the path and the address goes in the query string,
   * so the Unit result carries nothing beyond completion.
   */
  @POST("tutor-student-order/android/orders/{orderId}/shipments/{shipmentId}")
  fun updateOrderShipmentAddressAsync(@Path("orderId") orderId: Int,
                                      @Path("shipmentId") shipmentId: Int,
                                      @Query("addressId") addressId: Int): Deferred<Unit?>

  @POST("tutor-student-order/android/orders/{orderId}/order-items/{orderItemId}")
  fun updateOrderItemAddressAsync(@Path("orderId") orderId: Int,
                                  @Path("orderItemId") orderItemId: Int,
                                  @Query("addressId") addressId: Int): Deferred<Unit?>


  /**
   * Same path and query shape as the order item update, but as a read-only GET.
   */
  @GET("tutor-student-order/android/express-availability/orders/{orderId}/order-items/{orderItemId}")
  fun getExpressAvailabilityAsync(@Path("orderId") orderId: Int,
                                  @Path("orderItemId") orderItemId: Int,
                                  @Query("addressId") addressId: Int): Deferred<ExpressAvailability?>

  companion object

}
