/*
 * A list footer that shows either a hint text or a progress container, driven by a private
 * three-state machine, and asks a ListAdapterLoader for more data from a hint click or from a
 * scroll that settles near the end of the list. setup stores the RecyclerView and loader, builds
 * the scroll listener and registers interceptor, success and error callbacks that move
 * loadMoreState. A success stores hasMore in canLoadMore, which decides the NORMAL text and
 * whether the hint is clickable. setup does not attach the scroll listener; setBound(true) does.
 */
package com.vallenix.tutor.infra.list.view

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.vallenix.tutor.R
import com.vallenix.tutor.infra.list.loader.ListAdapterLoader

class LoadMoreFooterView : FrameLayout {
    private var viewCache: HashMap<Int, View>? = null

    private var recyclerView: RecyclerView? = null

    /**
     * Each assignment re-renders the hint and progress views; the initial NORMAL value is written
     * straight to the field, so the setter does not run for it.
     */
    private var loadMoreState: LoadMoreState = LoadMoreState.NORMAL
        set(value) {
            field = value
            when (value) {
                LoadMoreFooterView.LoadMoreState.NORMAL -> {
                    (findCachedView(R.id.loadMoreHint) as TextView).visibility = View.VISIBLE
                    (findCachedView(R.id.loadMoreProgressContainer) as FrameLayout).visibility = View.INVISIBLE
                    // When canLoadMore is false, the hint shows the end text and its click
                    // listener is cleared.
                    if (canLoadMore) {
                        (findCachedView(R.id.loadMoreHint) as TextView).text = "点击加载更多"
                        (findCachedView(R.id.loadMoreHint) as TextView).setOnClickListener {
                            // Only switches to LOADING when the loader accepts the request; a
                            // refused load leaves the hint clickable.
                            if (loader.loadMore()) {
                                loadMoreState = LoadMoreState.LOADING
                            }
                        }
                    } else {
                        (findCachedView(R.id.loadMoreHint) as TextView).text = "没有更多了"
                        (findCachedView(R.id.loadMoreHint) as TextView).setOnClickListener(null)
                    }
                }
                LoadMoreFooterView.LoadMoreState.LOADING -> {
                    (findCachedView(R.id.loadMoreHint) as TextView).visibility = View.INVISIBLE
                    (findCachedView(R.id.loadMoreProgressContainer) as FrameLayout).visibility = View.VISIBLE
                }
                LoadMoreFooterView.LoadMoreState.LOAD_ERROR -> {
                    (findCachedView(R.id.loadMoreHint) as TextView).visibility = View.VISIBLE
                    (findCachedView(R.id.loadMoreProgressContainer) as FrameLayout).visibility = View.INVISIBLE
                    (findCachedView(R.id.loadMoreHint) as TextView).text = "网络错误，点击继续加载"
                    (findCachedView(R.id.loadMoreHint) as TextView).setOnClickListener {
                        // Same gating as the NORMAL hint: the state becomes LOADING only if
                        // loadMore returns true.
                        if (loader.loadMore()) {
                            loadMoreState = LoadMoreFooterView.LoadMoreState.LOADING
                        }
                    }
                }
            }
        }

    /**
     * Starts true, so the footer acts as if more data exists until a success reports otherwise.
     */
    private var canLoadMore: Boolean = true
    private var bound: Boolean = true
    /**
     * Assigned only in setup, and every use of it sits in code that setup registers or that the
     * setter reaches afterwards.
     */
    private lateinit var loader: ListAdapterLoader<*>

    private enum class LoadMoreState {
        NORMAL,
        LOADING,
        LOAD_ERROR
    }

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        View.inflate(context, R.layout.tutor_listfooter_more, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * The listener is removed before it is optionally re-added, so two calls with true still leave
     * one registration; before setup, recyclerView is null and both calls do nothing.
     */
    fun setBound(bound: Boolean) {
        this.bound = bound
        recyclerView?.removeOnScrollListener(scrollListener)
        if (bound) {
            recyclerView?.addOnScrollListener(scrollListener)
        }
    }

    private var scrollListener: RecyclerView.OnScrollListener? = null

    fun setup(recyclerView: RecyclerView, loader: ListAdapterLoader<*>) {
        this.recyclerView = recyclerView
        this.loader = loader
        // The layout manager is captured once here, so the listener keeps using it even if the
        // RecyclerView gets a new one later.
        val layoutManager = recyclerView.layoutManager
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                // The end check runs only when scrolling settles, not on every scroll step.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }
                if (layoutManager.childCount > 0) {
                    val count = layoutManager.itemCount
                    val lastChild = layoutManager.getChildAt(layoutManager.childCount - 1)
                    val lp = lastChild.layoutParams as RecyclerView.LayoutParams
                    // Start loading once the last visible item is within 20 of the end
                    if (count < lp.viewAdapterPosition + 20) {
                        // canLoadMore is checked first, so no load is requested after the loader
                        // has reported that no more data exists.
                        if (canLoadMore && loader.loadMore()) {
                            loadMoreState = LoadMoreFooterView.LoadMoreState.LOADING
                        }
                    }
                }

            }
        }
        // A load whose isFirst flag is true switches the footer to LOADING; the lambda returns
        // false in every case.
        loader.addLoadInterceptor { isFirst: Boolean, refresh: Boolean ->
            if (isFirst) {
                loadMoreState = LoadMoreState.LOADING
            }
            false
        }

        // hasMore is stored before the state is set, so the NORMAL setter picks the matching text
        // and click behaviour.
        loader.addSuccessListener { _, _, _, hasMore ->
            canLoadMore = hasMore
            loadMoreState = LoadMoreState.NORMAL
        }

        // Only errors whose isFirst flag is true show the error hint; other errors leave the state
        // unchanged.
        loader.addErrorListener { isFirst, isRefresh, errorStatus ->
            if (isFirst) {
                loadMoreState = LoadMoreState.LOAD_ERROR
            }
        }
    }

    private fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        return viewCache!!.getOrPut(id) { this@LoadMoreFooterView.findViewById(id) }
    }
}
