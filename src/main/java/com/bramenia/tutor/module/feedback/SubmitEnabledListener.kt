/*
 * Receives the current input text and enables the submit button only when it has a non-whitespace
 * character: "  " disables it, while " a" enables it.
 */
package com.bramenia.tutor.module.feedback

import com.bramenia.android.common.widget.pressable.PressableTextView

/**
 * 提交按钮启用状态监听器
 */
internal class SubmitEnabledListener(
    private val fragment: FeedbackFragment
) : Function1<String, Unit> {

    override fun invoke(it: String) {
        updateSubmitEnabled(it)
    }

    /**
     * 根据输入内容更新提交按钮的启用状态
     */
    fun updateSubmitEnabled(it: String) {
        val submitButton: PressableTextView = fragment.requireView().findViewById(R.id.submitBtn)
        submitButton.isEnabled = it.isNotBlank()
    }
}
