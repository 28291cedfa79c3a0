/*
 * Fetches the Android app configuration list from one fixed GET endpoint, building the Retrofit
 * service once and forwarding each call to it.
 */
package com.bramenia.android.appconfig.network

import com.bramenia.android.appconfig.data.BaseConfig
import retrofit2.Retrofit
import retrofit2.http.GET

internal class AppConfigApi(retrofit: Retrofit) {
    private val service = retrofit.create(AppConfigService::class.java)

    /**
     * Returns null when the response body is null.
     */
    suspend fun fetchConfigs(): List<BaseConfig>? {
        return service.getConfigs()
    }

    private interface AppConfigService {
        @GET("/tutor-app-version/android/app-config")
        suspend fun getConfigs(): List<BaseConfig>?
    }
}
