/*
 * Fragment provider that returns the CommentEpisodeFragment class rather than an instance, so the
 * caller must create the fragment.
 */
package com.bramenia.tutor.module.fragment

import androidx.fragment.app.Fragment
import com.bramenia.android.mediator.fragment.FragmentProvider
import com.bramenia.tutor.module.episodecomment.CommentEpisodeFragment

class AssessmentFragmentProvider : FragmentProvider {
    override fun getFragmentClass(): Class<out Fragment> {
        return CommentEpisodeFragment::class.java
    }
}
