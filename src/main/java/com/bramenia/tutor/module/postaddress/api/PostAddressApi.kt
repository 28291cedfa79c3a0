/*
 * Retrofit interface with one suspending GET call that fetches and deserializes an OrderIds
 * response.
 */
package com.bramenia.tutor.module.postaddress.api

import com.bramenia.tutor.module.postaddress.OrderIds
import retrofit2.http.GET

interface PostAddressApi {

    @GET("tutor-post-order/android/orders")
    suspend fun getOrderIds(): OrderIds
}
