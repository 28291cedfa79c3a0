/*
 * Builds the Retrofit instance on ForeignVideoApi's client, so the first read of it also forces
 * that client to be built. Each response type is decoded by UnitConverterFactory if it accepts the
 * type, otherwise by Gson.
 */
package com.vallenix.tutor.live.module.foreignvideo.api

import com.vallenix.tutor.live.network.api.UnitConverterFactory
import com.vallenix.tutor.live.network.api.ApiUrls
import com.bramenia.android.common.helper.GsonHelper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object RetrofitFactory : () -> Retrofit {
    /**
     * Retrofit needs a base URL that ends in a slash. Relative service paths resolve after it.
     */
    override fun invoke(): Retrofit {
        // UnitConverterFactory is registered first, so Retrofit tries it before Gson for each type.
        return Retrofit.Builder()
                .client(ForeignVideoApi.okHttpClient)
                .addConverterFactory(UnitConverterFactory)
                .addConverterFactory(GsonConverterFactory.create(GsonHelper.getAdapterGson()))
                .baseUrl(ApiUrls.getHost() + "/")
                .build()
    }
}
