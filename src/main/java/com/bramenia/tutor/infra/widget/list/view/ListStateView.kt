/*
 * Shows one of three panels (loading, empty, error) by switching the displayed child of an
 * inflated ViewAnimator. The view starts in LOADING. Callers can set the empty panel's icon, text
 * and vertical placement, and can resize the panel. A tap on the error panel runs the registered
 * reload callback.
 */
package com.bramenia.tutor.infra.widget.list.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewAnimator
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper
import com.bramenia.tutor.infra.widget.list.WidgetResources

/**
 * 该 View 显示加载中，空以及加载失败三种状态
 */
class ListStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Stays null until setReloadListener is called, so earlier taps on the error panel do nothing.
     */
    private var reloadListener: (() -> Unit)? = null
    private var state: State = State.LOADING

    enum class State {
        LOADING, EMPTY, ERROR
    }

    init {
        View.inflate(context, WidgetResources.Layout2.tutor_view_list_state, this)
        // The handler reads the field at tap time, so a listener set later still takes effect.
        findViewById<LinearLayout>(WidgetResources.Id.errorRoot).setOnClickListener { reloadListener?.invoke() }

        // Makes the animator's shown child match the initial LOADING field.
        setState(state)
    }

    /**
     * Sets height and bottom padding, keeps the other paddings, then requests layout so the change
     * is applied.
     */
    fun setViewHeight(height: Int, bottomPadding: Int) {
        findViewById<ViewAnimator>(WidgetResources.Id.stateRoot).layoutParams.height = height
        findViewById<ViewAnimator>(WidgetResources.Id.stateRoot).let { it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, bottomPadding) }
        findViewById<ViewAnimator>(WidgetResources.Id.stateRoot).requestLayout()
    }

    /**
     * Java callers also get a one-argument form passing 0 as errorMessage, which is used only by
     * the error panel.
     */
    @JvmOverloads
    fun setState(state: State, errorMessage: Int = 0) {
        this.state = state
        when (state) {
            State.LOADING -> findViewById<ViewAnimator>(WidgetResources.Id.stateRoot).displayedChild = LOADING_CHILD_INDEX
            State.EMPTY -> findViewById<ViewAnimator>(WidgetResources.Id.stateRoot).displayedChild = EMPTY_CHILD_INDEX
            State.ERROR -> {
                findViewById<ViewAnimator>(WidgetResources.Id.stateRoot).displayedChild = ERROR_CHILD_INDEX
                // Refreshes the error panel's icon and text on every switch to ERROR.
                ApiErrorHelper.setErrorView(findViewById<LinearLayout>(WidgetResources.Id.errorRoot), WidgetResources.Id.errorIcon,
                        WidgetResources.Id.errorTextView, errorMessage)
            }
        }
    }

    fun setEmptyContent(iconRes: Int, content: CharSequence?) {
        // An icon id of 0 hides the icon so the text stands alone.
        if (iconRes == 0) {
            findViewById<ImageView>(WidgetResources.Id.emptyIcon).visibility = View.GONE
        } else {
            findViewById<ImageView>(WidgetResources.Id.emptyIcon).visibility = View.VISIBLE
            findViewById<ImageView>(WidgetResources.Id.emptyIcon).setImageDrawable(ResourceUtils.getDrawable(iconRes))
        }
        findViewById<TextView>(WidgetResources.Id.emptyTextView).text = content
    }

    /**
     * 用于控制空状态下，icon 和 text 的位置
     */
    fun setEmptyWeights(topWeight: Int, bottomWeight: Int) {
        (findViewById<View>(WidgetResources.Id.emptyTopPlaceHolder).layoutParams as LinearLayout.LayoutParams).weight =
                topWeight.toFloat()
        (findViewById<View>(WidgetResources.Id.emptyBottomPlaceHolder).layoutParams as LinearLayout.LayoutParams).weight =
                bottomWeight.toFloat()
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setReloadListener(reloadListener: () -> Unit) {
        this.reloadListener = reloadListener
    }

    companion object {
        /**
         * These are child positions, so the inflated layout must list the loading, empty and error
         * panels in this order.
         */
        private val LOADING_CHILD_INDEX = 0
        private var EMPTY_CHILD_INDEX = 1
        private var ERROR_CHILD_INDEX = 2
    }
}
