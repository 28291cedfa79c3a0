/*
 * A Retrofit GET takes any full URL given at call time and returns the raw response body.
 */
package com.vallenix.tutor.live.download.h5keynote

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface OSSResourceService {
    @GET
    fun downloadOSSResource(@Url resourceUrl: String): Call<ResponseBody>
}
