/*
 * Declares a Retrofit service with a single POST call that sends an OpenOrder body plus arbitrary
 * query parameters and expects an OpenOrder back, exposed through a lazily created instance.
 */
package com.bramenia.tutor.module.lessonoverview.api

import com.bramenia.tutor.infra.api.retrofit.BaseApi
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.model.common.payment.OpenOrder
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

class SaleApi(apiTag: String?) : BaseApi(apiTag) {
    interface SaleService {
        @POST("tutor-student-order/android/orders/trial-lesson")
        fun createTrialLessonOpenOrder(
            @Body openOrder: OpenOrder,
            @QueryMap params: Map<String, String>
        ): Call<OpenOrder>

        companion object
    }

    /**
     * Built on the first read of service and then reused for the lifetime of this SaleApi
     * instance; apiTag is only handed to BaseApi.
     */
    val service: SaleService by lazy { RetrofitClient.create(SaleService::class.java) }
}
