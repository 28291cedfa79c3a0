/*
 * Adapts BizApi's asynchronous retrying fetch to BizLoader's single callback. On success the
 * callback gets the response body's bytes. It gets null on an API error or when reading the body
 * fails.
 */
package com.vallenix.tutor.live.jsinterface.plugin

import com.vallenix.tutor.live.module.biz.BizApi
import com.vallenix.tutor.live.network.ApiError
import com.vallenix.tutor.live.network.RetryCallback
import okhttp3.ResponseBody
import retrofit2.Call
import java.io.IOException

/**
 * BizLoader over BizApi: the cache for the version first, then the CDN, then OSS.
 */
class BizApiLoader : BizLoader {
    override fun loadBiz(type: Int, name: String, version: Int, callback: (ByteArray?) -> Unit) {
        BizApi.getBizAsync(type, name, version, object : RetryCallback<ResponseBody>() {
            override fun onSuccess(call: Call<ResponseBody>, t: ResponseBody) {
                // A failed read of the body becomes null, so it reaches the caller the same way as
                // a failed request.
                callback(try { t.bytes() } catch (e: IOException) { null })
            }

            override fun onError(call: Call<ResponseBody>, error: ApiError) {
                callback(null)
            }
        })
    }
}
