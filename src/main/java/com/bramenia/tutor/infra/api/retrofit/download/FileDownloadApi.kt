/*
 * Downloads a URL to a file path, either asynchronously with callbacks or synchronously. A lazily
 * built Retrofit service streams the body through a network interceptor that wraps it in
 * ProgressResponseBody, so the listener gets progress while bytes are written. The async path
 * hands the body to FileDownloadTask on the thread pool, which writes to "<target>.tmp" and then
 * renames it. The result, and any API error, are posted to the main thread as onSuccess or
 * onFailure.
 */
package com.bramenia.tutor.infra.api.retrofit.download

import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import com.bramenia.tutor.infra.api.base.ApiUrls
import com.bramenia.tutor.infra.api.retrofit.ApiCallback
import com.bramenia.tutor.infra.api.retrofit.ApiError2
import com.bramenia.tutor.infra.api.retrofit.BaseApi
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.zensazo.android.common.app.env.Logger2
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url
import java.io.File

/**
 * 文件下载 api
 */
class FileDownloadApi(baseUrl: String?, val listener: DownloadListener2?) : BaseApi(baseUrl) {

    /**
     * Built on first use from a copy of the default client, so the progress interceptor only
     * applies to this instance's listener.
     */
    private val service by lazy {
        val okHttpClient = RetrofitClient.defaultOkHttpClient.newBuilder()
                .addNetworkInterceptor { chain ->
                    val originalResponse = chain.proceed(chain.request())
                    // A null body stays null; otherwise it is wrapped so each read reports
                    // progress.
                    originalResponse.newBuilder().body(originalResponse.body()?.let {
                        ProgressResponseBody(it, listener)
                    }).build()
                }
                .build()

        // A full URL passed via @Url replaces this base, so the base only resolves relative URLs.
        Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(ApiUrls.getApiBaseUrl())
                .build().create(FileDownloadService::class.java)
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    fun downloadTo(url: String, targetFilePath: String) {
        val targetFile = File(targetFilePath)
        // Writing to a .tmp sibling keeps half-written data out of the target, e.g. a.zip is
        // written as a.zip.tmp first.
        val tempTargetFilePath = "$targetFilePath.tmp"
        enqueue(service.downloadFile(url), object : ApiCallback<ResponseBody>() {
            override fun onSuccess(body: ResponseBody) {
                // Saving runs on the shared thread pool; @Streaming means the body has not been
                // read yet.
                FileDownloadTask {
                    if (it) {
                        mainHandler.post {
                            listener?.onSuccess(targetFile)
                        }
                    } else {
                        mainHandler.post {
                            listener?.onFailure()
                        }
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, body, tempTargetFilePath, targetFilePath)
            }

            override fun onError(apiError: ApiError2) {
                Logger2.error(this, apiError.throwable)
                // Removes any temp file left at this path; this attempt has not written one yet.
                File(tempTargetFilePath).delete()
                mainHandler.post {
                    listener?.onFailure()
                }
            }
        })
    }

    /**
     * Blocks the calling thread and returns null when execute yields no body or saving fails, else
     * the target file.
     */
    fun downloadSync(url: String, targetFilePath: String, ignoreCommonParams: Boolean): File? {
        execute(service.downloadFile(url, ignoreCommonParams))?.let { body ->
            return if (FileDownloadTask.saveAndRename(body, targetFilePath + ".tmp", targetFilePath)) File(targetFilePath) else null
        }
        return null
    }

    interface FileDownloadService {

        @Streaming
        @GET
        fun downloadFile(@Url url: String, @Header("Ignore-Common-Params") ignoreCommonParams: Boolean = false): Call<ResponseBody>
    }
}
