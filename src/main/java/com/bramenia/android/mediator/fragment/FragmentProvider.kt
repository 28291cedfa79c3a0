/*
 * Contract for a module's page given as a Fragment class instead of an instance, so every caller
 * builds its own copy of the page.
 */
package com.bramenia.android.mediator.fragment

import androidx.fragment.app.Fragment

/**
 * A module's page as other modules open it: the episode comment module registers the page that
 * writes an episode's comment (AssessmentFragmentProvider), which [CommentService] hands out.
 */
interface FragmentProvider {
    fun getFragmentClass(): Class<out Fragment>
}
