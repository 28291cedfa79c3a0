/*
 * Extends RecyclerRefreshLayout with a MonkeyRefreshView header whose pull progress is forwarded
 * to onPullProgress. It also delays the refresh callback by 500 ms, both for user pulls and for
 * autoRefresh. setOnRefreshListener keeps the caller's listener so autoRefresh can reach it.
 */
package com.bramenia.tutor.infra.widget.list.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.dinuscxj.refresh.tutor.RecyclerRefreshLayout

class RefreshLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null)
    : RecyclerRefreshLayout(context, attributeSet) {
    private var refreshListener: OnRefreshListener? = null
    private var pullProgressListener: ((Float, Float) -> Unit)? = null

    var onPullProgress: ((Float, Float) -> Unit)?
        get() {
            return pullProgressListener
        }
        set(listener) {
            pullProgressListener = listener
        }

    init {
        val refreshView = MonkeyRefreshView(context)
        // The lambda reads onPullProgress on every call, so a listener assigned after construction
        // still receives progress.
        refreshView.onPullProgress = { totalProgress, currentProgress -> onPullProgress?.invoke(totalProgress, currentProgress) }
        this.setRefreshView(refreshView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun setOnRefreshListener(listener: OnRefreshListener?) {
        refreshListener = listener

        // The parent only sees this wrapper, whose onRefresh posts a() on the caller's listener
        // after the delay; a null listener gives a wrapper that does nothing.
        super.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                postDelayed({
                    listener?.a()
                }, REFRESH_DELAY_MILLIS)
            }
        })
    }

    fun autoRefresh() {
        setRefreshing(true)

        // If no listener was set yet, the spinner shows but nothing is called.
        postDelayed({
            refreshListener?.a()
        }, REFRESH_DELAY_MILLIS)
    }

    companion object {
        private const val REFRESH_DELAY_MILLIS = 500L
    }
}
