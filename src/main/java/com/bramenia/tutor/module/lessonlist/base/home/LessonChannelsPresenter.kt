/*
 * Drives LessonChannelsFragment. load checks the grade, and loadChannels fetches the channels and
 * then the user's choice. Once the fragment has built its tabs, it calls reload. reload and
 * loadMore share requestLessons, whose answer sets nextCursor and hands the page to showLessons,
 * and loadingMore keeps repeated scroll callbacks from sending a page twice.
 */
package com.bramenia.tutor.module.lessonlist.base.home

import com.android.volley.Request
import com.google.gson.reflect.TypeToken
import com.bramenia.tutor.infra.api.base.ApiClient
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.ErrorListener
import com.bramenia.tutor.infra.api.callback.SuccessOnlyCallback
import com.bramenia.tutor.infra.api.callback.ValueCallback2
import com.bramenia.tutor.infra.api.helper.JsonHelper
import com.bramenia.tutor.infra.gradeselect.GradeSelectCallback
import com.bramenia.tutor.infra.model.user.Grade
import com.bramenia.tutor.model.common.lesson.LessonListItem
import com.bramenia.tutor.module.lessonlist.base.api.LessonListService
import com.bramenia.tutor.module.lessonlist.home.model.LessonChannel
import com.vallenix.tutor.base.mvp.presenter.BasePresenter

/**
 * Presenter of the courses tab: loads the channels of the user's study phase and grade (through
 * [HomeContract.HomeModel]), the channels the user chose to show, and the homepage lessons of the
 * channel whose tab is checked, page by page.
 */
class LessonChannelsPresenter(private val view: LessonChannelsFragment) : BasePresenter() {

    /**
     * The repository gets this presenter; grade, phase and stored choices all come through it.
     */
    private val model: HomeContract.HomeModel = LessonChannelRepository(this)

    private val lessonApi: LessonListService by lazy { LessonListService(this) }

    /** Every channel of the phase and grade, as last loaded. */
    var channels: List<LessonChannel> = emptyList()
        private set

    /** The channel ids the user chose to show (empty: the server's defaults, all shown). */
    var selectedChannelIds: List<Int> = emptyList()
        private set

    /** The cursor of the next lesson page; null when there is none. */
    private var nextCursor: String? = null
    /**
     * Set while a later page is in flight and cleared by either answer.
     */
    private var loadingMore = false

    /**
     * Loads the channels, then the lessons of the checked channel; while the grade is not set, the
     * grade is asked for first and the channels of the chosen one are loaded.
     */
    fun load() {
        val grade = model.getGrade()
        // A missing or unset grade is asked for first, and the channels then load from the
        // dialog's callback.
        if (!model.isGradeSet() || grade == null) {
            view.showGradeSelector(grade, object : GradeSelectCallback {
                override fun onGradeSelected(grade: Grade) = loadChannels(grade)

                override fun onGradeError(error: String?, exception: NetApiException?) {
                    // cancelled (empty error, no exception) with a valid grade: that grade's channels
                    val current = model.getGrade()
                    if (error.isNullOrEmpty() && exception == null && Grade.isValid(current)) {
                        loadChannels(current!!)
                    } else {
                        view.showMessage(error)
                    }
                }
            })
            return
        }
        loadChannels(grade)
    }

    private fun loadChannels(grade: Grade) {
        view.showGrade(grade)
        view.showLoading()
        val phase = model.getStudyPhase()
        model.fetchLessonChannels(phase, grade, ValueCallback2 { all ->
            channels = all ?: emptyList()
            // The choice is fetched only after the channels arrive, so the view gets both in one
            // call.
            model.fetchLessonIds(phase, ValueCallback2 { ids ->
                selectedChannelIds = ids ?: emptyList()
                // Stored locally so that a later failed fetch can fall back to it.
                model.saveSelectedLessonIds(selectedChannelIds)
                view.showChannelsWithLessons(channels, selectedChannelIds)
            }, ErrorListener {
                // without the user's choice, the stored one (or all channels) are shown
                selectedChannelIds = model.getSelectedLessonIds() ?: emptyList()
                view.showChannelsWithLessons(channels, selectedChannelIds)
                true
            })
        }, ErrorListener { e ->
            view.showError(e)
            true
        })
    }

    /** Same as [load]: what a pull to refresh asks for. */
    fun refresh() = load()

    /** Loads the first page of lessons of the channel whose tab is checked. */
    fun reload() {
        val channel = view.currentChannel ?: return
        val grade = model.getGrade() ?: return
        invalidate()
        // Cleared so that loadMore waits for the new first page's endCursor.
        nextCursor = null
        loadingMore = false
        view.showLoading()
        requestLessons(channel, grade, null)
    }

    /** Loads the next page of the checked channel's lessons, when there is one. */
    fun loadMore() {
        // Null before the first page answers and after the last one, so in either case no page is
        // asked for.
        val cursor = nextCursor ?: return
        if (loadingMore) {
            return
        }
        val channel = view.currentChannel ?: return
        val grade = model.getGrade() ?: return
        loadingMore = true
        requestLessons(channel, grade, cursor)
    }

    private fun requestLessons(channel: LessonChannel, grade: Grade, cursor: String?) {
        lessonApi.homepageLessons(cursor, PAGE_SIZE, channel.id, grade.id, object : ApiClient.ResultListener<ApiResponse> {
            override fun onSuccess2(request: Request<ApiResponse>?, response: ApiResponse?) {
                loadingMore = false
                val lessons = JsonHelper.parseListField<LessonListItem>(
                    response?.data, object : TypeToken<List<LessonListItem>>() {}.type
                )
                val end = JsonHelper.getString(response, "0", "endCursor")
                // An empty or "0" endCursor ends paging: "40" is sent as the next cursor, while
                // "0" gives null and loadMore stops.
                nextCursor = if (end.isNullOrEmpty() || end == "0") null else end
                // A page sent with a cursor is appended; the first page replaces the list.
                view.showLessons(lessons, cursor != null, nextCursor != null)
            }

            override fun onFailure(request: Request<ApiResponse>?, error: NetApiException) {
                loadingMore = false
                // A failed first page shows the error status. A failed later page only shows a
                // message and keeps the rows and nextCursor, so the next scroll to the end asks
                // for the same page.
                if (cursor == null) {
                    view.showError(error)
                } else {
                    view.showMessage(error.message ?: "")
                }
            }
        })
    }

    /** Saves the channels that the user chose to show, then loads again. */
    fun saveChannels(ids: List<Int>) {
        val phase = model.getStudyPhase()
        // Saved for the study phase first. Only on success is the choice stored locally and load
        // run, so a failure leaves the tabs as they were.
        model.saveLessonIdsForPhase(ids, phase, SuccessOnlyCallback({
            model.saveSelectedLessonIds(ids)
            load()
        }, ErrorListener { e ->
            view.showMessage(e.message ?: "")
            true
        }))
    }

    /** The top bar's back: leaves the page. */
    fun onBack() {
        // Goes through the activity's back handling; with no activity, nothing happens.
        view.activity?.onBackPressed()
    }

    companion object {
        /**
         * The number of lessons asked for per page.
         */
        const val PAGE_SIZE = 20
    }
}
