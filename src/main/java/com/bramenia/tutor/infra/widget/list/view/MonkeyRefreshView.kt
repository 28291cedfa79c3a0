/*
 * Drives a pull-to-refresh animation. Two frame animations from the inflated layout start while
 * refreshing, stop when refreshing completes, and rewind to their first frame on reset. During the
 * pull, pullProgress scales the scaleRoot container up to full size and then passes the same
 * values to onPullProgress.
 */
package com.bramenia.tutor.infra.widget.list.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

import com.dinuscxj.refresh.tutor.RefreshStatus
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.tutor.infra.widget.list.R

import kotlin.math.min

/**
 * 小猴子下拉刷新。
 */
class MonkeyRefreshView @kotlin.jvm.JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RefreshStatus {
    private val cloudsAnimation: AnimationDrawable
    private val monkeysAnimation: AnimationDrawable

    /**
     * Called on every pull update after scaling, with the raw offset and progress.
     */
    var onPullProgress: ((offset: Float, progress: Float) -> Unit)? = null

    init {
        inflate(context, R.layout.tutor_view_monkey_refresh, this)
        // Both images must hold AnimationDrawables, or these casts throw when the view is built.
        cloudsAnimation = findViewById<ImageView>(R.id.pullRefreshClouds).drawable as AnimationDrawable
        monkeysAnimation = findViewById<ImageView>(R.id.pullRefreshMonkeys).drawable as AnimationDrawable
    }

    override fun refreshing() {
        cloudsAnimation.start()
        monkeysAnimation.start()
    }

    override fun refreshComplete() {
        cloudsAnimation.stop()
        monkeysAnimation.stop()
    }

    override fun reset() {
        cloudsAnimation.selectDrawable(0)
        monkeysAnimation.selectDrawable(0)
    }

    override fun pullProgress(offset: Float, progress: Float) {
        // 缩放 scaleRoot
        findViewById<FrameLayout>(R.id.scaleRoot).also { scaleRoot ->
            scaleRoot.pivotX = (width / 2).toFloat()
            // 74dp converted to pixels, so scaling grows from the horizontal center at that
            // height.
            scaleRoot.pivotY = 74 * ApplicationHelper.getInstance().resources.displayMetrics.density
            // Scale is capped at 1: progress 0.5 gives half size, and 1.4 gives full size.
            scaleRoot.scaleX = min(1.0f, progress)
            scaleRoot.scaleY = min(1.0f, progress)
        }
        onPullProgress?.invoke(offset, progress)
    }

    override fun pullToRefresh() {
    }

    override fun releaseToRefresh() {
    }

}
