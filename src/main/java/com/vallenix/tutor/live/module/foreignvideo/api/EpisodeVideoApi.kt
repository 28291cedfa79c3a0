/*
 * Wraps two episode GET endpoints: the private service interface declares the routes, a proxy
 * built lazily from the shared Retrofit instance implements it, and each public method passes the
 * id as the path value, returning an unexecuted Call for the caller to run.
 */
package com.vallenix.tutor.live.module.foreignvideo.api

import com.vallenix.tutor.live.module.foreignvideo.data.CtrlCommand
import com.vallenix.tutor.live.module.foreignvideo.data.TranscodedVideoIds
import com.vallenix.tutor.live.network.api.ApiClient
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

class EpisodeVideoApi {

    private interface EpisodeVideoService {

        @GET("tutor-student-episode/android/episode/{episodeId}/transcodedVideoIds")
        fun requestTranscodedVideoIds(@Path("episodeId") episodeId: Int): Call<TranscodedVideoIds>

        @GET("tutor-student-episode/android/episode/{episodeId}/ctrlCommands")
        fun getCtrlCommands(@Path("episodeId") episodeId: Int): Call<List<CtrlCommand>>

        companion object Holder
    }

    /**
     * Built on first use, so ApiClient's Retrofit instance is read only then.
     */
    private val service by lazy {
        ApiClient.getRetrofit().create(EpisodeVideoService::class.java)
    }

    fun getTranscodedVideoIds(id: Int): Call<TranscodedVideoIds> {
        return service.requestTranscodedVideoIds(id)
    }

    fun getCtrlCommands2(id: Int): Call<List<CtrlCommand>> {
        return service.getCtrlCommands(id)
    }
}
