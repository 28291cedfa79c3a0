/*
 * Describes a list screen driven by a loader, with default display methods built on the views in
 * config. Loading, error and empty states each clear the adapter's footers and add the one state
 * view as the sole footer. Normal content puts the load-more footer back instead. Every display
 * method ends with finishLoading. Implementers supply bindLoader, showLoadMore, finishLoading and
 * config.
 */
package com.bramenia.tutor.infra.mvp.list

import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper
import com.bramenia.tutor.infra.mvp.view.MvpView
import com.bramenia.tutor.infra.widget.list.loader.ListAdapterLoader
import com.bramenia.tutor.infra.widget.list.view.ListStateView

interface ListView2<in Data>: MvpView {

    /**
     * loader 数据加载|更新
     */
    fun bindLoader(loader: ListAdapterLoader<out Data>)

    /**
     * 显示加载loading状态
     *  @param showLoadMoreLoading true 调用showLoadMore()   false调用finishLoading()
     *  @param forceShowLoading 强制显示loading状态,优先于showLoadMoreLoading
     */
    fun showListLoading(
        forceShowLoading: Boolean = false,
        showLoadMoreLoading: Boolean = true
    ) {

        // Forced loading disables pull-to-refresh, shows the state view in LOADING, and then calls
        // finishLoading. It overrides showLoadMoreLoading.
        if (forceShowLoading) {
            config.refreshLayout?.isEnabled = false

            config.listLoadingAdapter.clearFooters()
            config.listLoadingAdapter.addFooterView(config.listLoadingStateView.apply {
                setState(ListStateView.State.LOADING)
            })
            finishLoading()
        } else if (showLoadMoreLoading) {
            showLoadMore()
        } else {
            finishLoading()
        }
        // The load-more footer is unbound in every branch while loading.
        config.loadMoreFooter?.setBound(false)
    }

    /**
     * 显示错误状态
     * @param showErrorView true时清空footer并显示错误视图
     * @param showToast 是否提示错误信息
     * @param apiException 错误对象
     * @param retry 重试回调，为空时使用默认回调
     */
    fun showListError(
        showErrorView: Boolean = false,
        showToast: Boolean = true,
        apiException: NetApiException? = null,
        retry: (() -> Unit)? = null
    ) {
        // The refresh indicator always stops, even when no error view is shown.
        config.refreshLayout?.isRefreshing = false

        if (showErrorView) {
            // Pull-to-refresh stays disabled until showListContent enables it again.
            config.refreshLayout?.isEnabled = false
            config.loadMoreFooter?.setBound(false)
            config.listLoadingAdapter.clearFooters()
            config.listLoadingAdapter.addFooterView(config.listLoadingStateView.apply {
                // A null retry falls back to config.defaultRetryCallback.
                setReloadListener(retry ?: config.defaultRetryCallback)
                setState(ListStateView.State.ERROR)
            })
        }
        if (showToast) {
            ApiErrorHelper.showApiError(apiException)
        }
        finishLoading()
    }

    /**
     * 显示“加载更多”footer
     */
    fun showLoadMore()

    /**
     * 更新refreshLayout状态
     */
    fun finishLoading()

    /**
     * loader data变化， 更新列表视图
     * @param isEmpty true代表数据为空，显示emptyView
     */
    fun showListContent(
        isEmpty: Boolean = false,
        emptyDrawableRes: Int? = null,
        emptyString: CharSequence? = null,
        positionScale: Pair<Int, Int>? = null,
        hasMore: Boolean = true,
        enabled: Boolean = true
    ) {
        config.refreshLayout?.isRefreshing = false
        // Applying enabled here undoes the disabling done by the forced-loading and error-view
        // paths.
        config.refreshLayout?.isEnabled = enabled

        if (isEmpty) {
            config.loadMoreFooter?.setBound(false)
            config.listLoadingAdapter.clearFooters()

            // A null emptyDrawableRes falls back to config.defaultPosition, and a null emptyString
            // falls back to config.defaultEmptyHint.
            config.listLoadingAdapter.addFooterView(config.listLoadingStateView.apply {
                setEmptyContent(
                    emptyDrawableRes ?: config.defaultPosition,
                    emptyString ?: config.defaultEmptyHint
                )
                // A null scale uses the config default. For example, (3, 4) becomes
                // setEmptyWeights(3, 4).
                val positionScale = positionScale ?: config.defaultPositionScale
                setEmptyWeights(
                    positionScale.first,
                    positionScale.second
                )
                setState(ListStateView.State.EMPTY)
            })
        } else {
            config.listLoadingAdapter.clearFooters()
            // With no load-more footer configured, the footers stay empty after clearing.
            config.loadMoreFooter?.apply {
                setBound(hasMore)
                config.listLoadingAdapter.addFooterView(this)
            }
        }


        finishLoading()
    }

    val config: ListLoadingConfig
}
