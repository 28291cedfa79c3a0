/*
 * Shows a fill-in-the-blank quiz slot as an editable text field inside the wrapper's container and
 * hands that field to the full-width input bar. renderBlank reuses a field already in the
 * container or inflates one, sizes it to the blank's width and a fixed height, then fills it from
 * the stored user answer through setContent. The bar reads the text back with getInputContent and
 * writes edits in with setContent.
 */
package com.vallenix.tutor.live.ui.widget

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.data.quiz.BlankUserAnswer
import com.vallenix.tutor.live.module.fullwidthinput.FullWidthInputBarView
import com.vallenix.tutor.live.ui.FlowLayout
import com.bramenia.android.common.util.ApplicationHelper

class BlankInputQuizView(info: QuizActionViewWrapper.QuizQuestionInfo) : QuizBlankViewWrapper(info), FullWidthInputBarView {
    private var inputView: EditText? = null

    override fun getInputView(): View? = inputView

    override fun renderBlank() {
        val context = container.context
        val inflater = LayoutInflater.from(context)
        // Looking the field up first means a repeated renderBlank call reuses the existing field
        // instead of adding a second one.
        inputView = container.findViewById(LiveResources.IdRes.live_input)
        if (inputView == null) {
            inputView = inflater?.inflate(LiveResources.Layout.live_view_quiz_input, container, false) as EditText
            container.addView(inputView)
        }
        inputView?.layoutParams = FlowLayout.LayoutParams(blankWidth, inputSize)
        // The cast throws ClassCastException if blankUserAnswer is any other answer type.
        val answer = (blankUserAnswer as BlankUserAnswer).answerString
        setContent(answer)
    }

    /**
     * 同步内容到输入框
     */
    override fun setContent(inputContent: String) {
        if (inputView != null) {
            inputView!!.setText(inputContent)
            // Puts the caret after the last character so typing continues at the end.
            inputView!!.setSelection(inputContent.length)
        }
    }

    /**
     * Gives an empty string while no field has been rendered yet.
     */
    override fun getInputContent(): String = inputView?.text?.toString() ?: ""

    override fun isResultOK(): Boolean = true

    override fun setIsResultOK(resultOK: Boolean) {

    }

    companion object {
        /**
         * 26 dp converted to pixels once, for example 78 px at density 3.
         */
        private val inputSize: Int = (26 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
    }
}
