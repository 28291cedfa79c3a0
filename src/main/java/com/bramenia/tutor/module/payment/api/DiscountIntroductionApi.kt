/*
 * Fetches the discount introduction for a set of products. It passes the lazily created Retrofit
 * call and the caller's callback to the inherited enqueue.
 */
package com.bramenia.tutor.module.payment.api

import com.bramenia.tutor.infra.api.retrofit.ApiCallback
import com.bramenia.tutor.infra.api.retrofit.BaseApi
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.module.payment.model.DiscountIntroduction
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

class DiscountIntroductionApi(apiTag: String?) : BaseApi(apiTag) {

    private val service: DiscountIntroductionService by lazy {
        RetrofitClient.create2(DiscountIntroductionService::class.java)
    }

    /**
     * productIds is sent unchanged as one query value, so the caller must already have joined
     * several ids into the string. Retrofit URL-encodes it by default.
     */
    fun fetchDiscountIntroduction(productIds: String, apiCallback: ApiCallback<DiscountIntroduction>) {
        enqueue(service.getDiscountIntroduction(productIds), apiCallback)
    }

    private interface DiscountIntroductionService {

        @GET("tutor-student-lesson/android/cart/topBar")
        fun getDiscountIntroduction(@Query("productIds") productIds: String): Call<DiscountIntroduction>

        companion object
    }
}
