/*
 * Declares suspend Retrofit endpoints that load a lesson's aggregated comment, exercise, live-mark
 * and material agendas, plus one episode's comment and replay marks. Each call must run inside a
 * coroutine, and Retrofit fills the path placeholder from the matching Int argument.
 */
package com.bramenia.tutor.module.lessonhome.api

import com.bramenia.tutor.model.comment.Comment
import com.bramenia.tutor.module.lessonhome.AggregationAgenda
import com.bramenia.tutor.module.lessonhome.AggregationCommentDescInfo
import com.bramenia.tutor.module.lessonhome.AggregationExerciseDescInfo
import com.bramenia.tutor.module.lessonhome.AggregationLiveMarkDescInfo
import com.bramenia.tutor.module.lessonhome.AggregationMaterialDescInfo
import com.bramenia.tutor.module.lessonhome.model.ReplayMark

import retrofit2.http.GET
import retrofit2.http.Path

interface AggregationAgendaService {
    companion object

    /**
     * The four aggregation calls share one path shape and differ only in the last segment and the
     * type argument of AggregationAgenda.
     */
    @GET("tutor-student-episode/android/v2/lessons/{lessonId}/aggregations/comment")
    suspend fun getAggregationComment(@Path("lessonId") lessonId: Int): AggregationAgenda<AggregationCommentDescInfo>

    @GET("tutor-student-episode/android/v2/lessons/{lessonId}/aggregations/exercise")
    suspend fun getAggregationExercise(@Path("lessonId") lessonId: Int): AggregationAgenda<AggregationExerciseDescInfo>

    @GET("tutor-student-episode/android/v2/lessons/{lessonId}/aggregations/live-mark")
    suspend fun getAggregationLiveMark(@Path("lessonId") lessonId: Int): AggregationAgenda<AggregationLiveMarkDescInfo>

    @GET("tutor-student-episode/android/v2/lessons/{lessonId}/aggregations/material")
    suspend fun getAggregationMaterial(@Path("lessonId") lessonId: Int): AggregationAgenda<AggregationMaterialDescInfo>

    @GET("tutor-episode-gateway/android/comments/students/current/episodes/{episodeId}")
    suspend fun getEpisodeComment(@Path("episodeId") episodeId: Int): Comment

    /**
     * The leading slash makes this path resolve from the host root rather than under the base
     * URL's path, unlike the relative paths above.
     */
    @GET("/tutor-live-mark/android/rooms/{episodeId}/marks")
    suspend fun getReplayMarks(@Path("episodeId") episodeId: Int): List<ReplayMark>
}
