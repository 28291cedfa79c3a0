/*
 * Checks an episode's rate limit for a lesson with a GET to the check-rate-limit endpoint and
 * passes the parsed EpisodeLimit to a callback. The Retrofit service is built lazily through
 * ServiceFactory, and each call goes to the base class's enqueue.
 */
package com.bramenia.tutor.module.episode.base.api

import com.bramenia.tutor.infra.api.retrofit.ApiCallback
import com.bramenia.tutor.infra.api.retrofit.BaseApi
import com.bramenia.tutor.module.episode.base.api.ServiceFactory
import com.bramenia.tutor.module.episode.base.model.EpisodeLimit
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * 剧目频率限制检查
 */
class CheckRateLimitApi(apiTag: String?) : BaseApi(apiTag) {

    /**
     * 获取Api
     */
    private val service: CheckRateLimitService by lazy {
        // Built once, on the first checkRateLimit call, then reused by this instance.
        ServiceFactory.Companion.
                create(CheckRateLimitService::class.java)
    }

    /**
     * 检查剧目频率限制
     */
    fun checkRateLimit(lessonId: Int, episodeId: Int, apiCallback: ApiCallback<EpisodeLimit>) {
        // Both ids fill the matching path placeholders in the request URL.
        val call = service.getEpisodeLimit(lessonId, episodeId)
        // Handing the result or failure to apiCallback is left to BaseApi.
        enqueue(call, apiCallback)
    }

    /**
     * 数据接口
     */
    interface CheckRateLimitService {
        /**
         * 剧目限制接口
         *
         * * 请求代码：GET `/tutor-student-episode/android/lessons/{lessonId}/episodes/{episodeId}/check-rate-limit`
         *
         */
        @GET("/tutor-student-episode/android/lessons/{lessonId}/episodes/{episodeId}/check-rate-limit")
        fun getEpisodeLimit(
                @Path("lessonId") lessonId: Int,
                @Path("episodeId") episodeId: Int
        ): Call<EpisodeLimit>


        companion object
    }
}
