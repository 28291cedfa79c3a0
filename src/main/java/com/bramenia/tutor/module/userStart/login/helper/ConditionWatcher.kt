/*
 * Combines several field checks into one flag. After any watched field changes, every condition is
 * rechecked against its own widget's current text, not only the field that was edited, and the
 * combined result goes to the callback.
 */
package com.bramenia.tutor.module.userStart.login.helper

import android.text.Editable
import android.text.TextWatcher
import com.bramenia.tutor.infra.widget.business.TextWatchable

internal class ConditionWatcher(
    private val resultCallback: (Boolean) -> Unit,
    private val conditions: Array<out Pair<TextWatchable, (CharSequence) -> Boolean>>
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // all stops at the first failing condition, and an empty array yields true.
        resultCallback(conditions.all { (widget, validation) -> validation(widget.text) })
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
