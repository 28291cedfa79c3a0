/*
 * A base class for paged list loading: refresh and loadMore share one load path, and subclasses
 * supply pages through fetchPage. A load is refused while loading or while an earlier request has
 * not reported back. Interceptors may cancel a load before fetching. Results go to listener lists
 * along with whether this was a load-more, whether it is the first load and whether more pages
 * exist. The token returned with each page is passed to the next loadMore, and refresh clears it.
 */
package com.vallenix.tutor.infra.list.loader

import com.vallenix.tutor.api.base.NetApiException

/**
 * 列表加载器
 */
abstract class ListAdapterLoader<T> {
    /**
     * Only subclasses set this; while true, new loads are refused and fetch results are dropped.
     */
    var loading: Boolean = false
        protected set
    /**
     * Set before interceptors run and cleared only by interceptor cancellation or a callback that
     * arrives while loading is false.
     */
    private var inFlight: Boolean = false
    private var pageToken: String? = null
    /**
     * Cleared only after a successful page reaches the listeners; errors leave it true.
     */
    private var isFirstLoad: Boolean = true
    private val loadInterceptors: MutableList<(isLoadMore: Boolean, isFirst: Boolean) -> Boolean> = mutableListOf()
    private val successListeners: MutableList<(result: List<T>, isLoadMore: Boolean, isFirst: Boolean, hasMore: Boolean) -> Unit> = mutableListOf()
    private val errorListeners: MutableList<(isLoadMore: Boolean, isFirst: Boolean, e: NetApiException) -> Unit> = mutableListOf()

    /**
     * 为加载请求预处理，如果返回 true 则请求取消
     */
    fun addLoadInterceptor(listener: ((isLoadMore: Boolean, isFirst: Boolean) -> Boolean)) {
        loadInterceptors.add(listener)
    }

    fun addSuccessListener(listener: (result: List<T>, isLoadMore: Boolean, isFirst: Boolean, hasMore: Boolean) -> Unit) {
        successListeners.add(listener)
    }

    fun addErrorListener(listener: (isLoadMore: Boolean, isFirst: Boolean, e: NetApiException) -> Unit) {
        errorListeners.add(listener)
    }

    /**
     * 加载下一页数据
     */
    fun loadMore(): Boolean {
        return load(true)
    }

    /**
     * 加载第一页，重置表示从头开始，未必是重新请求
     */
    fun refresh(): Boolean {
        return load(false)
    }

    private fun load(isLoadMore: Boolean): Boolean {
        if (loading) {
            return false
        }
        if (inFlight) {
            return false
        }
        if (!isLoadMore) {
            pageToken = null
        }
        inFlight = true

        // Captured before interceptors run, so every interceptor sees the same value.
        val interceptorIsFirst = isFirstLoad
        loadInterceptors.forEach {
            // A stopping interceptor clears inFlight before returning, so later loads can still
            // start.
            if (it(isLoadMore, interceptorIsFirst)) {
                inFlight = false
                return false
            }
        }

        // Page size is fixed at 20, and a refresh passes a null token.
        fetchPage(pageToken, 20, { items, pageToken, isLastPage ->
            if (loading) {
                return@fetchPage
            }
            inFlight = false
            this.pageToken = pageToken

            successListeners.forEach {
                // Listeners still see isFirstLoad as true for the first successful page, because
                // it is cleared only after they run.
                it(items, isLoadMore, isFirstLoad, !isLastPage)
            }
            if (isFirstLoad) {
                isFirstLoad = false
            }
        }, { e ->
            if (loading) {
                return@fetchPage
            }
            inFlight = false
            errorListeners.forEach {
                it(isLoadMore, isFirstLoad, e)
            }
        })

        // True means a fetch was started, not that it succeeded.
        return true
    }

    /**
     * 分页加载
     *
     * @param pageToken 无则传 null
     * @param pageSize  分页大小
     * @param onSuccess list 列表元素，pageToken 下一页拉取凭证
     */
    protected abstract fun fetchPage(
        pageToken: String?,
        pageSize: Int,
        onSuccess: ((list: List<T>, pageToken: String?, isLastPage: Boolean) -> Unit)?,
        onError: ((e: NetApiException) -> Unit)?
    )
}
