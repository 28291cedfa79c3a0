/*
 * A frame that inflates a layout holding a ViewAnimator and shows one of its three children
 * (loading, empty or error), chosen through setState. A click on the error root calls whatever
 * reload listener was last given to setReloadListener. Every child lookup goes through
 * findCachedView, which keeps found views in a map keyed by id, so the many repeated casts do not
 * search the tree again. setEmptyContent fills the empty child, and setViewHeight resizes the
 * animator.
 */
package com.vallenix.tutor.infra.list.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewAnimator
import com.vallenix.tutor.R
import com.vallenix.tutor.infra.state.error.ErrorViewHelper
import com.vallenix.tutor.infra.util.ViewUtils
import com.bramenia.android.common.util.ResourceUtils

class ListStateView : FrameLayout {
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Starts as LOADING, and init passes it to setState, so the animator shows the loading child
     * as soon as the view is built.
     */
    private var state = State.LOADING

    enum class State {
        LOADING,
        EMPTY,
        ERROR
    }

    private var reloadListener: (() -> Unit)? = null

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // Inflation into this frame must come first, because findCachedView searches this frame's
        // children for each id.
        View.inflate(context, R.layout.tutor_view_list_state, this)
        (findCachedView(R.id.errorRoot) as LinearLayout).setOnClickListener {
            // The listener is read at click time, so setReloadListener may be called after
            // construction; with none set, a click does nothing.
            reloadListener?.invoke()
        }
        setState(state)
    }

    fun setViewHeight(height: Int, bottomPadding: Int) {
        (findCachedView(R.id.stateRoot) as ViewAnimator).layoutParams.height = height
        // The height and padding are both applied to the same animator, and requestLayout then
        // makes the new size take effect.
        ViewUtils.setPaddingBottom(findCachedView(R.id.stateRoot) as ViewAnimator, bottomPadding)
        (findCachedView(R.id.stateRoot) as ViewAnimator).requestLayout()
    }

    fun setState(state: State) {
        this.state = state
        when (state) {
            ListStateView.State.LOADING -> {
                (findCachedView(R.id.stateRoot) as ViewAnimator).displayedChild = LOADING_INDEX
            }
            ListStateView.State.EMPTY -> {
                (findCachedView(R.id.stateRoot) as ViewAnimator).displayedChild = EMPTY_INDEX
            }
            ListStateView.State.ERROR -> {
                (findCachedView(R.id.stateRoot) as ViewAnimator).displayedChild = ERROR_INDEX
                // Entering ERROR also re-binds the error child through ErrorViewHelper with its
                // icon and text ids, each time this state is set.
                ErrorViewHelper.bind(findCachedView(R.id.errorRoot) as LinearLayout,
                        R.id.errorIcon, R.id.errorTextView)
            }
        }
    }

    fun setEmptyContent(iconRes: Int, text: String?) {
        // An iconRes of 0 hides the icon; the text is set in both cases, and a null text leaves
        // the text view empty.
        if (iconRes == 0) {
            (findCachedView(R.id.emptyIcon) as ImageView).visibility = View.GONE
        } else {
            (findCachedView(R.id.emptyIcon) as ImageView).visibility = View.VISIBLE
            (findCachedView(R.id.emptyIcon) as ImageView).setImageDrawable(ResourceUtils.getDrawable(iconRes))
        }
        (findCachedView(R.id.emptyTextView) as TextView).text = text
    }

    fun setReloadListener(reloadListener: () -> Unit) {
        this.reloadListener = reloadListener
    }

    // Looks a child view up once and keeps it by id
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // getOrPut calls findViewById only when the map holds no view for the id.
        return viewCache!!.getOrPut(id) { this@ListStateView.findViewById(id) }
    }


    companion object {
        // Child positions inside the stateRoot animator
        private val LOADING_INDEX = 0
        private val EMPTY_INDEX = 1
        private val ERROR_INDEX = 2
    }
}
