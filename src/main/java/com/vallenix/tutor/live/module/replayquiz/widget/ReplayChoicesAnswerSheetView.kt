/*
 * Shows a replay choice question inside a FlowLayout. Assigning choiceQuestion rebuilds every
 * child view. A submitted question becomes a single text view that compares the answers. An open
 * question becomes one lettered option view per option, and its click listeners edit the
 * question's selectedOptionIndexes in place. Child position, tag and option index all coincide,
 * and the listeners rely on getChildAt(index) to reach an option. Single-choice keeps at most one
 * selected index, while multi-choice toggles indexes freely.
 */
package com.vallenix.tutor.live.module.replayquiz.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.module.replayquiz.data.ReplayChoiceQuestion
import com.vallenix.tutor.live.ui.FlowLayout
import com.bramenia.android.common.helper2.inflate2
import com.bramenia.android.common.text.builder.SpannableBuilder
import com.bramenia.android.common.util.ResourceUtils

/**
 * 编辑选择题的答题卡画面
 *
 */
class ReplayChoicesAnswerSheetView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FlowLayout(context, attrs, defStyleAttr) {

    var choiceQuestion: ReplayChoiceQuestion? = null
        set(value) {
            // Assigning null keeps the old children on screen, while a non-null value redraws them
            // from scratch.
            field = value
            value?.let {
                showQuestion(value)
            }
        }

    init {
        setHorizontalSpacing(resources.getDimensionPixelSize(LiveResources.Dimen.live_quiz_choice_option_horizontal_spacing))
        setVerticalSpacing(resources.getDimensionPixelSize(LiveResources.Dimen.live_quiz_choice_option_vertical_spacing))
    }

    /**
     * One listener instance serves every option and identifies the clicked option through the
     * view's tag.
     */
    private val singleChoiceListener = SingleChoiceClickListener(this)

    private val multiChoiceListener = MultiChoiceClickListener(this)

    /**
     * 展示题目内容，包括选项（可能已答）
     */
    private fun showQuestion(question: ReplayChoiceQuestion) {
        removeAllViews()

        if (question.submitted) {
            setupAnswerStatusView(question)
        } else {
            setupOptionsView(question)
        }
    }

    private fun setupAnswerStatusView(choiceQuestion: ReplayChoiceQuestion) {
        val textView = inflate2(this, LiveResources.Layout2.live_view_quiz_blank, false) as TextView
        addView(textView)

        // Maps an index to a letter, so 0 becomes "A" and 2 becomes "C".
        val optionLetterFormatter: (Int) -> String = { optionIndex -> ('A' + optionIndex).toString() }

        // 转换成字符，直接拼字符串就行
        val selectedOptionLetters = choiceQuestion.selectedOptionIndexes
                .asSequence()
                .sorted()
                .joinToString("", transform = optionLetterFormatter)
        // Both index sets are sorted before joining, so selection order does not matter. For
        // example, {2,0} becomes "AC".
        val correctOptionLetters = choiceQuestion.correctOptionIndexes
                .asSequence()
                .sorted()
                .joinToString("", transform = optionLetterFormatter)

        val textBuilder = SpannableBuilder.create().apply {
            // A correct answer shows only the selected letters, in the right-answer color.
            // Otherwise the correct letters and the user's letters appear side by side, the latter
            // in the wrong-answer color.
            if (choiceQuestion.correct) {
                append("正确答案：").setColor(ResourceUtils.getColor2(LiveResources.ColorRes.live_color_FF333333))
                append(selectedOptionLetters).setColor(ResourceUtils.getColor2(LiveResources.ColorRes.live_quiz_right))
            } else {
                append("正确答案：").setColor(ResourceUtils.getColor2(LiveResources.ColorRes.live_color_FF333333))
                append(correctOptionLetters).setColor(ResourceUtils.getColor2(LiveResources.ColorRes.live_quiz_right))
                appendSpace(16, true)
                append("你的答案：").setColor(ResourceUtils.getColor2(LiveResources.ColorRes.live_color_FF333333))
                append(selectedOptionLetters).setColor(ResourceUtils.getColor2(LiveResources.ColorRes.live_quiz_wrong))
            }
        }

        textView.setText(textBuilder.text)
    }

    private fun setupOptionsView(choiceQuestion: ReplayChoiceQuestion) {
        val optionCount = choiceQuestion.optionCount
        val isSingleChoice = choiceQuestion.isSingleChoiceQuestion()

        // 创建选项
        val optionLayoutRes = if (isSingleChoice)
            LiveResources.Layout2.live_view_option_single_choice
        else
            LiveResources.Layout2.live_view_option_multi_choice
        // removeAllViews ran first, so adding children in index order makes getChildAt(i) return
        // option i, which the next loop and the listeners depend on.
        for (i in 0 until optionCount) {
            val choiceRadio = inflate2(this, optionLayoutRes, false) as TextView
            val letterLabel = ('A' + i).toString()
            choiceRadio.text = letterLabel
            addView(choiceRadio)
        }

        // 标识选择状况
        for (i in 0 until optionCount) {
            val optionView = getChildAt(i)
            optionView.tag = i
            optionView.isEnabled = true
            // Restores any choices already made on this unsubmitted question.
            optionView.isSelected = choiceQuestion.selectedOptionIndexes.contains(i)
            optionView.isActivated = false

            // 响应点击
            val clickListener = if (isSingleChoice) singleChoiceListener else multiChoiceListener
            optionView.setOnClickListener(clickListener)
        }
    }

    /**
     * 选项点击监听器
     */
    private class SingleChoiceClickListener(val answerSheet: ReplayChoicesAnswerSheetView) : View.OnClickListener {

        override fun onClick(optionView: View) {
            answerSheet.choiceQuestion?.apply {
                selectedOptionIndexes?.let {
                    val thisIndex = optionView.tag as Int
                    // Re-clicking the selected option returns early, so a single-choice selection
                    // cannot be cleared by clicking.
                    if (it.contains(thisIndex)) {
                        // 点击的就是之前选择的，不做处理
                        return
                    }

                    if (!it.isEmpty()) {
                        // 选了其他的，取消原先的选择
                        val lastSelectedIndex = it.first()
                        val lastSelectedOption = answerSheet.getChildAt(lastSelectedIndex)
                        lastSelectedOption.isSelected = false
                        it.clear()
                    }
                    // 点击当前选项（选择）
                    optionView.isSelected = true
                    it.add(thisIndex)
                }
            }
        }
    }

    private class MultiChoiceClickListener(val answerSheet: ReplayChoicesAnswerSheetView) : View.OnClickListener {

        override fun onClick(optionView: View) {
            answerSheet.choiceQuestion?.apply {
                selectedOptionIndexes?.let {
                    val thisIndex = optionView.tag as Int
                    // Toggling example: with {0,2}, clicking 2 leaves {0}, and then clicking 1
                    // gives {0,1}.
                    if (it.contains(thisIndex)) {
                        // 点击的是选过的
                        val lastSelectedOption = answerSheet.getChildAt(thisIndex)
                        lastSelectedOption.isSelected = false
                        it.remove(thisIndex)
                    } else {
                        // 点击当前选项（追加选择）
                        optionView.isSelected = true
                        it.add(thisIndex)
                    }
                }
            }
        }
    }

}
