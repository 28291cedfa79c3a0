/*
 * Declares Retrofit suspend calls for the cart screen: a cursor-paged list of personalized
 * lessons, and a POST that returns cart detail for a body of product variants.
 */
package com.bramenia.tutor.module.cart.api

import com.bramenia.tutor.infra.network.retrofit.ListEnvelope
import com.bramenia.tutor.model.common.lesson.LessonListItem
import com.bramenia.tutor.module.cart.model.CartDetail
import com.bramenia.tutor.module.cart.model.ProductVariantRequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LessonService {
    companion object


    /**
     * A null startCursor is left out of the query by Retrofit, and limit is always sent.
     */
    @GET("/tutor-student-lesson/android/cart/personalized-lessons")
    suspend fun getPersonalizedLessons(
        @Query("startCursor") startCursor: String?,
        @Query("limit") limit: Int
    ): ListEnvelope<LessonListItem>?

    @POST("/tutor-student-lesson/android/cart/detail")
    suspend fun getCardDetail(@Body requestBody: ProductVariantRequestBody): CartDetail?

}
