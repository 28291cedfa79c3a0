/*
 * Implements ResourceApi by passing each URL to a Retrofit-generated service, so a download is a
 * plain GET to that URL; the returned Call has not been executed yet.
 */
package com.bramenia.android.oss.api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Url

@Deprecated(message = "")
class OSSApiImpl(retrofit: Retrofit) : ResourceApi {

    private val service = retrofit.create(CommonService::class.java)

    @Deprecated(message = "You should download resource with retrofit client directly.")
    override fun downloadResource(url: String): Call<ResponseBody> {
        return service.fetchResource(url)
    }

    private interface CommonService {
        @GET
        fun fetchResource(@Url url: String): Call<ResponseBody>
    }
}
