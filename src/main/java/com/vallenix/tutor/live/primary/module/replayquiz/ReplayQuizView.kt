/*
 * Drives the replay quiz panel. A bar scales in from its bottom edge when a page question is shown
 * and scales out when options are hidden. The bar holds an answer sheet picked by question type,
 * along with page controls that forward clicks to the presenter. The panel also has a
 * submit-confirmation dialog and a retry tip. The showing and hiding flags and the single animator
 * reference let a new show or hide cancel the running one instead of overlapping it. showCountdown
 * records a page timestamp, which showExerciseBar compares with the timestamp last shown, so a
 * collapsed bar is toggled once per new page rather than on every re-render.
 */
package com.vallenix.tutor.live.primary.module.replayquiz

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.common.helper.DialogHelper
import com.vallenix.tutor.live.helper.HorizontalCollapseHelper
import com.vallenix.tutor.live.module.fullwidthinput.BlankFillingActionEvent
import com.vallenix.tutor.live.module.replayquiz.data.PageActionInfo
import com.vallenix.tutor.live.module.replayquiz.data.QuizTextShowingInfo
import com.vallenix.tutor.live.module.replayquiz.data.ReplayBlankFillingQuestion
import com.vallenix.tutor.live.module.replayquiz.data.ReplayChoiceQuestion
import com.vallenix.tutor.live.module.replayquiz.data.ReplayPageQuestion
import com.vallenix.tutor.live.module.replayquiz.widget.PageActionView
import com.vallenix.tutor.live.module.replayquiz.widget.QuizIndexView
import com.vallenix.tutor.live.module.replayquiz.widget.ReplayBlankFillingAnswerSheetView
import com.vallenix.tutor.live.module.replayquiz.widget.ReplayChoicesAnswerSheetView
import com.vallenix.tutor.live.module.replayquiz.widget.ReplayUnknownAnswerSheetView
import com.vallenix.tutor.live.ui.HorizontalTipRetryView
import com.vallenix.tutor.live.ui.TipRetryView
import com.bramenia.android.common.util.ResourceUtils
import org.greenrobot.eventbus.EventBus

/**
 * 回放版的 [ReplayQuizContract.ReplayQuizView].
 */
class ReplayQuizView(
        val presenter: ReplayQuizContract.ReplayQuizPresenter,
        private val activity: Activity, rootView: View) : ReplayQuizContract.ReplayQuizView {

    /**
     * True only while the show animation runs, during which showExerciseBar returns at once.
     */
    private var showing: Boolean = false
    /**
     * True only while the hide animation runs, during which hideOptions returns at once.
     */
    private var hiding: Boolean = false
    private val exerciseBar : View
    private val optionContainer: LinearLayout
    private val horizontalTipRetry: HorizontalTipRetryView
    private val pageControls: PageActionView
    private val textShowingView: QuizIndexView
    private val collapseController: HorizontalCollapseHelper
    private val answerStatus: ImageView

    /**
     * The one running show or hide animation, kept so the next one can cancel it. It is set back
     * to null when an animation ends.
     */
    private var animator: Animator? = null
    private var dialog: Dialog? = null
    private var pageTimestamp: Long = 0
    /**
     * The pageTimestamp value when the bar was last shown. hideOptions resets it to 0.
     */
    private var shownPageTimestamp: Long = 0L

    init {
        this.exerciseBar = rootView.findViewById(LiveResources.IdRes.live_exercise_bar)
        this.optionContainer = rootView.findViewById(LiveResources.IdRes.live_option_container)
        this.answerStatus = rootView.findViewById(LiveResources.IdRes.live_quiz_answer_status)
        this.horizontalTipRetry = rootView.findViewById(LiveResources.IdRes.live_horizontal_tip_retry)

        this.pageControls = PageActionView(rootView)
        this.textShowingView = QuizIndexView(rootView)

        // Starts invisible so the first showExerciseBar animates the bar in instead of stopping at
        // its visibility check.
        this.exerciseBar.visibility = View.INVISIBLE

        val collapseBtn = rootView.findViewById<ImageView>(LiveResources.IdRes.live_exercise_collapse_expand_button)
        this.collapseController = HorizontalCollapseHelper(collapseBtn, rootView.findViewById<RelativeLayout>(LiveResources.IdRes.live_exercise_bar_content))
        collapseController.setStateListener { isShrunk ->
            collapseBtn.isSelected = isShrunk
        }
    }

    override fun showPageQuestion(question: ReplayPageQuestion?, pageActionInfo: PageActionInfo,
                                  quizTextShowingInfo: QuizTextShowingInfo) {
        // The bar is shown even for a null question. In that case only the index text and page
        // actions change, and the previous answer sheet and status icon stay as they were.
        showExerciseBar()

        textShowingView.bindQuizIndex(quizTextShowingInfo, pageActionInfo)
        if (question != null) {
            renderQuestion(question, pageActionInfo, quizTextShowingInfo)
            updateAnswerStatus(question)
        }
        pageControls.bindPageActions(pageActionInfo, question?.submitted)
        // The listener is set again on every call, and each callback forwards straight to the
        // presenter.
        pageControls.setPageActionOnclickListener(object : PageActionView.PageActionClickListener {
            override fun onPageUp() {
                presenter.onPageUp()
            }

            override fun onPageDown() {
                presenter.onPageDown()
            }

            override fun onSubmit() {
                presenter.onSubmit()
            }
        })
    }

    private fun renderQuestion(question: ReplayPageQuestion, pageActionInfo: PageActionInfo, quizTextShowingInfo: QuizTextShowingInfo) {
        // A new sheet view is built on every call and replaces the container's content. Any type
        // other than choice or blank filling gets the unknown-type sheet.
        var optionView: ViewGroup?
        if (question is ReplayChoiceQuestion) {
            val choicesAnswerSheetView = ReplayChoicesAnswerSheetView(optionContainer.context)
            choicesAnswerSheetView.choiceQuestion = question
            optionView = choicesAnswerSheetView
        } else if (question is ReplayBlankFillingQuestion) {
            val blankFillingView = ReplayBlankFillingAnswerSheetView(optionContainer.context)
            blankFillingView.blankFillingQuestion = question
            // Only the blank-filling sheet gets explicit layout params, which fill the container's
            // width.
            blankFillingView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            blankFillingView.pageActionInfo = pageActionInfo
            blankFillingView.quizTextShowingInfo = quizTextShowingInfo
            optionView = blankFillingView
        } else {
            optionView = ReplayUnknownAnswerSheetView(optionContainer.context)
        }
        optionContainer.removeAllViews()
        optionContainer.addView(optionView)
    }

    private fun updateAnswerStatus(question: ReplayPageQuestion) {
        // The icon shows only after submission: the right icon when correct, otherwise the wrong
        // icon.
        answerStatus.visibility = if (question.submitted) View.VISIBLE else View.GONE
        if (question.submitted) {
            answerStatus.setImageResource(
                    if (question.correct)
                        LiveResources.DrawableRes.live_quiz_right
                    else
                        LiveResources.DrawableRes.live_quiz_wrong)
        }
    }

    override fun showOptions() {
        // Hides the bar and closes any open dialog, then posts an event with cancelInput = false.
        hideOptions()
        dismissDialog()

        postFullWidthInputEvent(true)
    }

    private fun postFullWidthInputEvent(resume: Boolean) {
        // resume = true posts cancelInput = false, and the reverse.
        EventBus.getDefault().post(BlankFillingActionEvent(cancelInput = !resume))
    }

    override fun hideOptions() {
        // Skips the call while a hide is running or when the bar is not visible, for example GONE
        // after an earlier hide.
        if (hiding || exerciseBar.visibility != View.VISIBLE) {
            return
        }

        cancelAnimation()

        // Pivot at the bottom edge, so scaleY from 1 to 0 shrinks the bar down toward its base.
        exerciseBar.pivotY = exerciseBar.height.toFloat()

        animator = ObjectAnimator.ofFloat(exerciseBar, "scaleY", 1f, 0f)
                .setDuration(ANIMATION_DURATION.toLong())
        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                hiding = true
            }

            override fun onAnimationEnd(animation: Animator) {
                hiding = false
                // GONE lets the next showExerciseBar pass its visibility check and animate in
                // again.
                exerciseBar.visibility = View.GONE
                animator = null
            }
        })
        animator?.start()
        // Zero makes the next show treat the page as new, unless pageTimestamp is also 0.
        shownPageTimestamp = 0L
    }

    private fun showExerciseBar() {
        if (showing) {
            return
        }

        // A collapsed bar that is not visible gets snapToState without animation. A visible
        // collapsed bar is toggled only on a new page. Example: after a show at timestamp 5,
        // showCountdown(8) followed by a show toggles the bar, and a second show at 8 does not.
        if (collapseController.isCollapsed) {
            if (exerciseBar.visibility != View.VISIBLE) {
                collapseController.snapToState()
            } else if (shownPageTimestamp != pageTimestamp) {
                collapseController.toggle()
            }
        }
        shownPageTimestamp = pageTimestamp

        // Already visible, so the timestamp is recorded but no animation starts.
        if (exerciseBar.visibility == View.VISIBLE) {
            return
        }

        cancelAnimation()

        exerciseBar.pivotY = exerciseBar.height.toFloat()

        animator = ObjectAnimator.ofFloat(exerciseBar, "scaleY", 0f, 1f)
                .setDuration(ANIMATION_DURATION.toLong())
        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                showing = true
                // Made visible at start because the bar may be INVISIBLE or GONE beforehand.
                exerciseBar.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                showing = false
                animator = null
            }
        })
        animator?.start()
    }

    private fun cancelAnimation() {
        if (animator != null) {
            // Cancelling a running Animator also runs its onAnimationEnd, so the listener resets
            // the flags and visibility as usual.
            animator?.cancel()
            animator = null
        }
    }

    override fun showCountdown(timestamp: Long) {
        // Only stores the timestamp. showExerciseBar reads it on the next show.
        this.pageTimestamp = timestamp
    }

    override fun showQuizBar(hasUncompletedQuizCount: Boolean, continueAction: () -> Unit) {
        // Nothing is shown once the activity is finishing. The positive button closes the dialog
        // before running continueAction.
        if (activity.isFinishing) {
            return
        }
        val message = if (hasUncompletedQuizCount) {
            "本次测验还有题目未作答，仍然要提交吗？"
        } else {
            ResourceUtils.getString(LiveResources.StringRes.live_confirm_submit_empty_answer)
        }

        // Each call creates a new dialog and overwrites this field, so dismissDialog reaches only
        // the latest one.
        dialog = DialogHelper.createConfirmDialog(activity)
                .setTitle(message)
                .setPositiveButton("") {
                    dismiss()
                    continueAction()
                }
                .setNegativeButton()
                .create()
        dialog?.show()
    }

    private fun dismissDialog() {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun showRetryTip(tipRetryBundle: TipRetryView.TipRetryBundle) {
        horizontalTipRetry.bindBundle()
        horizontalTipRetry.setBundle(tipRetryBundle)
        horizontalTipRetry.visibility = View.VISIBLE
    }

    override fun hideRetryTip() {
        horizontalTipRetry.bindBundle()
        horizontalTipRetry.visibility = View.GONE
    }

    companion object {
        /**
         * Milliseconds, shared by the show and hide animations.
         */
        private val ANIMATION_DURATION = 300
    }
}
