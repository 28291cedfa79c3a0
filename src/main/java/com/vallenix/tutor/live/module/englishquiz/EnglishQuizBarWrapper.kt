/*
 * Wraps an inflated quiz bar. In `init` it looks up the answer container, the tip-retry view, the
 * type label and the submit button once, logs where the submit button sits on screen, and sends
 * submit clicks to a listener that can be swapped later. `setOptionViewType` sets the type label
 * and decides whether the submit button shows. `showTipRetry` and `hideTipRetry` switch between
 * the retry tip and the answer container, so only one of them is visible at a time. The collapse
 * helper is built lazily on the first call to `toggleCollapse`.
 */
package com.vallenix.tutor.live.module.englishquiz

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.helper.HorizontalCollapseHelper
import com.vallenix.tutor.live.ui.FlowLayout
import com.vallenix.tutor.live.ui.HorizontalTipRetryView
import com.vallenix.tutor.live.ui.TipRetryView
import com.vallenix.tutor.live.ui.widget.interactive.InteractiveImageView

/**
 * `quizContainer` must hold every id looked up in `init`. The answer container and the type label
 * use `!!`, so if either id is missing, construction throws a `NullPointerException`.
 */
class EnglishQuizBarWrapper(private val quizContainer: View) {

    private val debugLog: IDebugLog = FrogLog.createLog("EnglishQuizBarWrapper")

    val answerContainer: FlowLayout
    private val tipRetryView: HorizontalTipRetryView
    private val quizTypeText: TextView
    private val submitButton: InteractiveImageView
    /**
     * Stays null until `setSubmitClickListener` is called. Until then a click is only logged.
     */
    private var submitClickListener: View.OnClickListener? = null
    /**
     * This is read only inside `toggleCollapse`, so the content view and the collapse button are
     * looked up on that first call rather than at construction.
     */
    private val collapseHelper by lazy {
        createCollapseHelper()
    }

    init {
        answerContainer = quizContainer.findViewById(LiveResources.IdRes.live_quiz_answer_container)!!
        tipRetryView = quizContainer.findViewById(LiveResources.IdRes.live_horizontal_tip_retry)
        quizTypeText = quizContainer.findViewById(LiveResources.IdRes.live_quiz_type)!!
        submitButton = quizContainer.findViewById(LiveResources.IdRes.live_quiz_submit)

        // Log the submit button's size and screen position once it has been laid out
        if (submitButton.width <= 0 && submitButton.height <= 0) {
            submitButton.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    // A global layout callback can fire many times. It removes itself on the first
                    // pass where either dimension is positive, so the geometry is logged only
                    // once.
                    if (submitButton.width > 0 || submitButton.height > 0) {
                        submitButton.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val width = submitButton.width
                        val height = submitButton.height
                        val location = IntArray(2)
                        submitButton.getLocationOnScreen(location)
                        debugLog.putField("width", width).putField("height", height)
                            .putField("left", location[0]).putField("top", location[1]).warn("submitButtonLocation")
                    }
                }
            })
        } else {
            // The button already has a size, because either its width or its height is positive.
            // Its position is logged right away with no listener.
            val width = submitButton.width
            val height = submitButton.height
            val location = IntArray(2)
            submitButton.getLocationOnScreen(location)
            debugLog.putField("width", width).putField("height", height)
                .putField("left", location[0]).putField("top", location[1]).warn("submitButtonLocation")
        }

        // The button keeps this one fixed handler, which forwards to whatever listener is current.
        // Replacing the listener therefore never re-registers on the button.
        submitButton.setOnClickListener {
            debugLog.warn("submitButtonClicked")
            submitClickListener?.onClick(it)
        }
    }

    fun setSubmitClickListener(listener: View.OnClickListener) {
        submitClickListener = listener
    }

    /**
     * `SHOW` gives a visible button that is not loading. `DISABLE` gives a visible button that is
     * loading. `HIDE` gives a gone button with loading cleared.
     */
    fun updateSubmitButton(status: SubmitButtonStatus) {
        submitButton.visibility = if (status.visible) View.VISIBLE else View.GONE
        if (status.visible && !status.enable) {
            submitButton.setLoading(true)
        } else {
            submitButton.setLoading(false)
        }
    }

    /**
     * Calls `hideTipRetry` first, so a retry tip left from before is cleared and the answers are
     * visible again. Single choice hides the submit button, while multi-choice and uncertain
     * choice show it enabled.
     */
    fun setOptionViewType(optionViewType: EnglishQuizContract.OptionViewType) {
        hideTipRetry()
        when (optionViewType) {
            EnglishQuizContract.OptionViewType.SINGLE_CHOICE -> {
                showSingleChoiceTitle()
            }
            EnglishQuizContract.OptionViewType.MULTI_CHOICE -> {
                showQuizTitle(EnglishQuizContract.OptionViewType.MULTI_CHOICE.title)
            }
            EnglishQuizContract.OptionViewType.UNCERTAIN_CHOICE -> {
                showQuizTitle(EnglishQuizContract.OptionViewType.UNCERTAIN_CHOICE.title)
            }
        }
    }

    private fun showQuizTitle(title: String) {
        quizTypeText.text = title
        updateSubmitButton(SubmitButtonStatus.SHOW)
    }

    private fun showSingleChoiceTitle() {
        quizTypeText.text = EnglishQuizContract.OptionViewType.SINGLE_CHOICE.title
        updateSubmitButton(SubmitButtonStatus.HIDE)
    }

    /**
     * Calls `bindBundle` before `setBundle`, then shows the tip in place of the answer container.
     */
    fun showTipRetry(bundle: TipRetryView.TipRetryBundle) {
        tipRetryView.bindBundle()
        tipRetryView.setBundle(bundle)
        tipRetryView.visibility = View.VISIBLE
        answerContainer.visibility = View.GONE
    }

    /**
     * Undoes `showTipRetry`, making the answer container visible again. It is also called on every
     * `setOptionViewType`.
     */
    fun hideTipRetry() {
        tipRetryView.bindBundle()
        tipRetryView.visibility = View.GONE
        answerContainer.visibility = View.VISIBLE
    }

    // Expands the quiz content if it is currently collapsed
    fun toggleCollapse() {
        if (collapseHelper.isCollapsed()) {
            collapseHelper.snapToState()
        }
    }

    private fun createCollapseHelper(): HorizontalCollapseHelper {
        val exerciseContentContainer = quizContainer.findViewById<View>(LiveResources.IdRes.live_quiz_content)
        val buttonView = quizContainer.findViewById<View>(LiveResources.IdRes.live_exercise_collapse_expand_button)
        val helper = HorizontalCollapseHelper(buttonView, exerciseContentContainer)
        // The helper's reported state is copied onto the button's selected flag, so the button's
        // selected state follows collapse and expand.
        helper.setStateListener(object : HorizontalCollapseHelper.OnStateChangedListener {
            override fun onStateChanged(selected: Boolean) {
                buttonView.isSelected = selected
            }
        })
        return helper
    }

    /**
     * For `HIDE`, `enable` is never read, because `updateSubmitButton` only checks `enable` when
     * `visible` is true.
     */
    enum class SubmitButtonStatus(val visible: Boolean, val enable: Boolean) {
        SHOW(visible = true, enable = true),
        DISABLE(visible = true, enable = false),
        HIDE(visible = false, enable = false)
    }
}
