/*
 * Holds the views that ListView2's default methods share for one list screen: an optional refresh
 * layout, an optional load-more footer, the adapter whose footers carry state, and the state view.
 * It also holds the empty-state defaults and a retry callback. setupLoader connects the footer to
 * the recycler view and loader and routes pull-to-refresh to a callback.
 */
package com.bramenia.tutor.infra.mvp.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dinuscxj.refresh.tutor.RecyclerRefreshLayout
import com.bramenia.tutor.infra.widget.list.HeaderFooterAdapter
import com.bramenia.tutor.infra.widget.list.loader.ListAdapterLoader
import com.bramenia.tutor.infra.widget.list.view.ListStateView
import com.bramenia.tutor.infra.widget.list.view.LoadMoreFooterView

class ListLoadingConfig(
    val refreshLayout: RecyclerRefreshLayout?,
    private val listLoadingRecyclerView: RecyclerView,
    val listLoadingAdapter: HeaderFooterAdapter<*>,
    val listLoadingStateView: ListStateView,
    val loadMoreFooter: LoadMoreFooterView?,
    val defaultPositionScale: Pair<Int, Int> = DEFAULT_POSITION_SCALE,
    val defaultPosition: Int = 0,
    val defaultEmptyHint: CharSequence = "",
    val defaultRetryCallback: () -> Unit = {}
) {
    init {
        // The state view is added as an adapter footer, so it gets full-width, wrap-content params
        // when it has none. Existing params are kept.
        if (listLoadingStateView.layoutParams == null) {
            listLoadingStateView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    fun <T> setupLoader(loader: ListAdapterLoader<out T>, refreshCallback: () -> Unit) {
        loadMoreFooter?.setup(listLoadingRecyclerView, loader)
        // Each call replaces the refresh listener, so only the latest callback runs.
        refreshLayout?.setOnRefreshListener { refreshCallback() }
    }

    companion object  {
        /**
         * Weights used when showListContent gets no positionScale; they are passed as
         * setEmptyWeights(3, 4).
         */
        private val DEFAULT_POSITION_SCALE = 3 to 4
    }
}
