/*
 * Shows the replay quiz answer bar and acts as the view for ReplayQuizPresenter. For each question
 * it renders an answer sheet, a submitted right/wrong icon and the page navigation, and it passes
 * page up, page down and submit clicks back to the presenter. Showing and hiding scale the bar
 * vertically from its bottom edge over 300 ms; isShowing, isHiding and currentAnimator track the
 * one animation in flight. setCurrentPageId should run before showQuestion so that animateShow can
 * tell whether the page changed and re-expand a collapsed bar. hide also dismisses a pending
 * submit-confirmation dialog and posts a hide event on the default EventBus.
 */
package com.vallenix.tutor.live.highschool.module.replayquiz

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.common.helper.DialogHelper
import com.vallenix.tutor.live.helper.HorizontalCollapseHelper
import com.vallenix.tutor.live.highschool.module.replayquiz.ReplayQuizContract.ReplayQuizPresenter
import com.vallenix.tutor.live.highschool.module.replayquiz.ReplayQuizContract.ReplayQuizView
import com.vallenix.tutor.live.module.fullwidthinput.BlankFillingActionEvent
import com.vallenix.tutor.live.module.replayquiz.data.PageActionInfo
import com.vallenix.tutor.live.module.replayquiz.data.QuizTextShowingInfo
import com.vallenix.tutor.live.module.replayquiz.data.ReplayBlankFillingQuestion
import com.vallenix.tutor.live.module.replayquiz.data.ReplayChoiceQuestion
import com.vallenix.tutor.live.module.replayquiz.data.ReplayPageQuestion
import com.vallenix.tutor.live.module.replayquiz.widget.PageActionView
import com.vallenix.tutor.live.module.replayquiz.widget.PageActionView.PageActionClickListener
import com.vallenix.tutor.live.module.replayquiz.widget.QuizIndexView
import com.vallenix.tutor.live.module.replayquiz.widget.ReplayBlankFillingAnswerSheetView
import com.vallenix.tutor.live.module.replayquiz.widget.ReplayChoicesAnswerSheetView
import com.vallenix.tutor.live.module.replayquiz.widget.ReplayUnknownAnswerSheetView
import com.vallenix.tutor.live.ui.HorizontalTipRetryView
import com.vallenix.tutor.live.ui.TipRetryView
import com.bramenia.android.common.util.ResourceUtils
import org.greenrobot.eventbus.EventBus

class ReplayQuizBar(val presenter: ReplayQuizPresenter, private val activity: Activity, rootView: View) : ReplayQuizView {
    private val exerciseBar: View = rootView.findViewById(R.id.live_exercise_bar)
    private val optionContainer: LinearLayout = rootView.findViewById(R.id.live_option_container)
    private val answerStatusView: ImageView = rootView.findViewById(R.id.live_quiz_answer_status)
    private val tipRetryView: HorizontalTipRetryView = rootView.findViewById(R.id.live_horizontal_tip_retry)
    private val pageNavigationView: PageActionView = PageActionView(rootView)
    private val quizTextPanel: QuizIndexView = QuizIndexView(rootView)
    private val collapseHelper: HorizontalCollapseHelper
    /**
     * True from the start to the end of the show animation, so repeated showQuestion calls do not
     * restart it.
     */
    private var isShowing: Boolean = false
    /**
     * True while the hide animation runs, so animateHide does not start a second one.
     */
    private var isHiding: Boolean = false
    private var currentAnimator: Animator? = null
    /**
     * Page id seen at the last animateShow; animateHide sets it to 0, so the next show counts as a
     * page change unless the current page id is also 0.
     */
    private var lastPageId: Long = 0
    private var currentPageId: Long = 0
    private var confirmDialog: Dialog? = null

    init {
        // Starting INVISIBLE makes animateHide a no-op and lets the first animateShow run the
        // scale-in, because both check for VISIBLE.
        exerciseBar.visibility = View.INVISIBLE
        val collapseButton = rootView.findViewById<ImageView>(R.id.live_exercise_collapse_expand_button)
        collapseHelper = HorizontalCollapseHelper(collapseButton, rootView.findViewById(R.id.live_exercise_bar_content))
        collapseHelper.setStateListener(object : HorizontalCollapseHelper.OnStateChangedListener {
            override fun onStateChanged(isCollapsed: Boolean) {
                // The button's selected state mirrors the collapsed state, so a selector drawable
                // can swap its icon.
                collapseButton.isSelected = isCollapsed
            }
        })
    }

    /**
     * The bar animates in first. The answer sheet and status icon update only for a non-null
     * question; with no question, the page actions get a null submitted flag. The click listener
     * is set again on every call.
     */
    override fun showQuestion(nextQuestion: ReplayPageQuestion?, currentSelectedPage: PageActionInfo, nextQuizTextShowingInfo: QuizTextShowingInfo) {
        animateShow()
        quizTextPanel.bindQuizIndex(nextQuizTextShowingInfo, currentSelectedPage)
        if (nextQuestion != null) {
            renderAnswerSheet(nextQuestion, currentSelectedPage, nextQuizTextShowingInfo)
            updateAnswerStatus(nextQuestion)
        }

        pageNavigationView.bindPageActions(currentSelectedPage, nextQuestion?.submitted)
        pageNavigationView.setPageActionClickListener(object : PageActionClickListener {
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

    private fun renderAnswerSheet(question: ReplayPageQuestion, currentSelectedPage: PageActionInfo, nextQuizTextShowingInfo: QuizTextShowingInfo) {
        val view: View
        // The sheet is picked by runtime type. Only the blank-filling sheet gets full-width layout
        // params and the page and index info; any other subtype gets the unknown sheet.
        if (question is ReplayChoiceQuestion) {
            view = ReplayChoicesAnswerSheetView(optionContainer.context)
            view.setChoiceQuestion(question)
        } else if (question is ReplayBlankFillingQuestion) {
            view = ReplayBlankFillingAnswerSheetView(optionContainer.context)
            view.setBlankFillingQuestion(question)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view.pageActionInfo = currentSelectedPage
            view.quizTextShowingInfo = nextQuizTextShowingInfo
        } else {
            view = ReplayUnknownAnswerSheetView(optionContainer.context)
        }
        // The container always holds exactly one sheet, the one for the current question.
        optionContainer.removeAllViews()
        optionContainer.addView(view)
    }

    private fun updateAnswerStatus(question: ReplayPageQuestion) {
        // The icon appears only after submission and then shows the right or wrong image depending
        // on correct.
        answerStatusView.visibility = if (question.submitted) View.VISIBLE else View.GONE
        if (question.submitted) {
            answerStatusView.setImageResource(if (question.correct) R.drawable.live_quiz_right else R.drawable.live_quiz_wrong)
        }
    }

    override fun hide() {
        animateHide()
        dismissConfirmDialog()
        postInputEvent(true)
    }

    /**
     * Posted with hide=true from hide(), telling blank-filling input listeners to close.
     */
    private fun postInputEvent(hide: Boolean) {
        EventBus.getDefault().post(BlankFillingActionEvent(hide = hide))
    }

    override fun animateHide() {
        // Returns early while a hide is running, and when the bar is INVISIBLE (never shown) or
        // GONE (already hidden).
        if (isHiding || exerciseBar.visibility != View.VISIBLE) {
            return
        }
        cancelAnimation()

        // A pivot at the bottom edge makes the bar shrink down toward its base.
        exerciseBar.pivotY = exerciseBar.height.toFloat()
        currentAnimator = ObjectAnimator.ofFloat(exerciseBar, "scaleY", 1f, 0f).setDuration(300)
        currentAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                isHiding = true
            }

            override fun onAnimationEnd(animation: Animator) {
                isHiding = false
                // GONE is set only when the animation ends, so the bar stays VISIBLE during the
                // 300 ms shrink.
                exerciseBar.visibility = View.GONE
                currentAnimator = null
            }
        })
        currentAnimator?.start()
        lastPageId = 0
    }

    private fun animateShow() {
        if (isShowing) {
            return
        }
        // For a collapsed bar that is hidden, snapToState runs before it appears. For one already
        // visible, it toggles only on a page change: with last 5 and current 7 it toggles, with 7
        // and 7 it stays collapsed.
        if (collapseHelper.isCollapsed()) {
            if (exerciseBar.visibility != View.VISIBLE) {
                collapseHelper.snapToState()
            } else if (lastPageId != currentPageId) {
                collapseHelper.toggle()
            }
        }
        lastPageId = currentPageId

        // An already visible bar gets only the collapse handling above, with no new animation.
        if (exerciseBar.visibility == View.VISIBLE) {
            return
        }
        cancelAnimation()

        exerciseBar.pivotY = exerciseBar.height.toFloat()
        currentAnimator = ObjectAnimator.ofFloat(exerciseBar, "scaleY", 0f, 1f).setDuration(300)
        currentAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                isShowing = true
                // Visibility changes at the start, when scaleY is already 0, so the bar grows from
                // nothing.
                exerciseBar.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                isShowing = false
                currentAnimator = null
            }
        })
        currentAnimator?.start()
    }

    private fun cancelAnimation() {
        // Cancelling an Animator also calls onAnimationEnd, so a cancelled hide still leaves the
        // bar GONE and clears isHiding.
        currentAnimator?.cancel()
        currentAnimator = null
    }

    override fun setCurrentPageId(currentPageId: Long) {
        this.currentPageId = currentPageId
    }

    override fun confirmSubmit(isEmptyAnswer: Boolean, continueAction: () -> Unit) {
        // Nothing is shown once the activity is finishing, because a dialog cannot attach to a
        // closing window.
        if (activity.isFinishing) {
            return
        }
        val title = if (isEmptyAnswer) ResourceUtils.getString(R.string.live_confirm_submit_empty_answer) else "本次测验还有题目未作答，仍然要提交吗？"
        // The dialog is kept in a field so that hide() can dismiss it. The positive button
        // dismisses first and then runs continueAction.
        confirmDialog = DialogHelper.createConfirmDialog(activity)
                .setTitle(title)
                .setPositiveButton("") { dialogInterface ->
                    dialogInterface.dismiss()
                    continueAction.invoke()
                }
                .setNegativeButton()
                .create()
        confirmDialog?.show()
    }

    private fun dismissConfirmDialog() {
        // Dismisses only a dialog that is showing. The field keeps its old reference.
        if (confirmDialog?.isShowing == true) {
            confirmDialog?.dismiss()
        }
    }

    override fun showTipRetry(tipRetryBundle: TipRetryView.TipRetryBundle) {
        // bindBundle runs before each setBundle and before hiding, in both tip methods.
        tipRetryView.bindBundle()
        tipRetryView.setBundle(tipRetryBundle)
        tipRetryView.visibility = View.VISIBLE
    }

    override fun hideTipRetry() {
        tipRetryView.bindBundle()
        tipRetryView.visibility = View.GONE
    }
}
