/*
 * Runnable that hides the soft keyboard for the fragment's input field, and does nothing while the
 * fragment has no context.
 */
package com.bramenia.tutor.module.moment.aspect

import android.widget.EditText
import com.bramenia.android.common.helper2.hideSoftInput
import com.bramenia.tutor.module.moment.R.id as Id

internal class HideKeyboardRunnable(private val fragment: MessageListFragment) : Runnable {
    override fun run() {
        fragment.context?.let {
            // If the fragment's view is already gone, null is passed as the field.
            hideSoftInput(it, fragment.view?.findViewById<EditText>(Id.inputView))
        }
    }
}
