/*
 * Forwards a click on the submit view to the fragment's callSubmit.
 */
package com.bramenia.tutor.module.feedback

import android.view.View

internal class SubmitClickListener(private val fragment: FeedbackFragment) : View.OnClickListener {

    override fun onClick(it: View) {
        this.fragment.callSubmit()
    }
}
