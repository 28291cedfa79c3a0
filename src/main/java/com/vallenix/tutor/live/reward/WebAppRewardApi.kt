/*
 * Declares a Retrofit service interface, nested in a BaseApi singleton, that fetches a WebAppBox
 * reward with one HTTP GET.
 */
package com.vallenix.tutor.live.reward

import com.vallenix.tutor.live.download.webapp.WebAppBox
import com.vallenix.tutor.live.network.api.BaseApi
import retrofit2.Call
import retrofit2.http.GET

object WebAppRewardApi : BaseApi() {

    interface WebAppRewardService {
        /**
         * The Call sends no request until the caller runs execute or enqueue on it.
         */
        @GET("/tutor-exercise-gateway/android/webappbox/reward")
        fun getWebAppReward(): Call<WebAppBox>
    }
}
