/*
 * Drives paged loading of a list: load() restarts from the first page and loadMore() continues
 * from the stored page token, both passing through startLoad to the subclass's fetchPage. Private
 * flags allow one request at a time and let markFinished stop all later loads and callbacks.
 * Before-load listeners can veto a request, and success and error listeners then receive the
 * outcome.
 */
package com.bramenia.tutor.infra.widget.list.loader

import com.bramenia.tutor.infra.api.base.NetApiException

abstract class ListAdapterLoader<T> : ILoadMore {

    /**
     * Token from the last successful fetch; load() clears it and loadMore() sends it.
     */
    private var pageToken: String? = null

    private var isLoading = false
    private var finished = false
    /**
     * True until the first successful fetch, then false for good; listeners receive it as their
     * first flag.
     */
    private var hasMore = true

    private val beforeLoadListeners = mutableListOf<(refresh: Boolean, first: Boolean) -> Boolean>()
    private val successListeners = mutableListOf<(data: List<T>, refresh: Boolean, first: Boolean, hasMore: Boolean) -> Unit>()
    private val errorListeners = mutableListOf<(refresh: Boolean, first: Boolean, error: NetApiException?) -> Unit>()


    /**
     * 加载列表的第一页数据
     */
    fun load(pageSize: Int = 20): Boolean {
        return startLoad(pageSize, false)
    }

    /**
     * 加载更多
     */
    override fun loadMore(pageSize: Int): Boolean {
        return startLoad(pageSize, true)
    }

    private fun startLoad(pageSize: Int, refresh: Boolean): Boolean {
        // A finished loader, or one with a request in flight, returns false without calling any
        // listener.
        if (finished || isLoading) {
            return false
        }
        // Here refresh is false for load() and true for loadMore(), so only load() restarts from
        // page one.
        if (!refresh) {
            pageToken = null
        }
        isLoading = true

        // The first listener returning true cancels the request, skips later listeners and clears
        // isLoading.
        beforeLoadListeners.forEach {
            if (it(refresh, hasMore)) {
                isLoading = false
                return false
            }
        }


        fetchPage(pageToken, pageSize, { data, newPageToken, hasMore ->
            if (finished) {
                return@fetchPage
            }
            isLoading = false
            pageToken = newPageToken

            successListeners.forEach {
                // E.g. the first success passes first = true, then the flag below flips, so a
                // later loadMore reports first = false; the last argument is the fetch's own
                // hasMore.
                it(data, refresh, this.hasMore, hasMore)
            }

            if (this.hasMore) {
                this.hasMore = false
            }
        }) { e ->
            if (finished) {
                return@fetchPage
            }
            isLoading = false

            errorListeners.forEach {
                it(refresh, hasMore, e)
            }
        }

        // True only means the fetch started, not that it succeeded.
        return true

    }


    /**
     * @param pageToken 用于分页的 token，第一页可以传入空。返回的 pageToken 可以作为下一页的参数。
     * @param pageSize 每页的条数
     * @param success 回调，用于通知上游数据已经拉取成功，并返回了数据
     * @param error 回调，用于通知上游数据拉取失败，并提供错误信息
     */
    abstract fun fetchPage(
            pageToken: String?,
            pageSize: Int,
            success: ((data: List<T>, pageToken: String?, hasMore: Boolean) -> Unit)?,
            error: ((error: NetApiException?) -> Unit)?
    )

    /**
     * 加载之前的回调，用于通知外部列表数据将要开始加载
     * @param [listener] 返回 true 则取消本次请求
     */
    fun addBeforeLoadListener(listener: (refresh: Boolean, first: Boolean) -> Boolean) {
        beforeLoadListeners += listener
    }

    fun clearBeforeLoadListeners() {
        beforeLoadListeners.clear()
    }


    fun addSuccessListener(listener: (data: List<T>, refresh: Boolean, first: Boolean, hasMore: Boolean) -> Unit) {
        successListeners += listener
    }

    fun clearSuccessListeners() {
        successListeners.clear()
    }

    fun addErrorListener(errorListener: (refresh: Boolean, first: Boolean, error: NetApiException?) -> Unit) {
        errorListeners += errorListener
    }

    fun clearErrorListeners() {
        errorListeners.clear()
    }

    /**
     * After this, every load or loadMore returns false and pending results are ignored.
     */
    fun markFinished() {
        this.finished = true
    }

}
