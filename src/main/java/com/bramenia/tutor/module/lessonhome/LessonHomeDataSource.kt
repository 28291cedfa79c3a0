/*
 * Declares the data operations behind the lesson home screen. It has synchronous readiness, cache
 * and visibility queries and a non-suspending read report. It also has suspend fetches of notices,
 * exercise entries, reports and lesson details, keyed by lesson, team and episode ids. Every
 * suspend member returns a nullable type, so callers must handle null results, and the three that
 * return Unit? yield either Unit or null.
 */
package com.bramenia.tutor.module.lessonhome

import android.util.Pair

import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.module.episode.base.model.EpisodeLimit
import com.bramenia.tutor.module.lesson.base.model.KnowledgeReviewDetail
import com.bramenia.tutor.module.lesson.base.model.LessonEpisodeCard
import com.bramenia.tutor.module.lesson.base.model.UserSpecificLessonDetail
import com.bramenia.tutor.module.lessonhome.model.KeynotePage
import com.bramenia.tutor.module.lessonhome.report.EpisodeReportData
import com.bramenia.tutor.module.littleteacher.model.ExerciseEntry
import com.bramenia.tutor.module.order.model.LessonAdjustment

/**
 * Id types are mixed: extension practice, note and little teacher ids are Long, while knowledge
 * review and stage exam ids are String.
 */
interface LessonHomeDataSource {
    val isReady: Boolean

    /**
     * Returning Unit? rather than Unit lets an implementation return null in place of a result,
     * which callers can only detect with a null test.
     */
    suspend fun clearNotification(lessonId: Int): Unit?

    fun clearCache()

    /**
     * Reports the episode as read on behalf of the given auth provider.
     */
    fun reportReadEpisode(authProvider: AuthProvider, episodeId: Int)

    /**
     * The ids are passed through as given; this interface fixes no range for them.
     */
    suspend fun fetchExtensionPracticeEntry(lessonId: Int, teamId: Int, episodeId: Int, extensionPracticeId: Long): ExerciseEntry?

    suspend fun fetchLessonAdjustment(lessonId: Int): LessonAdjustment?

    suspend fun fetchNotificationEntries(lessonId: Int): List<NotificationEntry>?

    suspend fun fetchEpisodeLimit(lessonId: Int, episodeId: Int): EpisodeLimit?

    suspend fun dismissNotice(teamNoticeId: Int): Unit?

    suspend fun fetchKnowledgeReviewDetail(lessonId: Int, teamId: Int, stageReviewId: Int, knowledgeReviewId: String): KnowledgeReviewDetail?

    suspend fun fetchExtraRenewEntry(lessonId: Int): ExtraRenewEntry?

    fun getVisibilityFlags(episodeId: Int): Pair<Boolean, Boolean>

    /**
     * A null result and an empty list are distinct values here, so callers need to check for both.
     */
    suspend fun fetchKeynotePages(lessonId: Int): List<KeynotePage>?

    suspend fun fetchUserSpecificLessonDetail(lessonId: Int, quitFromEpisodeIds: String): UserSpecificLessonDetail?

    suspend fun fetchHomeworkEntry(lessonId: Int, teamId: Int, episodeId: Int): ExerciseEntry?

    suspend fun fetchTeamNotice(lessonId: Int): TeamNotice?

    suspend fun fetchRolePlayEntry(lessonId: Int, teamId: Int, episodeId: Int): ExerciseEntry?

    suspend fun fetchEpisodeReportData(episodeId: Int, lessonId: Int, teamId: Int): EpisodeReportData?

    suspend fun fetchStageExamEntry(lessonId: Int, teamId: Int, stageReviewId: Int, stageExamId: String): ExerciseEntry?

    suspend fun updateLessonReportVisible(lessonId: Int, isVisible: Boolean): Unit?

    suspend fun fetchRoomKeysByEpisodeIds(lessonId: Int, episodeIds: List<Int>): List<RoomKeyWithEpisodeId>?

    suspend fun fetchNoteEntry(lessonId: Int, teamId: Int, episodeId: Int, noteId: Long): ExerciseEntry?

    suspend fun fetchLessonRenewEntry(lessonId: Int): LessonRenewEntry?

    suspend fun fetchPrestudyEntry(lessonId: Int, teamId: Int, episodeId: Int): ExerciseEntry?

    suspend fun fetchLittleTeacherDetail(lessonId: Int, teamId: Int, episodeId: Int, littleTeacherId: Long): LittleTeacherDetail?

    suspend fun fetchLessonEpisodeCard(lessonId: Int): LessonEpisodeCard?

}
