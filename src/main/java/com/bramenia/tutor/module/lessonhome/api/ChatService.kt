/*
 * Declares suspend Retrofit calls for a lesson's team notice: one fetches it by the lessonId query
 * parameter, and the other posts a read mark for a notice by its id.
 */
package com.bramenia.tutor.module.lessonhome.api

import com.bramenia.tutor.module.lessonhome.TeamNotice

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ChatService {
    companion object {
    }

    @GET("/tutor-chat/android/team-notice")
    suspend fun getTeamNotice(@Query("lessonId") lessonId: Int):TeamNotice


    // 团队消息已读
    @POST("/tutor-chat/android/team-notices/{teamNoticeId}/read")
    suspend fun markTeamNoticeRead(@Path("teamNoticeId") teamNoticeId: Int)
}
