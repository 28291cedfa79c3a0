/*
 * Declares a Retrofit suspend call that fetches the cart top-bar discount introduction for product
 * ids sent as one query string.
 */
package com.bramenia.tutor.module.cart.api

import com.bramenia.tutor.module.payment.model.DiscountIntroduction
import retrofit2.http.GET
import retrofit2.http.Query

interface DiscountIntroductionService {
    companion object

    @GET("tutor-student-lesson/android/cart/topBar")
    suspend fun getDiscountIntroduction(@Query("productIds") productIds: String): DiscountIntroduction?
}
