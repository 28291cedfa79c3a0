/*
 * Requests the comment tag bundles for one episode from the episode gateway. fetchCommentTags
 * builds the Retrofit call through a lazily created service and hands it to the inherited enqueue
 * with the caller's ApiCallback, so the result arrives through that callback rather than as a
 * return value.
 */
package com.bramenia.tutor.highschool.module.episodecomment.api

import com.bramenia.tutor.highschool.module.episodecomment.model.HCommentTagBundle
import com.bramenia.tutor.infra.api.retrofit.ApiCallback
import com.bramenia.tutor.infra.api.retrofit.BaseApi
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

// set of endpoints mapped on:
// /tutor-episode-gateway
class HEpisodeGatewayApi(apiTag: String?) : BaseApi(apiTag) {

    /**
     * Created on first use and then reused for every later call on this instance.
     */
    private val serviceLazy = lazy { RetrofitClient.create(EpisodeGatewayService::class.java) }

    /**
     * 高中点评获取点评标签
     */
    fun fetchCommentTags(episodeId: Int, apiCallback: ApiCallback<List<HCommentTagBundle>>) {
        enqueue(service.getEpisodeCommentTagBundle(episodeId), apiCallback)
    }

    // service accessors
    private val service: EpisodeGatewayService
        get() = this.serviceLazy.value

    private interface EpisodeGatewayService {

        /**
         * 高中点评获取点评标签
         */
        @GET("/tutor-episode-gateway/android/comments/students/current/episodes/{episodeId}/tags")
        fun getEpisodeCommentTagBundle(@Path("episodeId") episodeId: Int): Call<List<HCommentTagBundle>>

        companion object
    }
}
