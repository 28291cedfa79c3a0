/*
 * Renders the answer area for a fill-in-the-blank question in replay: an editable blank before
 * submission, or a colored correct-versus-your-answer line after it. Assigning
 * blankFillingQuestion rebuilds the child views. Tapping the blank launches
 * FullWidthInputActivity, carrying pageActionInfo and quizTextShowingInfo, so set those fields
 * before the user taps. The activity result writes the new text back into the question's
 * blankAnswers and may post a BlankFillingQuizAction on the default EventBus.
 */
package com.vallenix.tutor.live.module.replayquiz.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.common.SingleTopActivityIntent
import com.vallenix.tutor.live.module.activityresult.ActivityResultHelper
import com.vallenix.tutor.live.module.activityresult.OnActivityResultDelegateFragment
import com.vallenix.tutor.live.module.fullwidthinput.FullWidthInputActivity
import com.vallenix.tutor.live.module.replayquiz.data.PageActionInfo
import com.vallenix.tutor.live.module.replayquiz.data.QuizTextShowingInfo
import com.vallenix.tutor.live.module.replayquiz.data.ReplayBlankFillingQuestion
import com.bramenia.android.common.helper2.inflate2
import com.bramenia.android.common.text.builder.SpannableBuilder
import com.bramenia.android.common.util.ResourceUtils

import java.io.Serializable

import org.greenrobot.eventbus.EventBus

/**
 * 回放 填空题 答题卡的内容区域。
 * 根据是否已作答显示不同的 view, 更新 value 更新 view.
 */

class ReplayBlankFillingAnswerSheetView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Assigning null keeps whatever child views are already shown; only a non-null question
     * triggers a rebuild.
     */
    var blankFillingQuestion: ReplayBlankFillingQuestion? = null
        set(value) {
            field = value
            value?.let { bindQuestion(it) }
        }

    var pageActionInfo: PageActionInfo? = null

    var quizTextShowingInfo: QuizTextShowingInfo? = null

    /**
     * Set only by setupBlankView and not reset by bindQuestion; the input result callback updates
     * its text.
     */
    private var blankView: TextView? = null

    private fun bindQuestion(question: ReplayBlankFillingQuestion) {
        // Clears old children first so rebinding never stacks a second blank or status line.
        removeAllViews()
        if (question.submitted) {
            // 已作答的情况
            setupAnswerStatusView(question)
        } else {
            // 未作答的情况
            setupBlankView(question)
        }
    }

    /**
     * 设置答题 view
     */
    private fun setupBlankView(blankFillingQuestion: ReplayBlankFillingQuestion) {
        blankView = inflate2(LiveResources.LayoutRes.live_view_quiz_blank, false) as TextView
        setBackgroundResource(LiveResources.DrawableRes.live_shape_quiz_blank_background)
        blankView?.let {
            // Multiple answers are shown slash-joined, e.g. ["3", "4"] becomes "3/4"; an empty
            // list shows an empty blank.
            it.text = blankFillingQuestion.blankAnswers.joinToString("/")
            // Passes the currently shown text as the input's starting value, which may be the form
            // cut to 70 characters.
            it.setOnClickListener { openInputActivity(blankView?.text.toString()) }
            addView(it)
        }
    }

    /**
     * 回放下，展示答题的结果 view
     */
    private fun setupAnswerStatusView(blankFillingQuestion: ReplayBlankFillingQuestion) {
        // Without correct answers nothing is added, leaving the view empty because bindQuestion
        // already removed all children.
        if (blankFillingQuestion.correctBlankAnswers == null) {
            return
        }
        val userAnswer = blankFillingQuestion.blankAnswers.joinToString("/")
        // Only the first set of correct answers is shown; an empty list yields an empty string.
        val correctAnswers = blankFillingQuestion.correctBlankAnswers.firstOrNull()?.joinToString("/") ?: ""
        val answerStatusView = inflate2(LiveResources.LayoutRes.live_view_quiz_blank, false) as TextView
        val builder = SpannableBuilder.create()
        // When correct, the user's own answer is printed under the correct-answer label in the
        // right color, so no second part is needed.
        if (blankFillingQuestion.correct) { // 答对
            builder.append("正确答案：").setColor(ResourceUtils.getColor2(LiveResources.ColorRes.live_color_FF333333))
                .append(userAnswer).setColor(ResourceUtils.getColor2(LiveResources.ColorRes.live_quiz_right))
        } else { // 答错
            builder.append("正确答案：").setColor(ResourceUtils.getColor2(LiveResources.ColorRes.live_color_FF333333))
                    .append(correctAnswers).setColor(ResourceUtils.getColor2(LiveResources.ColorRes.live_quiz_right))
                    .appendSpace(16, true)
                    .append("你的答案：").setColor(ResourceUtils.getColor2(LiveResources.ColorRes.live_color_FF333333))
                    .append(userAnswer).setColor(ResourceUtils.getColor2(LiveResources.ColorRes.live_quiz_wrong))
                    .text
        }
        answerStatusView.setText(builder.text)
        addView(answerStatusView)
    }

    private fun openInputActivity(initialValue: String) {
        // The cast fails unless the view was created with a FragmentActivity context.
        val activity = context as FragmentActivity
        val intent = SingleTopActivityIntent(activity, FullWidthInputActivity::class.java)
        intent.putExtra("bar_type", 4)
        intent.putExtra("extra_input_content", initialValue)

        intent.putExtra("page_action_info", pageActionInfo as Serializable?)
        intent.putExtra("quiz_index_info", quizTextShowingInfo as Serializable?)

        ActivityResultHelper.from(activity).launch(intent,
                callback = object : OnActivityResultDelegateFragment.ResultCallback {
                    override fun onResult(resultCode: Int, data: Intent?) {
                        // A missing result intent gives an empty string, which still replaces the
                        // stored answer below.
                        val value = data?.getStringExtra("extra_input_content") ?: ""
                        // Only the displayed text is cut to 70 characters; blankAnswers keeps the
                        // full value.
                        blankView?.text = value.truncateText(70)
                        // Clearing and then adding leaves exactly one answer, so a list with
                        // several blanks collapses to a single entry.
                        blankFillingQuestion?.blankAnswers?.clear()
                        blankFillingQuestion?.blankAnswers?.add(value)
                        // The input screen may return a page action; listeners on the default
                        // EventBus receive it to page or submit.
                        val action = data?.getSerializableExtra("page_action_type") as? BlankFillingQuizAction
                        if (action != null) {
                            EventBus.getDefault().post(action)
                        }
                    }
                })
    }

    /**
     * Cuts by string length, e.g. a 75-character string keeps its first 70; strings of 70 or fewer
     * come back unchanged.
     */
    private fun String.truncateText(maxLength: Int): String {
        return if (length > maxLength) {
            this.substring(0, maxLength)
        } else {
            this
        }
    }

    companion object
}
