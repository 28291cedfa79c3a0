/*
 * Drives a lesson-episode screen by loading an episode on a background task and, once onGetEpisode
 * receives it, attaching a team, requesting comments, and conditionally requesting keynote pages
 * and the report entry, with results going to the View. Requests are given closure objects built
 * with this presenter. Shared state includes the cached team, a lessonId that survives
 * instance-state saving, the reportEntry that onReportClicked needs, and lastEpisodeId, which
 * guards exit handling. onDestroy cancels any running task and releases the request.
 */
package com.bramenia.tutor.module.lessonepisode

import android.os.AsyncTask
import android.os.Bundle
import com.vallenix.tutor.common.model.BaseData
import com.bramenia.android.common.event.base.ApiRequest
import com.bramenia.android.common.util.CollectionUtils
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.android.mediator.FragmentRouter
import com.bramenia.tutor.infra.api.callback.CallbackWrapper
import com.bramenia.tutor.infra.api.callback.ErrorCallback
import com.bramenia.tutor.infra.api.callback.SuccessCallback
import com.bramenia.tutor.infra.api.helper.ResponseParser
import com.bramenia.tutor.infra.legacy.helper.CallBack
import com.bramenia.tutor.model.comment.Comment
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.model.common.episode.EpisodeStatus
import com.bramenia.tutor.model.common.lesson.Lesson
import com.bramenia.tutor.model.common.lesson.Team
import com.bramenia.tutor.module.episode.base.model.CommentQualification
import com.bramenia.tutor.module.lessonepisode.api.EpisodeReportDataApi
import com.bramenia.tutor.module.lessonepisode.api.EpisodeReportEntryApi
import com.bramenia.tutor.module.lessonepisode.api.KeynotePageApi
import com.bramenia.tutor.module.lessonepisode.api.LiveMarkApi
import com.bramenia.tutor.module.lessonepisode.api.StudentEpisodeApi
import com.bramenia.tutor.module.lessonepisode.helper.LessonEpisodeLoader
import com.bramenia.tutor.module.lessonepisode.model.KeynotePage
import com.bramenia.tutor.module.lessonhome.model.ReplayMark
import com.bramenia.tutor.module.lessonepisode.report.EpisodeReportData
import com.bramenia.tutor.module.lessonepisode.report.EpisodeReportEntry
import com.bramenia.tutor.module.offlinecache.api.lesson.OfflineLessonApi

open class LessonEpisodePresenter(view: LessonEpisodePresenter.View, episodeId: Int, lessonId: Int, team: Team?, lessonFlag: Boolean) : BasePresenter(episodeId) {

    /**
     * Released in onDestroy, so it must not be used after the presenter is destroyed.
     */
    internal val request: ApiRequest = ApiRequest("/event/outroom/course/lessonEpisode")
    internal val view: LessonEpisodePresenter.View = view
    /**
     * The in-flight episode load, which is cancelled before a new one starts and again on destroy.
     */
    private var task: AsyncTask<Void?, Int, Any?>? = null
    /**
     * Starts as the constructor value, or is filled by setupTeam from the first lesson that has a
     * team. Once it is non-null, it overrides the team on every episode passed to setupTeam.
     */
    private var team: Team? = team
    /**
     * Id of the last episode handled by onExitLivePlay.
     */
    private var lastEpisodeId: Int = 0
    /**
     * Result of isAfterDistributedClass when the episode has no lessons.
     */
    private val lessonFlag: Boolean = lessonFlag
    /**
     * onReportClicked does nothing while this is null.
     */
    internal var reportEntry: EpisodeReportEntry? = null

    /**
     * Mutable so that onRestoreSavedInstance can replace a zero value.
     */
    @JvmField
    internal var lessonId: Int = lessonId

    interface View {
        fun onReplayDataLoaded(episode: Episode, lessenPages: List<KeynotePage>?, episodeTrailCheckpoint: List<ReplayMark>?)
        fun onReportEntryLoaded(episodeReportEntry: EpisodeReportEntry?)
        fun openH5Report(url: String?)
        fun showComment(episode: Episode?, comment: Comment?, commentQualification: CommentQualification)
        fun openUrl(url: String, requestCode: Int, reportEntry: Episode?, shouldUseExternBrowser: Boolean?)
        fun showMessage(message: String?)
        fun showProgress()
        fun hideProgress()
        fun onReportDataLoaded(episodeReportData: EpisodeReportData, episode: Episode?)
    }

    /**
     * Parse target for getLessonSync, which uses only the lesson of the first element.
     */
    internal class LessonProduct private constructor() : BaseData() {
        var lesson: Lesson? = null
    }

    // Loads in the background; a load still running is cancelled first
    final override fun loadEpisode(episodeId: Int, resCallback: SuccessCallback<Episode>, errorCallback: ErrorCallback) {
        if (this.task != null) {
            this.task!!.cancel(true)
        }
        // The thread-pool executor lets this load run alongside other AsyncTasks instead of
        // waiting on the serial default.
        this.task = LessonEpisodePresenterClosure6(this, resCallback, errorCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    final override fun onGetEpisode(episode: Episode) {
        // Runs first because loadEpisodeReport reads episode.team to choose the teamId.
        setupTeam(episode)
        this.loadComment(episodeId)
        // Keynote pages load only for a completed episode whose replay data is ready, that passes
        // isAfterDistributedClass, and whose liveCategory does not have keynotes disabled.
        if (episode.status == EpisodeStatus.COMPLETED && episode.isReplayDataReady &&
                this@LessonEpisodePresenter.isAfterDistributedClass() && !FragmentRouter.getInstance().isKeynoteDisabled(episode.liveCategory)) {

            loadKeynotePages()
        }
        // A report is requested once the end time has passed and the episode did not fail.
        // Otherwise the view is told there is no entry.
        if (episode.endTime <= TimeUtils.now() && episode.status != EpisodeStatus.FAILED) {
            loadEpisodeReport(episode)
        } else {
            this.view.onReportEntryLoaded(null)
        }

    }

    final override fun onDestroy() {
        if (this.task != null) {
            this.task!!.cancel(true)
        }
        request.release()
    }

    final override fun onSaveInstance(outState: Bundle) {
        super.onSaveInstance(outState)
        outState.putInt("lessonId", lessonId)
    }

    // A lessonId given to the constructor wins over the saved one
    final override fun onRestoreSavedInstance(savedInstance: Bundle?) {
        super.onRestoreSavedInstance(savedInstance)
        if (savedInstance != null && lessonId == 0) {
            lessonId = savedInstance.getInt("lessonId")
        }
    }

    fun onReportClicked() {
        if (reportEntry == null) {
            return
        }
        // A native report fetches its data with teamId 0 when the episode has no team. Otherwise
        // only the H5 URL is passed to the view.
        if (reportEntry!!.nativeReportEnabled) {
            var teamId: Int = if (episode.team == null) {
                0
            } else {
                episode.team.id
            }
            val api = EpisodeReportDataApi(this.toString())
            api.enqueue(
                    api.serviceLazy.value.getEpisodeReportData(this.episodeId, lessonId, teamId),
                    LessonEpisodePresenterClosure(this))
        } else {
            view.openH5Report(reportEntry!!.h5ReportUrl)
        }
    }

    private fun loadComment(episodeId: Int) {
        loadComment(episodeId, LessonEpisodePresenterClosure11(this), LessonEpisodePresenterClosure12(this, episodeId))
    }

    private fun queryCommentQualification(episodeId: Int, callBack: CallBack) {
        this.commentApi.getCommentQualification(episodeId, CallbackWrapper(LessonEpisodePresenterClosure2(this, callBack),
                LessonEpisodePresenterClosure3(this, callBack), CommentQualification::class.java))
    }

    internal fun onGetComment(comment: Comment?, commentQualification: CommentQualification?) {
        commentService.showComment(episode, comment, commentQualification)
    }

    internal fun queryCommentQualification(comment: Comment?, episodeId: Int) {
        queryCommentQualification(episodeId, LessonEpisodePresenterClosure13(this, comment))
    }

    /**
     * Removes every lesson with the matching id, including duplicates, directly from the episode's
     * own list. It then asks the comment service, if there is one, to refresh. It returns early
     * when there is no episode or the list is empty.
     */
    fun removeHiddenLesson(lessonId: Int) {
        val episode = this.episode ?: return
        var lessons = episode.lessons
        if (CollectionUtils.isEmpty(lessons)) {
            return
        }

        val iterator = lessons.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().id == lessonId) {
                iterator.remove()
            }
        }
        val commentService = this.commentService
        commentService?.refreshEpisode(episode)
    }

    internal fun getLessonId(): Int {
        return this.lessonId
    }

    // Without lessons, the flag given to the constructor decides
    internal fun isAfterDistributedClass(): Boolean {
        val lessons = episode.lessons
        if (CollectionUtils.isEmpty(lessons)) {
            return lessonFlag
        }
        var lesson: Lesson? = null
        for (item in lessons) {
            if (item.id == lessonId) {
                lesson = item
                break
            }
        }
        if (lesson == null) {
            lesson = lessons[0]
        }
        return !lesson!!.isWithMentor || lesson.team != null
    }

    // Each completed episode is handled only once
    fun onExitLivePlay(completeEpisode: Episode, sumScore: Int) {
        // teamId falls back to 0 when the current episode has no team.
        val teamId: Int
        if (episode.team == null) {
            teamId = 0
        } else {
            teamId = episode.team.id
        }
        if (lastEpisodeId == completeEpisode.id) {
            return
        }
        lastEpisodeId = completeEpisode.id

        LessonEpisodeLoader.handleExitLivePlay(completeEpisode, lessonId, teamId, sumScore, this, LessonEpisodePresenterClosure4(this))
    }

    fun checkComment(completeEpisode: Episode) {
        LessonEpisodeLoader.checkComment(completeEpisode, this, LessonEpisodePresenterClosure5(this))
    }

    /**
     * A cached team wins. If there is none, the first lesson with a team supplies it and is also
     * cached for later episodes. When no lesson has a team, episode.team is left untouched.
     */
    private fun setupTeam(episode: Episode) {
        val team = this@LessonEpisodePresenter.team
        if (team != null) {
            episode.team = team
            return
        }
        if (!CollectionUtils.isEmpty(episode.lessons)) {
            for (lesson in episode.lessons) {
                if (lesson.team != null) {
                    this@LessonEpisodePresenter.team = lesson.team
                    episode.team = lesson.team
                    return
                }
            }
        }
    }

    private fun loadKeynotePages() {
        KeynotePageApi(this).getKeynotePages(episodeId, LessonEpisodePresenterClosure9(this))
    }

    /**
     * The already-fetched keynote pages are passed into the marks callback together with the
     * request.
     */
    internal fun loadMarks(episodeId: Int, keynotePages: List<KeynotePage>?) {
        LiveMarkApi(this.toString()).getLiveMarks(episodeId, LessonEpisodePresenterClosure10(this, keynotePages))
    }

    private fun loadEpisodeReport(episode: Episode) {
        // As in onReportClicked, 0 stands for an episode without a team.
        val teamId: Int
        if (episode.team == null) {
            teamId = 0
        } else {
            teamId = episode.team.id
        }
        EpisodeReportEntryApi(this.toString()).getReportEntry(episodeId, lessonId, teamId, LessonEpisodePresenterClosure8(this))
    }

    /**
     * Blocking fetch from the offline lesson API for this single episode id. It returns null when
     * there is no data or the parsed list is empty, and lets parse or fetch exceptions propagate.
     */
    @Throws(Exception::class)
    internal fun getLessonSync(): Lesson? {
        val lessonListData = OfflineLessonApi(this).fetch(arrayOf(episodeId))
        if (lessonListData != null) {
            val lessons = ResponseParser.parseList(lessonListData, LessonEpisodePresenterClosure7(this).type) as List<LessonProduct>?
            return if (CollectionUtils.isEmpty(lessons)) null else lessons!![0].lesson
        }
        return null
    }

    /**
     * Blocking request keyed by lessonId, episodeId and the current user's id from FragmentRouter.
     */
    internal fun getEpisodeSync(): Episode? {
        val api = StudentEpisodeApi(this.toString())
        return api.execute(api.serviceLazy.value.getEpisode(lessonId, episodeId, FragmentRouter.getInstance().getUserId()))
    }

}
