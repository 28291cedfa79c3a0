/*
 * Builds a streaming download service. Its OkHttp client is copied from the shared RetrofitClient
 * one and gets an extra network interceptor that wraps each response body in a
 * ProgressResponseBody fed by the listener. Results reach the listener through the main-looper
 * handler, which DownloadCallback also posts to.
 */
package com.vallenix.tutor.api.retrofit.download

import android.os.Handler
import android.os.Looper
import com.vallenix.tutor.api.base.ApiHost
import com.vallenix.tutor.api.retrofit.BaseApi
import com.vallenix.tutor.support.network.retrofit.RetrofitClient
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

class FileDownloadApi(token: String?, internal var listener: DownloadListener?) : BaseApi(token) {
    interface FileDownloadService {
        @Streaming
        @GET
        fun downloadFile(@Url url: String): Call<ResponseBody>
    }

    /**
     * Built lazily on first access. newBuilder keeps the shared client's settings and adds the
     * interceptor only to this copy.
     */
    val service: FileDownloadService by lazy {
        Retrofit.Builder()
                .client(
                        RetrofitClient.getOkHttpClient()
                                .newBuilder()
                                .addNetworkInterceptor(ProgressInterceptor())
                                .build()
                )
                .baseUrl(ApiHost.getBaseUrl())
                .build().run {
                    create(FileDownloadService::class.java)
                }
    }

    internal val handler: Handler = Handler(Looper.getMainLooper())

    // 包装响应体，以便回报下载进度
    private inner class ProgressInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalResponse = chain.proceed(chain.request())
            return originalResponse.newBuilder()
                    .body(originalResponse.body()?.run {
                        // The listener is cast to ProgressListener, so a non-null listener must
                        // also implement that interface. A missing body stays null.
                        ProgressResponseBody(this, listener as ProgressListener?)
                    })
                    .build()
        }
    }
}
