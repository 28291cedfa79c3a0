/*
 * Declares one download contract that returns an unexecuted Retrofit call for a URL.
 */
package com.bramenia.android.oss.api

import okhttp3.ResponseBody
import retrofit2.Call

@Deprecated(message = "")
interface ResourceApi {
    @Deprecated(message = "You should download resource with retrofit client directly.")
    fun downloadResource(url: String): Call<ResponseBody>
}
