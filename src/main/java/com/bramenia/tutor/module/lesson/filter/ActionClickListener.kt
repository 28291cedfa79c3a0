/*
 * Turns a lambda with no arguments into a click listener and ignores the clicked view.
 */
package com.bramenia.tutor.module.lesson.filter

import android.view.View

internal class ActionClickListener(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(it: View) {
        action()
    }
}
