/*
 * Enables the submit button only when the given content has a non-whitespace character, so an
 * empty string or "  " disables it.
 */
package com.bramenia.tutor.module.moment.detail

import com.bramenia.android.common.widget.pressable.PressableTextView
import com.bramenia.tutor.module.moment.R

internal class SubmitEnabledCallback(private val fragment: MomentDetailFragment) : (String) -> Unit {
    override fun invoke(content: String) {
        updateSubmitButton(content)
    }

    fun updateSubmitButton(content: String) {
        val button = fragment.requireView().findViewById<PressableTextView>(R.id.submitButton)!!
        button.isEnabled = content.isNotBlank()
    }
}
