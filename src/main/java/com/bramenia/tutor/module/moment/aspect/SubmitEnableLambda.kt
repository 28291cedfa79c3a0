/*
 * Text-change callback that enables the fragment's submit button only when the text has a
 * non-whitespace character, so empty or blank input disables it.
 */
package com.bramenia.tutor.module.moment.aspect

import com.bramenia.android.common.widget.pressable.PressableTextView
import com.bramenia.tutor.module.moment.R.id as Id

internal class SubmitEnableLambda(private val fragment: MessageListFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        fragment.requireView().findViewById<PressableTextView>(Id.submitButton)!!.isEnabled = !text.isBlank()
    }
}
