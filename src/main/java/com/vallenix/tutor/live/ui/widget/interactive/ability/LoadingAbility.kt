/*
 * Shows a spinner in place of the widget's content while loading. Turning loading on moves the
 * holder's content into pendingContent and clears it; turning it off restores whatever
 * pendingContent then holds, including content offered through trySetContent in between.
 * setLoading, the auto-dismiss task and a non-animated hide all go through applyLoading, which
 * acts only when the state changes.
 */
package com.vallenix.tutor.live.ui.widget.interactive.ability

import android.content.Context
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.ui.widget.interactive.LoadingView
import com.vallenix.tutor.live.ui.widget.interactive.SpinnerIndicator
import com.vallenix.tutor.live.ui.widget.interactive.StyledAttrs
import java.lang.ref.WeakReference

/**
 * 为互动组件提供 loading 的能力.
 * 当互动组件处于 loading 状态时, 暂存并清空其内容, 显示加载图标.
 * 开启自动消失时, loading 超时 (默认 3000 毫秒) 后自动停止 loading.
 */
class LoadingAbility<T>(view: View) : Ability<T>, LoadingView {

    private val viewRef: WeakReference<View> = WeakReference(view)
    private val overlay: SpinnerIndicator = SpinnerIndicator(view)

    private var loading = false
    private var visible = false
    /**
     * Created only when auto-dismiss is enabled, so posting and removing the dismiss task do
     * nothing otherwise.
     */
    private var handler: Handler? = null

    private var autoDismiss = false
    private var autoDismissDelay: Long = 3000
    private val autoDismissTask = Runnable { applyLoading(false) }

    override fun onShown(animated: Boolean) {
        super.onShown(animated)
    }

    private fun applyLoading(loading: Boolean) {
        // A disabled view refuses to start loading but may still stop it; for example, with the
        // view disabled, applyLoading(true) returns early while applyLoading(false) proceeds.
        val disable = viewRef.get()?.isEnabled == false && loading
        if (disable) return
        val old = this.loading
        this.loading = loading
        if (old != this.loading) {
            if (this.loading) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

    override fun isActiveWith(content: Boolean) = super.isActiveWith(content)

    override fun initAttributes(context: Context?, attrs: AttributeSet?) {
        StyledAttrs.withStyledAttributes(context, attrs, R.styleable.live_InteractiveLoadingAbility) {
            autoDismiss = it.getBoolean(R.styleable.live_InteractiveLoadingAbility_live_loading_enable_auto_dismiss, autoDismiss)
            // The delay is in milliseconds; the fallback is 3000, not the current
            // autoDismissDelay.
            autoDismissDelay = it.getInteger(R.styleable.live_InteractiveLoadingAbility_live_loading_auto_dismiss_duration, 3000).toLong()
        }
        if (autoDismiss) {
            handler = Handler(Looper.getMainLooper())
        }
    }

    override fun isActive() = visible

    override fun onHidden(animated: Boolean) {
        if (!animated && loading) {
            // 非动画隐藏时直接停止 Loading
            applyLoading(false)
        }
    }

    override fun draw(canvas: Canvas?) {
        overlay.draw(canvas)
    }

    override fun trySetContent(content: T?): Boolean {
        // While content is deferred, new content replaces the stashed copy and returns true so a
        // composite stops offering it elsewhere; it appears when loading ends.
        return if (contentDeferred) {
            pendingContent = content
            true
        } else false
    }

    override fun setContentHolder(contentHolder: ContentHolder<T>?) {
        this.contentHolder = contentHolder
    }

    override fun cancel() {
        handler?.removeCallbacks(autoDismissTask)
    }

    private var pendingContent: T? = null
    private var contentDeferred: Boolean = false
    private var contentHolder: ContentHolder<T>? = null

    private fun showLoading() {
        contentHolder?.also {
            // Without a holder, the content is left untouched and only the spinner toggles.
            pendingContent = it.content
            it.content = null
            contentDeferred = true
        }
        overlay.running = true
        visible = true
        if (autoDismiss) {
            // Scheduling here makes each loading period end after autoDismissDelay, 3000 ms by
            // default, unless hideLoading removes the task first.
            handler?.postDelayed(autoDismissTask, autoDismissDelay)
        }
    }

    private fun hideLoading() {
        contentHolder?.also {
            contentDeferred = false
            it.content = pendingContent
            pendingContent = null
        }
        overlay.running = false
        visible = false
        handler?.removeCallbacks(autoDismissTask)
    }

    override fun setLoading(loading: Boolean) {
        applyLoading(loading)
    }
}
