/*
 * Fetches video metadata by id from the API host or by full CDN URL, and downloads raw files. All
 * instances share one lazily built Retrofit and OkHttpClient held in the companion object. Every
 * response passes through an interceptor that wraps its body in ProgressResponseBody, whose reads
 * feed a broadcaster that relays to the shared listener list. Because that list is static, a
 * listener added through any instance hears progress from every request, including metadata calls.
 */
package com.vallenix.tutor.live.video

import com.vallenix.tutor.live.network.ProgressListener
import com.vallenix.tutor.live.network.ProgressResponseBody
import com.vallenix.tutor.live.network.api.ApiClient
import com.vallenix.tutor.live.network.api.ApiUrls
import com.vallenix.tutor.live.network.api.BaseApi
import com.vallenix.tutor.live.network.api.UnitConverterFactory
import com.bramenia.android.common.helper.GsonHelper
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Url

class VideoApi : BaseApi() {
    /**
     * Each instance creates its service lazily, but all of them draw on the single shared
     * Retrofit.
     */
    private val serviceLazy = lazy { VideoServiceFactory.createService() }

    /**
     * Returns this so calls can be chained; the listener stays registered for all instances until
     * it is removed.
     */
    fun addProgressListener(progressListener: ProgressListener): VideoApi {
        progressListeners.add(progressListener)
        return this
    }

    fun removeProgressListener(progressListener: ProgressListener): VideoApi {
        progressListeners.remove(progressListener)
        return this
    }

    fun getVideoInfoById(id: Long): Call<VideoInfo> {
        return service.requestVideoInfoById(id)
    }

    fun getVideoInfoFromCdn(url: String): Call<VideoInfo> {
        return service.requestVideoInfoFromCdn(url)
    }

    fun getVideoFile(url: String): Call<ResponseBody> {
        return service.getFile(url)
    }

    companion object {
        private val retrofitLazy = lazy { RetrofitFactory.createRetrofit() }
        private val okHttpClientLazy = lazy { OkHttpClientFactory.createClient() }
        /**
         * Copy-on-write lets the broadcaster iterate while listeners are added or removed from
         * other threads without a ConcurrentModificationException.
         */
        private val progressListeners = CopyOnWriteArrayList<ProgressListener>()

        // Forwards download progress to every registered listener
        private val progressBroadcaster = object : ProgressListener {
            override fun onProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
                progressListeners.forEach { it.onProgress(bytesRead, contentLength, done) }
            }
        }

        private fun getRetrofit(): Retrofit = retrofitLazy.value

        private object RetrofitFactory {
            fun createRetrofit(): Retrofit {
                // Retrofit tries converter factories in the order they are added, so
                // UnitConverterFactory gets the first chance at each type before Gson.
                return Retrofit.Builder()
                        .client(getOkHttpClient())
                        .addConverterFactory(UnitConverterFactory)
                        .addConverterFactory(GsonConverterFactory.create(GsonHelper.getAdapterGson()))
                        .baseUrl(ApiUrls.getHost() + "/")
                        .build()
            }
        }

        private fun getOkHttpClient(): OkHttpClient = okHttpClientLazy.value

        private object OkHttpClientFactory {
            fun createClient(): OkHttpClient {
                return ApiClient.getClient().newBuilder()
                        .addInterceptor(ProgressInterceptor)
                        .build()
            }

            private object ProgressInterceptor : Interceptor {
                override fun intercept(chain: Interceptor.Chain?): Response {
                    // The request runs first, and the body is then swapped so that the caller's
                    // reads are counted as progress.
                    val response = chain!!.proceed(chain.request())
                    return response.newBuilder()
                            .body(ProgressResponseBody(response.body(), progressBroadcaster))
                            .build()
                }

            }
        }
    }

    private val service: VideoService
        get() = serviceLazy.value

    private object VideoServiceFactory {
        fun createService(): VideoService {
            return getRetrofit().create(VideoService::class.java)
        }
    }

    private interface VideoService {

        @GET("tutor-student-episode/android/transcodedVideos/{transcodedVideoId}")
        fun requestVideoInfoById(@Path("transcodedVideoId") id: Long): Call<VideoInfo>

        @GET
        @Headers("Ignore-Common-Params:true")
        fun requestVideoInfoFromCdn(@Url url: String): Call<VideoInfo>

        /**
         * Returns the raw body unparsed, so the caller must read and close it.
         */
        @GET
        @Headers("Ignore-Common-Params:true")
        fun getFile(@Url url: String): Call<ResponseBody>

        companion object
    }
}
