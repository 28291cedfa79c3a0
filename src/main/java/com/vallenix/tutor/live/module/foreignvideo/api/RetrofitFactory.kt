package com.vallenix.tutor.live.module.foreignvideo.api

import com.vallenix.tutor.live.network.api.ApiConverterFactory
import com.vallenix.tutor.live.network.api.ApiServer
import com.bramenia.android.common.util.GsonHelper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object RetrofitFactory : () -> Retrofit {
    override fun invoke(): Retrofit {
        // ApiConverterFactory is registered first, so Retrofit tries it before Gson for each type.
        return Retrofit.Builder()
                .client(ForeignVideoApi.okHttpClient)
                .addConverterFactory(ApiConverterFactory.instance)
                .addConverterFactory(GsonConverterFactory.create(GsonHelper.getGson()))
                .baseUrl(ApiServer.getBaseUrl() + "/")
                .build()
    }
}
