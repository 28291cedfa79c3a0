/*
 * Declares the Retrofit endpoints for a lesson's team notice. One call fetches the notice by
 * lesson id, and the other marks a notice read by its own id. The service proxy is created on
 * first access to charService and reused afterwards.
 */
package com.bramenia.tutor.module.lessonhome.api

import com.bramenia.tutor.infra.api.retrofit.BaseApi
import com.bramenia.tutor.infra.api.retrofit.RetrofitManager
import com.bramenia.tutor.module.lessonhome.lessonhome.data.TeamNotice

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

class ChatApi(apiTag: String?): BaseApi(apiTag) {

    interface ChatService {

        @GET("/tutor-chat/android/team-notice")
        fun getTeamNotice(@Query("lessonId") lessonId: Int): Call<TeamNotice>

        /**
         * Unit as the response type means no response body is read.
         */
        @POST("/tutor-chat/android/team-notices/{teamNoticeId}/read")
        fun markTeamNoticeRead(@Path("teamNoticeId") teamNoticeId: Int): Call<Unit>

        companion object
    }

    val charService: ChatService by lazy {
        RetrofitManager.ServiceCreator.create(ChatService::class.java)
    }

}
