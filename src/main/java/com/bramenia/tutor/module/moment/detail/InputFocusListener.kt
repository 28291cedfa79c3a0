/*
 * Lets the comment input keep focus only when requireLogin returns true; otherwise the focus is
 * cleared right after it is gained.
 */
package com.bramenia.tutor.module.moment.detail

import android.view.View
import com.bramenia.tutor.module.moment.detail.MomentDetailFragment.LoginTriggerEvent

internal class InputFocusListener(private val fragment: MomentDetailFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus
                && !fragment.requireLogin(LoginTriggerEvent.Comment)) {
            v?.clearFocus()
        }
    }
}
