/*
 * Keyboard-visibility callback that clears focus from the fragment's input field once the keyboard
 * is hidden; a shown keyboard changes nothing.
 */
package com.bramenia.tutor.module.moment.aspect

import android.widget.EditText
import com.bramenia.tutor.module.moment.R.id as Id

internal class ClearInputFocusLambda(
        private val fragment: MessageListFragment
) : (Boolean) -> Unit {
    override fun invoke(keyboardShown: Boolean) {
        if (!keyboardShown) fragment.requireView().findViewById<EditText>(Id.inputView)!!.clearFocus()
    }
}
