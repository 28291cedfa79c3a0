/*
 * Wraps a no-argument lambda as a View.OnClickListener and ignores the clicked view.
 */
package com.bramenia.tutor.highschool.module.filter

import android.view.View

internal class ClickRunnableForwarder(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        this.action()
    }
}
