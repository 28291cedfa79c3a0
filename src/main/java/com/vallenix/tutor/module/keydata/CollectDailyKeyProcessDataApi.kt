/*
 * Sends one POST carrying device identifiers and two flags, handing the Retrofit call to the
 * inherited enqueue so the caller's ApiCallback receives the outcome asynchronously.
 */
package com.vallenix.tutor.module.keydata

import com.vallenix.tutor.module.appdirect.IdentifyInfoProvider
import com.bramenia.tutor.infra.api.retrofit.ApiCallback
import com.bramenia.tutor.infra.api.retrofit.BaseApi
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

class CollectDailyKeyProcessDataApi(apiTag: String?) : BaseApi(apiTag) {

    /**
     * IMEI, sign and Android ID come from the identity info, but the OAID is passed separately;
     * DailyKeyCollector only calls this after OaidHelper reports it is initialized.
     */
    internal fun collectDailyKeyProcess(info: IdentifyInfoProvider.UserIdentifyInfo,
                               oaid: String,
                               fromHostProduct: Boolean,
                               isTrial: Boolean,
                               apiCallback: ApiCallback<Unit>) {
        enqueue(service.collectDailyKeyProcessData(
                info.getImei(),
                info.getSign(),
                info.getAndroidId(),
                oaid,
                fromHostProduct,
                isTrial
        ), apiCallback)
    }

    /**
     * Created through RetrofitClient.create2 on the first request and reused for later requests on
     * this instance.
     */
    private val service: CollectDailyKeyProcessService by lazy {
        RetrofitClient.create2(CollectDailyKeyProcessService::class.java)
    }

    private interface CollectDailyKeyProcessService {

        /**
         * All six values, including both booleans, go in the query string, and the request has no
         * body.
         */
        @POST("tutor-student-app/android/start")
        fun collectDailyKeyProcessData(@Query("imei") imei: String?,
                                       @Query("sign") sign: String,
                                       @Query("androidId") androidId: String,
                                       @Query("oaid") oaid: String,
                                       @Query("fromHostProduct") fromHostProduct: Boolean,
                                       @Query("isTrial") isTrial: Boolean): Call<Unit>

        companion object
    }
}
