/*
 * Supplies FeedbackFragment as the fragment class for this provider, returning the same class on
 * every read.
 */
package com.bramenia.tutor.module.feedback.route

import androidx.fragment.app.Fragment
import com.bramenia.android.mediator.fragment2.FragmentProvider
import com.bramenia.tutor.module.feedback.FeedbackFragment

class FeedbackFragmentProvider: FragmentProvider {
    override val fragmentClass: Class<out Fragment> get() {
        return FeedbackFragment::class.java
    }
}
