/*
 * Sends a key-behavior report as a Retrofit POST. reportKeyBehavior takes the IMEI, sign and
 * Android ID from the identify info, adds the caller's OAID and type code as query parameters, and
 * hands the call to BaseApi.enqueue with the caller's callback.
 */
package com.bramenia.tutor.module.keyBehavior

import com.vallenix.tutor.module.appdirect.IdentifyInfoProvider
import com.bramenia.tutor.infra.api.retrofit.ApiCallback
import com.bramenia.tutor.infra.api.retrofit.BaseApi
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

class KeyBehaviorApi(apiTag: String?) : BaseApi(apiTag) {
    private interface KeyBehaviorService {
        @POST("tutor-student-app/android/key-behavior")
        fun keyBehaviorData(@Query("imei")imei: String?, @Query("sign")sign: String, @Query("androidId")androidId: String, @Query("oaid")oaid: String, @Query("type")type: Int): Call<Unit>

        companion object
    }
    /**
     * Built on first use, so each KeyBehaviorApi instance creates its Retrofit service at most
     * once.
     */
    private val service by lazy { RetrofitClient.create(KeyBehaviorService::class.java) }

    internal fun reportKeyBehavior(
        info: IdentifyInfoProvider.UserIdentifyInfo,
        oaid: String,
        type: Int,
        apiCallback: ApiCallback<Unit>
    ) {
        enqueue(service.keyBehaviorData(info.getImei(), info.getSign(), info.getAndroidId(), oaid, type), apiCallback)
    }
}
