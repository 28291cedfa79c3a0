/*
 * Declares the episode video endpoints and wraps most of them in methods that return unexecuted
 * Retrofit calls. The companion lazily builds one shared OkHttp client and Retrofit instance.
 * Building Retrofit first builds the client. The client's interceptor sends the progress of every
 * response body to the shared listener, which forwards it to each entry in listeners. Register a
 * ProgressListener in listeners before executing a call to observe it.
 */
package com.vallenix.tutor.live.module.foreignvideo.api

import com.vallenix.tutor.live.module.foreignvideo.data.CtrlCommand
import com.vallenix.tutor.live.module.foreignvideo.data.ForeignVideoId
import com.vallenix.tutor.live.module.foreignvideo.data.ForeignVideoInfo
import com.vallenix.tutor.live.network.ProgressListener
import com.vallenix.tutor.live.network.api.BaseApi
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Url
import java.util.concurrent.CopyOnWriteArrayList

class ForeignVideoApi 
    : BaseApi() {

    interface ForeignVideoService {

        /**
         * Only reachable through service; no wrapper method below covers it.
         */
        @GET("tutor-student-episode/android/episode/{episodeId}/ctrlCommands")
        fun getCtrlCommands(@Path("episodeId") episodeId: Int): Call<List<CtrlCommand>>

        @GET("tutor-student-episode/android/episode/{episodeId}/transcodedVideoIds")
        fun requestForeignVideoId(@Path("episodeId") episodeId: Int): Call<ForeignVideoId>

        @GET("tutor-student-episode/android/transcodedVideos/{transcodedVideoId}")
        fun requestForeignVideoInfoById(@Path("transcodedVideoId") transcodedVideoId: Long): Call<ForeignVideoInfo>

        @GET
        @Headers("Ignore-Common-Params:true")
        fun requestForeignVideoInfoFromCdn(@Url url: String): Call<ForeignVideoInfo>

        @GET
        @Headers("Ignore-Common-Params:true")
        fun getFile(@Url url: String): Call<ResponseBody>

        companion object
    }

    val service by lazy {
        retrofit.create(ForeignVideoService::class.java)
    }

    fun requestForeignVideoId(episodeId: Int) = service.requestForeignVideoId(episodeId)

    fun requestForeignVideoInfoById(videoId: Long) = service.requestForeignVideoInfoById(videoId)

    fun requestForeignVideoInfoFromCdn(url: String) = service.requestForeignVideoInfoFromCdn(url)

    fun getFile(url: String) = service.getFile(url)

    companion object RetrofitProvider {

        // These are synchronized lazies by default, so a concurrent first access still builds each
        // instance once. The factory objects themselves act as the initializer functions.
        private val okHttpClientLazy = lazy(OkHttpClientFactory)
        private val retrofitLazy = lazy(RetrofitFactory)

        val okHttpClient by okHttpClientLazy

        val retrofit by retrofitLazy

        // Copy-on-write list; listeners may be added or removed while a download reports
        // progress on another thread.
        @JvmField
        val listeners: MutableList<ProgressListener> = CopyOnWriteArrayList()

        // Forwards download progress to every registered listener
        internal val listener: ProgressListener = object : ProgressListener {
            // Listeners are not tied to a request, so each one sees the progress of every response
            // read through this client, including concurrent ones.
            override fun onProgress(totalBytes: Long, progressSoFar: Long, done: Boolean) {
                listeners.forEach { it.onProgress(totalBytes, progressSoFar, done) }
            }
        }
    }
}
