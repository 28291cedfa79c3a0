/*
 * Keeps the confirm button's activated state in step with the name input; NameConfirmClickListener
 * reads that state to choose between validating and showing the empty toast.
 */
package com.bramenia.tutor.module.usercenter.account

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.bramenia.android.common.widget.pressable.PressableTextView
import com.bramenia.tutor.ResourceIds

class NameInputWatcher internal constructor(private val fragment: NameGuideFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        val view = fragment.requireView().findViewById<View>(ResourceIds.ViewIds.confirmButton) as PressableTextView
        // Trimmed length decides: "  ab " gives 2 and activates the button, while "   " gives 0
        // and deactivates it.
        view.isActivated = s.toString().trim().length > 0
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

}
