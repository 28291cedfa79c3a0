/*
 * Presents a user's lesson product list through a lazily built loader that, once per refresh,
 * looks up whether the user has mentor view and uses that flag to pick between a repository-based
 * coroutine fetch and a callback-based ProductApi request. Both paths end in shared success and
 * error handlers, which log load quality and report to the loader's callbacks. On success they
 * also request renew info, the mentor QA entry and, the first time only, the filter entries. The
 * filter kept from that request adds its query map to later page requests, and refresh clears the
 * authority state so the next load resolves it again.
 */
package com.bramenia.tutor.module.mycourse.home

import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.api.base.BaseApi
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.ApiErrorHandler
import com.bramenia.tutor.infra.api.retrofit.ApiCallback
import com.bramenia.tutor.infra.api.retrofit.toApiError
import com.bramenia.tutor.infra.filter.model.MultiLevelFilter
import com.bramenia.tutor.infra.network.retrofit.ListEnvelope
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.infra.widget.list.loader.ListAdapterLoader
import com.bramenia.tutor.module.mycourse.LessonProductListRepository
import com.bramenia.tutor.module.mycourse.api.LessonRenewApiImpl
import com.bramenia.tutor.module.mycourse.api.ProductApi
import com.bramenia.tutor.module.mycourse.model.LessonProductListItem
import com.bramenia.tutor.module.mycourse.model.LessonRenewInfo
import com.bramenia.tutor.module.qa.model.MentorQAEpisode
import com.bramenia.tutor.module.qa.repository.MentorQARepository
import com.bramenia.tutor.module.qoecourse.QoECourseLogger
import com.bramenia.tutor.module.tutorialreplay.repository.TutorialReplayRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MyProductListPresenter(
        private val tutorialRepo: TutorialReplayRepository,
        private val mentorQARepo: MentorQARepository,
        private val lessonProductListRepo: LessonProductListRepository
) : ProductListPresenter {

    override lateinit var job: Job

    private val qoeLogger: QoECourseLogger by lazy {
        QoECourseLogger()
    }

    override val loader: ListAdapterLoader<LessonProductListItem> by lazy {
        object : ListAdapterLoader<LessonProductListItem>() {
            override fun load(keyword: String?,
                              limit: Int,
                              successCallback: ((List<LessonProductListItem>, String, Boolean) -> Unit)?,
                              errorCallback: ((NetApiException) -> Unit)?) {
                qoeLogger.onLoadStart()
                // The authority lookup and the page fetch run one after the other in a single
                // coroutine, so the fetch always sees the mentorView value that the lookup just
                // set.
                launch {
                    // the authority decides which API serves the list, so it is loaded once before fetching
                    try {
                        // If the lookup throws TutorApiException, the error is swallowed and
                        // authorityLoaded stays false. The page is then fetched through
                        // ProductApi, and the lookup is tried again on the next load.
                        if (!authorityLoaded) {
                            val authority = lessonProductListRepo.getAuthority()
                            this@MyProductListPresenter.mentorView = authority.mentorView
                            this@MyProductListPresenter.authorityLoaded = true
                        }
                    } catch (e: TutorApiException) {
                        // ignore
                    }

                    fetchProductListSuspend(keyword, limit, successCallback, errorCallback)
                }
            }
        }
    }

    /**
     * Both flags are cleared by refresh. Until a lookup succeeds, mentorView stays false and
     * isMentorView reports false.
     */
    private var authorityLoaded = false
    private var mentorView = false

    /**
     * The value the loader passes as keyword goes to the repository on the mentor path and is used
     * as the start cursor on the ProductApi path.
     */
    internal suspend fun fetchProductListSuspend(keyword: String?, limit: Int,
                                                 successCallback: ((List<LessonProductListItem>, String, Boolean) -> Unit)?,
                                                 errorCallback: ((NetApiException) -> Unit)?) = if (mentorView) {
        fetchProductListCoroutine(keyword, limit, successCallback, errorCallback)
    } else fetchProductList(keyword, limit, successCallback, errorCallback)

    private fun fetchProductList(startCursor: String?, limit: Int,
                                 successCallback: ((List<LessonProductListItem>, String, Boolean) -> Unit)?,
                                 errorCallback: ((NetApiException) -> Unit)?) {
        // Before the filter entries have arrived, filter is null, so the request carries a null
        // query map and the list is unfiltered.
        ProductApi(view).getProductList(startCursor, limit, filter?.toQueryMap(),
                object : BaseApi.Callback<ListEnvelope<LessonProductListItem>> {
                    override fun onSuccess(result: ListEnvelope<LessonProductListItem>) {
                        onFetchProductListSuccess(result.list, result.endCursor, successCallback)
                    }

                    override fun onError(error: NetApiException) {
                        onFetchProductListError(error, errorCallback)
                    }
                })
    }

    internal suspend fun fetchProductListCoroutine(keyword: String?, limit: Int,
                                                   successCallback: ((List<LessonProductListItem>, String, Boolean) -> Unit)?,
                                                   errorCallback: ((NetApiException) -> Unit)?) {
        try {
            val entry = lessonProductListRepo.fetchList(keyword, limit, filter?.toQueryMap())
            onFetchProductListSuccess(entry.list, entry.endCursor, successCallback)
        } catch (e: TutorApiException) {
            // The repository exception is wrapped in a NetApiException, so the coroutine path
            // shares the same error routing as the ProductApi path.
            onFetchProductListError(NetApiException(e.toApiError()), errorCallback)
        }
    }

    private fun onFetchProductListSuccess(list: List<LessonProductListItem>, endCursor: String, successCallback: ((List<LessonProductListItem>, String, Boolean) -> Unit)?) {
        qoeLogger.onLoadSuccess()
        // an end cursor of "0" means there is no further page
        successCallback?.invoke(list, endCursor, endCursor != "0")
        // These follow-up requests fire after every successful page, not only the first one. Only
        // fetchFilterIfNeeded skips its work once a filter is held.
        fetchRenewInfo()
        fetchMentorQAEntry()
        fetchFilterIfNeeded()
    }

    private fun onFetchProductListError(error: NetApiException, errorCallback: ((NetApiException) -> Unit)?) {
        qoeLogger.onLoadFail()
        // Error codes are checked in order: 401 goes to the unauthorized handler, and global
        // errors go to the global handler. Neither reaches errorCallback, so for example a 401
        // never lets the loader show its own error state.
        if (error.code == 401) {
            ApiErrorHandler.handleUnauthorized()
        } else if (ApiErrorHandler.isGlobalError(error.code)) {
            ApiErrorHandler.handleGlobalError()
        } else {
            errorCallback?.invoke(error)
        }
    }

    private fun fetchRenewInfo() {
        // The API host is read from the view at call time, and the result reaches the view only if
        // one is still attached.
        LessonRenewApiImpl(view?.getApiHost()).getRenewInfo(object : ApiCallback<List<LessonRenewInfo>> {
            override fun onSuccess(result: List<LessonRenewInfo>) {
                view?.updateRenewInfo(result)
            }
        })
    }

    override fun shouldShowTutorialReplayEntry(): Boolean {
        // The config flag is checked first, so the repository is not consulted when the feature is
        // disabled.
        if (!ServiceLocator.getConfigService().isTutorialReplayEnabled()) {
            return false
        }
        return tutorialRepo.hasTutorialReplay()
    }

    override fun fetchMentorQAEntry() {
        // Runs on the main dispatcher, independent of the presenter's job. A NetApiException
        // leaves the displayed entry unchanged.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val entry = mentorQARepo.getEntry()
                view?.updateMentorQAEntry(entry)
            } catch (e: NetApiException) {
                // ignore
            }
        }
    }

    override var view: IMyProductListView? = null
    private var filter: MultiLevelFilter? = null

    private fun fetchFilterIfNeeded() {
        // Once a filter has been received it is kept for the life of the presenter. Neither
        // refresh nor a filter reset fetches it again.
        if (filter != null) {
            return
        }
        ProductApi(view).getFilterEntries(object : BaseApi.Callback<MultiLevelFilter> {
            override fun onSuccess(result: MultiLevelFilter) {
                filter = result
                view?.showFilter(filter)
            }
        })
    }

    override fun refreshMentorQAEntry(mentorQAEpisode: MentorQAEpisode) {
        view?.updateMentorQAEntry(mentorQAEpisode)
    }

    override fun needShowMentorQAMenu(): Boolean {
        return mentorQARepo.hasMentorQA()
    }

    override fun needShowMentorQAUserGuide(): Boolean {
        return !mentorQARepo.isUserGuideShowed()
    }

    override fun setMentorQAUserGuideShowed() {
        mentorQARepo.setUserGuideShowed()
    }

    override fun isMentorView(): Boolean {
        return mentorView
    }

    /**
     * Options are reset in place and shown before refresh, so the reload sends the reset query
     * map.
     */
    override fun resetFilterOptions() {
        filter?.resetAllOptions()
        view?.showFilter(filter)
        qoeLogger.onFilterReset()
        refresh()
    }

    override fun refresh() {
        // Clearing both flags makes the next load repeat the authority lookup, and the list route
        // falls back to ProductApi until that lookup succeeds.
        this.authorityLoaded = false
        this.mentorView = false
        loader.reset()
    }

    override fun refreshSingleLessonProduct(lessonId: Int) {
        // The repository refetches the item, and the view is told only the lesson id. A
        // TutorApiException skips that notification.
        launch {
            try {
                lessonProductListRepo.fetchSingleItem(lessonId)
                view?.onItemUpdated(lessonId)
            } catch (e: TutorApiException) {
                // ignore
            }
        }
    }

    override fun onDestroy() {
        qoeLogger.onDestroy()
    }
}
