/*
 * Turns Retrofit responses and failures into ApiCallback hooks, building an ApiError2 with a
 * status code for each error case. Every path except a cancelled call ends with onFinish and then
 * removes the call from CallRegistry. Each error passes through notifyError, which logs the
 * request url before calling onError.
 */
package com.bramenia.tutor.infra.api.retrofit

import com.bramenia.tutor.infra.api.ApiErrorHandler
import com.bramenia.tutor.infra.network.retrofit.CallRegistry
import com.zensazo.android.common.app.env.Logger2
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CallbackAdapter<R>(private val callback: ApiCallback<R>?) : Callback<R> {

    override fun onResponse(call: Call<R>, response: Response<R>) {
        if (response.isSuccessful) {
            // body 为空时按错误处理
            val body = response.body()
            if (body != null) {
                callback?.onSuccess(body)
            } else {
                // A success status with a null body is reported with the local code 903.
                notifyError(call, ApiError2(903, customMessage = "data lost"))
            }
        } else if (response.code() == 401) {
            callback?.onUnauthorized()
            // For a 401, onUnauthorized runs first and onError follows with the real status code.
            notifyError(call, ApiError2(responseCode = response.code(), customMessage = "unauthorized"))
        } else if (ApiErrorHandler.isForbidden(response.code())) {
            // A forbidden status only notifies ApiErrorHandler, so the callback gets no onError,
            // just onFinish.
            ApiErrorHandler.notifyForbidden()
        } else {
            notifyError(call, ApiError2(response.code(), response.errorBody()))
        }
        callback?.onFinish()
        CallRegistry.instance.unregister(call)
    }

    /**
     * 请求失败（网络异常）时回调
     */
    override fun onFailure(call: Call<R>, throwable: Throwable?) {
        // For a cancelled call this returns at once, so neither onFinish nor unregister runs on
        // this path.
        if (call.isCanceled) return
        // Timeouts are reported as 900 and every other failure as 902, with the throwable kept for
        // logging.
        if (throwable is SocketTimeoutException) {
            notifyError(call, ApiError2(900, customMessage = "connection timeout", throwable = throwable))
        } else {
            notifyError(call, ApiError2(902, customMessage = "connection error", throwable = throwable))
        }
        callback?.onFinish()
        CallRegistry.instance.unregister(call)
    }

    private fun notifyError(call: Call<R>, apiError: ApiError2) {
        Logger2.error(this, "url:${call.request().url()}", apiError.throwable)
        callback?.onError(apiError)
    }

}
