/*
 * Fetches and updates lesson-home data for one viewer by forwarding each call's arguments,
 * unchanged, to one of twelve lazily created network services and returning the result as is. A
 * constructor flag picks the mentor or the student endpoint for the two lesson-detail reads, and
 * it never changes after construction. Two non-suspend methods hand off to EpisodeStatusHelper and
 * to the page controller from ServiceLocator. A per-user guide flag lives in a named preference
 * store: clearCache writes it and isReady reads it. Other calls have no required order, because
 * the class holds no mutable state besides the lazy service fields.
 */
package com.bramenia.tutor.module.lessonhome

import android.util.Pair
import com.vallenix.tutor.user.helper.UserHelper
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.api.callback.ResultCallback
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.infra.prefs.PreferenceUtils
import com.bramenia.tutor.module.episode.base.status.EpisodeStatusHelper
import com.bramenia.tutor.module.episode.base.model.EpisodeLimit
import com.bramenia.tutor.module.lesson.base.model.KnowledgeReviewDetail
import com.bramenia.tutor.module.lesson.base.model.LessonEpisodeCard
import com.bramenia.tutor.module.lesson.base.model.UserSpecificLessonDetail
import com.bramenia.tutor.module.lessonhome.api.ChatService
import com.bramenia.tutor.module.lessonhome.api.CheckRateLimitService
import com.bramenia.tutor.module.lessonhome.api.EpisodeReportDataService
import com.bramenia.tutor.module.lessonhome.api.ExerciseEntryService
import com.bramenia.tutor.module.lessonhome.api.KeynotePageService
import com.bramenia.tutor.module.lessonhome.api.LessonRenewService
import com.bramenia.tutor.module.lessonhome.api.LessonService
import com.bramenia.tutor.module.lessonhome.api.LittleTeacherService
import com.bramenia.tutor.module.lessonhome.api.NotificationService
import com.bramenia.tutor.module.lessonhome.api.OrderService
import com.bramenia.tutor.module.lessonhome.api.StudentEpisodeService
import com.bramenia.tutor.module.lessonhome.api.StudentLabelService
import com.bramenia.tutor.module.lessonhome.model.KeynotePage
import com.bramenia.tutor.module.lessonhome.report.EpisodeReportData
import com.bramenia.tutor.module.littleteacher.model.ExerciseEntry
import com.bramenia.tutor.module.order.model.LessonAdjustment
import java.net.HttpURLConnection
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Repository for the lesson home screen. Every suspend call maps failures the same way: a 401
 * triggers ResultCallback.goToLogin(), a code that ResultCallback.isForbidden accepts triggers
 * notifyForbidden(), and every failure but coroutine cancellation, HTTP or not, is rethrown as
 * TutorApiException so callers handle one exception type.
 */
class LessonHomeRepositoryImpl(
    private val isMentorView: Boolean
) : LessonHomeDataSource {
    
    companion object {}
    
    /**
     * Each service is built on the first call that uses it, so creating the repository touches no
     * loader. Kotlin's default lazy is synchronized, so two coroutines racing on a first call
     * still share one instance. episodeService backs four methods: the two detail reads, the
     * room-key lookup and the report-visibility write.
     */
    private val episodeService: StudentEpisodeService by lazy { StudentEpisodeServiceLoader.instance() }
    private val lessonRenewService: LessonRenewService by lazy { LessonRenewServiceLoader.instance() }
    private val chatService: ChatService by lazy { ChatServiceLoader.instance() }
    private val notificationService: NotificationService by lazy { NotificationServiceLoader.instance() }
    private val orderService: OrderService by lazy { OrderServiceLoader.instance() }
    private val lessonService: LessonService by lazy { LessonServiceLoader.instance() }
    private val episodeReportDataService: EpisodeReportDataService by lazy { EpisodeReportDataServiceLoader.instance() }
    private val checkRateLimitService: CheckRateLimitService by lazy { CheckRateLimitServiceLoader.instance() }
    /**
     * This generically named field is used only by fetchKeynotePages.
     */
    private val service: KeynotePageService by lazy { KeynotePageServiceLoader.instance() }
    private val exerciseEntryService: ExerciseEntryService by lazy { ExerciseEntryServiceLoader.instance() }
    /**
     * littleTeacherService is used only by fetchLittleTeacherDetail, and labelService only by
     * clearNotification.
     */
    private val littleTeacherService: LittleTeacherService by lazy { LittleTeacherServiceLoader.instance() }
    private val labelService: StudentLabelService by lazy { StudentLabelServiceLoader.instance() }
    
    /**
     * The endpoint is chosen by isMentorView alone. A repository built with true always calls the
     * mentor endpoint, and if that call fails it does not fall back to the student one.
     */
    override suspend fun fetchLessonEpisodeCard(lessonId: Int): LessonEpisodeCard {
        return try {
            if (isMentorView) {
                episodeService.getMentorCommonLessonDetail(lessonId)
            } else {
                episodeService.getCommonLessonDetail(lessonId)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            // The else-if makes the two callbacks exclusive. A 401 only triggers goToLogin, even
            // if isForbidden would also accept 401. A code such as 500 triggers neither callback
            // and is only wrapped.
            if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ResultCallback.goToLogin()
            } else if (ResultCallback.isForbidden(e.code())) {
                ResultCallback.notifyForbidden()
            }
            // The exception is rethrown after the callback, so the caller still sees the failure
            // even when the login or forbidden flow has already started.
            throw TutorApiException(e)
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }
    
    /**
     * Same view switch as fetchLessonEpisodeCard, with quitFromEpisodeIds passed through unchanged
     * to the endpoint.
     */
    override suspend fun fetchUserSpecificLessonDetail(lessonId: Int, quitFromEpisodeIds: String): UserSpecificLessonDetail {
        // Same shape as fetchLessonEpisodeCard: one isMentorView branch, then the shared failure
        // mapping.
        return try {
            if (isMentorView) {
                episodeService.getMentorSpecificLessonDetail(lessonId, quitFromEpisodeIds)
            } else {
                episodeService.getUserSpecificLessonDetail(lessonId, quitFromEpisodeIds)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ResultCallback.goToLogin()
            } else if (ResultCallback.isForbidden(e.code())) {
                ResultCallback.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }
    
    override suspend fun fetchRoomKeysByEpisodeIds(
        lessonId: Int,
        episodeIds: List<Int>
    ): List<RoomKeyWithEpisodeId> {
        // episodeIds is forwarded as given, so an empty list goes to the endpoint unchanged. No
        // filtering or reordering happens here, so the returned list is whatever the endpoint
        // sends.
        return try {
            episodeService.getRoomKeys(lessonId, episodeIds)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ResultCallback.goToLogin()
            } else if (ResultCallback.isForbidden(e.code())) {
                ResultCallback.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }
    
    override suspend fun fetchLessonRenewEntry(lessonId: Int): LessonRenewEntry {
        // This is the only use of lessonRenewService; fetchExtraRenewEntry calls lessonService
        // instead.
        return try {
            lessonRenewService.getLessonRenewEntry(lessonId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ResultCallback.goToLogin()
            } else if (ResultCallback.isForbidden(e.code())) {
                ResultCallback.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }
    
    override suspend fun fetchTeamNotice(lessonId: Int): TeamNotice {
        // Reads the notice through chatService. dismissNotice later uses the same service to mark
        // a notice read.
        return try {
            chatService.getTeamNotice(lessonId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ResultCallback.goToLogin()
            } else if (ResultCallback.isForbidden(e.code())) {
                ResultCallback.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }
    
    override suspend fun fetchNotificationEntries(lessonId: Int): List<NotificationEntry> {
        return try {
            notificationService.getNotificationEntry(lessonId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ResultCallback.goToLogin()
            } else if (ResultCallback.isForbidden(e.code())) {
                ResultCallback.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }
    
    override suspend fun dismissNotice(teamNoticeId: Int) {
        // Unit-returning writes use try as a statement rather than an expression. Success returns
        // nothing, and failures are mapped exactly as in the reads.
        try {
            // This call takes a notice id, not a lesson id, so the caller must already hold one.
            chatService.markTeamNoticeRead(teamNoticeId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ResultCallback.goToLogin()
            } else if (ResultCallback.isForbidden(e.code())) {
                ResultCallback.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }
    
    override suspend fun updateLessonReportVisible(lessonId: Int, visible: Boolean) {
        try {
            // visible is forwarded unchanged as the Boolean argument of hideProduct, with no
            // negation or mapping in this class.
            episodeService.hideProduct(lessonId, visible)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ResultCallback.goToLogin()
            } else if (ResultCallback.isForbidden(e.code())) {
                ResultCallback.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }
    
    override suspend fun fetchLessonAdjustment(lessonId: Int): LessonAdjustment {
        return try {
            // Adjustment data comes from orderService, the only caller of that service in this
            // class.
            orderService.getAdjustment(lessonId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ResultCallback.goToLogin()
            } else if (ResultCallback.isForbidden(e.code())) {
                ResultCallback.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }
    
    override suspend fun clearNotification(lessonId: Int) {
        try {
            // readJam receives the lesson id as its only argument; nothing else in this class
            // touches labelService.
            labelService.readJam(lessonId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ResultCallback.goToLogin()
            } else if (ResultCallback.isForbidden(e.code())) {
                ResultCallback.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }
    
    override suspend fun fetchExtraRenewEntry(lessonId: Int): ExtraRenewEntry {
        return try {
            // Uses lessonService rather than lessonRenewService, so the extra and the regular
            // renew entries come from separate endpoints.
            lessonService.getExtraRenewEntry(lessonId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ResultCallback.goToLogin()
            } else if (ResultCallback.isForbidden(e.code())) {
                ResultCallback.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }
    
    override suspend fun fetchEpisodeReportData(
        episodeId: Int,
        lessonId: Int,
        teamId: Int
    ): EpisodeReportData {
        return try {
            // All three ids are Int, so swapping them would still compile. The order the service
            // expects is episodeId, lessonId, teamId, which matches the parameter order.
            episodeReportDataService.getEpisodeReportData(episodeId, lessonId, teamId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ResultCallback.goToLogin()
            } else if (ResultCallback.isForbidden(e.code())) {
                ResultCallback.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }
    
    /**
     * Not suspend and not wrapped, so whatever EpisodeStatusHelper throws reaches the caller
     * without the 401, forbidden or TutorApiException mapping.
     */
    override fun reportReadEpisode(authProvider: AuthProvider, episodeId: Int) {
        EpisodeStatusHelper.reportReadEpisode(authProvider, episodeId)
    }
    
    /**
     * Returns an android.util.Pair, not kotlin.Pair, so callers read .first and .second as Java
     * fields. The flags come straight from the visibility service for the given episode.
     */
    override fun getVisibilityFlags(episodeId: Int): Pair<Boolean, Boolean> {
        // The offline cache module answers as the page controller; none registered: not cached.
        return ServiceLocator.getPageController()?.getPageFlags(episodeId) ?: Pair(false, false)
    }
    
    /**
     * Same mapping as the other reads; lessonId goes first, then episodeId.
     */
    override suspend fun fetchEpisodeLimit(lessonId: Int, episodeId: Int): EpisodeLimit {
        return try {
            // checkRateLimitService backs only this method.
            checkRateLimitService.getEpisodeLimit(lessonId, episodeId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ResultCallback.goToLogin()
            } else if (ResultCallback.isForbidden(e.code())) {
                ResultCallback.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }
    
    override suspend fun fetchKeynotePages(lessonId: Int): List<KeynotePage> {
        return try {
            // The list is returned as the service gives it; an empty list is passed through, not
            // turned into an error.
            service.getKeynotePages(lessonId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ResultCallback.goToLogin()
            } else if (ResultCallback.isForbidden(e.code())) {
                ResultCallback.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }
    
    /**
     * The entry fetches share the same lesson and team arguments but each calls a different
     * endpoint (homework, role play, prestudy, note, extension practice, stage exam).
     */
    override suspend fun fetchHomeworkEntry(
        lessonId: Int,
        teamId: Int,
        episodeId: Int
    ): ExerciseEntry {
        // Homework entry: lessonId, teamId and episodeId go through in parameter order.
        return try {
            exerciseEntryService.getHomeworkEntry(lessonId, teamId, episodeId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ResultCallback.goToLogin()
            } else if (ResultCallback.isForbidden(e.code())) {
                ResultCallback.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }
    
    override suspend fun fetchRolePlayEntry(
        lessonId: Int,
        teamId: Int,
        episodeId: Int
    ): ExerciseEntry {
        // Same arguments and service as fetchHomeworkEntry; only the endpoint differs.
        return try {
            exerciseEntryService.getRolePlayEntry(lessonId, teamId, episodeId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ResultCallback.goToLogin()
            } else if (ResultCallback.isForbidden(e.code())) {
                ResultCallback.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }
    
    /**
     * Fetches from the network through getPrestudyEntry. This class has no local cache for it.
     */
    override suspend fun fetchPrestudyEntry(
        lessonId: Int,
        teamId: Int,
        episodeId: Int
    ): ExerciseEntry {
        // Same three-id call as the homework and role-play entries, which lets a caller issue
        // these fetches side by side.
        return try {
            exerciseEntryService.getPrestudyEntry(lessonId, teamId, episodeId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ResultCallback.goToLogin()
            } else if (ResultCallback.isForbidden(e.code())) {
                ResultCallback.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }
    
    /**
     * fetchNoteEntry and fetchExtensionPracticeEntry take the same kind of parameters but call
     * getNote and getExtensionPractice respectively.
     */
    override suspend fun fetchNoteEntry(
        lessonId: Int,
        teamId: Int,
        episodeId: Int,
        noteId: Long
    ): ExerciseEntry {
        // noteId is a Long and is passed as the fourth argument after the three Int ids.
        return try {
            exerciseEntryService.getNote(lessonId, teamId, episodeId, noteId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ResultCallback.goToLogin()
            } else if (ResultCallback.isForbidden(e.code())) {
                ResultCallback.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }
    
    override suspend fun fetchExtensionPracticeEntry(
        lessonId: Int,
        teamId: Int,
        episodeId: Int,
        extensionPracticeId: Long
    ): ExerciseEntry {
        // extensionPracticeId is a Long, forwarded in the same position that noteId takes in
        // fetchNoteEntry.
        return try {
            exerciseEntryService.getExtensionPractice(lessonId, teamId, episodeId, extensionPracticeId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ResultCallback.goToLogin()
            } else if (ResultCallback.isForbidden(e.code())) {
                ResultCallback.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }
    
    override suspend fun fetchStageExamEntry(
        lessonId: Int,
        teamId: Int,
        stageReviewId: Int,
        stageExamId: String
    ): ExerciseEntry {
        // Unlike the episode-based entries, this call is keyed by stageReviewId, and its exam id
        // is a String rather than a number.
        return try {
            exerciseEntryService.getStageExam(lessonId, teamId, stageReviewId, stageExamId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ResultCallback.goToLogin()
            } else if (ResultCallback.isForbidden(e.code())) {
                ResultCallback.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }
    
    override suspend fun fetchKnowledgeReviewDetail(
        lessonId: Int,
        teamId: Int,
        stageReviewId: Int,
        knowledgeReviewId: String
    ): KnowledgeReviewDetail {
        // Uses the same exerciseEntryService and the same stage-review keys as
        // fetchStageExamEntry, but returns a KnowledgeReviewDetail instead of an ExerciseEntry.
        return try {
            exerciseEntryService.getKnowledgeReviewDetail(lessonId, teamId, stageReviewId, knowledgeReviewId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ResultCallback.goToLogin()
            } else if (ResultCallback.isForbidden(e.code())) {
                ResultCallback.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }
    
    /**
     * littleTeacherId is passed through unchanged as the Long argument of
     * getLittleTeacherExerciseDetail.
     */
    override suspend fun fetchLittleTeacherDetail(
        lessonId: Int,
        teamId: Int,
        episodeId: Int,
        littleTeacherId: Long
    ): LittleTeacherDetail {
        // The arguments are passed positionally; littleTeacherId is the only Long among them.
        return try {
            littleTeacherService.getLittleTeacherExerciseDetail(
                lessonId,
                teamId,
                episodeId,
                littleTeacherId
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                ResultCallback.goToLogin()
            } else if (ResultCallback.isForbidden(e.code())) {
                ResultCallback.notifyForbidden()
            }
            throw TutorApiException(e)
        } catch (e: Throwable) {
            throw TutorApiException(e)
        }
    }
    
    // Reads the per-user flag stored under the little teacher guide record.
    override val isReady: Boolean get() {
        // The current user id becomes the preference key, so each account on the device keeps its
        // own flag. For example, a user id of 42 reads and writes the key "42".
        val uid: String = UserHelper.getCurrentUserId().toString()
        // The store name must be identical here and in clearCache. If either string changed, reads
        // and writes would go to different stores and isReady would stay false.
        val store = PreferenceUtils.forName("littleTeacherGuideRecord")
        // The default of false means a user whose key has never been written reads as not ready.
        return store.getBoolean(uid, false)
    }
    
    // Sets the per-user flag in the little teacher guide record.
    override fun clearCache() {
        // The key is derived the same way as in isReady, so the write lands where isReady reads.
        val uid: String = UserHelper.getCurrentUserId().toString()
        val store = PreferenceUtils.forName("littleTeacherGuideRecord")
        // Only true is ever written in this class, so once a user's key is set, isReady returns
        // true for that user id from then on.
        store.putBoolean(uid, true)
    }
}
