/*
 * Wraps a RecyclerRefreshLayout with a MonkeyRefreshView header and delays each refresh callback.
 * Pull progress flows from the header through onPullProgress, and refresh events pass through an
 * internal listener that posts the caller's listener 500 ms later.
 */
package com.vallenix.tutor.infra.list.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import com.dinuscxj.refresh.tutor.RecyclerRefreshLayout

class RefreshLayout : RecyclerRefreshLayout {

    var onPullProgress: ((totalDragPercent: Float, dragPercent: Float) -> Unit)? = null

    constructor(ctx:Context) : this(ctx, null)
    constructor(ctx: Context, attributeSet: AttributeSet?) : super(ctx, attributeSet) {
        val view = MonkeyRefreshView(ctx)
        // The lambda reads onPullProgress when progress arrives, so assigning the property after
        // construction still takes effect.
        view.onPullProgress = { totalDragPercent, dragPercent -> onPullProgress?.invoke(totalDragPercent, dragPercent) }
        setRefreshView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    internal var onRefershLisener: RecyclerRefreshLayout.OnRefreshListener? = null
    override fun setOnRefreshListener(onRefershLisener: OnRefreshListener?) {
        this.onRefershLisener = onRefershLisener

        val listener = object : OnRefreshListener {
            override fun onRefresh() {
                // This captures the parameter, not the field, so it calls the listener passed to
                // this call, 500 ms after the pull starts a refresh.
                postDelayed({ onRefershLisener?.a() }, 500)
            }
        }

        super.setOnRefreshListener(listener)
    }

    // Notifies the refresh listener currently stored on the layout.
    class RefreshRunnable(private val layout: RefreshLayout) : Runnable {
        override fun run() {
            layout.onRefershLisener?.a()
        }
    }

    companion object
}
