/*
 * Drives a screen that lists the user's lesson products. Attaching a view fetches the filter
 * categories once, and fetches the mentor Q&A entry and the renew entry on every attach. Each
 * result is pushed to the view when it arrives. Product pages load in coroutines launched on the
 * main dispatcher through a repository that is created on first use and then reused. After each
 * page, the presenter stores that repository's cursor in `timestamp`, and later page requests and
 * the has-more check read it. The nested callback classes hold the presenter and write back into
 * its view or its `filter`.
 */
package com.bramenia.tutor.module.mycourse.home

import com.android.volley.Request
import com.google.gson.reflect.TypeToken
import com.bramenia.tutor.infra.api.base.ApiClient
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.callback.DataHandler
import com.bramenia.tutor.infra.api.callback.ResultCallback
import com.bramenia.tutor.infra.api.helper.JsonHelper
import com.bramenia.tutor.infra.api.retrofit.ApiCallback
import com.bramenia.tutor.infra.api.retrofit.RetrofitApiError
import com.bramenia.tutor.infra.filter.model.FilterEntry
import com.bramenia.tutor.infra.filter.model.MultiLevelFilter
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.module.mycourse.LessonProductListRepository
import com.bramenia.tutor.module.mycourse.RenewEntry
import com.bramenia.tutor.module.mycourse.model.LessonProductListItem
import com.bramenia.tutor.module.qa.repository.MentorQARepository
import com.bramenia.tutor.module.tracking.EventTimer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyProductListPresenter : BasePresenter<MyProductListView>() {

    /**
     * Time in milliseconds of the last load that passed the throttle in loadLessonProductList.
     * Calls that get throttled do not update it.
     */
    private var lastLoadProductTime: Long = 0
    private var filter: MultiLevelFilter? = null
    private var lessonProductListRepo: LessonProductListRepository? = null
    private var mentorQARepoInstance: MentorQARepository? = null
    /**
     * Paging cursor copied from the repository after each page that loads. It stays null until the
     * first success, and `toString()` on null gives the string "null".
     */
    private var timestamp: String? = null

    /**
     * Creates the repository on first access and returns that same instance on every later access.
     */
    private val mentorQARepo: MentorQARepository
        get() {
            if (mentorQARepoInstance == null) {
                mentorQARepoInstance = MentorQARepository()
            }
            return mentorQARepoInstance!!
        }

    /**
     * Skips the filter fetch while a filter is cached from an earlier result, so reattaching
     * reuses it. Q&A and renew data are fetched again on every attach.
     */
    override fun attachView(view: MyProductListView?) {
        super.attachView(view)
        if (filter == null) {
            getFilterList()
        }
        loadMentorQa()
        loadRenew()
    }

    private fun loadMentorQa() {
        launch(Dispatchers.Main, block = MentorQaLoader(this))
    }

    /**
     * Keeps one repository so paging state such as `hasMore()` and `timeStamp` carries across
     * calls.
     */
    private fun getLessonProductListRepo(): LessonProductListRepository {
        return if (this.lessonProductListRepo == null) {
            LessonProductListRepository().also {
                this.lessonProductListRepo = it
            }
        } else this.lessonProductListRepo!!
    }

    private fun loadRenew() {
        RenewRepository.fetchMyCourseRenewEntry(
            RenewEntryCallback(this).usingView(getView())
        )
    }

    fun getFilterList() {
        FilterRepository.fetchMyCourseProductCategory(
            FilterListCallback(this).usingView(
                getView()
            )
        )
    }

    fun loadLessonProductList() {
        val t = System.currentTimeMillis()
        // A call that arrives within MIN_LOAD_TIME_INTERVAL ms of the last accepted call returns
        // at once. The window is always measured from the last accepted call, not from the
        // rejected one.
        if (t - lastLoadProductTime < NetApiConstants.MIN_LOAD_TIME_INTERVAL) {
            return
        }
        lastLoadProductTime = t
        // Builds a new EventTimer tagged with the current cursor. Before the first page loads, the
        // tag value is "null".
        MyCoursesRequestFactory.createRequest().changeFilter("timestamp", timestamp.toString())

        launch(Dispatchers.Main) {
            try {
                // Suspends until the repository returns the page. A TutorApiException skips the
                // view updates below and goes to showProductListError.
                val register = getLessonProductListRepo().fetchLessonProductList()
                getView()?.showAppendingQuestionBtn(true)
                getView()?.showProductList(register, getLessonProductListRepo().hasMore())
                // The cursor is updated only after the view has the page, so a failed load keeps
                // the previous cursor.
                timestamp = getLessonProductListRepo().timeStamp
            } catch (e: TutorApiException) {
                getView()?.showProductListError(e)
            }
        }
    }

    fun updateOrRemoveProductListItem(index: Int) {
        MyCoursesRequestFactory.createRequest().changeFilter("timestamp", timestamp.toString())

        // An index of -1 means there is no item to refresh. The timer is created before this check
        // either way.
        if (index == -1) {
            return
        }
        launch(Dispatchers.Main, block = LessonProductItemLoader(this, index))
    }

    private fun handleProductListError(
        error: NetApiException,
        onError: ((error: NetApiException) -> Unit)?
    ) {
        // A null handler drops the error with no other effect.
        onError?.let { it(error) }
    }

    private fun handleProductListSuccess(
        ret: List<LessonProductListItem>,
        timestamp: String,
        onSuccess: ((List<LessonProductListItem>, String, Boolean) -> Unit)?
    ) {
        if (onSuccess != null) {
            // hasMore is true when the response cursor differs from the stored one. For example,
            // stored "42" with response "42" gives false. Stored null with the fallback "0" gives
            // true.
            val hasMore = this.timestamp != timestamp
            onSuccess(ret, timestamp, hasMore)
        }
    }

    /**
     * Parses the response's `data` as a list of FilterEntry and turns it into the presenter's
     * MultiLevelFilter.
     */
    internal class FilterListCallback(private val presenter: MyProductListPresenter) :
        ResultCallback<List<FilterEntry>>() {

        object FilterListParser : DataHandler.DataParser<List<FilterEntry>> {

            override fun parse(data: ApiResponse): List<FilterEntry>? {
                return parseFilterList(data)
            }

            fun parseFilterList(data: ApiResponse): List<FilterEntry> {
                return JsonHelper.parseList(
                    data.data, object : TypeToken<List<FilterEntry>>() {}.type
                )
            }
        }

        override fun getParser(): DataHandler.DataParser<List<FilterEntry>> {
            return FilterListCallback.FilterListParser
        }

        override fun onResult(result: List<FilterEntry>) {
            super.onResult(result)
            // Replaces any earlier filter. Linkage is switched off before the view sees it, and
            // the now non-null filter stops later attaches from fetching again.
            presenter.filter = MultiLevelFilter(result)
            presenter.filter?.isLinkageEnabled = false
            presenter.getView()?.showFilter(presenter.filter)
        }
    }

    private class MentorQaLoader(private val presenter: MyProductListPresenter) :
        suspend (CoroutineScope) -> Unit {

        /**
         * On a TutorApiException, neither the Q&A show flag nor the view is updated.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            try {
                val entry = presenter.mentorQARepo.fetchEntry()
                presenter.mentorQARepo.setShowEntry(entry.showEntry)
                presenter.getView()?.showEpisode(entry.mentorQAEpisode)
            } catch (e: TutorApiException) {
            }
        }
    }

    /**
     * Volley-style callback that hands the parsed list and cursor to the presenter's success or
     * error path.
     */
    class LessonProductListCallback(
        private val presenter: MyProductListPresenter,
        private val successCallback: ((List<LessonProductListItem>, String, Boolean) -> Unit)?,
        private val errorCallback: ((error: NetApiException) -> Unit)?
    ) : ApiClient.ResponseCallback<ApiResponse> {

        override fun onResponse(request: Request<ApiResponse>?, response: ApiResponse?) {
            // The cursor falls back to "0" when the response carries none
            val endCursor = response?.data?.asJsonObject?.get("endCursor")?.asString ?: "0"
            // The list is parsed from the same `data` element that the cursor was read from.
            val list = JsonHelper.parseNullableList<LessonProductListItem>(
                response?.data, object : TypeToken<List<LessonProductListItem>>() {}.type
            )
            presenter.handleProductListSuccess(list, endCursor, successCallback)
        }

        override fun onError(request: Request<ApiResponse>?, error: NetApiException) {
            presenter.handleProductListError(error, errorCallback)
        }
    }

    private class RenewEntryCallback(private val presenter: MyProductListPresenter) :
        ApiCallback<RenewEntry>() {

        override fun onSuccess(result: RenewEntry) {
            presenter.getView()?.showRenew(result)
        }

        override fun onError(apiError: RetrofitApiError) {
            // A failed request is shown as a null renew entry.
            presenter.getView()?.showRenew(null)
        }
    }

    /**
     * Can be called as a function or through createRequest, and each call returns a new EventTimer
     * for the my-courses event path.
     */
    object MyCoursesRequestFactory : () -> EventTimer {

        override fun invoke(): EventTimer {
            return createRequest()
        }

        fun createRequest(): EventTimer {
            return EventTimer("/event/outroom/course/myCourses")
        }
    }

    private class LessonProductItemLoader(
        private val presenter: MyProductListPresenter,
        private val index: Int
    ) : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) {
            try {
                // Fetches the item at `index` and hands it to the view under that same index. An
                // error code other than 403 leaves the view untouched.
                val register = presenter.getLessonProductListRepo().fetchLessonProductItem(index)
                presenter.getView()?.updateOrRemoveProductListItem(index, register)
            } catch (e: TutorApiException) {
                // A 403 updates the item without new data
                if (e.code == 403) {
                    presenter.getView()?.updateOrRemoveProductListItem(index)
                }
            }
        }
    }

}
