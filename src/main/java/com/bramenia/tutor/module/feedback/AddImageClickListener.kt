/*
 * Forwards a click on the add-image view to the fragment's callAddImage, whichever view was
 * clicked.
 */
package com.bramenia.tutor.module.feedback

import android.view.View

internal class AddImageClickListener(private val fragment: FeedbackFragment) : View.OnClickListener {

    override fun onClick(it: View) {
        this.fragment.callAddImage()
    }
}
