/*
 * Makes a TextView visible and sets its text. Both public entry points go through displayHint, and
 * the resource variant first turns the id into a string with ResUtils. Null text still shows the
 * view, just empty, and nothing here hides it again.
 */
package com.bramenia.tutor.module.userStart.login.helper

import android.view.View
import android.widget.TextView
import com.bramenia.android.common.util.ResUtils

/**
 * Displays error hints on a [TextView].
 */
object ErrorHintUtil {

    @JvmStatic
    fun showHintResource(view: TextView, resId: Int) {
        displayHintResource(view, resId)
    }

    @JvmStatic
    fun showHint(view: TextView, text: CharSequence?) {
        displayHint(view, text)
    }

    // --- private helpers ---

    private fun displayHint(view: TextView, text: CharSequence?) {
        view.visibility = View.VISIBLE
        view.text = text
    }

    private fun displayHintResource(view: TextView, errorHintResId: Int) {
        displayHint(view, ResUtils.getString(errorHintResId))
    }
}
