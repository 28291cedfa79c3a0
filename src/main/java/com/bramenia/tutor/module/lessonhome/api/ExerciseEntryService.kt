/*
 * Declares suspend Retrofit GETs on the exercise gateway that return entries for an episode's
 * extension practice, note, prestudy, role play and homework, a stage exam's entry, and a
 * knowledge review's detail. Every call except getKnowledgeReviewDetail returns ExerciseEntry. All
 * paths are relative and carry lessonId and teamId; episode-level calls add episodeId, while the
 * stage-review calls use stageReviewId instead.
 */
package com.bramenia.tutor.module.lessonhome.api

import com.bramenia.tutor.module.lesson.base.model.KnowledgeReviewDetail
import com.bramenia.tutor.module.littleteacher.model.ExerciseEntry

import retrofit2.http.GET
import retrofit2.http.Path

interface ExerciseEntryService {
    companion object
    /**
     * extensionPracticeId is a Long, unlike the Int lesson, team and episode ids.
     */
    @GET("tutor-exercise-gateway/android/extension-practices/lessons/{lessonId}/teams/{teamId}/episodes/{episodeId}/extension-practices/{extensionPracticeId}/entry")
    suspend fun getExtensionPractice(
        @Path("lessonId") lessonId: Int,
        @Path("teamId") teamId: Int,
        @Path("episodeId") episodeId: Int,
        @Path("extensionPracticeId") extensionPracticeId: Long,
    ): ExerciseEntry


    /**
     * knowledgeReviewId is a String placed into the path; Retrofit URL-encodes path values by
     * default because encoded is not set.
     */
    @GET("tutor-exercise-gateway/android/stage-reviews/lessons/{lessonId}/teams/{teamId}/stage-reviews/{stageReviewId}/knowledge-reviews/{knowledgeReviewId}/info")
    suspend fun getKnowledgeReviewDetail(
        @Path("lessonId") lessonId: Int,
        @Path("teamId") teamId: Int,
        @Path("stageReviewId") stageReviewId: Int,
        @Path("knowledgeReviewId") knowledgeReviewId: String)
    : KnowledgeReviewDetail

    /**
     * noteId is a Long, like extensionPracticeId.
     */
    @GET("tutor-exercise-gateway/android/notes/lessons/{lessonId}/teams/{teamId}/episodes/{episodeId}/notes/{noteId}/entry")
    suspend fun getNote(
        @Path("lessonId") lessonId: Int,
        @Path("teamId") teamId: Int,
        @Path("episodeId") episodeId: Int,
        @Path("noteId") noteId: Long,
    ): ExerciseEntry


    // 预习模块入口
    @GET("tutor-exercise-gateway/android/students/current/lessons/{lessonId}/teams/{teamId}/episodes/{episodeId}/prestudy/entry")
    suspend fun getPrestudyEntry(
        @Path("lessonId") lessonId: Int,
        @Path("teamId") teamId: Int,
        @Path("episodeId") episodeId: Int,
    ): ExerciseEntry

    // 情景演练模块入口
    @GET("tutor-exercise-gateway/android/students/current/lessons/{lessonId}/teams/{teamId}/episodes/{episodeId}/roleplay/entry")
    suspend fun getRolePlayEntry(
        @Path("lessonId") lessonId: Int,
        @Path("teamId") teamId: Int,
        @Path("episodeId") episodeId: Int,
    ): ExerciseEntry

    /**
     * stageExamId is a String while stageReviewId is an Int, so the two ids come from different
     * types.
     */
    @GET("tutor-exercise-gateway/android/stage-reviews/lessons/{lessonId}/teams/{teamId}/stage-reviews/{stageReviewId}/stage-exams/{stageExamId}/entry")
    suspend fun getStageExam(
        @Path("lessonId") lessonId: Int,
        @Path("teamId") teamId: Int,
        @Path("stageReviewId") stageReviewId: Int,
        @Path("stageExamId") stageExamId: String,
    ): ExerciseEntry

    // 作业入口
    @GET("tutor-exercise-gateway/android/students/current/lessons/{lessonId}/teams/{teamId}/episodes/{episodeId}/homeworks/entry")
    suspend fun getHomeworkEntry(
        @Path("lessonId") lessonId: Int,
        @Path("teamId") teamId: Int,
        @Path("episodeId") episodeId: Int,
    ): ExerciseEntry
}
