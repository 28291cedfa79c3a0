/*
 * Runs Retrofit calls under a tag, registering each call with CallRegistry while it is in flight.
 */
package com.bramenia.tutor.infra.api.retrofit

import com.bramenia.tutor.infra.network.retrofit.CallRegistry
import java.io.IOException
import retrofit2.Call

abstract class BaseApi(private val apiTag: String?) {

    fun <R> execute(call: Call<R>): R? {
        val body: R?
        try {
            CallRegistry.instance.register(call, apiTag)
            body = call.execute().body()
        } catch (e: IOException) {
            // Any IOException gives null, so a null result can also mean a missing body.
            return null
        } finally {
            // The finally block runs on both return paths, so the call is unregistered even when
            // an IOException returns null.
            CallRegistry.instance.unregister(call)
        }
        return body
    }

    fun <R> enqueue(call: Call<R>, callback: ApiCallback<R>?) {
        CallRegistry.instance.register(call, apiTag)
        // The call stays registered until CallbackAdapter unregisters it after onResponse or
        // onFailure.
        call.enqueue(CallbackAdapter(callback))
    }
}
