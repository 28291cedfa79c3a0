/*
 * Adapts a no-argument lambda into a click listener that ignores the clicked view.
 */
package com.bramenia.tutor.infra.filter

import android.view.View

internal class InvokeClickListener(private val action: () -> Unit) : View.OnClickListener {

    override fun onClick(view: View?) {
        action.invoke()
    }
}
