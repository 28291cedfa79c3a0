/*
 * Shows a list footer that loads the next page either when the user taps its hint or when
 * scrolling stops near the end of the list, switching between a text hint and a progress
 * container. setup stores the RecyclerView and loader and builds a scroll listener, which only
 * setBound(true) attaches. A ListAdapterLoader's before-load, success and error callbacks drive
 * loadMoreState, whose setter updates the views and the click handler. hasMore must be assigned
 * before loadMoreState, because the NORMAL branch reads it to choose its text.
 */
package com.bramenia.tutor.infra.widget.list.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.widget.list.HeaderFooterAdapter
import com.bramenia.tutor.infra.widget.list.R
import com.bramenia.tutor.infra.widget.list.loader.ILoadMore
import com.bramenia.tutor.infra.widget.list.loader.ListAdapterLoader

open class LoadMoreFooterView @kotlin.jvm.JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Creates and binds a fresh view holder for each inner item and measures it at the
         * RecyclerView's exact width, then returns the height the items leave empty. It returns 0
         * when the adapter is not a HeaderFooterAdapter, when there are more than 5 items, or when
         * the items fill the height. Example: height 1000 with three items of 200 each returns
         * 400.
         */
        fun calculateRemainingHeight(recyclerView: RecyclerView): Int {
            val headerFooterAdapter = recyclerView.adapter as? HeaderFooterAdapter<*> ?: return 0
            @Suppress("UNCHECKED_CAST")
            val innerAdapter = headerFooterAdapter.innerAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            if (innerAdapter.itemCount > 5) { // 条目较多时不计算
                return 0
            }
            val specWidth = recyclerView.width
            val specHeight = recyclerView.height
            var usedHeight = 0
            for (i in 0 until innerAdapter.itemCount) {
                val viewType = innerAdapter.getItemViewType(i)
                val holder = innerAdapter.createViewHolder(recyclerView, viewType)
                innerAdapter.onBindViewHolder(holder, i)
                // A height spec of 0 is UNSPECIFIED, so each item takes its natural height.
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(specWidth, View.MeasureSpec.EXACTLY), 0)
                usedHeight += holder.itemView.measuredHeight
                // 已超过一屏高度
                if (usedHeight >= specHeight) {
                    return 0
                }
            }
            return specHeight - usedHeight
        }
    }

    /**
     * Assigned only in bindRecycler, so the hint click handlers need setup to have run before they
     * fire.
     */
    private lateinit var loader: ILoadMore
    private var recyclerView: RecyclerView? = null
    /**
     * Built in bindRecycler but never attached there; scrolling triggers loading only after
     * setBound(true).
     */
    private lateinit var loadMoreMonitor: RecyclerView.OnScrollListener

    protected enum class LoadMoreState {
        NORMAL, LOADING, LOAD_ERROR
    }

    /**
     * Read by the NORMAL branch and by the scroll listener, which skips loading when this is
     * false.
     */
    protected var hasMore = true // 是否还有更多数据

    /**
     * Each assignment looks the views up again and replaces the hint's click listener, even when
     * the value is unchanged.
     */
    protected var loadMoreState: LoadMoreState = LoadMoreState.NORMAL
        set(value) {
            field = value
            when (value) {
                LoadMoreState.NORMAL -> {
                    val loadMoreHint = findViewById<TextView>(R.id.loadMoreHint)
                    loadMoreHint.visibility = View.VISIBLE

                    val loadMoreProgressContainer = findViewById<FrameLayout>(R.id.loadMoreProgressContainer)
                    loadMoreProgressContainer.visibility = View.INVISIBLE
                    if (hasMore) {// 有更多数据
                        loadMoreHint.text = "点击加载更多"
                        loadMoreHint.setOnClickListener {
                            // 可能还在加载中，所以需要判断并修改状态
                            if (loader.loadMore()) {
                                loadMoreState = LoadMoreState.LOADING
                            }
                        }
                    } else {// 没有更多数据了
                        loadMoreHint.text = "没有更多了"
                        loadMoreHint.setOnClickListener(null)
                    }
                }
                LoadMoreState.LOADING -> {
                    val loadMoreHint = findViewById<TextView>(R.id.loadMoreHint)
                    loadMoreHint.visibility = View.INVISIBLE

                    val loadMoreProgressContainer = findViewById<FrameLayout>(R.id.loadMoreProgressContainer)
                    loadMoreProgressContainer.visibility = View.VISIBLE
                }
                LoadMoreState.LOAD_ERROR -> {
                    val loadMoreHint = findViewById<TextView>(R.id.loadMoreHint)
                    loadMoreHint.visibility = View.VISIBLE

                    val loadMoreProgressContainer = findViewById<FrameLayout>(R.id.loadMoreProgressContainer)
                    loadMoreProgressContainer.visibility = View.INVISIBLE

                    // The error state keeps the hint clickable so a tap retries the same load.
                    val text = ResourceUtils.getString(R.string.tutor_network_error_click_reload)
                    loadMoreHint.text = text

                    loadMoreHint.setOnClickListener {
                        // 可能还在加载中，所以需要判断并修改状态
                        if (loader.loadMore()) {
                            loadMoreState = LoadMoreState.LOADING
                        }
                    }
                }
            }
        }

    private var bound = true
    fun setBound(bound: Boolean) {
        this.bound = bound
        // Removing first stops repeated setBound(true) calls from adding the listener twice. While
        // recyclerView is null, ?. skips the call, so loadMoreMonitor is not read before setup.
        recyclerView?.removeOnScrollListener(loadMoreMonitor)
        if (bound) {
            recyclerView?.addOnScrollListener(loadMoreMonitor)
        }
    }

    init {
        // The state setter depends on the loadMoreHint and loadMoreProgressContainer views from
        // this layout.
        inflate(context, R.layout.tutor_listfooter_more, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setup(recyclerView: RecyclerView, loader: ILoadMore) {
        bindRecycler(recyclerView, loader)
        // Only a ListAdapterLoader reports its progress back; with any other ILoadMore, only taps,
        // scrolling or a subclass change the state.
        if (loader is ListAdapterLoader<*>) {
            // 监听加载状态
            loader.addBeforeLoadListener { loading: Boolean, _: Boolean ->
                if (loading) {
                    loadMoreState = LoadMoreState.LOADING
                }
                false
            }
            // 数据加载完成
            loader.addSuccessListener { _: List<Any?>, _: Boolean, _: Boolean, hasMore: Boolean ->
                this.hasMore = hasMore
                loadMoreState = LoadMoreState.NORMAL
            }
            // 数据加载失败
            loader.addErrorListener { fromMore: Boolean, _: Boolean, _: NetApiException? ->
                if (fromMore) {
                    loadMoreState = LoadMoreState.LOAD_ERROR
                }
            }
        }
    }

    private fun bindRecycler(recyclerView: RecyclerView, loader: ILoadMore) {
        this.recyclerView = recyclerView
        this.loader = loader

        // 通过滚动监听来实现自动加载更多
        val layoutManager = recyclerView.layoutManager ?: throw IllegalStateException("Should set layout manager before setup!")
        loadMoreMonitor = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.childCount > 0) {
                    val lastChild = layoutManager.getChildAt(layoutManager.childCount - 1) ?: return
                    val params = lastChild.layoutParams as RecyclerView.LayoutParams
                    val position = params.viewLayoutPosition
                    // Triggers when fewer than 20 items remain past the last child on screen.
                    // Example: itemCount 50 with last position 35 triggers (50 < 55), but last
                    // position 30 does not (50 < 50 is false).
                    if (layoutManager.itemCount < position + 20) { // 距离底部还有不到20条的时候，即将触发加载更多
                        if (hasMore && loader.loadMore()) { // 如果这次调用没触发加载更多，loadMoreState还是NORMAL
                            loadMoreState = LoadMoreState.LOADING
                        }
                    }
                }
            }
        }
    }
}
