/*
 * Exposes a Retrofit Call of one type as a Call of another. Subclasses supply the wrapped call and
 * a response converter. Execute and enqueue pass the delegate's response through convertResponse.
 * Cancel, request and the state queries read the delegate directly, so the wrapper keeps no state
 * of its own.
 */
package com.vallenix.tutor.live.network

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * 代理原始 Call，并把它的响应转换成另一种类型。
 */
internal abstract class DelegatingCall<T, R> : Call<R> {

    abstract fun delegate(): Call<T>

    abstract fun convertResponse(response: Response<T>): Response<R>

    override fun clone(): Call<R> {
        // Returns a fresh wrapper around a cloned delegate, converting responses the same way.
        val outer = self()
        val copy = delegate().clone()
        return object : DelegatingCall<T, R>() {
            override fun delegate(): Call<T> = copy

            override fun convertResponse(response: Response<T>): Response<R> =
                outer.convertResponse(response)

            override fun timeout(): Timeout = copy.timeout()
        }
    }

    @Throws(IOException::class)
    override fun execute(): Response<R> {
        return convertResponse(delegate().execute())
    }

    override fun enqueue(callback: Callback<R>) {
        delegate().enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                // Callbacks receive the wrapper rather than the delegate, so callers get back the
                // Call they enqueued. Failures are passed through without conversion.
                callback.onResponse(this@DelegatingCall, convertResponse(response))
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                callback.onFailure(this@DelegatingCall, t)
            }
        })
    }

    override fun isCanceled(): Boolean {
        return delegate().isCanceled()
    }

    override fun isExecuted(): Boolean {
        return delegate().isExecuted()
    }

    override fun cancel() {
        delegate().cancel()
    }

    override fun request(): Request {
        return delegate().request()
    }

    open fun self(): DelegatingCall<T, R> {
        return this
    }
}
