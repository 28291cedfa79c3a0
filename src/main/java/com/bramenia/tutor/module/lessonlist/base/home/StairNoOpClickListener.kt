/*
 * Stateless click listener for the stair area that swallows taps without any action.
 */
package com.bramenia.tutor.module.lessonlist.base.home

import android.view.View

internal object StairNoOpClickListener : View.OnClickListener {

    override fun onClick(it: View) {
        // Intentionally does nothing.
    }
}
