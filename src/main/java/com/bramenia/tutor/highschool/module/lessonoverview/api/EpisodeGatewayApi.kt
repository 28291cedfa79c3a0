/*
 * Requests one lesson's past-replay data over HTTP. fetchPastReplay builds a Retrofit GET call
 * with the lesson id as a query parameter, then hands it, with the caller's callback, to the
 * inherited enqueue.
 */
package com.bramenia.tutor.highschool.module.lessonoverview.api

import com.bramenia.tutor.infra.api.retrofit.ApiCallback
import com.bramenia.tutor.infra.api.retrofit.BaseApi
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.model.common.lesson.Lesson
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

class EpisodeGatewayApi(apiTag: String?) : BaseApi(apiTag) {
    /**
     * Created lazily on first use, so building an EpisodeGatewayApi does not create the Retrofit
     * service.
     */
    private val service: EpisodeGatewayService by lazy {
        RetrofitClient.create2(EpisodeGatewayService::class.java)
    }

    interface EpisodeGatewayService {

        @GET("tutor-episode-gateway/android/past-replay")
        fun getPastReplay(@Query("lessonId") lessonId: Int): Call<Lesson.PastReplay>

        companion object
    }

    fun fetchPastReplay(lessonId: Int, apiCallback: ApiCallback<Lesson.PastReplay>?) {
        enqueue(service.getPastReplay(lessonId), apiCallback)
    }

}
