/*
 * Bridges a Retrofit token call into a suspended coroutine. Each outcome resumes the continuation
 * once: transport failures and HTTP 429 become exceptions, and other error statuses become a null
 * token.
 */
package com.bramenia.android.oss

import com.bramenia.android.oss.data.OssToken
import kotlin.coroutines.Continuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FetchTokenCallback internal constructor(private val continuation: Continuation<OssToken?>)
    : Callback<OssToken> {
    override fun onFailure(call: Call<OssToken>, t: Throwable) {
        continuation.resumeWith(Result.failure(t))
    }

    override fun onResponse(call: Call<OssToken>, response: Response<OssToken>) {
        if (response.isSuccessful) {
            // body() can itself be null when a successful reply has an empty body.
            continuation.resumeWith(Result.success(response.body()))
        } else {
            // 429: the server is limiting the request rate
            if (response.code() == 429) {
                continuation.resumeWith(Result.failure(ServerFlowLimitException()))
            } else {
                continuation.resumeWith(Result.success(null))
            }
        }
    }
}
