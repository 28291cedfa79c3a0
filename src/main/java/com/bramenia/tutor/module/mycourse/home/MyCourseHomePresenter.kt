/*
 * Fetches the student's lesson products in pages of PAGE_SIZE through ProductApi and hands them to
 * HomeAspect, keeping the next page's cursor and a flag that stops overlapping page requests. load
 * starts over: it clears the cursor and flag, shows loading, and sends both the first page request
 * and a coroutine that reads the mentor-view flag through the Retrofit service. onDestroy cancels
 * that coroutine scope.
 */
package com.bramenia.tutor.module.mycourse.home

import com.android.volley.Request
import com.google.gson.reflect.TypeToken
import com.bramenia.tutor.infra.api.base.ApiClient
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.helper.JsonHelper
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.module.mycourse.api.LessonProductListService
import com.bramenia.tutor.module.mycourse.api.ProductApi
import com.bramenia.tutor.module.mycourse.model.LessonProductListItem
import com.vallenix.tutor.base.mvp.presenter.BasePresenter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Presenter of the my-courses tab: the signed-in student's lesson products, page by page, and
 * whether the student sees the mentor's view (which the calendar is opened with).
 */
class MyCourseHomePresenter(private val view: HomeAspect) : BasePresenter() {

    /**
     * Built on first use, with this presenter passed in.
     */
    private val productApi: ProductApi by lazy { ProductApi(this) }

    private val productService: LessonProductListService by lazy {
        RetrofitClient.create(LessonProductListService::class.java)
    }

    private val scope = MainScope()

    /** Whether the student sees the mentor's view: the calendar page's parameter. */
    var calendarParams: Boolean = false
        private set

    /** The cursor of the next page; null when there is none. */
    private var nextCursor: String? = null
    private var loadingMore = false

    /** Loads the first page of products (and the student's view of them). */
    fun load() {
        invalidate()
        nextCursor = null
        // Cleared along with the cursor, so the new list starts with no page marked as in flight.
        loadingMore = false
        view.showLoading()
        loadAuthority()
        requestProducts(null)
    }

    fun refresh() = load()

    /** Loads the next page, when there is one. */
    fun loadMore() {
        // No cursor means the last page has arrived; a request that is still running means this
        // scroll event is dropped rather than sent twice.
        val cursor = nextCursor ?: return
        if (loadingMore) {
            return
        }
        loadingMore = true
        requestProducts(cursor)
    }

    private fun loadAuthority() {
        scope.launch {
            try {
                // MainScope runs on the main thread, so the assignment happens there; any
                // exception leaves the earlier value in place.
                calendarParams = productService.getUserOperateAuthority().mentorView
            } catch (e: Exception) {
                // without an answer the student's own view is kept
            }
        }
    }

    private fun requestProducts(cursor: String?) {
        productApi.getProducts(cursor, PAGE_SIZE, emptyMap(), object : ApiClient.ResultListener<ApiResponse> {
            override fun onSuccess2(request: Request<ApiResponse>?, response: ApiResponse?) {
                loadingMore = false
                // The product list is parsed from the response's data field.
                val products = JsonHelper.parseListField<LessonProductListItem>(
                    response?.data, object : TypeToken<List<LessonProductListItem>>() {}.type
                )
                val end = JsonHelper.getString(response, "0", "endCursor")
                // An empty, null or "0" endCursor ends paging; for example, "0" sets nextCursor to
                // null, so loadMore returns at once.
                nextCursor = if (end.isNullOrEmpty() || end == "0") null else end
                // Any page fetched with a cursor is added to the list; the first page replaces it.
                view.showProducts(products, cursor != null)
            }

            override fun onFailure(request: Request<ApiResponse>?, exception: NetApiException) {
                loadingMore = false
                // A failed later page is dropped without a message; the rows stay, and the next
                // scroll to the end retries with the same cursor.
                if (cursor == null) {
                    view.showError(exception)
                }
            }
        })
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
